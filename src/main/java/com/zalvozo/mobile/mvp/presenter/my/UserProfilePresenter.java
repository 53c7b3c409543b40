/*
 * Reads and edits the signed-in user's profile through the user service and reports each outcome
 * to the profile view. getUserOtherInfo fetches extra profile data for display. edit and editName
 * turn a field change into a key-value map and hand it to editInfo. editInfo posts the map and
 * reports success or failure tagged with the profile type. uploadAvatar sends an image file as a
 * multipart part. All requests run on the io scheduler, and their callbacks touch the view on the
 * main thread only while it is attached.
 */
package com.zalvozo.mobile.mvp.presenter.my;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.data.enums.UserProfileType;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.UserOtherInfoBean;
import com.zalvozo.mobile.mvp.contract.my.UserProfileContract;
import com.zalvozo.mobile.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserProfilePresenter extends RxPresenter<UserProfileContract.View> implements UserProfileContract.Presenter {

    @Override
    public void getUserOtherInfo() {
        getView().showLoading();

        Http.getUserService().getUserOtherInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(isViewAttached()) {
                        getView().hideLoading();

                        if(result.isSuccess()) {
                            UserOtherInfoBean userOtherInfoBean = result.getData();
                            getView().showUserOtherInfo(userOtherInfoBean);
                        } else {
                            getView().showError(result.getMessage());
                        }
                    }
                }, throwable -> {
                    if(isViewAttached()) {
                        getView().hideLoading();
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void edit(UserProfileType type, String value) {
        // Each known type puts exactly one server key. A type matched by none of the checks below,
        // such as NAME, leaves the map empty, and editInfo still sends it.
        Map<String, String> map = new HashMap<>();

        // GENDER is checked on its own, outside the else-if chain below. No other type matches
        // both checks, so the map still gets one entry.
        if(type == UserProfileType.GENDER) {
            map.put("gender", value);
        }

        if(type == UserProfileType.ABOUT_ME) {
            map.put("about_me", value);
        } else if(type == UserProfileType.FACEBOOK) {
            map.put("facebook_url", value);
        } else if(type == UserProfileType.INSTAGRAM) {
            map.put("instagram_url", value);
        } else if(type == UserProfileType.GOOGLE_PLUS) {
            map.put("google_plus_url", value);
        } else if(type == UserProfileType.TWITTER) {
            map.put("twitter_url", value);
        } else if(type == UserProfileType.WEIBO) {
            map.put("weibo_url", value);
        } else if(type == UserProfileType.WEBSITE) {
            map.put("website_url", value);
        } else if(type == UserProfileType.PAYPAL) {
            map.put("paypal_account", value);
        }

        editInfo(type, value, map);
    }

    @Override
    public void editName(String firstName, String lastName) {
        Map<String, String> map = new HashMap<>();
        map.put("first_name", firstName);
        map.put("last_name", lastName);

        // The server gets the names as separate fields. The value given to the view joins them
        // with no separator, so first "A" and last "B" give "AB".
        editInfo(UserProfileType.NAME, firstName + lastName, map);
    }

    @Override
    public void uploadAvatar(String path) {
        // The part uses the form field name "file", the file's own name and a wildcard image media
        // type.
        File file = new File(path);

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));

        Http.getUserService().uploadAvatar(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(isViewAttached()) {
                        if(result.isSuccess()) {
                            getView().editAvatarSuccess(result.getData());
                            LogUtils.d("upload", "successs : " + result.getData());
                        } else {
                            getView().editAvatarFailure(result.getMessage());
                            LogUtils.d("upload", "error");
                        }
                    }
                }, throwable -> {
                    if(isViewAttached()) {
                        getView().editAvatarFailure(throwable.getMessage());
                    }

                    // Logged whether or not the view is attached.
                    LogUtils.d("upload", "error");
                });
    }

    /**
     * Shared by edit and editName. Only the map is sent to the server. Type and value are passed
     * back to the view so it knows which field changed.
     */
    public void editInfo(UserProfileType type, String value, Map<String, String> map) {
        getView().showLoading();

        Http.getUserService().editUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(isViewAttached()) {
                        getView().hideLoading();

                        if(result.isSuccess()) {
                            getView().hideLoading();
                            getView().editSuccess(type, value);
                        } else {
                            getView().hideLoading();
                            // On rejection, the server's data payload is forwarded along with the
                            // message. Thrown errors below have no payload, so null is passed
                            // there.
                            getView().editFailure(type, result.getMessage(), result.getData());
                        }
                    }
                }, throwable -> {
                    if(isViewAttached()) {
                        getView().hideLoading();
                        getView().editFailure(type, throwable.getMessage(), null);
                    }
                });
    }
}
