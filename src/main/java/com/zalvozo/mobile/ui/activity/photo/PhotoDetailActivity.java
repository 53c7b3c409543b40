/*
 * Shows one photo full screen with its author, counts, tags and related photos, and lets a
 * signed-in user like, collect, download, share, edit or delete it. The photo bean arrives as an
 * intent extra set by start. initData draws what that bean carries and asks the presenter for the
 * detail, whose answer lands in getPhotoDetailSuccess. photoInfo is the shared state: the detail
 * response and the like and collect results all write into it, and updateActionUI repaints the
 * like and collect row from it. Dialogs are built on first use and kept in fields for reuse, and
 * onDestroy releases the collection and download dialogs.
 */
package com.zalvozo.mobile.ui.activity.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.utils.MeasUtils;
import com.common.utils.ShareUtils;
import com.common.utils.ToastUtils;
import com.common.utils.statusbar.bar.StateAppBar;
import com.common.widget.divider.GridSpacingItemDecoration;
import com.common.widget.materialdialogs.DialogAction;
import com.common.widget.materialdialogs.MaterialDialog;
import com.common.widget.photoview.PhotoView;
import com.common.widget.photoview.PhotoViewAttacher;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.base.BaseActivity;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.model.bean.CollectBean;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.PhotoDetailBean;
import com.zalvozo.mobile.model.bean.TagBean;
import com.zalvozo.mobile.mvp.contract.photo.PhotoDetailContract;
import com.zalvozo.mobile.mvp.presenter.photo.PhotoDetailPresenter;
import com.zalvozo.mobile.ui.activity.CommentActivity;
import com.zalvozo.mobile.ui.activity.UserCenterActivity;
import com.zalvozo.mobile.ui.adapter.RelatedPhotoAdapter;
import com.zalvozo.mobile.utils.DateUtil;
import com.zalvozo.mobile.utils.LogUtils;
import com.zalvozo.mobile.view.CollectionsDialog;
import com.zalvozo.mobile.view.DownloadSheetDialog;
import com.zalvozo.mobile.view.dialog.DialogMaker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

/**
 * @desc 图片详情
 */
public class PhotoDetailActivity extends BaseActivity<PhotoDetailPresenter> implements PhotoDetailContract.View {

