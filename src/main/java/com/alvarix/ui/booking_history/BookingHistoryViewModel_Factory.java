/*
 * Builds a BookingHistoryViewModel through a Factory: create wraps a Provider, and each get pulls
 * an ApiService from that provider and hands it to newInstance, so every get call constructs a new
 * view model.
 */
package com.alvarix.ui.booking_history;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alvarix.network.ApiService;

public final class BookingHistoryViewModel_Factory implements Factory {
    private final Provider apiServiceProvider;

    public BookingHistoryViewModel_Factory(Provider apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static BookingHistoryViewModel_Factory create(Provider apiServiceProvider) {
        return new BookingHistoryViewModel_Factory(apiServiceProvider);
    }

    public static BookingHistoryViewModel newInstance(ApiService apiService) {
        return new BookingHistoryViewModel(apiService);
    }

    @Override
    public BookingHistoryViewModel get() {
        // The Provider is raw and returns Object, so this cast fails at runtime if it supplies
        // anything other than an ApiService.
        return newInstance((ApiService) this.apiServiceProvider.get());
    }
}
