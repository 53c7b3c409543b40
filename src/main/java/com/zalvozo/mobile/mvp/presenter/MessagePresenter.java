/*
 * Drives the message screen by paging inbox or outbox messages, sending a message with a reply
 * message id, and deleting a message by id. Each request runs on io and reports on the main
 * thread, and each result handler checks that the view is still attached. List results follow a
 * page rule: page 1 goes to showContent, later pages go to showMoreContent, and showNoMore follows
 * when the server marks the page end.
 */
package com.zalvozo.mobile.mvp.presenter;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.MessageBean;
import com.zalvozo.mobile.mvp.contract.MessageContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * MessagePresenter
 */
public class MessagePresenter extends RxPresenter<MessageContract.ListView> implements MessageContract.Presenter {
  @Override
  public void getMessageList(boolean isOut, int page) {
    // Called before any attach check, so the view must be attached when loading starts.
    getView().showLoading();
    // outbox or inbox, depending on isOut
    (isOut ? Http.getUserService().getOutMessageList(page) : Http.getUserService().getInMessageList(page))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(result -> {
        if (isViewAttached()) {
          getView().hideLoading();
          if (result.isSuccess()) {
            List<MessageBean> list = result.getData().getMessageList();
            // For example, getMessageList(true, 2) fetches outbox page 2 and passes its list to
            // showMoreContent, while getMessageList(false, 1) sends inbox page 1 to showContent.
            if (page == 1) {
              getView().showContent(list);
            } else {
              getView().showMoreContent(list);
            }
            // Runs after the list is delivered, so the final page is displayed before showNoMore
            // is called.
            if (result.getData().isPageEnd()) {
              getView().showNoMore();
            }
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
  public void sendMessage(long userId, String content, long replyMessageId) {
    // replyMessageId is passed to the service unchanged, and the server's returned MessageBean
    // goes to sendMessageSuccess.
    Http.getUserService().sendMessage(userId, content, replyMessageId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(result -> {
        if (isViewAttached()) {
          if (result.isSuccess()) {
            getView().sendMessageSuccess(result.getData());
          } else {
            getView().sendMessageFailure(result.getMessage());
          }
        }
      }, e -> {
        if (isViewAttached()) {
          getView().sendMessageFailure(e.getMessage());
        }
      });
  }

  @Override
  public void deleteMessage(int position, long messageId) {
    Http.getUserService().deleteMessage(messageId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(result -> {
        if (isViewAttached()) {
          if (result.isSuccess()) {
            // Only the position is returned on success. The messageId is used just for the
            // request, so the view receives the row position rather than the id.
            getView().deleteMessageSuccess(position);
          } else {
            getView().deleteMessageFailure(result.getMessage());
          }
        }
      }, e -> {
        if (isViewAttached()) {
          // Errors are routed to deleteMessageFailure with the throwable's message, the same
          // callback used for a server-side failure.
          getView().deleteMessageFailure(e.getMessage());
        }
      });
  }
}
