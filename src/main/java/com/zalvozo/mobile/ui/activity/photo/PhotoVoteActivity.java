/*
 * Lets the user vote accept, neutral or reject on pending photos, which the presenter fetches one
 * at a time. initView hides the vote controls and sets up a horizontal tag strip, and initData
 * requests the first photo. getPendingPhotoSuccess shows that photo with its tags and stores its
 * reject reasons. Each vote goes to the presenter, and a reject first asks for a reason when
 * reasons exist. voteSuccess receives the next photo, or null when none remain, which hides the
 * controls and shows the empty state.
 */
package com.zalvozo.mobile.ui.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.common.utils.ToastUtils;
import com.common.utils.statusbar.bar.StateAppBar;
import com.common.widget.divider.RecycleViewDivider;
import com.common.widget.materialdialogs.MaterialDialog;
import com.common.widget.photoview.PhotoView;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.base.BaseActivity;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.model.bean.PendingPhotoBean;
import com.zalvozo.mobile.model.bean.VoteReasonBean;
import com.zalvozo.mobile.mvp.contract.photo.PhotoVoteContract;
import com.zalvozo.mobile.mvp.presenter.photo.PhotoVotePresenter;
import com.zalvozo.mobile.ui.adapter.PendingPhotoTagAdapter;
import com.zalvozo.mobile.view.EmptyView;
import com.zalvozo.mobile.view.dialog.DialogMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片待审批-投票页面
 */
public class PhotoVoteActivity extends BaseActivity<PhotoVotePresenter> implements PhotoVoteContract.View {

    Toolbar mToolbar;

    PhotoView mPhotoView;

    RecyclerView mRecyclerView;
    /**
     * Backing list of mTagAdapter; it is cleared and refilled in place so the adapter keeps seeing
     * the same list instance.
     */
    List<String> tagList = new ArrayList<>();

    PendingPhotoTagAdapter mTagAdapter;

    View mVoteActionLayout;


    EmptyView mEmptyView;

