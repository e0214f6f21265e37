package com.alvarix.viewmodel;

import Aa.g_2;

import Oa.a_2;

import com.alvarix.data.repo.UserManagementRepo;

public final class HelpOrderViewmodel_Factory implements g_2<HelpOrderViewmodel> {
  private final a_2<UserManagementRepo> userManagementRepoProvider;

  public HelpOrderViewmodel_Factory(a_2<UserManagementRepo> userManagementRepoProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
  }

  /**
   * Each call builds a new HelpOrderViewmodel and reads the repo at that moment, not when the
   * factory is created.
   */
  @Override
  public HelpOrderViewmodel get() {
    return newInstance(userManagementRepoProvider.get());
  }

  /**
   * Instances are not shared; each call returns a new factory.
   */
  public static HelpOrderViewmodel_Factory create(
      a_2<UserManagementRepo> userManagementRepoProvider) {
    return new HelpOrderViewmodel_Factory(userManagementRepoProvider);
  }

  public static HelpOrderViewmodel newInstance(UserManagementRepo userManagementRepo) {
    return new HelpOrderViewmodel(userManagementRepo);
  }
}
