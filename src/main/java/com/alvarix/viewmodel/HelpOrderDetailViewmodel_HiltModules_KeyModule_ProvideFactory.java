package com.alvarix.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class HelpOrderDetailViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HelpOrderDetailViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * The key is checked for null and is returned as is; the result is the same constant string on
   * every call.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HelpOrderDetailViewmodel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built lazily, once, when instance() is first called.
   */
  public static final class InstanceHolder {
    private static final HelpOrderDetailViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HelpOrderDetailViewmodel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static HelpOrderDetailViewmodel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
