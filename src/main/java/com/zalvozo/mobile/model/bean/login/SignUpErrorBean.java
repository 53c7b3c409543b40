package com.zalvozo.mobile.model.bean.login;

/**
 * Per-field sign-up errors; a field with no error stays null.
 */
public class SignUpErrorBean {

    /**
     * email : ["This email is already registered."]
     * username : ["This username is taken."]
     * password : ["Password must be at least 6 characters."]
     */

    private String[] email;
    private String[] username;
    private String[] password;

    public String[] getEmail() {
        return email;
    }

    public String[] getUsername() {
        return username;
    }

    public String[] getPassword() {
        return password;
    }
}
