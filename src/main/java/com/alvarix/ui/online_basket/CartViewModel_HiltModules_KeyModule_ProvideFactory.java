/*
 * Supplies the cart view model's Hilt key; a null from the provider throws.
 */
package com.alvarix.ui.online_basket;

import dagger.internal.Preconditions;

public final class CartViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CartViewModel_HiltModules.KeyModule.provide());
  }
}
