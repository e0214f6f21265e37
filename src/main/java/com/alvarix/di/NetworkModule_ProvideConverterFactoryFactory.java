/*
 * Returns NetworkModule's GsonConverterFactory, throwing an exception instead of handing out null.
 */
package com.alvarix.di;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideConverterFactoryFactory {
  public static GsonConverterFactory provideConverterFactory() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConverterFactory());
  }
}
