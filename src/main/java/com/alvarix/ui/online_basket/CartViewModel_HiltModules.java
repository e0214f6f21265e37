/*
 * Holds two Dagger module holders for CartViewModel: one binds it as a ViewModel, the other
 * supplies its fully qualified class name as a string key.
 */
package com.alvarix.ui.online_basket;

import androidx.lifecycle.ViewModel;

public final class CartViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(CartViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.alvarix.ui.online_basket.CartViewModel";
        }
    }

    private CartViewModel_HiltModules() {
    }
}
