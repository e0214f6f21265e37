/*
 * Serves OrderHelpChatViewmodel's string key as a Dagger Factory<String>. get() defers to the
 * static provide(), which runs KeyModule.provide() through Preconditions.checkNotNullFromProvides.
 * create() returns the one stateless instance kept in InstanceHolder.
 */
package com.alvarix.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class OrderHelpChatViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderHelpChatViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * The key is checked for null and is returned as is; every call gives the same constant
   * string.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderHelpChatViewmodel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * The instance is created once, when InstanceHolder is first loaded. Every create() call
     * returns this same object.
     */
    private static final OrderHelpChatViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderHelpChatViewmodel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static OrderHelpChatViewmodel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
