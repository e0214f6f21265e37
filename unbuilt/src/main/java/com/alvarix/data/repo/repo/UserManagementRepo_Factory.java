package com.alvarix.data.repo;

import Aa.g_2;

import Oa.a_2;

import com.alvarix.network.ApiService;

public final class UserManagementRepo_Factory implements g_2 {
    private final a_2 apiServiceProvider;

    public UserManagementRepo_Factory(a_2 provider) {
        this.apiServiceProvider = provider;
    }

    public static UserManagementRepo_Factory create(a_2 provider) {
        return new UserManagementRepo_Factory(provider);
    }

    public static UserManagementRepo newInstance(ApiService apiService) {
        return new UserManagementRepo(apiService);
    }

    @Override
    public UserManagementRepo get() {
        // Each call builds a new UserManagementRepo from the provider's current ApiService; this
        // factory keeps no instance between calls.
        return newInstance((ApiService) this.apiServiceProvider.get());
    }
}
