package com.dalvevia.sweet_in_english.webapi;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the ad-config server. Its address is the system property adconfig.url, by default
 * the ad-config stand-in on this machine. Callbacks run on the main thread, as the activities
 * touch views in them.
 */
public class ApiClient {

    public static Retrofit getClient() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("adconfig.url", "http://localhost:8089/"))
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
