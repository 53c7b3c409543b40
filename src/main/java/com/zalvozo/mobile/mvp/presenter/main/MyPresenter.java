/*
 * Serves the user profile view with three independent requests: following or unfollowing a user,
 * loading that user's details, and sending them a message. Each request runs on the IO scheduler.
 * The result is handled on the main thread, and one success or failure method is called on the
 * view only while it is attached. None of these methods show or hide loading. follow and
 * getUserDetailInfo also log the server message or the error.
 */
package com.zalvozo.mobile.mvp.presenter.main;

import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.mvp.contract.main.MyContract;
import com.zalvozo.mobile.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyPresenter extends RxPresenter<MyContract.View> implements MyContract.Presenter {
    @Override
    public void follow(long userId, boolean follow) {
        // true maps to ACTION_DO and false maps to ACTION_UNDO, the same mapping doLike uses for
        // likes.
        String action = follow ? ApiConstants.ACTION_DO : ApiConstants.ACTION_UNDO;
        Http.getUserService().follow(userId, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        if (result.isSuccess()) {
                            // The requested follow state is passed back along with the response
                            // data, so the view knows which direction the toggle went.
                            getView().onFollowSuccess(follow, result.getData());
                        } else {
                            getView().onFollowFailure(result.getMessage());
                        }
                    }
                    // This log runs for both success and server failure, after the view has been
                    // notified.
                    LogUtils.d("MyPresenter",result.getMessage());
                }, throwable -> {
                    LogUtils.d("MyPresenter",throwable.getMessage());
                    if (isViewAttached()) {
                        getView().onFollowFailure(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getUserDetailInfo(long userId) {
        // User details come from the API service, while follow and sendMessage use the user
        // service.
        Http.getApiService().getUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        if (result.isSuccess()) {
                            getView().updateUserInfo(result.getData());
                        } else {
                            getView().showError(result.getMessage());
                        }
                    }
                    LogUtils.d("MyPresenter",result.getMessage());
                }, throwable -> {
                    LogUtils.d("MyPresenter",throwable.getMessage());
                    if (isViewAttached()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void sendMessage(long userId, String content, long replyMessageId) {
        Http.getUserService().sendMessage(userId, content, replyMessageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        if (result.isSuccess()) {
                            // Success passes null, so sendMessageSuccess receives no server data
                            // and must accept a null argument.
                            getView().sendMessageSuccess(null);
                        } else {
                            getView().sendMessageFailure(result.getMessage());
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().sendMessageFailure(throwable.getMessage());
                    }
                });
    }
}
