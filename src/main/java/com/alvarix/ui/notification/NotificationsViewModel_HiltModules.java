/*
 * Links NotificationsViewModel to the ViewModel type through the abstract binds(), while
 * KeyModule.provide() returns its fully qualified class name as the view model's string key.
 */
package com.alvarix.ui.notification;

import androidx.lifecycle.ViewModel;

public final class NotificationsViewModel_HiltModules {
  private NotificationsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NotificationsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.alvarix.ui.notification.NotificationsViewModel";
    }
  }
}
