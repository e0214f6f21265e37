/*
 * Creates a DineInMenuViewModel from a UserManagementRepo and a MyPreferences: create() stores the
 * two providers, and get() draws a fresh value from each and passes both to newInstance(), which
 * calls the constructor.
 */
package com.alvarix.ui.dinein_menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

public final class DineInMenuViewModel_Factory implements Factory {
  private final Provider userManagementRepoProvider;

  private final Provider preferencesProvider;

  public DineInMenuViewModel_Factory(Provider userManagementRepoProvider,
      Provider preferencesProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DineInMenuViewModel get() {
    // The raw providers return Object, so each value is cast; a mismatched type throws
    // ClassCastException here, and each call yields a new view model.
    return newInstance((UserManagementRepo) userManagementRepoProvider.get(),
        (MyPreferences) preferencesProvider.get());
  }

  public static DineInMenuViewModel_Factory create(
      Provider userManagementRepoProvider,
      Provider preferencesProvider) {
    return new DineInMenuViewModel_Factory(userManagementRepoProvider, preferencesProvider);
  }

  public static DineInMenuViewModel newInstance(UserManagementRepo userManagementRepo,
      MyPreferences myPreferences) {
    return new DineInMenuViewModel(userManagementRepo, myPreferences);
  }
}
