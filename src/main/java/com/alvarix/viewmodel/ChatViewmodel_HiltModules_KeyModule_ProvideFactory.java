/*
 * Serves ChatViewmodel's string key as a Dagger Factory<String>. Both get() and the static
 * provide() pass KeyModule.provide() through Preconditions.checkNotNullFromProvides. create()
 * returns one shared instance held in InstanceHolder rather than making a new factory.
 */
package com.alvarix.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ChatViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChatViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * Checks the key for null, then returns it unchanged, so every call yields the same
   * string.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChatViewmodel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * The instance is built once, when InstanceHolder is first loaded. Sharing it works because
     * the factory has no fields.
     */
    private static final ChatViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatViewmodel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ChatViewmodel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
