/*
 * Pairs OrderHistoryViewModel with Dagger: BindsModule exposes it as a ViewModel, KeyModule
 * returns its fully qualified name, and private constructors keep all three classes from being
 * instantiated.
 */
package com.alvarix.ui.order_history;

import androidx.lifecycle.ViewModel;

public final class OrderHistoryViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(OrderHistoryViewModel orderHistoryViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.alvarix.ui.order_history.OrderHistoryViewModel";
        }
    }

    private OrderHistoryViewModel_HiltModules() {
    }
}
