/*
 * Supplies BaseRepo instances: each get() pulls an ApiService from the stored provider and passes
 * it to newInstance, so the factory itself builds a new BaseRepo on every call.
 */
package com.alvarix.data.repo;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alvarix.network.ApiService;

public final class BaseRepo_Factory implements Factory {
    private final Provider apiServiceProvider;

    public BaseRepo_Factory(Provider provider) {
        this.apiServiceProvider = provider;
    }

    public static BaseRepo_Factory create(Provider provider) {
        return new BaseRepo_Factory(provider);
    }

    public static BaseRepo newInstance(ApiService apiService) {
        return new BaseRepo(apiService);
    }

    @Override
    public BaseRepo get() {
        // The cast is unchecked, so a provider that yields something other than an ApiService
        // fails here with a ClassCastException.
        return newInstance((ApiService) this.apiServiceProvider.get());
    }
}
