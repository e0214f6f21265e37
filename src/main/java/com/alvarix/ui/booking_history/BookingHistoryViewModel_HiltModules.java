/*
 * Two module shapes for BookingHistoryViewModel: BindsModule maps it to the ViewModel type, and
 * KeyModule returns its fully qualified class name as a string key.
 */
package com.alvarix.ui.booking_history;

import androidx.lifecycle.ViewModel;

public final class BookingHistoryViewModel_HiltModules {
    private BookingHistoryViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(BookingHistoryViewModel bookingHistoryViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.alvarix.ui.booking_history.BookingHistoryViewModel";
        }
    }
}
