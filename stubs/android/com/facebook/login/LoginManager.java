// Stand-in for the Facebook Android SDK (not served by any registry): only the members this app calls.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Login: starts the sign-in activity for result; the host passes the result to the
 * CallbackManager, which calls the registered callback with onSuccess (token and user id),
 * onCancel or onError.
 */
public class LoginManager {
    /** The request code of the sign-in activity. */
    public static final int REQUEST_CODE = 0xface;

    private static final LoginManager INSTANCE = new LoginManager();

    private DefaultAudience mDefaultAudience = DefaultAudience.FRIENDS;
    private LoginBehavior mLoginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public DefaultAudience getDefaultAudience() {
        return mDefaultAudience;
    }

    public LoginManager setDefaultAudience(DefaultAudience defaultAudience) {
        mDefaultAudience = defaultAudience;
        return this;
    }

    public LoginBehavior getLoginBehavior() {
        return mLoginBehavior;
    }

    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        mLoginBehavior = loginBehavior;
        return this;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(signInIntent(activity, permissions), REQUEST_CODE);
    }

    /** The result reaches the fragment's onActivityResult. */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(signInIntent(fragment.getActivity(), permissions), REQUEST_CODE);
    }

    private static Intent signInIntent(Context context, Collection<String> permissions) {
        return new Intent(context, FacebookActivity.class)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions));
    }

    public void logOut() {
        // Only the profile is cleared here, while the Facebook SDK's logOut also clears the
        // current access token.
        Profile.setCurrentProfile(null);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_TOKEN);
            if (resultCode == Activity.RESULT_OK && token != null) {
                String userId = data.getStringExtra(FacebookActivity.EXTRA_USER_ID);
                // The profile is taken straight from the sign-in screen's extras, while the
                // Facebook SDK sets the current access token on success and then fetches the
                // profile for it.
                Profile.setCurrentProfile(new Profile(userId, data.getStringExtra(FacebookActivity.EXTRA_NAME)));
                callback.onSuccess(new LoginResult(new AccessToken(token, userId)));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("Login returned no access token"));
            }
        });
    }
}
