/*
 * Builds ChatViewmodel objects as a Dagger Factory. The constructor keeps two Providers. Each
 * get() asks both Providers for a value and hands them to newInstance, which passes the repo and
 * preferences to the ChatViewmodel constructor. create wraps the factory's constructor.
 */
package com.alvarix.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

public final class ChatViewmodel_Factory implements Factory<ChatViewmodel> {
  private final Provider<UserManagementRepo> repoProvider;

  private final Provider<MyPreferences> preferencesProvider;

  public ChatViewmodel_Factory(Provider<UserManagementRepo> repoProvider,
      Provider<MyPreferences> preferencesProvider) {
    this.repoProvider = repoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChatViewmodel get() {
    // The repo is fetched before the preferences, matching newInstance's parameter order. A new
    // ChatViewmodel results every time.
    return newInstance(repoProvider.get(), preferencesProvider.get());
  }

  public static ChatViewmodel_Factory create(Provider<UserManagementRepo> repoProvider,
      Provider<MyPreferences> preferencesProvider) {
    return new ChatViewmodel_Factory(repoProvider, preferencesProvider);
  }

  public static ChatViewmodel newInstance(UserManagementRepo repo, MyPreferences preferences) {
    return new ChatViewmodel(repo, preferences);
  }
}
