package com.alvarix.ui.dine_in_history;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

/**
 * Stateless, so create() always returns the one shared instance from InstanceHolder rather than
 * allocating.
 */
public final class DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = DineInHistoryViewModel_HiltModules.KeyModule.provide();
    // The value returned by this call is ignored, and the key string is passed back as is.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * INSTANCE is created on first access to getInstance(); class initialization runs once, so the
   * instance is shared.
   */
  public static final class InstanceHolder {
    private static final DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
