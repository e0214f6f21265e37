/*
 * Ties DineInMenuViewModel to the ViewModel type through the abstract binds(), and
 * KeyModule.provide() returns its fully qualified class name as the string key for it.
 */
package com.alvarix.ui.dinein_menu;

import androidx.lifecycle.ViewModel;

public final class DineInMenuViewModel_HiltModules {
  private DineInMenuViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DineInMenuViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.alvarix.ui.dinein_menu.DineInMenuViewModel";
    }
  }
}
