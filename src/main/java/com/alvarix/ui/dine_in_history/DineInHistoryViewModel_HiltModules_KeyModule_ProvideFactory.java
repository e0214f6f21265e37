/*
 * Exposes the DineInHistoryViewModel key string as a Dagger Factory: get() delegates to provide(),
 * which reads KeyModule.provide() and rejects null through Preconditions, and create() returns a
 * single shared instance.
 */
package com.alvarix.ui.dine_in_history;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DineInHistoryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Built once, when getInstance() first loads InstanceHolder.
     */
    private static final DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
