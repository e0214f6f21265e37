package com.alvarix.base;

import Aa.g_2;

import Oa.a_2;

import com.alvarix.data.repo.UserManagementRepo;

public final class BaseViewModel_Factory implements g_2<BaseViewModel> {
  private final a_2<UserManagementRepo> userManagementRepoProvider;

  public BaseViewModel_Factory(a_2<UserManagementRepo> userManagementRepoProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
  }

  /**
   * Each call builds a new BaseViewModel, pulling the repository from the provider at that moment.
   */
  @Override
  public BaseViewModel get() {
    return newInstance(userManagementRepoProvider.get());
  }

  public static BaseViewModel_Factory create(a_2<UserManagementRepo> userManagementRepoProvider) {
    return new BaseViewModel_Factory(userManagementRepoProvider);
  }

  /**
   * Static path that skips the provider, so the caller supplies the repository itself.
   */
  public static BaseViewModel newInstance(UserManagementRepo userManagementRepo) {
    return new BaseViewModel(userManagementRepo);
  }
}
