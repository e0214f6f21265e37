/*
 * Links DineInHistoryViewModel to the ViewModel type through the abstract binds(), and
 * KeyModule.provide() gives its fully qualified class name as its string key.
 */
package com.alvarix.ui.dine_in_history;

import androidx.lifecycle.ViewModel;

public final class DineInHistoryViewModel_HiltModules {
  private DineInHistoryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DineInHistoryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.alvarix.ui.dine_in_history.DineInHistoryViewModel";
    }
  }
}
