/*
 * Lets the user add a description and pick tags for the photo passed in the "data" extra, then
 * sends the photo id, the description and the comma-joined tags to the presenter. Tags sit in two
 * wrapping flexbox lists. The selected list starts with an "add" placeholder, and tapping a tag
 * there removes it. Tapping a tag in the related list passes it to the selected adapter at index
 * 0. initData uses the adapters that initView creates, so initView must run first. On success the
 * activity returns RESULT_OK with the photo's "id" and closes.
 */
package com.zalvozo.mobile.ui.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.common.utils.ToastUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseActivity;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.items.TagBuilderBean;
import com.zalvozo.mobile.mvp.contract.photo.UploadPhotoEditContract;
import com.zalvozo.mobile.mvp.presenter.photo.UploadPhotoEditPresenter;
import com.zalvozo.mobile.ui.adapter.TagsBuilderAdapter;
import com.zalvozo.mobile.view.dialog.DialogMaker;

import java.util.ArrayList;
import java.util.List;

public class UploadPhotoEditActivity extends BaseActivity<UploadPhotoEditPresenter>
        implements UploadPhotoEditContract.View {

    private static final String TAG = "UploadPhotoEditActivity";
    ImageView mPhotoIv;
    EditText mDescriptionEdit;
    RecyclerView mSelectTagRecyclerView;
    RecyclerView mRelateTagRecyclerView;
    View mRelateTagLayout;
    Toolbar mToolbar;
    TagsBuilderAdapter mSelectTagAdapter;
    TagsBuilderAdapter mRelateTagAdapter;
    PhotoBean mPhotoBean;
    List<TagBuilderBean> selectTagList = new ArrayList<>();
    List<TagBuilderBean> relateTagList = new ArrayList<>();

    /**
     * Runs when the upload button is clicked. For a selected list of [placeholder, "cat", "dog"],
     * tags becomes "cat,dog". An empty description or an empty tag string shows a toast and sends
     * nothing.
     */
    void commitUploadPhoto() {
        String description = mDescriptionEdit.getText().toString();
        if (TextUtils.isEmpty(description)) {
            ToastUtils.showToast(R.string.upload_commit_desc_not_null);
            return;
        }
        StringBuffer sb = new StringBuffer();
        for (TagBuilderBean tagBuilderBean : selectTagList) {
            // skip the "add tag" placeholder item
            if (tagBuilderBean.isAdd()) {
                continue;
            }
            // The comma goes in only once sb already holds a tag, so the result has no leading or
            // doubled separator.
            if (sb.length() == 0) {
                sb.append(tagBuilderBean.getTag());
            } else {
                sb.append(",").append(tagBuilderBean.getTag());
            }
        }
        String tags = sb.toString();
        // This is empty when the selected list holds nothing but the placeholder, because the
        // placeholder is skipped above.
        if (TextUtils.isEmpty(tags)) {
            ToastUtils.showToast(R.string.upload_commit_tag_not_null);
            return;
        }
        // mPhotoBean was read from the intent in initData.
        mPresenter.commitUploadPhoto(mPhotoBean.getId(), description, tags);
    }

    /**
     * A null photo returns without starting anything. The bean travels as the serializable "data"
     * extra, which initData casts back.
     */
    public static void start(Activity activity, PhotoBean photoBean) {
        if (photoBean == null) return;
        Intent intent = new Intent(activity, UploadPhotoEditActivity.class);
        intent.putExtra("data", photoBean);
        activity.startActivity(intent);
    }

    /**
     * Use this variant when the caller needs the RESULT_OK and "id" that commitSuccess sends back.
     */
    public static void start(Activity activity, PhotoBean photoBean, int requestCode) {
        if (photoBean == null) return;
        Intent intent = new Intent(activity, UploadPhotoEditActivity.class);
        intent.putExtra("data", photoBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected UploadPhotoEditPresenter loadPresenter() {
        return new UploadPhotoEditPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_photo_edit;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        StatusBarUtils.StatusBarLightMode(this);
        initToolBar(mToolbar, true, getString(R.string.upload_commit_head));

        // Each RecyclerView gets its own layout manager from the factory, since one manager
        // instance can't serve two lists.
        mSelectTagRecyclerView.setLayoutManager(createFlexboxLayoutManager());
        mRelateTagRecyclerView.setLayoutManager(createFlexboxLayoutManager());

        // The adapters wrap the same list objects that initData fills, so a notify call on them
        // shows the changes.
        mSelectTagAdapter = new TagsBuilderAdapter(mContext, selectTagList, true);
        mSelectTagRecyclerView.setAdapter(mSelectTagAdapter);
        mSelectTagRecyclerView.setSelected(true);
        mSelectTagRecyclerView.addItemDecoration(createFlexboxItemDecoration());

        mSelectTagAdapter.setOnItemClickListener((position, view) -> mSelectTagAdapter.removeItem(position));

        mRelateTagAdapter = new TagsBuilderAdapter(mContext, relateTagList, false);
        mRelateTagRecyclerView.setAdapter(mRelateTagAdapter);
        mRelateTagRecyclerView.setSelected(true);
        mRelateTagRecyclerView.addItemDecoration(createFlexboxItemDecoration());
        // The tapped bean stays in relateTagList; the same object is handed to the selected
        // adapter at index 0.
        mRelateTagAdapter.setOnItemClickListener((position, view) -> mSelectTagAdapter.addItem(0, relateTagList.get(position)));
    }

    public FlexboxLayoutManager createFlexboxLayoutManager() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Items run in rows, wrap onto new lines when a row is full, and pack to the start.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }

    public FlexboxItemDecoration createFlexboxItemDecoration() {
        FlexboxItemDecoration flexboxItemDecoration = new FlexboxItemDecoration(mContext);
        flexboxItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.flexbox_divider));
        // Draws the divider drawable both between items and between wrapped lines.
        flexboxItemDecoration.setOrientation(FlexboxItemDecoration.BOTH);
        return flexboxItemDecoration;
    }

    @Override
    protected void initData() {
        // Casts the serializable extra that start put under "data".
        mPhotoBean = (PhotoBean) getIntent().getSerializableExtra("data");
        ImageLoader.loadCenterCropCorner(mContext, mPhotoBean.getUrl(), mPhotoIv, 20);
        // The placeholder has its flag set to true, which commitUploadPhoto uses to leave it out
        // of the tags.
        selectTagList.add(new TagBuilderBean(getString(R.string.upload_tag_add), true));
        mSelectTagAdapter.notifyDataSetChanged();
        mRelateTagAdapter.notifyDataSetChanged();

        // Hides the related-tag section while its list is empty.
        if (relateTagList == null || relateTagList.size() == 0) {
            mRelateTagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void showLoading() {
        DialogMaker.showProgressDialog(mActivity, getString(R.string.upload_commit_ing));
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void commitSuccess() {
        // The "id" extra lets a caller that used the requestCode variant of start tell which photo
        // was committed.
        ToastUtils.showToast(R.string.upload_commit_success);
        Intent intent = new Intent();
        intent.putExtra("id", mPhotoBean.getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void commitFailure(String message) {
        // Shows the presenter's message unchanged and keeps the screen open, so the user can
        // retry.
        ToastUtils.showToast(message);
    }

    @Override
    public void complete() {

    }
}
