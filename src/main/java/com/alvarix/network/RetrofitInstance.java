package com.alvarix.network;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * Process-wide holder for network settings. gson and retrofit stay null until their setters run,
 * and garrotraBuild stays false until set.
 */
public final class RetrofitInstance {
    public static final int $stable = 8;
    public static final String SOCKET_URL = "http://socket.backend.example:3000";
    private static Gson gson;
    private static Retrofit retrofit;
    private static boolean garrotraBuild;
    public static final RetrofitInstance INSTANCE = new RetrofitInstance();

    private RetrofitInstance() {
    }

    /**
     * Returns a new literal on each call, unlike SOCKET_URL, which is a compile-time constant
     * inlined into callers.
     */
    public final String BASE_URL() {
        return "https://www.backend.example/V2/public/";
    }

    public final Gson getGson() {
        return gson;
    }

    public final Retrofit getRetrofit() {
        return retrofit;
    }

    public final boolean getGarrotraBuild() {
        return garrotraBuild;
    }

    public final void setGson(Gson gson) {
        RetrofitInstance.gson = gson;
    }

    public final void setRetrofit(Retrofit retrofit) {
        RetrofitInstance.retrofit = retrofit;
    }

    public final void setGarrotraBuild(boolean garrotraBuild) {
        RetrofitInstance.garrotraBuild = garrotraBuild;
    }
}
