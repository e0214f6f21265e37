/*
 * Creates a DienInViewModel from a UserManagementRepo and a MyPreferences: get() pulls one value
 * from each stored Provider and hands both to newInstance(), which calls the constructor.
 */
package com.alvarix.ui.dine_in;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

public final class DienInViewModel_Factory implements Factory {
  private final Provider userManagementRepoProvider;

  private final Provider preferencesProvider;

  public DienInViewModel_Factory(Provider userManagementRepoProvider,
      Provider preferencesProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DienInViewModel get() {
    // The providers are raw, so each value is cast; a wrong type fails here with
    // ClassCastException, and every call yields a new view model.
    return newInstance((UserManagementRepo) userManagementRepoProvider.get(),
        (MyPreferences) preferencesProvider.get());
  }

  public static DienInViewModel_Factory create(
      Provider userManagementRepoProvider,
      Provider preferencesProvider) {
    return new DienInViewModel_Factory(userManagementRepoProvider, preferencesProvider);
  }

  public static DienInViewModel newInstance(UserManagementRepo userManagementRepo,
      MyPreferences preferences) {
    return new DienInViewModel(userManagementRepo, preferences);
  }
}
