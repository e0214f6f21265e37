/*
 * Exposes the DineInMenuViewModel key string as a Dagger Factory: get() and the static provide()
 * both return KeyModule.provide() after Preconditions rejects null, and create() hands back one
 * shared instance.
 */
package com.alvarix.ui.dinein_menu;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DineInMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static DineInMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DineInMenuViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Kept in a nested class so this single instance is created only when getInstance() first
     * loads it.
     */
    private static final DineInMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DineInMenuViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static DineInMenuViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
