package com.alvarix.ui.dine_in_history;

import Aa.g_2;

import Oa.a_2;

import com.alvarix.network.ApiService;

/**
 * Each get() reads the one source and always constructs a new DineInHistoryViewModel.
 */
public final class DineInHistoryViewModel_Factory implements g_2 {
  private final a_2 apiServiceProvider;

  public DineInHistoryViewModel_Factory(a_2 apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DineInHistoryViewModel get() {
    // Throws ClassCastException if the source yields anything other than an ApiService.
    return newInstance((ApiService) apiServiceProvider.get());
  }

  public static DineInHistoryViewModel_Factory create(a_2 apiServiceProvider) {
    return new DineInHistoryViewModel_Factory(apiServiceProvider);
  }

  public static DineInHistoryViewModel newInstance(ApiService apiService) {
    return new DineInHistoryViewModel(apiService);
  }
}
