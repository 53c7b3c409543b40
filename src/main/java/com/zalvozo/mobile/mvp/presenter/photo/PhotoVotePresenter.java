/*
 * Fetches the next photo awaiting a vote and submits votes, both through the user service on an IO
 * thread with results delivered on the main thread. The pending-photo fetch hides loading on every
 * outcome that reaches an attached view, while voting does not touch loading state. Each request
 * sends server success to a success callback with the returned data. It sends both a server
 * rejection and a thrown error to one failure callback with a message. The two methods share no
 * state, so their order is left to the caller.
 */
package com.zalvozo.mobile.mvp.presenter.photo;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.PendingPhotoBean;
import com.zalvozo.mobile.mvp.contract.photo.PhotoVoteContract;
import com.zalvozo.mobile.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhotoVotePresenter extends RxPresenter<PhotoVoteContract.View>
        implements PhotoVoteContract.Presenter {

    @Override
    public void getPendingPhoto() {
        // Nothing here shows loading, yet both outcomes hide it, so the caller is expected to have
        // shown it before calling.
        Http.getUserService().getPendingPhoto()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                if (result.isSuccess()) {
                                    PendingPhotoBean pendingPhotoBean = result.getData();
                                    getView().getPendingPhotoSuccess(pendingPhotoBean);
                                } else {
                                    getView().getPendingPhotoFailure(result.getMessage());
                                }
                            }
                        }
                        , e -> {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().getPendingPhotoFailure(e.getMessage());
                            }
                        });
    }

    @Override
    public void votePhoto(long photoId, String vote, String reason) {
        // The vote and reason are logged exactly as passed and sent to the server unchanged.
        LogUtils.d("Vote", "votePhoto : " + vote + "; reason :" + reason);
        Http.getUserService().votePhoto(photoId, vote, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        if (result.isSuccess()) {
                            // The server's returned data is handed to the view as is, with no
                            // check or conversion here.
                            getView().voteSuccess(result.getData());
                        } else {
                            getView().voteFailure(result.getMessage());
                        }
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().voteFailure(e.getMessage());
                    }
                });
    }
}
