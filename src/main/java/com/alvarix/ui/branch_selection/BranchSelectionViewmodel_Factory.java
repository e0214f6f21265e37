/*
 * Builds a BranchSelectionViewmodel through a Factory: create wraps a Provider, and each get pulls
 * a UserManagementRepo from that provider and passes it to newInstance, so every get call
 * constructs a new view model.
 */
package com.alvarix.ui.branch_selection;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alvarix.data.repo.UserManagementRepo;

public final class BranchSelectionViewmodel_Factory implements Factory {
    private final Provider userManagementRepoProvider;

    public BranchSelectionViewmodel_Factory(Provider userManagementRepoProvider) {
        this.userManagementRepoProvider = userManagementRepoProvider;
    }

    public static BranchSelectionViewmodel_Factory create(Provider userManagementRepoProvider) {
        return new BranchSelectionViewmodel_Factory(userManagementRepoProvider);
    }

    public static BranchSelectionViewmodel newInstance(UserManagementRepo userManagementRepo) {
        return new BranchSelectionViewmodel(userManagementRepo);
    }

    @Override
    public BranchSelectionViewmodel get() {
        // The Provider is raw and returns Object, so this cast fails at runtime if the provider
        // supplies anything other than a UserManagementRepo.
        return newInstance((UserManagementRepo) this.userManagementRepoProvider.get());
    }
}
