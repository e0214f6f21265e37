/*
 * Groups two nested classes for HelpOrderDetailViewmodel. BindsModule declares an abstract binds
 * to ViewModel. KeyModule returns the class's fully qualified name as the string key.
 */
package com.alvarix.viewmodel;

import androidx.lifecycle.ViewModel;

public final class HelpOrderDetailViewmodel_HiltModules {
  private HelpOrderDetailViewmodel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HelpOrderDetailViewmodel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.alvarix.viewmodel.HelpOrderDetailViewmodel";
    }
  }
}
