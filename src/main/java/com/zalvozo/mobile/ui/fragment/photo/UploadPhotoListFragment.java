/*
 * Lists the photos loaded by UploadPhotoListPresenter in a vertical list with thin dividers.
 * Tapping a row opens its detail screen. Tapping its edit icon opens UploadPhotoEditActivity for a
 * result and passes the photo as "data". When that activity returns RESULT_OK with a nonzero "id",
 * the matching photo is removed from the list. While loading, the adapter shows the loading view
 * as its empty view.
 */
package com.zalvozo.mobile.ui.fragment.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.widget.divider.RecycleViewDivider;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseListFragment;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.mvp.contract.photo.UploadPhotoListContract;
import com.zalvozo.mobile.mvp.presenter.photo.UploadPhotoListPresenter;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;
import com.zalvozo.mobile.ui.activity.photo.UploadPhotoEditActivity;
import com.zalvozo.mobile.ui.adapter.UploadPhotoAdapter;
import com.zalvozo.mobile.utils.LogUtils;


public class UploadPhotoListFragment extends BaseListFragment<UploadPhotoListPresenter, PhotoBean> implements UploadPhotoListContract.ListView<PhotoBean> {

    /**
     * Request code that marks results coming back from the edit screen.
     */
    public static int REQUESTCODE_COMMIT = 1000;

    public static UploadPhotoListFragment newInstance() {
        Bundle args = new Bundle();
        UploadPhotoListFragment fragment = new UploadPhotoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected UploadPhotoListPresenter loadPresenter() {
        return new UploadPhotoListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onErrorViewClick(View v) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadData(1);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Shows the loading view through the adapter's empty view, so it appears only where the
        // list has no rows.
        mAdapter.setEmptyView(loadingView);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        //设置分隔线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.common_thin_divider_height), getResources().getColor(R.color.common_divider)));
        //设置布局管理器
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        UploadPhotoAdapter adapter = new UploadPhotoAdapter(mList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are told apart by view id: the row body opens the detail screen and
                // the edit icon starts editing.
                if (view.getId() == R.id.view_item) {
                    PhotoDetailActivity.start(mActivity, mList.get(position));
                } else if (view.getId() == R.id.iv_edit) {
                    Intent intent = new Intent(mActivity, UploadPhotoEditActivity.class);//应用内显示使用显示intent
                    // The photo travels as the "data" extra, so PhotoBean must be Serializable or
                    // Parcelable.
                    intent.putExtra("data", mList.get(position));
                    startActivityForResult(intent, REQUESTCODE_COMMIT);
                }
            }
        });
        return adapter;
    }

    @Override
    protected void loadData(int page) {
        mPresenter.getPhotoList(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("upload","onActivityResult");
        if (requestCode == REQUESTCODE_COMMIT) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing "id" extra gives 0, which skips removal.
                long commitPhotoId = data.getLongExtra("id", 0);
                LogUtils.d("upload","commitPhotoId : "+commitPhotoId);
                if (commitPhotoId!=0){
                    // 根据图片id删除
                    for (PhotoBean photoBean : mList) {
                        if (photoBean.getId()==commitPhotoId){
                            mList.remove(photoBean);
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }


}
