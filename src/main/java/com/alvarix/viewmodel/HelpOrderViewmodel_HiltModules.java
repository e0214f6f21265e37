/*
 * Groups two nested classes for HelpOrderViewmodel. BindsModule declares an abstract binds to
 * ViewModel. KeyModule returns the class's fully qualified name as its string key.
 */
package com.alvarix.viewmodel;

import androidx.lifecycle.ViewModel;

public final class HelpOrderViewmodel_HiltModules {
  private HelpOrderViewmodel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HelpOrderViewmodel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.alvarix.viewmodel.HelpOrderViewmodel";
    }
  }
}
