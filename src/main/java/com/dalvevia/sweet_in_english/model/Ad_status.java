package com.dalvevia.sweet_in_english.model;

/**
 * One ad status of the ad-config server's answer, read by Gson.
 */
public class Ad_status {

    private String status;

    public String getStatus() {
        return status;
    }
}
