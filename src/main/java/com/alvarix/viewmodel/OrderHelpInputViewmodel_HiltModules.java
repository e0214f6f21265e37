/*
 * Groups two nested classes for OrderHelpInputViewmodel. BindsModule declares an abstract binds to
 * ViewModel. KeyModule returns the class's fully qualified name as the string key.
 */
package com.alvarix.viewmodel;

import androidx.lifecycle.ViewModel;

public final class OrderHelpInputViewmodel_HiltModules {
  private OrderHelpInputViewmodel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderHelpInputViewmodel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.alvarix.viewmodel.OrderHelpInputViewmodel";
    }
  }
}
