/*
 * Bottom sheet that lists the signed-in user's collections for one photo, each marked as holding
 * the photo or not. showDialog stores the photo id and asks CollectionsPresenter for the list,
 * which comes back through showContent into mList, the adapter's data. Tapping a row asks the
 * presenter to flip that collection's mark. On success the row updates and the owner's listener is
 * told. A new collection, once created, is put at the top of the list. The presenter is attached
 * in the constructor and detached only by destroy.
 */
package com.zalvozo.mobile.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.common.utils.ToastUtils;
import com.common.widget.materialdialogs.MaterialDialog;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.model.bean.CollectBean;
import com.zalvozo.mobile.model.bean.CollectionsBean;
import com.zalvozo.mobile.mvp.contract.CollectionsContract;
import com.zalvozo.mobile.mvp.presenter.CollectionsPresenter;
import com.zalvozo.mobile.ui.adapter.CollectionsAdapter;
import com.zalvozo.mobile.view.dialog.DialogMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the signed-in user's collections for one photo, marked where the photo is
 * already collected. Tapping a collection collects or uncollects the photo there; a new collection
 * can be created from the sheet.
 */
public class CollectionsDialog extends BottomSheetDialog implements CollectionsContract.ListView<CollectionsBean> {

    private final Activity mActivity;
    /**
     * Attached to this dialog for its whole life; destroy detaches it.
     */
    private final CollectionsPresenter mPresenter = new CollectionsPresenter();
    /**
     * The one list the adapter shows; later loads change its contents in place.
     */
    private final List<CollectionsBean> mList = new ArrayList<>();
    private CollectionsAdapter mAdapter;
    private View view;
    /**
     * Photo the sheet was opened for, used by every collect request from a row.
     */
    private long mPhotoId;
    private OnCollectionsListener mOnCollectionsListener;

    public CollectionsDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        mPresenter.attachView(this);
        init();
    }

    private void init() {
        view = LayoutInflater.from(mActivity).inflate(R.layout.view_collections_dialog, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior
                .from(getDelegate().findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A swipe down hides the sheet; dismissing it and resetting to collapsed makes the
                // next show open visible rather than hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CollectionsAdapter(mList);
        mAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            CollectionsBean collection = mList.get(position);
            // Sends the opposite of the row's current mark, so a marked row uncollects and an
            // unmarked one collects. The position comes back to onCollectSuccess to find the row.
            mPresenter.doCollect(position, mPhotoId, collection.getId(), !collection.isCollected());
        });
        recyclerView.setAdapter(mAdapter);

        view.findViewById(R.id.btn_create_collection).setOnClickListener(v -> showCreateDialog());
    }

    /**
     * Opens the sheet for the photo and loads the signed-in user's collections with their marks.
     */
    public void showDialog(long photoId) {
        // Set before loading so row taps during and after the load use this photo.
        mPhotoId = photoId;
        show();
        mPresenter.getCollectionsList(DataManager.getUserId(), photoId);
    }

    private void showCreateDialog() {
        new MaterialDialog.Builder(mActivity)
                .title(R.string.collections_create)
                .inputType(InputType.TYPE_CLASS_TEXT)
                // The input refuses empty text; a title of blanks sends nothing either.
                .input(R.string.collections_create_hint, 0, false, (dialog, input) -> {
                    if (!TextUtils.isEmpty(input.toString().trim())) {
                        // The trimmed title is sent with an empty description.
                        mPresenter.createCollection(input.toString().trim(), "");
                    }
                })
                .positiveText(R.string.collections_create_ok)
                .negativeText(R.string.dialog_cancel)
                .show();
    }

    public void setOnCollectionsListener(OnCollectionsListener listener) {
        mOnCollectionsListener = listener;
    }

    public void destroy() {
        mPresenter.detachView();
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void showContent(List<CollectionsBean> results) {
        // Replaces the list; a null result leaves it empty.
        mList.clear();
        if (results != null) {
            mList.addAll(results);
        }
        mAdapter.setNewData(mList);
    }

    @Override
    public void showMoreContent(List<CollectionsBean> results) {
        // A further page replaces the whole list rather than being appended.
        showContent(results);
    }

    @Override
    public void showNoMore() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingDialog(String msg) {
        DialogMaker.showProgressDialog(mActivity, msg);
    }

    @Override
    public void hideLoadingDialog() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onCollectSuccess(int position, boolean isCollect, CollectBean collect) {
        CollectionsBean collection = mList.get(position);
        // The mark is changed locally to match the server's answer, so the list need not be
        // reloaded.
        collection.setCollected(isCollect);
        mAdapter.notifyItemChanged(position);
        if (mOnCollectionsListener != null) {
            mOnCollectionsListener.operationSuccess(collection.getId(), collect);
        }
    }

    @Override
    public void onCollectFailure(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void createCollectionSuccess(CollectionsBean collection) {
        // The new collection goes first, so earlier row positions shift by one.
        mList.add(0, collection);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void createCollectionFailure(String msg) {
        ToastUtils.showToast(msg);
    }

    public interface OnCollectionsListener {
        /**
         * Called after each successful collect or uncollect, with the collection id and the
         * server's CollectBean.
         */
        void operationSuccess(long collectionId, CollectBean collectBean);
    }
}
