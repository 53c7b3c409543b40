/*
 * Holds the signed-in user's editable profile as strings plus an integer gender. Every field but
 * email has a getter and a setter, so a caller can load the bean once and then change single items
 * in place, reading them back later. No method checks or trims anything: null, empty or malformed
 * values pass through as given, and a URL field is just a string.
 */
package com.zalvozo.mobile.model.bean;

/**
 * The signed-in user's editable profile. gender is 0 (secret), 1 (male) or 2 (female).
 */
public class UserOtherInfoBean {

    /**
     * Only email has no setter, so code using this bean can read it but never change it here.
     */
    private String email;
    /**
     * First and last name are separate fields, though the profile editor saves them together as
     * one NAME item.
     */
    private String first_name;
    private String last_name;
    private int gender;
    private String about_me;
    private String website_url;
    private String paypal_account;
    private String twitter_url;
    private String facebook_url;
    private String google_plus_url;
    private String weibo_url;
    private String instagram_url;

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Stores any int as given; nothing here keeps it to the three documented values.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAbout_me() {
        return about_me;
    }

    public void setAbout_me(String about_me) {
        this.about_me = about_me;
    }

    public String getWebsite_url() {
        return website_url;
    }

    public void setWebsite_url(String website_url) {
        this.website_url = website_url;
    }

    public String getPaypal_account() {
        return paypal_account;
    }

    public void setPaypal_account(String paypal_account) {
        this.paypal_account = paypal_account;
    }

    public String getTwitter_url() {
        return twitter_url;
    }

    public void setTwitter_url(String twitter_url) {
        this.twitter_url = twitter_url;
    }

    public String getFacebook_url() {
        return facebook_url;
    }

    public void setFacebook_url(String facebook_url) {
        this.facebook_url = facebook_url;
    }

    public String getGoogle_plus_url() {
        return google_plus_url;
    }

    public void setGoogle_plus_url(String google_plus_url) {
        this.google_plus_url = google_plus_url;
    }

    public String getWeibo_url() {
        return weibo_url;
    }

    public void setWeibo_url(String weibo_url) {
        this.weibo_url = weibo_url;
    }

    public String getInstagram_url() {
        return instagram_url;
    }

    public void setInstagram_url(String instagram_url) {
        this.instagram_url = instagram_url;
    }
}
