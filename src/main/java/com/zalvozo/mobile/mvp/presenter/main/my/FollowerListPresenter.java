/*
 * Loads paged follower and following lists for a user and toggles follow state, passing results to
 * a list view. Each list method picks an endpoint by comparing the id with the signed-in user's id
 * from DataManager. It runs the request on the io scheduler and handles the reply on the main
 * thread. Page 1 replaces the view's content, later pages append, and a page-end flag from the
 * server triggers showNoMore. follow sends a do or undo action and reports success with the row
 * position so the view can update that item.
 */
package com.zalvozo.mobile.mvp.presenter.main.my;

import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.mvp.contract.main.my.FollowerListContract;
import com.zalvozo.mobile.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FollowerListPresenter extends RxPresenter<FollowerListContract.ListView> implements FollowerListContract.Presenter {

    private static final String TAG = "FollowerListPresenter";

    @Override
    public void getFollowerList(long id, int page) {
        getView().showLoading();

        // The signed-in user's own list comes from a different endpoint
        (id == DataManager.getUserId()
                ? Http.getUserService().getMyFollowerList(DataManager.getUserId(), page)
                : Http.getUserService().getUserFollowerList(id, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(isViewAttached()) {
                        getView().hideLoading();

                        if(result.isSuccess()) {
                            List<UserBean> list = result.getData().getUserList();

                            // Page 1 replaces whatever the view shows, while page 2 and above
                            // append, so callers must pass 1 for a fresh load.
                            if(page == 1) {
                                getView().showContent(list);
                            } else {
                                getView().showMoreContent(list);
                            }

                            // This is checked after the content is shown, so the last page is
                            // still rendered before the no-more state is signalled.
                            if(result.getData().isPageEnd()) {
                                getView().showNoMore();
                            }
                        } else {
                            getView().hideLoading();
                            getView().showError(result.getMessage());
                        }
                    }
                }, throwable -> {
                    // Transport and parsing failures land here. A server reply whose isSuccess is
                    // false is handled separately above, using the server's own message.
                    if(isViewAttached()) {
                        getView().hideLoading();
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getFollowingList(long id, int page) {
        getView().showLoading();

        // The signed-in user's own list comes from a different endpoint
        (id == DataManager.getUserId()
                ? Http.getUserService().getMyFollowingList(DataManager.getUserId(), page)
                : Http.getUserService().getUserFollowingList(id, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(isViewAttached()) {
                        getView().hideLoading();

                        if(result.isSuccess()) {
                            List<UserBean> list = result.getData().getUserList();

                            if(page == 1) {
                                getView().showContent(list);
                            } else {
                                getView().showMoreContent(list);
                            }

                            if(result.getData().isPageEnd()) {
                                getView().showNoMore();
                            }
                        } else {
                            getView().hideLoading();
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
    public void follow(int position, long id, boolean isFollow) {
        // Maps the boolean onto the API's action constant: true follows the user and false
        // unfollows.
        String action = isFollow ? ApiConstants.ACTION_DO : ApiConstants.ACTION_UNDO;

        Http.getUserService().follow(id, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(isViewAttached()) {
                        if(result.isSuccess()) {
                            // The position is passed back unchanged so the view can update the
                            // same row. The returned data is forwarded as is.
                            getView().onFollowSuccess(position, isFollow, result.getData());
                        } else {
                            getView().onFollowFailure(result.getMessage());
                        }
                    }
                    // Logs the server message whether or not the view is still attached.
                    LogUtils.d(TAG, result.getMessage());
                }, throwable -> {
                    LogUtils.d(TAG, throwable.getMessage());
                    if(isViewAttached()) {
                        getView().onFollowFailure(throwable.getMessage());
                    }
                });
    }
}
