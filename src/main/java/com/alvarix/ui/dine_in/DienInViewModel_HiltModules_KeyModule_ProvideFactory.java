/*
 * Serves the DienInViewModel key string as a Dagger Factory: get() and the static provide() both
 * return KeyModule.provide() after a non-null check, and create() hands out one shared instance.
 */
package com.alvarix.ui.dine_in;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DienInViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static DienInViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DienInViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * The nested holder delays building the single instance until create() first reaches
     * getInstance().
     */
    private static final DienInViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DienInViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static DienInViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
