/*
 * Creates a DineInHistoryViewModel from an ApiService: get() takes one value from the stored
 * Provider and passes it to newInstance(), so every call builds a new view model.
 */
package com.alvarix.ui.dine_in_history;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alvarix.network.ApiService;

public final class DineInHistoryViewModel_Factory implements Factory {
  private final Provider apiServiceProvider;

  public DineInHistoryViewModel_Factory(Provider apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DineInHistoryViewModel get() {
    // A provider that returns any other type fails this cast with ClassCastException.
    return newInstance((ApiService) apiServiceProvider.get());
  }

  public static DineInHistoryViewModel_Factory create(Provider apiServiceProvider) {
    return new DineInHistoryViewModel_Factory(apiServiceProvider);
  }

  public static DineInHistoryViewModel newInstance(ApiService apiService) {
    return new DineInHistoryViewModel(apiService);
  }
}
