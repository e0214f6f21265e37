package com.alvarix.viewmodel;

import Aa.g_2;

public final class ChatViewmodel_HiltModules_KeyModule_ProvideFactory implements g_2<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChatViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * Passes the key through s3.g_2.t, then returns it unchanged, so every call yields the same
   * string.
   */
  public static String provide() {
    String key = ChatViewmodel_HiltModules.KeyModule.provide();
    s3.g_2.t(key);
    return key;
  }

  /**
   * Holder idiom: INSTANCE is created once, on first use, under the class-initialisation lock.
   */
  public static final class InstanceHolder {
    private static final ChatViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatViewmodel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ChatViewmodel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
