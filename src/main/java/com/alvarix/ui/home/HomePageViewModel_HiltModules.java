/*
 * Links HomePageViewModel to the ViewModel type through the abstract binds(), and
 * KeyModule.provide() supplies its fully qualified class name as the string key.
 */
package com.alvarix.ui.home;

import androidx.lifecycle.ViewModel;

public final class HomePageViewModel_HiltModules {
  private HomePageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomePageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.alvarix.ui.home.HomePageViewModel";
    }
  }
}
