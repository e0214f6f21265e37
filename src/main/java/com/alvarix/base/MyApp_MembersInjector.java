/*
 * Fills MyApp's database field once the app object exists: injectMembers reads one AppDatabase
 * from the provider and assigns it through the static helper.
 */
package com.alvarix.base;

import com.alvarix.local.database.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApp_MembersInjector implements MembersInjector<MyApp> {
  private final Provider<AppDatabase> mDatabaseProvider;

  public MyApp_MembersInjector(Provider<AppDatabase> mDatabaseProvider) {
    this.mDatabaseProvider = mDatabaseProvider;
  }

  public static MembersInjector<MyApp> create(Provider<AppDatabase> mDatabaseProvider) {
    return new MyApp_MembersInjector(mDatabaseProvider);
  }

  @Override
  public void injectMembers(MyApp instance) {
    injectMDatabase(instance, mDatabaseProvider.get());
  }

  public static void injectMDatabase(MyApp instance, AppDatabase mDatabase) {
    // Writes the field directly, so mDatabase must be reachable from this package.
    instance.mDatabase = mDatabase;
  }
}
