/*
 * Groups two nested classes for OrderHelpChatViewmodel. BindsModule declares an abstract binds to
 * ViewModel. KeyModule returns the class's fully qualified name as its string key.
 */
package com.alvarix.viewmodel;

import androidx.lifecycle.ViewModel;

public final class OrderHelpChatViewmodel_HiltModules {
  private OrderHelpChatViewmodel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderHelpChatViewmodel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.alvarix.viewmodel.OrderHelpChatViewmodel";
    }
  }
}
