package com.alvarix.ui.dinein_menu;

import Aa.g_2;

import Oa.a_2;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

/**
 * get() fetches the repository before the preferences and always returns a new
 * DineInMenuViewModel, never a cached one.
 */
public final class DineInMenuViewModel_Factory implements g_2 {
  private final a_2 userManagementRepoProvider;

  private final a_2 preferencesProvider;

  public DineInMenuViewModel_Factory(a_2 userManagementRepoProvider,
      a_2 preferencesProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DineInMenuViewModel get() {
    // A source that yields the wrong type makes the cast throw ClassCastException before
    // construction.
    return newInstance((UserManagementRepo) userManagementRepoProvider.get(),
        (MyPreferences) preferencesProvider.get());
  }

  public static DineInMenuViewModel_Factory create(
      a_2 userManagementRepoProvider,
      a_2 preferencesProvider) {
    return new DineInMenuViewModel_Factory(userManagementRepoProvider, preferencesProvider);
  }

  /**
   * Usable without a factory instance when both dependencies are already at hand.
   */
  public static DineInMenuViewModel newInstance(UserManagementRepo userManagementRepo,
      MyPreferences myPreferences) {
    return new DineInMenuViewModel(userManagementRepo, myPreferences);
  }
}
