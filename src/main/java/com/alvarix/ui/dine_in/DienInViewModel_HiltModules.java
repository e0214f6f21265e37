/*
 * Pairs DienInViewModel with its ViewModel supertype through the abstract binds(), and with a
 * string key, its fully qualified class name, returned by KeyModule.provide().
 */
package com.alvarix.ui.dine_in;

import androidx.lifecycle.ViewModel;

public final class DienInViewModel_HiltModules {
  private DienInViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DienInViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.alvarix.ui.dine_in.DienInViewModel";
    }
  }
}
