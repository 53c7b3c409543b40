/*
 * Lists in-site messages from either the outbox or the inbox, chosen by the boolean passed to
 * newInstance, and lets the user reply to or delete them. Page 1 is requested through
 * MessagePresenter, which answers through the success and failure callbacks for sending and
 * deleting. Tapping a row opens a send dialog, tapping the avatar or name opens that user's page,
 * and a long press opens a delete confirmation. Each dialog is built once and reused, and reads
 * its target from fields that are set just before every show.
 */
package com.zalvozo.mobile.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.utils.ToastUtils;
import com.common.widget.materialdialogs.DialogAction;
import com.common.widget.materialdialogs.MaterialDialog;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseListFragment;
import com.zalvozo.mobile.model.bean.MessageBean;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.mvp.contract.MessageContract;
import com.zalvozo.mobile.mvp.presenter.MessagePresenter;
import com.zalvozo.mobile.ui.activity.UserCenterActivity;
import com.zalvozo.mobile.ui.adapter.MessageAdapter;
import com.zalvozo.mobile.utils.LogUtils;
import com.zalvozo.mobile.view.dialog.DialogMaker;

/**
 * 描述：站内信
 * <p/>
 * 发件箱或者收件箱
 * <p/>
 * isOut
 */

public class MessageFragment extends BaseListFragment<MessagePresenter, MessageBean> implements MessageContract.ListView<MessageBean> {


    MaterialDialog mSendMessageDialog;
    MaterialDialog mDeleteConfirmDialog;

    /**
     * False means inbox, true means outbox. It is read from the arguments in initData and passed
     * with every list request.
     */
    private boolean isOut = false;

    // 当前对话框对应的目标，对话框只创建一次
    private UserBean mSendUser;
    /**
     * Targets of the reused dialogs. Their callbacks read these fields rather than the parameters
     * of the first call, so each show method refreshes them before showing.
     */
    private long mReplyId;
    private int mDeletePosition;
    private long mDeleteMessageId;

    public static MessageFragment newInstance(boolean isOut) {
        Bundle args = new Bundle();
        args.putBoolean("data", isOut);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MessagePresenter loadPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing argument falls back to false, the inbox.
        isOut = getArguments().getBoolean("data", false);

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Lazy init is the point where page 1 is first requested.
        loadData(1);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Set as the adapter's empty view, the loading view appears only while the list has no
        // rows.
        mAdapter.setEmptyView(loadingView);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onErrorViewClick(View v) {
        // Retrying from the error view reloads page 1.
        loadData(1);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {

        MessageAdapter adapter = new MessageAdapter(mList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes mList, the same list the adapter was built over.
                MessageBean bean = mList.get(position);

                if (view.getId() == R.id.view_item) {
                    // In the outbox, replyId 0 sends a new message. In the inbox, the tapped
                    // message's id is sent as the message being answered, so a row with id 42
                    // gives replyId 42.
                    long replyId = isOut ? 0 : bean.getId();
                    showSendMessageDialog(bean.getUser(), replyId);
                } else if (view.getId() == R.id.iv_comment_avatar || view.getId() == R.id.tv_comment_name) {
                    // 跳转到用户主页
                    UserCenterActivity.start(mActivity, bean.getUser());
                }
            }
        });

        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean bean = mList.get(position);
                // The position and id are stored so the confirm button can delete this row later.
                showDeleteConfirmDialog(position, bean.getId());
                // Returning true consumes the long press.
                return true;
            }
        });
        // Load more is switched off outright, so this fragment only shows what loadData returns.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        adapter.setEnableLoadMore(false);
        return adapter;
    }

    @Override
    protected void loadData(int page) {
        mPresenter.getMessageList(isOut, page);
    }

    @Override
    public void sendMessageSuccess(MessageBean messageBean) {

        DialogMaker.dismissProgressDialog();
        ToastUtils.showToast(R.string.message_send_success);

        // Sent messages are listed only in the outbox, so the new one goes on top there and the
        // inbox is left unchanged.
        if (isOut) {
            mList.add(0, messageBean);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void sendMessageFailure(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void deleteMessageSuccess(int position) {
        DialogMaker.dismissProgressDialog();
        ToastUtils.showToast(R.string.message_delete_success);

        // The position is the one handed to deleteMessage from mDeletePosition when deletion was
        // confirmed.
        mList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteMessageFailure(String msg) {
        // A failed delete closes the progress dialog and shows the message. The row stays.
        DialogMaker.dismissProgressDialog();
        ToastUtils.showToast(msg);
    }

    /**
     * 展示发送消息Dialog
     */
    public void showSendMessageDialog(final UserBean bean, final long replyId) {
        mSendUser = bean;
        mReplyId = replyId;

        // Built only on the first call. Later calls reuse it, so its callbacks must use mSendUser
        // and mReplyId, not bean or replyId from the first call.
        if (mSendMessageDialog == null) {
            mSendMessageDialog = new MaterialDialog.Builder(mActivity)
                    .title(R.string.message_send_dialog_title)
                    .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                    .positiveText(R.string.message_send_dialog_send)
                    .alwaysCallInputCallback()
                    .input(R.string.message_send_dialog_input_hint, 0, false, (dialog, input) -> {
                    })
                    .onPositive((materialDialog, dialogAction) -> {
                        CharSequence text = materialDialog.getInputEditText().getText();
                        String textString = text.toString();

                        // Empty input sends nothing and shows no progress dialog. A request that
                        // does go out has its progress dialog closed by sendMessageSuccess or
                        // sendMessageFailure.
                        if (!TextUtils.isEmpty(textString)) {
                            LogUtils.d("Message", textString);
                            DialogMaker.showProgressDialog(mActivity, getString(R.string.message_send_ing));
                            mPresenter.sendMessage(mSendUser.getId(), textString, mReplyId);
                        }

                    })
                    .build();
        }

        // The content is set on every call so the reused dialog names the current recipient.
        String contentString = getString(R.string.message_send_dialog_content, bean.getUsername());
        mSendMessageDialog.setContent(contentString);
        mSendMessageDialog.show();
    }

    /**
     * 显示消息deleteDialog
     */
    public void showDeleteConfirmDialog(final int position, final long messageId) {
        mDeletePosition = position;
        mDeleteMessageId = messageId;

        // Built once, like the send dialog, so the confirm callback below reads the fields set
        // above.
        if (mDeleteConfirmDialog == null) {
            mDeleteConfirmDialog = new MaterialDialog.Builder(mActivity)
                    .content(R.string.message_delete_confim)
                    .positiveText(R.string.message_delete)
                    .negativeText(R.string.dialog_cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            DialogMaker.showProgressDialog(mActivity, getString(R.string.message_delete_ing));
                            // The stored position returns later in deleteMessageSuccess, where it
                            // selects the row to remove.
                            mPresenter.deleteMessage(mDeletePosition, mDeleteMessageId);
                        }
                    })
                    .build();
        }
        mDeleteConfirmDialog.show();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }
}
