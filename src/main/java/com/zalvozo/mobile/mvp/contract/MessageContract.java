/*
 * Contract for a message list. The presenter loads pages, sends messages and deletes messages. The
 * view gets each outcome through a matching success or failure callback, and list data comes
 * through BaseListView.
 */
package com.zalvozo.mobile.mvp.contract;

import com.zalvozo.mobile.model.bean.MessageBean;
import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;

public interface MessageContract {
    interface ListView<K> extends BaseListView<K> {
        void sendMessageSuccess(MessageBean message);

        void sendMessageFailure(String msg);

        void deleteMessageSuccess(int position);

        void deleteMessageFailure(String msg);
    }

    interface Presenter extends BasePresenter<MessageContract.ListView> {
        /**
         * The page argument chooses which page of results to load.
         */
        void getMessageList(boolean isOut, int page);

        void sendMessage(long userId, String message, long replyId);

        /**
         * Takes a list position along with the messageId. deleteMessageSuccess also reports a
         * position back.
         */
        void deleteMessage(int position, long messageId);
    }
}
