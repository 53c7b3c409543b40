/*
 * Lists the comments on one photo and lets the user post a new one. start() passes the PhotoBean
 * under the "data" extra. initData reads it back, closes the screen if it is missing, and loads
 * page 1 through the presenter. Posting shows a progress dialog that commentSuccess or
 * commentFailure dismisses. A successful comment is put at the top of the list.
 */
package com.zalvozo.mobile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.utils.ToastUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.common.widget.CircleImageView;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseListActivity;
import com.zalvozo.mobile.model.bean.CommentBean;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.mvp.contract.CommentContract;
import com.zalvozo.mobile.mvp.presenter.CommentPresenter;
import com.zalvozo.mobile.ui.adapter.CommentAdapter;
import com.zalvozo.mobile.view.dialog.DialogMaker;

/**
 * <pre>
 *     desc   : 评论
 * </pre>
 */
public class CommentActivity extends BaseListActivity<CommentPresenter, CommentBean> implements CommentContract.ListView<CommentBean> {


    public static final String TAG = "CommentActivity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.comment_user_avatar)
    CircleImageView mAvatarIv;
    @BindView(R.id.btn_comment)
    ImageButton mCommentBtn;
    @BindView(R.id.edt_comment)
    EditText mCommentEdit;

    /**
     * Set from the intent in initData and null before that. The click handler and loadData both
     * dereference it.
     */
    PhotoBean photoInfo;

    @OnClick(R.id.btn_comment)
    void onClickComment() {
        String content = mCommentEdit.getText().toString();
        // TextUtils.isEmpty rejects only an empty string. For example, "  " passes and is sent as
        // a comment.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(R.string.comment_content_cant_null);
            return;
        }
        DialogMaker.showProgressDialog(mActivity, getString(R.string.comment_ing));
        mPresenter.comment(photoInfo.getId(), content, 0);
    }

    /**
     * 跳转到这个页面
     *
     * @param activity
     * @param photoInfo
     */
    public static void start(Activity activity, PhotoBean photoInfo) {
        Intent intent = new Intent(activity, CommentActivity.class);
        // This key must match the one initData reads with getSerializableExtra.
        intent.putExtra("data", photoInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.StatusBarLightMode(this);
        initToolBar(mToolbar, true, getString(R.string.comment));
        // The button starts disabled, and the watcher below enables it once the field holds any
        // text.
        mCommentBtn.setEnabled(false);
        mCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "a" enables the button and deleting it disables it again. The setText("")
                // in commentSuccess also disables it.
                if (s.length() != 0) {
                    mCommentBtn.setEnabled(true);
                } else {
                    mCommentBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected CommentPresenter loadPresenter() {
        return new CommentPresenter();
    }


    @Override
    protected void initData() {
        photoInfo = (PhotoBean) getIntent().getSerializableExtra("data");
        if (photoInfo == null) {
            // Returning here keeps the first page from loading with a null photoInfo.
            finish();
            return;
        }
        mPresenter.getCommentList(photoInfo.getId(), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // While the list is empty, the adapter shows the loading view in its place.
        mAdapter.setEmptyView(loadingView);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Turns load-more back on after each load, because getAdapter switches it off at creation.
        mAdapter.setEnableLoadMore(true);
    }

    @Override
    protected void onErrorViewClick(View view) {
        // Tapping the error view retries from page 1.
        loadData(1);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(mContext);

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        CommentAdapter adapter = new CommentAdapter(mList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_comment_avatar:
                    case R.id.tv_comment_name:
                        // Tapping the avatar or the name opens the profile of the comment's
                        // author. The position indexes mList directly.
                        UserCenterActivity.start(CommentActivity.this, mList.get(position).getUser());
                        break;
                }
            }
        });
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // Load-more stays off until the first hideLoading call turns it on.
        adapter.setEnableLoadMore(false);
        return adapter;
    }

    @Override
    protected void loadData(int pageNum) {
        mPresenter.getCommentList(photoInfo.getId(), pageNum);
    }

    @Override
    public void commentSuccess(CommentBean comment) {
        DialogMaker.dismissProgressDialog();
        // Inserting at index 0 puts the new comment first. A full notifyDataSetChanged then
        // redraws the list.
        mList.add(0, comment);
        mAdapter.notifyDataSetChanged();
        mCommentEdit.setText("");
    }

    @Override
    public void commentFailure(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtils.showToast(msg);
    }
}
