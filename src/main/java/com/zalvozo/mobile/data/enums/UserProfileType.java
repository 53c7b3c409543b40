package com.zalvozo.mobile.data.enums;

/**
 * The editable items of the user profile.
 */
public enum UserProfileType {
    NAME, AVATAR, EMAIL, GENDER, ABOUT_ME, FACEBOOK, GOOGLE_PLUS, INSTAGRAM, TWITTER, WEIBO, WEBSITE, PAYPAL
}
