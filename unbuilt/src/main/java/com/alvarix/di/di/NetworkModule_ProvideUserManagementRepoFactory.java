package com.alvarix.di;

import Aa.g_2;

import com.alvarix.data.repo.UserManagementRepo;

public final class NetworkModule_ProvideUserManagementRepoFactory implements g_2 {

    /**
     * The factory holds no state, so one shared instance is enough; it is created when
     * InstanceHolder is first used.
     */
    public static final class InstanceHolder {
        private static final NetworkModule_ProvideUserManagementRepoFactory INSTANCE = new NetworkModule_ProvideUserManagementRepoFactory();

        private InstanceHolder() {
        }

        public static NetworkModule_ProvideUserManagementRepoFactory instance() {
            return INSTANCE;
        }
    }

    public static NetworkModule_ProvideUserManagementRepoFactory create() {
        return InstanceHolder.instance();
    }

    public static UserManagementRepo provideUserManagementRepo() {
        UserManagementRepo userManagementRepoProvideUserManagementRepo = NetworkModule.INSTANCE.provideUserManagementRepo();
        s3.g_2.t(userManagementRepoProvideUserManagementRepo);
        return userManagementRepoProvideUserManagementRepo;
    }

    @Override
    public UserManagementRepo get() {
        // Every call goes back to NetworkModule.INSTANCE; this class keeps no repo of its own.
        return provideUserManagementRepo();
    }
}
