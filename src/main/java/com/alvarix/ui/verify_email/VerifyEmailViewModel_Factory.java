/*
 * Builds VerifyEmailViewModel objects as a Dagger Factory. The constructor keeps four Providers.
 * Each get() call asks all four for a value and passes them to newInstance, which calls the
 * VerifyEmailViewModel constructor in the same order: context, preferences, repo, then saved
 * state. create is a static shortcut to the constructor. newInstance can also be called directly
 * with values already in hand.
 */
package com.alvarix.ui.verify_email;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

public final class VerifyEmailViewModel_Factory implements Factory<VerifyEmailViewModel> {
  private final Provider<Context> mContextProvider;

  private final Provider<MyPreferences> preferencesProvider;

  private final Provider<UserManagementRepo> userManagementRepoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public VerifyEmailViewModel_Factory(Provider<Context> mContextProvider,
      Provider<MyPreferences> preferencesProvider,
      Provider<UserManagementRepo> userManagementRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mContextProvider = mContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.userManagementRepoProvider = userManagementRepoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VerifyEmailViewModel get() {
    // Every call returns a new view model. Whether the four arguments are fresh or shared between
    // calls depends on how each Provider is bound.
    return newInstance(mContextProvider.get(), preferencesProvider.get(), userManagementRepoProvider.get(), savedStateHandleProvider.get());
  }

  public static VerifyEmailViewModel_Factory create(Provider<Context> mContextProvider,
      Provider<MyPreferences> preferencesProvider,
      Provider<UserManagementRepo> userManagementRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VerifyEmailViewModel_Factory(mContextProvider, preferencesProvider, userManagementRepoProvider, savedStateHandleProvider);
  }

  /**
   * The argument order must match the VerifyEmailViewModel constructor. Swapping the arguments
   * would not compile, since their types differ.
   */
  public static VerifyEmailViewModel newInstance(Context mContext, MyPreferences preferences,
      UserManagementRepo userManagementRepo, SavedStateHandle savedStateHandle) {
    return new VerifyEmailViewModel(mContext, preferences, userManagementRepo, savedStateHandle);
  }
}
