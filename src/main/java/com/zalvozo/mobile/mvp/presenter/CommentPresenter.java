/*
 * Loads pages of comments for a photo and posts new comments through the user service, using io
 * for the request and the main thread for results. Page 1 goes to showContent, higher pages go to
 * showMoreContent, and the server's page-end flag adds a showNoMore call. Posting shows no loading
 * state and reports only commentSuccess or commentFailure.
 */
package com.zalvozo.mobile.mvp.presenter;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.CommentBean;
import com.zalvozo.mobile.mvp.contract.CommentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Comment Presenter
 */
public class CommentPresenter extends RxPresenter<CommentContract.ListView> implements CommentContract.Presenter {
  @Override
  public void getCommentList(long photoId, int page) {
    Http.getUserService().getCommentList(photoId, page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
          // Every handler checks attachment first, so a response arriving after the view is gone
          // is dropped.
          if (isViewAttached()) {
            getView().hideLoading();
            if (result.isSuccess()) {
              List<CommentBean> list = result.getData().getCommentList();
              // Pages count from 1. Page 1 yields showContent, while page 2 or any other value
              // yields showMoreContent.
              if (page == 1) {
                getView().showContent(list);
              } else {
                getView().showMoreContent(list);
              }
              // Checked after the list is delivered, so the last items are shown before
              // showNoMore. For example, a final page 3 triggers showMoreContent and then
              // showNoMore.
              if (result.getData().isPageEnd()) {
                getView().showNoMore();
              }
            } else {
              getView().showError(result.getMessage());
            }
          }
        }, e -> {
          if (isViewAttached()) {
            getView().hideLoading();
            getView().showError(e.getMessage());
          }
        });
  }

  @Override
  public void comment(long photoId, String content, int type) {
    // type is passed through unchanged; no loading state is shown for this call.
    Http.getUserService().comment(photoId, content, type)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
          if (isViewAttached()) {
            // On success the CommentBean returned by the server is handed to the view, so it can
            // add the new comment without reloading the list.
            if (result.isSuccess()) {
              CommentBean data = result.getData();
              getView().commentSuccess(data);
            } else {
              getView().commentFailure(result.getMessage());
            }
          }
        }, e -> {
          if (isViewAttached()) {
            getView().commentFailure(e.getMessage());
          }
        });
  }
}
