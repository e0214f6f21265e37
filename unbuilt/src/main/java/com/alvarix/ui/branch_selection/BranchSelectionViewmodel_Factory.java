package com.alvarix.ui.branch_selection;

import Aa.g_2;

import Oa.a_2;

import com.alvarix.data.repo.UserManagementRepo;

/**
 * get() asks the provider for a UserManagementRepo each time and always builds a new view model.
 */
public final class BranchSelectionViewmodel_Factory implements g_2 {
    private final a_2 userManagementRepoProvider;

    public BranchSelectionViewmodel_Factory(a_2 userManagementRepoProvider) {
        this.userManagementRepoProvider = userManagementRepoProvider;
    }

    public static BranchSelectionViewmodel_Factory create(a_2 userManagementRepoProvider) {
        return new BranchSelectionViewmodel_Factory(userManagementRepoProvider);
    }

    public static BranchSelectionViewmodel newInstance(UserManagementRepo userManagementRepo) {
        return new BranchSelectionViewmodel(userManagementRepo);
    }

    @Override
    public BranchSelectionViewmodel get() {
        // The cast is unchecked. A provider that yields another type fails here with
        // ClassCastException.
        return newInstance((UserManagementRepo) this.userManagementRepoProvider.get());
    }
}
