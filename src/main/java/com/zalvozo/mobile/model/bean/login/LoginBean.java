package com.zalvozo.mobile.model.bean.login;

import com.zalvozo.mobile.model.bean.UserBean;

/**
 * The signed-in user as /login and /connect return it: the user plus the email and the session
 * token that goes back to the server with every request. With code 301 from /connect only email is
 * set: the Facebook identity has no account yet.
 */
public class LoginBean extends UserBean {

    /**
     * email : alice@example.com
     * token : 3f2a...
     */

    private String email;
    private String token;

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }
}
