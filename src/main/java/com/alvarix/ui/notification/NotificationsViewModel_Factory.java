/*
 * Creates a NotificationsViewModel from a UserManagementRepo and a MyPreferences: create() wraps
 * two providers in a new factory, and get() takes a fresh value from each and hands both to
 * newInstance(), which calls the constructor.
 */
package com.alvarix.ui.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

public final class NotificationsViewModel_Factory implements Factory {
  private final Provider userManagementRepoProvider;

  private final Provider preferencesProvider;

  public NotificationsViewModel_Factory(
      Provider userManagementRepoProvider,
      Provider preferencesProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // The providers are raw, so each value is cast, and a wrong type throws ClassCastException
    // here; no instance is cached between calls.
    return newInstance((UserManagementRepo) userManagementRepoProvider.get(),
        (MyPreferences) preferencesProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      Provider userManagementRepoProvider,
      Provider preferencesProvider) {
    return new NotificationsViewModel_Factory(userManagementRepoProvider, preferencesProvider);
  }

  public static NotificationsViewModel newInstance(UserManagementRepo userManagementRepo,
      MyPreferences preferences) {
    return new NotificationsViewModel(userManagementRepo, preferences);
  }
}
