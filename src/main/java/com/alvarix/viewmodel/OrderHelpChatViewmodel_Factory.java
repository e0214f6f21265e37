/*
 * Builds OrderHelpChatViewmodel objects as a Dagger Factory. The constructor keeps three
 * Providers. On each get() they are asked in turn for a saved-state handle, a repo and
 * preferences, and the three values are passed through newInstance to the OrderHelpChatViewmodel
 * constructor. create is a static shortcut to the factory's constructor.
 */
package com.alvarix.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

public final class OrderHelpChatViewmodel_Factory implements Factory<OrderHelpChatViewmodel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserManagementRepo> repoProvider;

  private final Provider<MyPreferences> preferencesProvider;

  public OrderHelpChatViewmodel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserManagementRepo> repoProvider,
      Provider<MyPreferences> preferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repoProvider = repoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OrderHelpChatViewmodel get() {
    // The Providers are called in argument order: saved state, then repo, then preferences. Each
    // call returns a new view model.
    return newInstance(savedStateHandleProvider.get(), repoProvider.get(), preferencesProvider.get());
  }

  public static OrderHelpChatViewmodel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserManagementRepo> repoProvider, Provider<MyPreferences> preferencesProvider) {
    return new OrderHelpChatViewmodel_Factory(savedStateHandleProvider, repoProvider, preferencesProvider);
  }

  /**
   * The parameter order must match the OrderHelpChatViewmodel constructor. Callers that already
   * hold the three values can use this method directly and skip the Providers.
   */
  public static OrderHelpChatViewmodel newInstance(SavedStateHandle savedStateHandle,
      UserManagementRepo repo, MyPreferences preferences) {
    return new OrderHelpChatViewmodel(savedStateHandle, repo, preferences);
  }
}
