/*
 * Registers TrackOrderViewModel with Dagger: BindsModule binds it as a ViewModel, and KeyModule
 * returns its fully qualified class name, which the key provide factory wraps.
 */
package com.alvarix.ui.track_order;

import androidx.lifecycle.ViewModel;

public final class TrackOrderViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(TrackOrderViewModel trackOrderViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.alvarix.ui.track_order.TrackOrderViewModel";
        }
    }

    private TrackOrderViewModel_HiltModules() {
    }
}
