package com.alvarix.viewmodel;

import Aa.g_2;

import Oa.a_2;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

public final class ChatViewmodel_Factory implements g_2<ChatViewmodel> {
  private final a_2<UserManagementRepo> repoProvider;

  private final a_2<MyPreferences> preferencesProvider;

  public ChatViewmodel_Factory(a_2<UserManagementRepo> repoProvider,
      a_2<MyPreferences> preferencesProvider) {
    this.repoProvider = repoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Every call builds a new ChatViewmodel and fetches repo and preferences at that moment.
   */
  @Override
  public ChatViewmodel get() {
    return newInstance(repoProvider.get(), preferencesProvider.get());
  }

  public static ChatViewmodel_Factory create(a_2<UserManagementRepo> repoProvider,
      a_2<MyPreferences> preferencesProvider) {
    return new ChatViewmodel_Factory(repoProvider, preferencesProvider);
  }

  /**
   * Argument order follows the ChatViewmodel constructor: repo first, then preferences.
   */
  public static ChatViewmodel newInstance(UserManagementRepo repo, MyPreferences preferences) {
    return new ChatViewmodel(repo, preferences);
  }
}
