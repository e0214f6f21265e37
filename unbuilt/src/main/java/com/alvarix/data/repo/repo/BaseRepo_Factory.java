package com.alvarix.data.repo;

import Aa.g_2;

import Oa.a_2;

import com.alvarix.network.ApiService;

public final class BaseRepo_Factory implements g_2 {
    private final a_2 apiServiceProvider;

    public BaseRepo_Factory(a_2 provider) {
        this.apiServiceProvider = provider;
    }

    public static BaseRepo_Factory create(a_2 provider) {
        return new BaseRepo_Factory(provider);
    }

    public static BaseRepo newInstance(ApiService apiService) {
        return new BaseRepo(apiService);
    }

    @Override
    public BaseRepo get() {
        // Each call builds a new BaseRepo from the provider's current ApiService; nothing is
        // cached here.
        return newInstance((ApiService) this.apiServiceProvider.get());
    }
}
