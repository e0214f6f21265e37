/*
 * Returns the OkHttpClient that NetworkModule provides, throwing when the module gives null.
 */
package com.alvarix.di;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideHttpClientFactory {
  public static OkHttpClient provideHttpClient() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpClient());
  }
}
