/*
 * Passes a Context through NetworkModule's provideContext and throws on a null result.
 */
package com.alvarix.di;

import android.content.Context;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideContextFactory {
  public static Context provideContext(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideContext(context));
  }
}
