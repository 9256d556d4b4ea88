/*
 * Two GET calls relative to ApiClient's base URL: the ad statuses, then the unit ids for an
 * application_id query value.
 */
package com.dalvevia.sweet_in_english.webapi;

import com.dalvevia.sweet_in_english.model.ResponseParam;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The two calls of the ad-config server.
 */
public interface ApiInterface {

    @GET("ad_status")
    Call<ResponseParam> getAdsStatus();

    @GET("ad_units")
    Call<ResponseParam> getAdsIdsList(@Query("application_id") String applicationId);
}
