/*
 * Supplies the BookingHistoryViewModel key string as a Factory: create always returns the one
 * shared instance kept in InstanceHolder, and get and provide both return KeyModule.provide's
 * string after a non-null check.
 */
package com.alvarix.ui.booking_history;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    /**
     * Being a nested class, the holder is initialized only on its first use, so INSTANCE is built
     * when instance is first called.
     */
    public static final class InstanceHolder {
        private static final BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }

    public static BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(BookingHistoryViewModel_HiltModules.KeyModule.provide());
    }

    @Override
    public String get() {
        return provide();
    }
}
