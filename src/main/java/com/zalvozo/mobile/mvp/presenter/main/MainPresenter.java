/*
 * Uploads a local image file as multipart form data and reports the server's result to the main
 * view. The file's existence is checked first; if it is missing, the upload fails at once with a
 * localized message and no request is sent. Otherwise the upload runs on the IO scheduler, and on
 * success the response data is passed to the view.
 */
package com.zalvozo.mobile.mvp.presenter.main;

import com.zalvozo.mobile.PicApp;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.mvp.contract.main.MainContract;
import com.zalvozo.mobile.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {
    @Override
    public void uploadPhoto(String filePath) {
         File file = new File(filePath);
        if (file.exists()) {
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

            Http.getUserService().uploadPhoto(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (isViewAttached()) {
                            if (result.isSuccess()) {
                                getView().uploadPhotoSuccess(result.getData());
                                LogUtils.d("upload", "successs : " + result.getData());
                            } else {
                                getView().uploadPhotoFailure(result.getMessage());
                                LogUtils.d("upload", "error" );
                            }
                        }
                    }, throwable -> {
                        // The error log runs after the view check, so it is written whether or not
                        // the view is still attached.
                        if (isViewAttached()) {
                            getView().uploadPhotoFailure(throwable.getMessage());
                        }

                        LogUtils.d("upload", "error" );
                    });
        } else {
            if (isViewAttached()) {
                // The message comes from the app context's string resources, so it needs no view
                // to be built.
                getView().uploadPhotoFailure(PicApp.getContext().getString(R.string.file_not_exist));
            }
        }
    }
}
