/*
 * Builds OrderHelpInputViewmodel objects as a Dagger Factory. The one Provider of Context kept by
 * the constructor is asked for a value on each get(). That value is passed through newInstance to
 * the OrderHelpInputViewmodel constructor.
 */
package com.alvarix.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class OrderHelpInputViewmodel_Factory implements Factory<OrderHelpInputViewmodel> {
  private final Provider<Context> contextProvider;

  public OrderHelpInputViewmodel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderHelpInputViewmodel get() {
    // A new view model is created on every call.
    return newInstance(contextProvider.get());
  }

  public static OrderHelpInputViewmodel_Factory create(Provider<Context> contextProvider) {
    return new OrderHelpInputViewmodel_Factory(contextProvider);
  }

  public static OrderHelpInputViewmodel newInstance(Context context) {
    return new OrderHelpInputViewmodel(context);
  }
}
