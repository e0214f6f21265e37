/*
 * Returns the string from the key module's provide method and throws if that method returns null.
 */
package com.alvarix.ui.order_history;

import dagger.internal.Preconditions;

public final class OrderHistoryViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderHistoryViewModel_HiltModules.KeyModule.provide());
  }
}
