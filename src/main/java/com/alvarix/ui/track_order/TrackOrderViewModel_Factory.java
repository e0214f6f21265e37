/*
 * Creates TrackOrderViewModel instances for Dagger from two providers, a UserManagementRepo and
 * MyPreferences; get() draws one value from each and passes them to newInstance, which calls the
 * constructor.
 */
package com.alvarix.ui.track_order;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

public final class TrackOrderViewModel_Factory implements Factory<TrackOrderViewModel> {
    private final Provider<MyPreferences> preferencesProvider;
    private final Provider<UserManagementRepo> userManagementRepoProvider;

    /**
     * The repo provider comes first and preferences second, and create forwards them in that
     * order; the two Provider types differ, so swapped arguments at a call site would not compile.
     */
    public TrackOrderViewModel_Factory(Provider<UserManagementRepo> provider, Provider<MyPreferences> provider2) {
        this.userManagementRepoProvider = provider;
        this.preferencesProvider = provider2;
    }

    @Override
    public TrackOrderViewModel get() {
        return newInstance(this.userManagementRepoProvider.get(), this.preferencesProvider.get());
    }

    public static TrackOrderViewModel_Factory create(Provider<UserManagementRepo> provider, Provider<MyPreferences> provider2) {
        return new TrackOrderViewModel_Factory(provider, provider2);
    }

    public static TrackOrderViewModel newInstance(UserManagementRepo userManagementRepo, MyPreferences myPreferences) {
        return new TrackOrderViewModel(userManagementRepo, myPreferences);
    }
}
