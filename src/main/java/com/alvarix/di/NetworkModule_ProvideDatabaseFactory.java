/*
 * Builds the AppDatabase from a Context through NetworkModule, throwing if that provider yields
 * null.
 */
package com.alvarix.di;

import android.content.Context;
import com.alvarix.local.database.AppDatabase;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideDatabaseFactory {
  public static AppDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDatabase(context));
  }
}
