package com.alvarix.ui.booking_history;

import Aa.g_2;

import Oa.a_2;

import com.alvarix.network.ApiService;

/**
 * get() asks the provider for an ApiService each time and always builds a new view model.
 */
public final class BookingHistoryViewModel_Factory implements g_2 {
    private final a_2 apiServiceProvider;

    public BookingHistoryViewModel_Factory(a_2 apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static BookingHistoryViewModel_Factory create(a_2 apiServiceProvider) {
        return new BookingHistoryViewModel_Factory(apiServiceProvider);
    }

    public static BookingHistoryViewModel newInstance(ApiService apiService) {
        return new BookingHistoryViewModel(apiService);
    }

    @Override
    public BookingHistoryViewModel get() {
        // The cast is unchecked. A provider that yields another type fails here with
        // ClassCastException.
        return newInstance((ApiService) this.apiServiceProvider.get());
    }
}
