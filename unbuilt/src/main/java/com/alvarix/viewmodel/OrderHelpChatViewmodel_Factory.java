package com.alvarix.viewmodel;

import Aa.g_2;

import Oa.a_2;

import androidx.lifecycle.SavedStateHandle;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

/**
 * Builds OrderHelpChatViewmodel. Unlike ChatViewmodel, the saved-state handle comes first in the
 * argument list.
 */
public final class OrderHelpChatViewmodel_Factory implements g_2<OrderHelpChatViewmodel> {
  private final a_2<SavedStateHandle> savedStateHandleProvider;

  private final a_2<UserManagementRepo> repoProvider;

  private final a_2<MyPreferences> preferencesProvider;

  public OrderHelpChatViewmodel_Factory(a_2<SavedStateHandle> savedStateHandleProvider,
      a_2<UserManagementRepo> repoProvider,
      a_2<MyPreferences> preferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repoProvider = repoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Returns a new view model on every call, with all three dependencies fetched at that moment.
   */
  @Override
  public OrderHelpChatViewmodel get() {
    return newInstance(savedStateHandleProvider.get(), repoProvider.get(), preferencesProvider.get());
  }

  public static OrderHelpChatViewmodel_Factory create(
      a_2<SavedStateHandle> savedStateHandleProvider,
      a_2<UserManagementRepo> repoProvider, a_2<MyPreferences> preferencesProvider) {
    return new OrderHelpChatViewmodel_Factory(savedStateHandleProvider, repoProvider, preferencesProvider);
  }

  /**
   * Order must match the constructor: saved state, repo, preferences.
   */
  public static OrderHelpChatViewmodel newInstance(SavedStateHandle savedStateHandle,
      UserManagementRepo repo, MyPreferences preferences) {
    return new OrderHelpChatViewmodel(savedStateHandle, repo, preferences);
  }
}
