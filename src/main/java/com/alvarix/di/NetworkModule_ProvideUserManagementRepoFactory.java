/*
 * Supplies UserManagementRepo from NetworkModule.INSTANCE with no inputs, so one shared factory
 * held in InstanceHolder serves every create() call. Each get() still calls the module again, and
 * checkNotNullFromProvides throws if the module returns null.
 */
package com.alvarix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alvarix.data.repo.UserManagementRepo;

public final class NetworkModule_ProvideUserManagementRepoFactory implements Factory {

    /**
     * The nested holder class is initialized on the first instance() call, so INSTANCE is created
     * lazily and exactly once, without explicit locking, under JVM class-initialization rules.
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
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserManagementRepo());
    }

    @Override
    public UserManagementRepo get() {
        return provideUserManagementRepo();
    }
}
