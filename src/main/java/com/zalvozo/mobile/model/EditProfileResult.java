package com.zalvozo.mobile.model;

/**
 * Per-field validation errors for a profile edit, shaped like the sample below. Field names match
 * the response keys. A field with no errors stays null.
 */
public class EditProfileResult {

    /**
     * first_name : ["This field is required."]
     * last_name : ["This field is required."]
     * about_me : ["This field is required."]
     * gender : ["This field is required."]
     * birth : ["This field is required."]
     * location : ["This field is required."]
     * website_url : ["This field is required."]
     * paypal_account : ["This field is required."]
     * twitter_url : ["This field is required."]
     * facebook_url : ["This field is required."]
     * google_plus_url : ["This field is required."]
     * weibo_url : ["This field is required."]
     * instagram_url : ["This field is required."]
     */

    public String[] first_name;
    public String[] last_name;
    public String[] about_me;
    public String[] gender;
    public String[] birth;
    public String[] location;
    public String[] website_url;
    public String[] paypal_account;
    public String[] twitter_url;
    public String[] facebook_url;
    public String[] google_plus_url;
    public String[] weibo_url;
    public String[] instagram_url;
}
