/*
 * Combines an OkHttpClient and a Gson converter factory into a Retrofit instance through
 * NetworkModule; a null result from the module throws instead of being returned.
 */
package com.alvarix.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideRetrofitFactory {
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(okHttpClient, gsonConverterFactory));
  }
}
