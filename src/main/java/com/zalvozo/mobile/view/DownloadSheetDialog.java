/*
 * Shows a bottom sheet where the user picks a resolution for one photo, asks a presenter for that
 * photo's download URL, and hands the URL to the system DownloadManager. The constructor builds
 * the resolution list, inflates the sheet, attaches the presenter and fills a four-column grid, in
 * that order. A tap on the download button reads the adapter's selected position, and the
 * presenter answers through the DownloadContract.View callbacks. On success, download picks a
 * folder on external storage, builds a timestamped file name from the URL and enqueues the
 * request.
 */
package com.zalvozo.mobile.view;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.utils.MeasUtils;
import com.common.utils.ToastUtils;
import com.common.widget.divider.GridSpacingItemDecoration;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.mvp.contract.photo.DownloadContract;
import com.zalvozo.mobile.mvp.presenter.photo.DownloadPresenter;
import com.zalvozo.mobile.ui.adapter.DownloadResolutionAdapter;
import com.zalvozo.mobile.utils.LogUtils;
import com.zalvozo.mobile.view.dialog.DialogMaker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadSheetDialog extends BottomSheetDialog implements DownloadContract.View {

    private static final String TAG = "DownloadSheetDialog";

    RecyclerView mRecyclerView;
    TextView mSelectResolutionTv;
    View view;

    Context mContext;
    Activity mActivity;

    View downloadBtn;

    /**
     * Index 0 always holds the localized "original" label and the caller's resolutions follow in
     * order, so adapter positions index this list directly.
     */
    List<String> resolutionList = new ArrayList<>();

    DownloadResolutionAdapter mAdapter;
    DownloadPresenter mDownloadPresenter;

    long photoId;

    /**
     * A null resolutionList is accepted and leaves only the original entry; the caller's list is
     * copied into the field's own list rather than kept.
     */
    public DownloadSheetDialog(Activity activity, long photoId, List<String> resolutionList) {
        super(activity);
        mActivity = activity;
        mContext = activity.getApplicationContext();
        this.photoId = photoId;

        this.resolutionList.add(mContext.getString(R.string.original));
        if (resolutionList != null) {
            this.resolutionList.addAll(resolutionList);
        }

        // init must run first because initView and initRecyclerView look up children of the view
        // it inflates; the click listener reads mAdapter only when tapped, so the adapter can be
        // created afterwards.
        init();

        initPresenter();

        initView();

        initRecyclerView();
    }

    private void initPresenter() {
        mDownloadPresenter = new DownloadPresenter();
        mDownloadPresenter.attachView(this);
    }

    private void initView() {
        mSelectResolutionTv = view.findViewById(R.id.tv_resolution_select);
    }

    public void init() {
        view = LayoutInflater.from(mActivity).inflate(R.layout.view_download_choose_dialog, null);
        setContentView(view);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // design_bottom_sheet is the container that BottomSheetDialog creates around the content,
        // so this lookup only succeeds after setContentView.
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior
                .from(getDelegate().findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    // Resets the behavior after dismissing so the sheet is not still in the hidden
                    // state the next time the dialog is shown.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        downloadBtn = view.findViewById(R.id.btn_download);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resolutionList == null || resolutionList.size() == 0) {
                    return;
                }

                // For example, with caller resolutions ["1080", "720"], position 2 gives "720",
                // while position 0 gives the original label and is sent as an empty value.
                String resolutionContent = resolutionList.get(mAdapter.getSelectPosition());
                // the first entry is the original size, requested with an empty resolution
                String selectValue = mAdapter.getSelectPosition() == 0 ? "" : resolutionContent;

                // The presenter reports back through getDownloadUrlSuccess or
                // getDownloadUrlFailure and drives showLoading and hideLoading around the request.
                mDownloadPresenter.getDownloadUrl(photoId, selectValue);
            }
        });
    }

    public void initRecyclerView() {
        mRecyclerView = view.findViewById(R.id.recycler);

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        // Five density-independent pixels converted to pixels, used as the gap between the four
        // grid columns.
        int spacing = MeasUtils.dpToPx(5.0F, mContext);

        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(4, spacing, false);
        mRecyclerView.addItemDecoration(decoration);

        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new DownloadResolutionAdapter(resolutionList);

        mRecyclerView.setAdapter(mAdapter);
    }

    public void show() {
        super.show();
    }

    /**
     * Success path of the URL request: the URL is logged and passed straight to download.
     */
    @Override
    public void getDownloadUrlSuccess(String url) {
        LogUtils.d(TAG, url);
        download(url);
    }

    @Override
    public void getDownloadUrlFailure(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoading() {
        // The progress dialog is given the Activity, not the application context kept in mContext,
        // because a dialog window needs an activity context.
        DialogMaker.showProgressDialog(mActivity,
                mContext.getString(R.string.download_url_ing));
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Detaches the presenter from this view; nothing in this class calls it, so the owner has to
     * call it when the dialog is no longer needed.
     */
    public void destroy() {
        if (mDownloadPresenter != null) {
            mDownloadPresenter.detachView();
        }
    }

    /**
     * Returns early with a toast when external storage is not mounted; any later exception is only
     * printed, after the "downloading" toast has already been shown.
     */
    private void download(String url) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showToast("SD Card is missing");
            return;
        }

        // The relative path is resolved under the external storage root, and mkdirs also creates
        // the missing parent folder.
        File dir = new File(Environment.getExternalStorageDirectory(), "ZalvoZo/Download/");

        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // fall back to the public downloads folder if the app folder could not be created
            if (!dir.exists()) {
                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }

            LogUtils.d(TAG, "Save to:" + dir.getAbsolutePath());

            ToastUtils.showCenterLongToast(R.string.download_ing);

            Uri downloadUri = Uri.parse(url);

            // getLastPathSegment can return null, and the split below then throws the
            // NullPointerException that the inner catch turns into a plain ".jpg" suffix.
            String path = downloadUri.getLastPathSegment();
            String name = "ZalvoZo_" + System.currentTimeMillis() + "_";

            try {
                // keep at most the last five dash-separated parts of the file name
                String[] split = path.split("-");
                // For example, "a-b-c-d-e-f-g.jpg" splits into 7 parts. The loop starts at
                // index 2 and joins the parts without dashes, giving "cdefg.jpg".
                int length = split.length;
                int startIndex = length - 5;
                if (startIndex < 0) {
                    startIndex = 0;
                }

                StringBuilder builder = new StringBuilder();
                for (int i = startIndex; i < length; i++) {
                    builder.append(split[i]);
                }

                name = name + builder.toString();
            } catch (NullPointerException e) {
                // Gives a name such as "ZalvoZo_<millis>_.jpg" when the URL has no path segment.
                name = name + ".jpg";
            }

            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(name);

            final File file = new File(dir, name);
            // Removes any file already at the target path so the request writes to exactly this
            // name.
            if (file.exists()) {
                file.delete();
            }

            request.setDestinationUri(Uri.fromFile(file));

            DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            // The returned id is only logged; progress and completion are shown by the system
            // notification set above.
            long id = dm.enqueue(request);

            LogUtils.d(TAG, "DownloadId: " + id);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty; this dialog reports progress through showLoading and hideLoading and reports
     * errors through getDownloadUrlFailure.
     */
    @Override
    public void complete() {
    }

    @Override
    public void showError(String msg) {
    }
}
