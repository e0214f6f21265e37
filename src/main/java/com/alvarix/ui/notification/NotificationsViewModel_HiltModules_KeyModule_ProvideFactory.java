/*
 * Returns the view model's Hilt key, throwing NullPointerException if the provider yields null.
 */
package com.alvarix.ui.notification;

import dagger.internal.Preconditions;

public final class NotificationsViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NotificationsViewModel_HiltModules.KeyModule.provide());
  }
}
