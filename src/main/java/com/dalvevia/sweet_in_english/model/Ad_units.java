/*
 * Carries one record of ad configuration as nineteen string fields: application, account, user and
 * category identifiers, app and unit IDs for several ad networks, and created and updated values.
 * Every field has a plain getter and setter that store and return the value as given, with no
 * checks, so null passes through unchanged. Nothing is parsed, so created and updated keep
 * whatever text format the caller supplies. The class is Serializable, so a whole record can be
 * written out and read back, and toString prints every field on one line.
 */
package com.dalvevia.sweet_in_english.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
 * or renaming a field stops older serialized records from being read back.
 */
public class Ad_units implements Serializable {
    private String application_type;

    private String fbNativeUnitID;

    private String account_id;

    private String AdmobAppID;

    private String BannerAdunitID;

    private String StartappID;

    private String fbInterstitalAdunitID;

    private String fbAppID;

    /**
     * Network-specific units such as this one sit beside the unprefixed BannerAdunitID; the two
     * are separate fields and setting one never changes the other.
     */
    private String fbBannerAdunitID;

    private String NativeUnitID;

    private String app_category_id;

    private String fbRewardVideoUnitID;

    private String updated;

    private String created;

    private String RewardVideoUnitID;

    private String user_id;

    private String application_id;

    private String InterstitalAdunitID;

    private String ad_unit_id;

    public String getApplication_type() {
        return application_type;
    }

    public void setApplication_type(String application_type) {
        this.application_type = application_type;
    }

    public String getFbNativeUnitID() {
        return fbNativeUnitID;
    }

    public void setFbNativeUnitID(String fbNativeUnitID) {
        this.fbNativeUnitID = fbNativeUnitID;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAdmobAppID() {
        return AdmobAppID;
    }

    public void setAdmobAppID(String AdmobAppID) {
        // The parameter shares the field's exact name, so the this qualifier is needed; without it
        // the assignment would only write to the parameter.
        this.AdmobAppID = AdmobAppID;
    }

    public String getBannerAdunitID() {
        return BannerAdunitID;
    }

    public void setBannerAdunitID(String BannerAdunitID) {
        this.BannerAdunitID = BannerAdunitID;
    }

    public String getStartappID() {
        return StartappID;
    }

    public void setStartappID(String StartappID) {
        this.StartappID = StartappID;
    }

    public String getFbInterstitalAdunitID() {
        return fbInterstitalAdunitID;
    }

    public void setFbInterstitalAdunitID(String fbInterstitalAdunitID) {
        this.fbInterstitalAdunitID = fbInterstitalAdunitID;
    }

    public String getFbAppID() {
        return fbAppID;
    }

    public void setFbAppID(String fbAppID) {
        this.fbAppID = fbAppID;
    }

    public String getFbBannerAdunitID() {
        return fbBannerAdunitID;
    }

    public void setFbBannerAdunitID(String fbBannerAdunitID) {
        this.fbBannerAdunitID = fbBannerAdunitID;
    }

    public String getNativeUnitID() {
        return NativeUnitID;
    }

    public void setNativeUnitID(String NativeUnitID) {
        this.NativeUnitID = NativeUnitID;
    }

    public String getApp_category_id() {
        return app_category_id;
    }

    public void setApp_category_id(String app_category_id) {
        this.app_category_id = app_category_id;
    }

    public String getFbRewardVideoUnitID() {
        return fbRewardVideoUnitID;
    }

    public void setFbRewardVideoUnitID(String fbRewardVideoUnitID) {
        this.fbRewardVideoUnitID = fbRewardVideoUnitID;
    }

    public String getUpdated() {
        return updated;
    }

    /**
     * Stored as text, not as a date, so comparing or ordering records by this value needs parsing
     * by the caller.
     */
    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getRewardVideoUnitID() {
        return RewardVideoUnitID;
    }

    public void setRewardVideoUnitID(String RewardVideoUnitID) {
        this.RewardVideoUnitID = RewardVideoUnitID;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getApplication_id() {
        return application_id;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public String getInterstitalAdunitID() {
        return InterstitalAdunitID;
    }

    public void setInterstitalAdunitID(String InterstitalAdunitID) {
        this.InterstitalAdunitID = InterstitalAdunitID;
    }

    public String getAd_unit_id() {
        return ad_unit_id;
    }

    public void setAd_unit_id(String ad_unit_id) {
        this.ad_unit_id = ad_unit_id;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order after the literal ClassPojo prefix, and unset
        // fields print as null; with only application_type set to x the result begins "ClassPojo
        // [application_type = x, fbNativeUnitID = null".
        return "ClassPojo [application_type = " + application_type + ", fbNativeUnitID = " + fbNativeUnitID + ", account_id = " + account_id + ", AdmobAppID = " + AdmobAppID + ", BannerAdunitID = " + BannerAdunitID + ", StartappID = " + StartappID + ", fbInterstitalAdunitID = " + fbInterstitalAdunitID + ", fbAppID = " + fbAppID + ", fbBannerAdunitID = " + fbBannerAdunitID + ", NativeUnitID = " + NativeUnitID + ", app_category_id = " + app_category_id + ", fbRewardVideoUnitID = " + fbRewardVideoUnitID + ", updated = " + updated + ", created = " + created + ", RewardVideoUnitID = " + RewardVideoUnitID + ", user_id = " + user_id + ", application_id = " + application_id + ", InterstitalAdunitID = " + InterstitalAdunitID + ", ad_unit_id = " + ad_unit_id + "]";
    }
}
