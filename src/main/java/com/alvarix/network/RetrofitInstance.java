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
     * The REST base: the system property alvarix.baseUrl when set, else the real address.
     */
    public static String BASE_URL() {
        return System.getProperty("alvarix.baseUrl", "https://www.backend.example/V2/public/");
    }

    /**
     * The socket.io address to open: the system property alvarix.socketUrl when set, else url.
     */
    public static String socketUrl(String url) {
        return System.getProperty("alvarix.socketUrl", url);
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
