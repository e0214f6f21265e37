/*
 * Builds BaseViewModel instances for dependency injection: get() pulls a UserManagementRepo from
 * the held provider and passes it to the constructor, so every call yields a new view model.
 */
package com.alvarix.base;

import com.alvarix.data.repo.UserManagementRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final Provider<UserManagementRepo> userManagementRepoProvider;

  public BaseViewModel_Factory(Provider<UserManagementRepo> userManagementRepoProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
  }

  @Override
  public BaseViewModel get() {
    // The repo is fetched on each call rather than cached, so the provider's own scoping decides
    // whether view models share one repo.
    return newInstance(userManagementRepoProvider.get());
  }

  public static BaseViewModel_Factory create(Provider<UserManagementRepo> userManagementRepoProvider) {
    return new BaseViewModel_Factory(userManagementRepoProvider);
  }

  public static BaseViewModel newInstance(UserManagementRepo userManagementRepo) {
    return new BaseViewModel(userManagementRepo);
  }
}
