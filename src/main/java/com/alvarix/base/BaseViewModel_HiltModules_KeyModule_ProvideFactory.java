/*
 * Returns the key module's provide() string, throwing instead of returning null.
 */
package com.alvarix.base;

import dagger.internal.Preconditions;

public final class BaseViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseViewModel_HiltModules.KeyModule.provide());
  }
}
