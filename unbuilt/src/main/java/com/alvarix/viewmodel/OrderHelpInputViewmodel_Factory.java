package com.alvarix.viewmodel;

import Aa.g_2;

import Oa.a_2;

import android.content.Context;

public final class OrderHelpInputViewmodel_Factory implements g_2<OrderHelpInputViewmodel> {
  private final a_2<Context> contextProvider;

  public OrderHelpInputViewmodel_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Every call creates a new view model around the context fetched at that moment.
   */
  @Override
  public OrderHelpInputViewmodel get() {
    return newInstance(contextProvider.get());
  }

  public static OrderHelpInputViewmodel_Factory create(a_2<Context> contextProvider) {
    return new OrderHelpInputViewmodel_Factory(contextProvider);
  }

  public static OrderHelpInputViewmodel newInstance(Context context) {
    return new OrderHelpInputViewmodel(context);
  }
}
