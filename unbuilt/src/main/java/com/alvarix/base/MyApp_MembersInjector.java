package com.alvarix.base;

import Oa.a_2;

import com.alvarix.local.database.AppDatabase;

import pa.b_2;

public final class MyApp_MembersInjector implements b_2<MyApp> {
  private final a_2<AppDatabase> mDatabaseProvider;

  public MyApp_MembersInjector(a_2<AppDatabase> mDatabaseProvider) {
    this.mDatabaseProvider = mDatabaseProvider;
  }

  public static b_2<MyApp> create(a_2<AppDatabase> mDatabaseProvider) {
    return new MyApp_MembersInjector(mDatabaseProvider);
  }

  /**
   * The database is fetched from the provider at injection time, not when the injector is created.
   */
  @Override
  public void injectMembers(MyApp instance) {
    injectMDatabase(instance, mDatabaseProvider.get());
  }

  /**
   * The field is assigned directly, so mDatabase must stay visible to this package.
   */
  public static void injectMDatabase(MyApp instance, AppDatabase mDatabase) {
    instance.mDatabase = mDatabase;
  }
}
