/*
 * Gets the ApiService from NetworkModule for a given Retrofit instance and throws if the module
 * returns null.
 */
package com.alvarix.di;

import com.alvarix.network.ApiService;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideApiServiceFactory {
  public static ApiService provideApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(retrofit));
  }
}