    /**
     * Intent extra key under which start stores the photo bean and initData reads it back.
     */
    private static final String EXTRA_PHOTO = "photo";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.photoview)
    PhotoView mPhotoView;
    @BindView(R.id.btn_download)
    AppCompatImageView mDownloadBtn;
    @BindView(R.id.view_action)
    View mActionView;
    @BindView(R.id.iv_like)
    ImageView mLikeIv;
    @BindView(R.id.tv_like_count)
    TextView mLikeCountTv;
    @BindView(R.id.iv_collect)
    ImageView mCollectIv;
    @BindView(R.id.tv_collect_count)
    TextView mCollectCountTv;
    @BindView(R.id.iv_comment)
    ImageView mCommentIv;
    @BindView(R.id.tv_comment_count)
    TextView mCommentCountTv;
    @BindView(R.id.view_related)
    View mRelatedView;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.tv_username)
    TextView mUsernameTv;
    @BindView(R.id.tv_resolution)
    TextView mResolutionTv;
    @BindView(R.id.tv_info)
    TextView mInfoTv;
    @BindView(R.id.tv_view_count)
    TextView mViewCountTv;
    @BindView(R.id.tv_download_count)
    TextView mDownloadCountTv;
    @BindView(R.id.tv_desc)
    TextView mDescTv;
    /**
     * Built on the first collect request and reused after that; destroyed in onDestroy.
     */
    CollectionsDialog mCollectionsDialog;
    /**
     * Built on the first granted download, using the resolutions from the detail response;
     * destroyed in onDestroy.
     */
    DownloadSheetDialog mDownloadSheetDialog;
    /**
     * The photo being shown, taken from the intent. Like, collect and detail results are written
     * into it, and it is returned as the result after a delete.
     */
    PhotoBean photoInfo;
    /**
     * Stays null until the detail request succeeds, and showDownloadDialog checks for that before
     * opening anything.
     */
    PhotoDetailBean photoDetailInfo;
    RxPermissions rxPermissions;
    MaterialDialog deleteConfirmDialog;
    BottomSheetDialog mMoreDialog;
    RelatedPhotoAdapter mRelatedPhotoAdapter;
    /**
     * Holds the names of at most the first five tags, each followed by a comma and a space.
     * getPhotoDetailSuccess appends to it and the share action reads it.
     */
    StringBuffer shareTitleSuffix = new StringBuffer();


    /**
     * Both the avatar and the user name open the author's page. Nothing happens while photoInfo is
     * still null.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_username})
    void clickOpenUserCenter() {
        if (photoInfo != null) {
            UserCenterActivity.start(mActivity, photoInfo.getUser());
        }
    }

    @OnClick(R.id.ll_comment)
    void onClickComment() {
        // Comments open only when DataManager.checkLogin returns true.
        if (DataManager.checkLogin(mActivity)) {
            CommentActivity.start(this, photoInfo);
        }
    }

    @OnClick(R.id.btn_download)
    void onClickDownload() {
        showDownloadDialog();
    }

    @OnClick(R.id.ll_like)
    void onClickLike() {
        if (DataManager.checkLogin(mActivity)) {
            // Sends the opposite of the current state: an is_liked of 1 requests an unlike, and
            // any other value requests a like. The icon changes only after onLikeSuccess writes
            // the result back.
            boolean isLike = (photoInfo.getIs_liked() != 1);
            mPresenter.doLike(photoInfo.getId(), isLike);
        }
    }

    @OnClick(R.id.ll_collect)
    void onClickCollection() {
        if (DataManager.checkLogin(mActivity)) {
            showCollectionsDialog();
        }
    }

    /**
     * Packs the bean under EXTRA_PHOTO, and initData reads the same key back with
     * getSerializableExtra.
     */
    public static void start(Activity activity, PhotoBean info) {
        Intent intent = new Intent(activity, PhotoDetailActivity.class);
        intent.putExtra(EXTRA_PHOTO, info);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent and hides the navigation bar before any content is
        // bound. initView's visibility listener keeps the navigation bar hidden afterwards.
        StateAppBar.translucentStatusBar(this, true);
        hideNavigationBar();
    }

    @Override
    protected PhotoDetailPresenter loadPresenter() {
        return new PhotoDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void initView() {
        // Uses an empty title, so only the white back arrow shows over the photo.
        initToolBar(mToolbar, true, "", R.drawable.ic_back_white_24dp);
        // Tags added in getPhotoDetailSuccess flow left to right and wrap onto new lines.
        mFlexboxLayout.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayout.setFlexWrap(FlexWrap.WRAP);
        //系统UI可见性变化时再次隐藏导航栏
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                hideNavigationBar();
            }
        });
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // A missing extra finishes the screen at once. onCreateOptionsMenu checks photoInfo for
        // the same null.
        photoInfo = (PhotoBean) getIntent().getSerializableExtra(EXTRA_PHOTO);
        if (null == photoInfo) {
            PhotoDetailActivity.this.finish();
            return;
        }
        PhotoViewAttacher attacher = new PhotoViewAttacher(mPhotoView);
        // The listener returns false, so a long click on the photo is not reported as handled.
        attacher.setOnLongClickListener(v -> false);

        // Shows the author from the intent bean first; the detail response may later overwrite it.
        if (photoInfo.getUser() != null) {
            ImageLoader.loadAvatar(mContext, photoInfo.getUser().getAvatar(), mAvatarIv);
            mUsernameTv.setText(photoInfo.getUser().getUsername());
        } else {
            mAvatarIv.setVisibility(View.GONE);
            mUsernameTv.setVisibility(View.GONE);
        }
        // For a 4000 by 3000 photo this gives "4000x3000", which goes into the detail_resolution
        // string.
        String resolution = photoInfo.getWidth() + "x" + photoInfo.getHeight();
        mResolutionTv.setText(getString(R.string.detail_resolution, resolution));

        // Starts the detail request, whose result arrives in getPhotoDetailSuccess. Until then
        // photoDetailInfo is null and download taps do nothing.
        mPresenter.getPhotoDetail(photoInfo.getId());

        // Draws the like and collect state from the bean as it came in, before the detail response
        // arrives.
        updateActionUI();

        // The like, collect and comment row is shown only for photos with the normal status code.
        if (photoInfo.getStatus_code() == ApiConstants.PHOTO_STATUS_NORMAL) {
            mActionView.setVisibility(View.VISIBLE);
        } else {
            mActionView.setVisibility(View.GONE);
        }
    }

    /**
     * Repaints the like and collect icons and counts from photoInfo. A flag of 0 gives a white
     * icon and a white count, and any other value gives the blue pair. Each like or collect result
     * calls it after writing photoInfo.
     */
    public void updateActionUI(){
        if (photoInfo.getIs_liked() == 0) {
            mLikeIv.setImageResource(R.drawable.ic_like_white);
            mLikeCountTv.setTextColor(Color.WHITE);
        } else {
            mLikeIv.setImageResource(R.drawable.ic_like_blue);
            mLikeCountTv.setTextColor(getResources().getColor(R.color.primary_blue));
        }
        if (photoInfo.getIs_collected() == 0) {
            mCollectIv.setImageResource(R.drawable.ic_collect_white);
            mCollectCountTv.setTextColor(Color.WHITE);
        } else {
            mCollectIv.setImageResource(R.drawable.ic_collect_blue);
            mCollectCountTv.setTextColor(getResources().getColor(R.color.primary_blue));
        }
        mLikeCountTv.setText(String.valueOf(photoInfo.getLikes()));
        mCollectCountTv.setText(String.valueOf(photoInfo.getFavorites()));
    }


    /**
     * Lays related photos out in a two-column vertical grid with 2dp spacing and no outer edge
     * spacing. Tapping a child view of an item opens that photo in a new detail screen, looked up
     * by position in the same list the adapter was given.
     */
    public void setRelateList(List<PhotoBean> photoList) {
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        int space = MeasUtils.dpToPx(2.0F, mContext);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, space, false);
        mRecyclerView.addItemDecoration(gridSpacingItemDecoration);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRelatedPhotoAdapter = new RelatedPhotoAdapter(photoList);
        mRelatedPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PhotoDetailActivity.start(mActivity, photoList.get(position));
            }
        });
        mRecyclerView.setAdapter(mRelatedPhotoAdapter);
    }

    @Override
    public void getPhotoDetailSuccess(PhotoDetailBean info) {
        // The icons are redrawn from the detail response, which can differ from the bean passed in
        // the intent. photoInfo takes the response's state, so later toggles and updateActionUI
        // calls start from it.
        photoInfo.setIs_liked(info.isLiked() ? 1 : 0);
        photoInfo.setIs_collected(info.isCollected() ? 1 : 0);
        photoInfo.setLikes(info.getLikes());
        photoInfo.setFavorites(info.getFavorites());
        // The icons are set straight from the response flags instead of through updateActionUI.
        // The result is the same, because those flags were just copied into photoInfo.
        if (info.isLiked()){
            mLikeIv.setImageResource(R.drawable.ic_like_blue);
            mLikeCountTv.setTextColor(getResources().getColor(R.color.primary_blue));
        } else {
            mLikeIv.setImageResource(R.drawable.ic_like_white);
            mLikeCountTv.setTextColor(Color.WHITE);
        }
        if (info.isCollected()){
            mCollectIv.setImageResource(R.drawable.ic_collect_blue);
            mCollectCountTv.setTextColor(getResources().getColor(R.color.primary_blue));
        } else {
            mCollectIv.setImageResource(R.drawable.ic_collect_white);
            mCollectCountTv.setTextColor(Color.WHITE);
        }
        photoDetailInfo = info;
        String camera = photoDetailInfo.getCamera();
        // A null or empty camera name shows as "unknown" in the info line.
        if (TextUtils.isEmpty(camera)) {
            camera = "unknown";
        }

        // The author from the detail response replaces the one drawn from the intent bean; a null
        // user leaves the earlier one as it was.
        if (photoDetailInfo.getUser() != null) {
            ImageLoader.loadAvatar(mContext, photoDetailInfo.getUser().getAvatar(), mAvatarIv);
            mUsernameTv.setText(photoDetailInfo.getUser().getUsername());
        }
        // The photo view gets its image only here, from the detail URL.
        ImageLoader.loadNormal(mContext, photoDetailInfo.getUrl(), mPhotoView);
        // The pattern puts month and day first, joined by a slash, then a space and the four-digit
        // year.
        String date = DateUtil.formatTime2String(info.getCreated_at(), "MM/dd yyyy");
        mInfoTv.setText(getString(R.string.detail_info, camera, date));
        mLikeCountTv.setText(String.valueOf(info.getLikes()));
        mCollectCountTv.setText(String.valueOf(info.getFavorites()));
        mCommentCountTv.setText(String.valueOf(info.getComments()));
        mViewCountTv.setText(getString(R.string.detail_views, info.getViews()));

        mDownloadCountTv.setText(getString(R.string.detail_downloads, info.getDownloads()));
        mDescTv.setText(info.getContent());
        List<TagBean> tagList = info.getTags();
        // Each tag becomes a clickable view that opens the photo list for that tag. Only indexes 0
        // to 4 feed the share title, so a photo with seven tags shares just its first five names.
        if (null != tagList && tagList.size() != 0) {
            TextView textView;
            for (int i = 0; i < tagList.size(); i++) {
                TagBean tagBean = tagList.get(i);
                textView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.view_photo_detail_tag, mFlexboxLayout, false);
                if(i < 5) {
                    shareTitleSuffix.append(tagBean.getName());
                    shareTitleSuffix.append(", ");
                }
                textView.setText(tagBean.getName());
                textView.setOnClickListener(view -> {
                    PhotoListActivity.start(mActivity, PhotoListActivity.TYPE_LIST_TAG, tagBean);
                });
                mFlexboxLayout.addView(textView);
            }
        }
        // Hides the related section when the list is null or empty; otherwise the grid is set up
        // with this list.
        if (photoDetailInfo.getRelated() == null || photoDetailInfo.getRelated().size() == 0) {
            mRelatedView.setVisibility(View.GONE);
        } else {
            mRelatedView.setVisibility(View.VISIBLE);
            setRelateList(photoDetailInfo.getRelated());
        }
    }

    @Override
    public void getPhotoDetailFailure(String info) {

    }

    @Override
    public void onLikeSuccess(boolean isLike, int count) {
        LogUtils.d("Home", "onLikeSuccess isLike: " + isLike);
        // Writes the server's new state and count into photoInfo before repainting, so the next
        // tap sends the opposite request.
        photoInfo.setIs_liked(isLike ? 1 : 0);
        photoInfo.setLikes(count);
        updateActionUI();
    }

    @Override
    public void onLikeFailure(String message) {

    }

    @Override
    public void deleteUploadPhotoSuccess() {
        // Closes the progress dialog opened by the delete confirmation, returns the bean under
        // "data" with result code 2049, and finishes the screen.
        DialogMaker.dismissProgressDialog();
        ToastUtils.showToast(R.string.detail_delete_success);
        Intent intent = new Intent();
        intent.putExtra("data", photoInfo);
        setResult(2049, intent);
        finish();
    }

    @Override
    public void deleteUploadPhotoFailure(String info) {
        // Closes the progress dialog and shows the message; the screen stays open.
        DialogMaker.dismissProgressDialog();
        ToastUtils.showToast(info);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A screen finishing for want of its photo shows no menu.
        if (photoInfo == null) {
            return false;
        }
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_photo_detail, menu);
        // Share shows only for normal photos. More shows for normal and need-description photos
        // and is hidden for any other status.
        MenuItem shareMenuItem = menu.findItem(R.id.action_share);
        MenuItem moreMenuItem = menu.findItem(R.id.action_more);
        if (photoInfo.getStatus_code() == ApiConstants.PHOTO_STATUS_NORMAL) {
            shareMenuItem.setVisible(true);
        } else {
            shareMenuItem.setVisible(false);
        }
        if (photoInfo.getStatus_code() == ApiConstants.PHOTO_STATUS_NORMAL || photoInfo.getStatus_code() == ApiConstants.PHOTO_STATUS_NEED_DESC) {
            moreMenuItem.setVisible(true);
        } else {
            moreMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_more:
                showMoreDialog();
                return true;
            case R.id.action_share:
                String shareTitle = "CC0 Photos On ZalvoZo";
                // With no tags the title stays the plain prefix. With tags "sky" and "sea" it
                // becomes "CC0 Photos On ZalvoZo: sky, sea, ".
                if(shareTitleSuffix.length() > 0){
                    // The suffix keeps its trailing comma and space, as the example above shows.
                    shareTitle = shareTitle + ": " + shareTitleSuffix.substring(0);
                }
                // Shares the title together with a link built from the photo id.
                ShareUtils.shareText(mContext, shareTitle, "https://zalvozo.com/en/photo/" + photoInfo.getId());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Creates the collection dialog on first use and returns if it is already showing. Otherwise
     * it sets the listener again and opens the dialog for this photo. A successful change writes
     * the collected flag and the favourite count into photoInfo and then repaints.
     */
    public void showCollectionsDialog() {
        if (mCollectionsDialog == null) {
            mCollectionsDialog = new CollectionsDialog(mActivity);
        }
        if (mCollectionsDialog.isShowing()) {
            return;
        }
        mCollectionsDialog.setOnCollectionsListener(new CollectionsDialog.OnCollectionsListener() {
            @Override
            public void operationSuccess(long collectionId, CollectBean result) {
                photoInfo.setIs_collected(result.getIs_collected());
                photoInfo.setFavorites(result.getFavorites());
                updateActionUI();
            }
        });
        mCollectionsDialog.showDialog(photoInfo.getId());
    }


    /**
     * Needs a login and the detail response. It then asks for permission to write to storage,
     * opens the download sheet if that is granted, and shows a toast if it is refused.
     */
    public void showDownloadDialog() {
        if (!DataManager.checkLogin(mActivity)) {
            return;
        }
        // The sizes come from the detail response, so nothing opens before it has arrived.
        if (photoDetailInfo == null) {
            return;
        }

        // Creates RxPermissions once and reuses it for later requests.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(mActivity);
        }
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            if (mDownloadSheetDialog == null) {
                                // The sheet is built once, with the resolutions from the detail
                                // response, and later opens reuse that first list.
                                mDownloadSheetDialog = new DownloadSheetDialog(mActivity, photoInfo.getId(), Arrays.asList(photoDetailInfo.getResolutions().getAndroid()));
                            }
                            mDownloadSheetDialog.show();
                        } else {
                            ToastUtils.showToast(R.string.permission_write_failure);
                        }
                    }
                });
    }

    /**
     * Builds the more sheet on the first call only, so its author line and visible rows show
     * photoInfo as it was at that moment. Normal photos get add-to-collection and download,
     * need-description photos get edit and delete, and any other status shows none of these four.
     */
    public void showMoreDialog() {
        if (mMoreDialog == null) {
            mMoreDialog = new BottomSheetDialog(mActivity);
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_photo_detail_more_dialog, null);
            mMoreDialog.setContentView(view);
            mMoreDialog.setCancelable(true);
            mMoreDialog.setCanceledOnTouchOutside(true);

            TextView tvBy = view.findViewById(R.id.tv_by);

            TextView btnEdit = view.findViewById(R.id.btn_edit);
            TextView btnAddCollection = view.findViewById(R.id.btn_add_collection);
            TextView btnMoreDownload = view.findViewById(R.id.btn_more_download);
            TextView btnDelete = view.findViewById(R.id.btn_delete);
            TextView btnCancel = view.findViewById(R.id.btn_cancel);
            View viewAddCollection = view.findViewById(R.id.view_add_collection);
            View viewMoreDownload = view.findViewById(R.id.view_more_download);
            View viewEdit = view.findViewById(R.id.view_edit);
            View viewDelete = view.findViewById(R.id.view_delete);

            // Edit leaves the sheet open, while every other action here dismisses it first.
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UploadPhotoEditActivity.start(mActivity, photoInfo);
                }
            });
            btnAddCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMoreDialog.dismiss();
                    // This path does not go through onClickCollection, so the login check is
                    // repeated here.
                    if (DataManager.checkLogin(mActivity)) {
                        showCollectionsDialog();
                    }
                }
            });

            btnMoreDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMoreDialog.dismiss();
                    // showDownloadDialog runs its own login and detail checks.
                    showDownloadDialog();
                }
            });
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMoreDialog.dismiss();
                    showDeleteConfirmDialog();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMoreDialog.dismiss();
                }
            });

            if (photoInfo.getUser() != null) {
                // created_at is passed as its raw string value and is not formatted as it is in
                // the info line.
                tvBy.setText(getString(R.string.detail_by, photoInfo.getUser().getUsername(), String.valueOf(photoInfo.getCreated_at())));
            } else {
                tvBy.setText("More");
            }

            if (photoInfo.getStatus_code() == ApiConstants.PHOTO_STATUS_NORMAL) {//正常
                viewAddCollection.setVisibility(View.VISIBLE);
                viewMoreDownload.setVisibility(View.VISIBLE);
                viewEdit.setVisibility(View.GONE);
                viewDelete.setVisibility(View.GONE);
            } else if (photoInfo.getStatus_code() == ApiConstants.PHOTO_STATUS_NEED_DESC) {
                viewAddCollection.setVisibility(View.GONE);
                viewMoreDownload.setVisibility(View.GONE);
                viewEdit.setVisibility(View.VISIBLE);
                viewDelete.setVisibility(View.VISIBLE);
            } else {
                viewAddCollection.setVisibility(View.GONE);
                viewMoreDownload.setVisibility(View.GONE);
                viewEdit.setVisibility(View.GONE);
                viewDelete.setVisibility(View.GONE);
            }
        }
        mMoreDialog.show();
    }


    /**
     * Builds the confirmation dialog once. Its positive button shows a progress dialog and asks
     * the presenter to delete the photo, and the answer comes back in deleteUploadPhotoSuccess or
     * deleteUploadPhotoFailure.
     */
    public void showDeleteConfirmDialog() {
        if (deleteConfirmDialog == null) {
            deleteConfirmDialog = new MaterialDialog.Builder(mActivity)
                    .content(R.string.detail_delete_confim_title)
                    .positiveText(R.string.detail_delete)
                    .negativeText(R.string.no)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            DialogMaker.showProgressDialog(mActivity, getString(R.string.detail_delete_ing));
                            mPresenter.deleteUploadPhoto(photoInfo.getId());
                        }
                    })
                    .build();
        }
        deleteConfirmDialog.show();
    }

    /**
     * From KitKat on, the immersive flag keeps the bars hidden while the user interacts; older
     * versions use low profile instead. Runs from onCreate and on every system UI visibility
     * change, and any exception from setting the flags is ignored.
     */
    public void hideNavigationBar() {
        int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        try {
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } catch (Exception e) {
            //忽略设置失败
        }
    }

    /**
     * Calls destroy on the collection and download dialogs if either was ever built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCollectionsDialog != null) {
            mCollectionsDialog.destroy();
        }
        if (mDownloadSheetDialog != null) {
            mDownloadSheetDialog.destroy();
        }
    }
}
