package com.alvarix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import com.alvarix.utils.MyPreferences;

public final class NetworkModule_ProvidePreferenceFactory implements Factory {
    private final Provider contextProvider;

    public NetworkModule_ProvidePreferenceFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static NetworkModule_ProvidePreferenceFactory create(Provider provider) {
        return new NetworkModule_ProvidePreferenceFactory(provider);
    }

    /**
     * Delegates to NetworkModule.INSTANCE and passes the result through checkNotNullFromProvides before returning
     * it; get() asks the provider for the Context again on every call.
     */
    public static MyPreferences providePreference(Context context) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePreference(context));
    }

    @Override
    public MyPreferences get() {
        return providePreference((Context) this.contextProvider.get());
    }
}
