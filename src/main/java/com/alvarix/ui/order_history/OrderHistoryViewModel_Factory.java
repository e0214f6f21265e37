/*
 * Builds OrderHistoryViewModel instances for Dagger from a Provider of ApiService; get() pulls a
 * service from the provider and hands it to newInstance, which calls the constructor.
 */
package com.alvarix.ui.order_history;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alvarix.network.ApiService;

public final class OrderHistoryViewModel_Factory implements Factory<OrderHistoryViewModel> {
    private final Provider<ApiService> apiServiceProvider;

    public OrderHistoryViewModel_Factory(Provider<ApiService> provider) {
        this.apiServiceProvider = provider;
    }

    @Override
    public OrderHistoryViewModel get() {
        // Each call constructs a new view model; whether the ApiService is shared across calls
        // depends on the provider's scope.
        return newInstance(this.apiServiceProvider.get());
    }

    public static OrderHistoryViewModel_Factory create(Provider<ApiService> provider) {
        return new OrderHistoryViewModel_Factory(provider);
    }

    public static OrderHistoryViewModel newInstance(ApiService apiService) {
        return new OrderHistoryViewModel(apiService);
    }
}
