/*
 * Registers BaseViewModel with Hilt's view model lookup: KeyModule supplies its string key and
 * BindsModule exposes it as a plain ViewModel.
 */
package com.alvarix.base;

import androidx.lifecycle.ViewModel;

public final class BaseViewModel_HiltModules {
  private BaseViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.alvarix.base.BaseViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(BaseViewModel vm);
  }
}
