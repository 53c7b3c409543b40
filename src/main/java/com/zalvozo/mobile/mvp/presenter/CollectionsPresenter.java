/*
 * Runs collection requests against the user service, subscribing on the io scheduler and
 * delivering results on the Android main thread. Each result or error handler checks
 * isViewAttached first, so a detached view receives no callbacks. Listing uses showLoading and
 * then showContent or showError. Creating and collecting wrap the request in a loading dialog and
 * route outcomes to their own success or failure callbacks.
 */
package com.zalvozo.mobile.mvp.presenter;

import com.zalvozo.mobile.PicApp;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.CollectionsBean;
import com.zalvozo.mobile.mvp.contract.CollectionsContract;
import com.zalvozo.mobile.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * CollectionsPresenter
 */
public class CollectionsPresenter extends RxPresenter<CollectionsContract.ListView> implements CollectionsContract.Presenter {
  @Override
  public void getCollectionsList(long userId, long photoId) {
    // Called before any isViewAttached check, so a view must be attached when this method starts.
    getView().showLoading();
    Http.getUserService().getCollectionsList(userId, photoId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(result -> {
        if (isViewAttached()) {
          getView().hideLoading();
          if (result.isSuccess()) {
            List<CollectionsBean> list = result.getData();
            // There is no page parameter here, so the whole result goes to showContent and
            // showMoreContent is never used.
            getView().showContent(list);
            
          } else {
            getView().hideLoading();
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
  public void createCollection(String title, String desc) {
    if (isViewAttached()) {
      // The dialog text comes from a string resource read through the application context, so no
      // Context needs to be held by the presenter.
      getView().showLoadingDialog(PicApp.getContext().getString(R.string.collections_create_ing));
    }
    Http.getUserService().addCollections(title, desc)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(result -> {
        if (isViewAttached()) {
          getView().hideLoadingDialog();
          if (result.isSuccess()) {
            // The collection returned in result.getData() is passed on, so the view receives the
            // created item rather than only a success flag.
            getView().createCollectionSuccess(result.getData());
          } else {
            getView().createCollectionFailure(result.getMessage());
          }
        }
      }, e -> {
        if (isViewAttached()) {
          getView().hideLoadingDialog();
          getView().createCollectionFailure(e.getMessage());
        }
      });
  }

  @Override
  public void doCollect(int position, long photoId, long collection_id, boolean collect) {
    if (isViewAttached()) {
      // The boolean picks the dialog text: true shows the collect_ing string, false shows
      // collect_cancel_ing.
      String tipsText = collect ? PicApp.getContext().getString(R.string.collect_ing) : PicApp.getContext().getString(R.string.collect_cancel_ing);
      getView().showLoadingDialog(tipsText);
    }
    // Maps the boolean to the API action sent to the server. For example, collect true sends
    // ACTION_DO and collect false sends ACTION_UNDO, with the same photoId and collection_id.
    String action = collect ? ApiConstants.ACTION_DO : ApiConstants.ACTION_UNDO;
    // Debug log of the request arguments, for example position 3, photoId 42 and collection_id 7.
    LogUtils.d("HomePresenter", "Collect\uff1a" + position + "; photoId : " + photoId + "; collection_id : " + collection_id);
    Http.getUserService().collect(photoId, collection_id, action)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(result -> {
        if (isViewAttached()) {
          getView().hideLoadingDialog();
          if (result.isSuccess()) {
            // position and collect are captured from the call and returned with the server data,
            // so the view knows which row and which direction the response belongs to.
            getView().onCollectSuccess(position, collect, result.getData());
          } else {
            getView().onCollectFailure(result.getMessage());
          }
        }
        // Sits outside the attach check, so the server message is logged even after the view has
        // detached.
        LogUtils.d("Home", result.getMessage());
      }, e -> {
        LogUtils.d("Home", e.getMessage());
        if (isViewAttached()) {
          getView().hideLoadingDialog();
          getView().onCollectFailure(e.getMessage());
        }
      });
  }
}
