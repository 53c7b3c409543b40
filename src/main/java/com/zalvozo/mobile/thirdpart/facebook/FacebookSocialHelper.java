/*
 * Wraps Facebook login, link and photo sharing, game requests and profile-picture lookup for one
 * Activity. Each dialog and login registers its callback on the shared CallbackManager from
 * CallbackManagerFactory. Those callbacks fire only after the host forwards its activity results
 * to onActivityResult here. Login logs out any current session before asking for the
 * public_profile and email read permissions. Failures in photo sharing are reported through the
 * caller's listener rather than thrown.
 */
package com.zalvozo.mobile.thirdpart.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.zalvozo.mobile.base.BaseFragment;
import com.zalvozo.mobile.utils.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FacebookSocialHelper {

    private Activity mActivity;

    private CallbackManager mCallBackManager;

    /**
     * Read permissions requested on every login, built with double-brace initialization, which
     * creates an anonymous ArrayList subclass.
     */
    private static final List<String> PERMISSIONS = new ArrayList<String>() {
        {
            add("public_profile");
            add("email");
        }
    };

    public FacebookSocialHelper (Activity activity){
        this.mActivity = activity;
        // Every helper instance gets the same process-wide manager, so a callback registered
        // through one helper is dispatched by any helper's onActivityResult.
        mCallBackManager = CallbackManagerFactory.getInstance();
    }

    private void login() {

        final LoginManager manager = LoginManager.getInstance();
        manager.logOut();
        manager.setDefaultAudience(manager.getDefaultAudience());
        manager.setLoginBehavior(manager.getLoginBehavior());
        // Starts login from the Activity, so its result comes back through that Activity's
        // onActivityResult.
        manager.logInWithReadPermissions(mActivity,PERMISSIONS);
        FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken token = loginResult.getAccessToken();
                String accessToken = token.getToken();
                String userId = token.getUserId();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        };

        manager.registerCallback(mCallBackManager,
                facebookCallback);

    }

    /**
     * Logs out first, so the user always goes through a fresh login with PERMISSIONS. The result
     * reaches backListener only after the host forwards onActivityResult to this helper.
     */
    public void login(BaseFragment fragment, FacebookCallback<LoginResult> backListener) {
        final LoginManager manager = LoginManager.getInstance();
        manager.logOut();
        // Writes back the current default audience and login behavior, which leaves both
        // unchanged.
        manager.setDefaultAudience(manager.getDefaultAudience());
        manager.setLoginBehavior(manager.getLoginBehavior());
        // The listener is registered before login starts, so it is in place when the result is
        // dispatched.
        manager.registerCallback(mCallBackManager, backListener);
        manager.logInWithReadPermissions(fragment, PERMISSIONS);
    }

    public void share(String url, String caption, FacebookCallback<Sharer.Result> backListener) {

        ShareDialog shareDialog = new ShareDialog(mActivity);
        shareDialog.registerCallback(mCallBackManager, backListener);
        // When the link dialog cannot be shown, nothing is displayed and backListener is never
        // called.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent.Builder linkContentBuilder = new ShareLinkContent.Builder();
            // url is parsed as the shared URL and caption becomes the quote.
            linkContentBuilder.setQuote(caption).setContentUrl(Uri.parse(url));
            ShareLinkContent linkContent = linkContentBuilder.build();
            // FEED mode requests the feed-style share dialog instead of letting the SDK pick one
            // automatically.
            shareDialog.show(linkContent, ShareDialog.Mode.FEED);
        }
    }


    /**
     * filePath is opened with FileInputStream; a content URI does not work. If decoding fails,
     * backListener receives onError(null) when it is non-null.
     */
    public void shareImage(String filePath, FacebookCallback<Sharer.Result> backListener) {
        LogUtils.d("NgamesSdk","shareImage");
        FileInputStream in = null;
        try {

            in = new FileInputStream(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, with no alpha. A
            // 1000x1000 image takes about 2 MB instead of 4 MB.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);

            ShareDialog shareDialog = new ShareDialog(mActivity);
            // The callback is registered even when canShow later returns false. In that case no
            // dialog opens and the listener is not called.
            shareDialog.registerCallback(mCallBackManager, backListener);

            if (ShareDialog.canShow(SharePhotoContent.class)) {
                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(bitmap)
                        .build();
                SharePhotoContent content = new SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build();
                shareDialog.show(content);
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            LogUtils.d("NgamesSdk","shareImage OutOfMemoryError");

            if (null != backListener) {
                // The listener receives a null FacebookException here, so its onError must handle
                // null.
                backListener.onError(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("NgamesSdk","shareImage Exception");
            if (null != backListener) {
                backListener.onError(null);
            }
        } finally {
            // Runs on success and on both error paths. A failure while closing is only printed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 请求好友
     */
    public void invite(FacebookCallback<GameRequestDialog.Result> backListener,
                       String title, String message) {
        // Unlike the share methods, this does not check canShow before showing the dialog.
        GameRequestDialog requestDialog = new GameRequestDialog(mActivity);
        GameRequestContent requestContent = new GameRequestContent.Builder()
                .setTitle(title)
                .setMessage(message)
                .build();
        requestDialog.registerCallback(mCallBackManager, backListener);
        requestDialog.show(requestContent);
    }

    /**
     * Returns null when no profile is cached or the SDK gives no URI. The width and height are
     * passed straight to the SDK.
     */
    public String getFacebookUserPictureUri(int width, int height) {
        String uri = null;
        Profile profile = Profile.getCurrentProfile();
        if (null != profile) {
            Uri photoUri = profile.getProfilePictureUri(width, height);
            if (null != photoUri) {
                uri = photoUri.toString();
            }
        }
        return uri;
    }

    public boolean  onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true only when the shared manager had a callback for this request code; the host
        // can then skip its own handling.
        return mCallBackManager.onActivityResult(requestCode, resultCode, data);
    }
}
