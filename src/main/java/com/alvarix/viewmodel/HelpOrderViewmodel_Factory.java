/*
 * Builds HelpOrderViewmodel objects as a Dagger Factory. The constructor keeps one Provider of
 * UserManagementRepo. Each get() takes a repo from it and passes it through newInstance to the
 * HelpOrderViewmodel constructor. create wraps the factory's constructor.
 */
package com.alvarix.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alvarix.data.repo.UserManagementRepo;

public final class HelpOrderViewmodel_Factory implements Factory<HelpOrderViewmodel> {
  private final Provider<UserManagementRepo> userManagementRepoProvider;

  public HelpOrderViewmodel_Factory(Provider<UserManagementRepo> userManagementRepoProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
  }

  @Override
  public HelpOrderViewmodel get() {
    // Each call makes a new view model. Whether the repo is shared between calls depends on the
    // Provider's binding.
    return newInstance(userManagementRepoProvider.get());
  }

  public static HelpOrderViewmodel_Factory create(
      Provider<UserManagementRepo> userManagementRepoProvider) {
    return new HelpOrderViewmodel_Factory(userManagementRepoProvider);
  }

  public static HelpOrderViewmodel newInstance(UserManagementRepo userManagementRepo) {
    return new HelpOrderViewmodel(userManagementRepo);
  }
}
