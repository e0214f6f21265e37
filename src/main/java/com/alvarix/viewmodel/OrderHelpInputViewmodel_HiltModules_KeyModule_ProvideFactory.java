package com.alvarix.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class OrderHelpInputViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderHelpInputViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * The key is checked for null and is returned as is, so every call gives the same constant
   * string.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderHelpInputViewmodel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created once, on first use of instance().
   */
  public static final class InstanceHolder {
    private static final OrderHelpInputViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderHelpInputViewmodel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static OrderHelpInputViewmodel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
