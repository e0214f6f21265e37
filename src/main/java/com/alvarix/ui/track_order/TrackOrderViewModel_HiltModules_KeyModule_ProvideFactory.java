/*
 * Supplies TrackOrderViewModel's class-name key as a Dagger Factory of String; create returns one
 * shared stateless instance, and get delegates to provide.
 */
package com.alvarix.ui.track_order;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class TrackOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    public static final class InstanceHolder {
        /**
         * Lazy holder: INSTANCE is built the first time create() runs, because that is when this
         * nested class is initialized.
         */
        private static final TrackOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrackOrderViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public String get() {
        return provide();
    }

    public static TrackOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(TrackOrderViewModel_HiltModules.KeyModule.provide());
    }
}
