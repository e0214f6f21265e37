package com.alvarix.di;

import Aa.g_2;

import Oa.a_2;

import android.content.Context;

import com.alvarix.utils.MyPreferences;

public final class NetworkModule_ProvidePreferenceFactory implements g_2 {
    private final a_2 contextProvider;

    public NetworkModule_ProvidePreferenceFactory(a_2 provider) {
        this.contextProvider = provider;
    }

    public static NetworkModule_ProvidePreferenceFactory create(a_2 provider) {
        return new NetworkModule_ProvidePreferenceFactory(provider);
    }

    /**
     * Delegates to NetworkModule.INSTANCE and passes the result through s3.g_2.t before returning
     * it; get() asks the provider for the Context again on every call.
     */
    public static MyPreferences providePreference(Context context) {
        MyPreferences myPreferencesProvidePreference = NetworkModule.INSTANCE.providePreference(context);
        s3.g_2.t(myPreferencesProvidePreference);
        return myPreferencesProvidePreference;
    }

    @Override
    public MyPreferences get() {
        return providePreference((Context) this.contextProvider.get());
    }
}
