/*
 * Supplies UserManagementRepo instances: each get() asks the stored provider for an ApiService and
 * hands it to newInstance, so the factory itself never reuses a repo between calls.
 */
package com.alvarix.data.repo;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alvarix.network.ApiService;

public final class UserManagementRepo_Factory implements Factory {
    private final Provider apiServiceProvider;

    public UserManagementRepo_Factory(Provider provider) {
        this.apiServiceProvider = provider;
    }

    public static UserManagementRepo_Factory create(Provider provider) {
        return new UserManagementRepo_Factory(provider);
    }

    /**
     * Static so a caller that already holds an ApiService can build the repo directly, without
     * going through a provider.
     */
    public static UserManagementRepo newInstance(ApiService apiService) {
        return new UserManagementRepo(apiService);
    }

    @Override
    public UserManagementRepo get() {
        return newInstance((ApiService) this.apiServiceProvider.get());
    }
}
