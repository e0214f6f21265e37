package com.alvarix.ui.verify_email;

import Aa.g_2;

import Oa.a_2;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

/**
 * Builds VerifyEmailViewModel from four suppliers held by this factory. Values are read from them
 * only when get() runs, not at construction.
 */
public final class VerifyEmailViewModel_Factory implements g_2<VerifyEmailViewModel> {
  private final a_2<Context> mContextProvider;

  private final a_2<MyPreferences> preferencesProvider;

  private final a_2<UserManagementRepo> userManagementRepoProvider;

  private final a_2<SavedStateHandle> savedStateHandleProvider;

  public VerifyEmailViewModel_Factory(a_2<Context> mContextProvider,
      a_2<MyPreferences> preferencesProvider,
      a_2<UserManagementRepo> userManagementRepoProvider,
      a_2<SavedStateHandle> savedStateHandleProvider) {
    this.mContextProvider = mContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.userManagementRepoProvider = userManagementRepoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call creates a new view model and reads all four dependencies again.
   */
  @Override
  public VerifyEmailViewModel get() {
    return newInstance(mContextProvider.get(), preferencesProvider.get(), userManagementRepoProvider.get(), savedStateHandleProvider.get());
  }

  public static VerifyEmailViewModel_Factory create(a_2<Context> mContextProvider,
      a_2<MyPreferences> preferencesProvider,
      a_2<UserManagementRepo> userManagementRepoProvider,
      a_2<SavedStateHandle> savedStateHandleProvider) {
    return new VerifyEmailViewModel_Factory(mContextProvider, preferencesProvider, userManagementRepoProvider, savedStateHandleProvider);
  }

  /**
   * Argument order must match the VerifyEmailViewModel constructor: context, preferences, repo,
   * saved state.
   */
  public static VerifyEmailViewModel newInstance(Context mContext, MyPreferences preferences,
      UserManagementRepo userManagementRepo, SavedStateHandle savedStateHandle) {
    return new VerifyEmailViewModel(mContext, preferences, userManagementRepo, savedStateHandle);
  }
}
