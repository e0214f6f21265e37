/*
 * Serves HelpOrderViewmodel's string key as a Dagger Factory<String>. get() delegates to the
 * static provide(), which passes KeyModule.provide() through
 * Preconditions.checkNotNullFromProvides. create() returns the single instance held in
 * InstanceHolder, since the factory keeps no state.
 */
package com.alvarix.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class HelpOrderViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HelpOrderViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * The key is checked for null and is returned as is. Every call gives the same constant
   * string.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HelpOrderViewmodel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * The instance is built once, when InstanceHolder is first loaded. It is then handed out on
     * every create() call.
     */
    private static final HelpOrderViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HelpOrderViewmodel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static HelpOrderViewmodel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
