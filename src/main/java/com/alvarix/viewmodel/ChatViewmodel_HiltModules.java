/*
 * Groups two nested classes for ChatViewmodel. BindsModule declares an abstract binds to
 * ViewModel. KeyModule returns "com.alvarix.viewmodel.ChatViewmodel", the class's fully qualified
 * name.
 */
package com.alvarix.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ChatViewmodel_HiltModules {
  private ChatViewmodel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ChatViewmodel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.alvarix.viewmodel.ChatViewmodel";
    }
  }
}