    /**
     * The photo being voted on; it stays null until the first fetch succeeds, and the click
     * handlers ignore taps until then.
     */
    PendingPhotoBean currentPhotoInfo;
    /**
     * Reject reasons for the photo from the last fetch; votePhoto handles this being null or
     * empty.
     */
    List<VoteReasonBean> reasonList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_vote;
    }

    public static void start(Activity context) {
        Intent starter = new Intent(context, PhotoVoteActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected PhotoVotePresenter loadPresenter() {
        return new PhotoVotePresenter();
    }

    @Override
    protected void initView() {
        StateAppBar.translucentStatusBar(this);
        initToolBar(mToolbar, true, "", R.drawable.ic_back_white_24dp);
        // 默认先不显示操作相关的UI
        // 等获取完数据之后再显示
        showVoteUI(false);
        initTagList();

    }

    public void initTagList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Transparent dividers of the dimension's width act only as spacing between tags.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, getResources().getDimensionPixelSize(R.dimen.pending_photo_tag_divider_width), getResources().getColor(android.R.color.transparent)));
        mTagAdapter = new PendingPhotoTagAdapter(tagList);
        mRecyclerView.setAdapter(mTagAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getPendingPhoto();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * Used for both the first fetch and each next photo after a vote. The tag list is cleared
     * first, so the adapter is notified in both branches; with null or no tags the strip is
     * hidden.
     */
    public void updatePhotoInfo(PendingPhotoBean photoInfo) {
        currentPhotoInfo = photoInfo;
        tagList.clear();
        if (photoInfo.getTags() == null || photoInfo.getTags().size() == 0) {
            mTagAdapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(View.GONE);
        } else {
            tagList.addAll(photoInfo.getTags());

            mTagAdapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadNormal(mContext, photoInfo.getUrl(), mPhotoView);

    }

    @Override
    public void showLoading() {

        mEmptyView.showLoading();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {
        mEmptyView.hideLoading();
    }

    /**
     * A tap before any photo has loaded does nothing because currentPhotoInfo is still null.
     */
    void clickVoteAccept() {
        if (currentPhotoInfo != null) {
            votePhoto(ApiConstants.VOTE_ACTION_ACCEPT);
        }
    }


    void clickVoteNeutral() {
        if (currentPhotoInfo != null) {
            votePhoto(ApiConstants.VOTE_ACTION_NEUTRAL);
        }
    }

    void clickVoteReject() {
        if (currentPhotoInfo != null) {
            votePhoto(ApiConstants.VOTE_ACTION_REJECT);
        }
    }

    @Override
    public void getPendingPhotoSuccess(PendingPhotoBean bean) {
        if (bean != null) {
            mEmptyView.hide();
            // showVoteUI(true) makes the tag strip visible, so it has to run before
            // updatePhotoInfo, which hides the strip again for a photo without tags; in the
            // reverse order an untagged photo would show an empty strip.
            showVoteUI(true);
            updatePhotoInfo(bean);
            // Reasons are taken only from this fetch, not from vote results, so after voteSuccess
            // the earlier list stays in use.
            reasonList = bean.getReasons();
        } else {
            // A null bean means there is nothing to vote on, so the empty state is shown in place
            // of the hidden controls.
            mEmptyView.showEmpty();
        }
    }

    @Override
    public void getPendingPhotoFailure(String msg) {
        mEmptyView.showError();
    }

    @Override
    public void voteSuccess(PendingPhotoBean bean) {
        // Dismissed on every vote result so the progress dialog opened by votePhoto does not stay
        // up.
        DialogMaker.dismissProgressDialog();

        if (bean != null) {
            showVoteUI(true);
            updatePhotoInfo(bean);
            ToastUtils.showToast(R.string.vote_success);
        } else {
            // A null bean after a vote means no pending photo is left, so the controls go away and
            // the empty state is shown.
            showVoteUI(false);
            ToastUtils.showToast(R.string.vote_success_nomore);
            mEmptyView.showEmpty();
        }
    }

    @Override
    public void voteFailure(String msg) {
        DialogMaker.dismissProgressDialog();
    }

    public void showVoteProgress() {
        DialogMaker.showProgressDialog(mActivity, getString(R.string.vote_ing));
    }

    /**
     * Toggles the vote buttons, photo and tag strip together; updatePhotoInfo may then override
     * the strip's visibility.
     */
    public void showVoteUI(boolean show) {
        mVoteActionLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mPhotoView.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Accept and neutral are sent at once with an empty reason code, behind a progress dialog. A
     * reject with reasons first opens the picker and sends the chosen code. For example, with two
     * reasons the picker has three rows.
     */
    public void votePhoto(String action) {
        // 如果是接受或者中立
        if (action.equals(ApiConstants.VOTE_ACTION_ACCEPT) || action.equals(ApiConstants.VOTE_ACTION_NEUTRAL)) {
            showVoteProgress();
            mPresenter.votePhoto(currentPhotoInfo.getId(), action, "");
        } else {
            // 如果是拒绝，有原因列表时需要先选择拒绝原因
            if (reasonList==null||reasonList.size() == 0) {
                // With no reasons the reject is sent right away with an empty code, and no
                // progress dialog is shown on this path.
                mPresenter.votePhoto(currentPhotoInfo.getId(), action, "");
            } else {
                showReasonSelectDialog(reasonList, new OnReasonListener() {

                    @Override
                    public void onSelectReason(String reasonCode) {
                        // action is captured by the listener, so it has to stay effectively final;
                        // currentPhotoInfo is read when the choice is made, not when the dialog
                        // opened.
                        mPresenter.votePhoto(currentPhotoInfo.getId(), action, reasonCode);
                    }
                });
            }
        }
    }


    /**
     * Receives the code of the row the user picked; the first row, "no reason", maps to an empty
     * code.
     */
    public interface OnReasonListener {
        void onSelectReason(String reasonCode);
    }

    public void showReasonSelectDialog(List<VoteReasonBean> reasonList, OnReasonListener reasonListener) {

        // Both arrays are one longer than the reason list: index 0 holds the no-reason entry and
        // reason i sits at i + 1, so the dialog's row index maps straight to a code. With two
        // reasons, picking row 2 sends the second reason's code.
        String[] reasonArray = new String[reasonList.size() + 1];
        String[] reasonCodeArray = new String[reasonList.size() + 1];
        reasonArray[0] = getString(R.string.vote_no_reason);
        reasonCodeArray[0] = "";
        for (int i = 0; i < reasonList.size(); i++) {
            reasonArray[i + 1] = reasonList.get(i).getTitle();
            reasonCodeArray[i + 1] = reasonList.get(i).getCode();
        }


        // Row 0 is preselected, and which is the chosen row's index into reasonCodeArray.
        new MaterialDialog.Builder(this).title(R.string.vote_reason_dialog_title).items(reasonArray).itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> {
            if (reasonListener != null) {
                reasonListener.onSelectReason(reasonCodeArray[which]);
            }
            return true;
        }).positiveText(R.string.vote_reason_dialog_choose).show();

    }
}
