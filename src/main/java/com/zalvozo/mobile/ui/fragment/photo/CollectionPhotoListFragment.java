/*
 * Shows the photos of one collection in a justified-row grid, with a header holding the
 * collection's cover, its owner's avatar and the username. The collection id comes from the "id"
 * argument that newInstance stores, and initData reads it back into collectionId. loadData sends a
 * page request to the presenter only when that id is nonzero. Page 1 is requested from
 * onLazyInitView. The presenter answers through the contract methods, and showCollectionInfo fills
 * the header views that the generated binding class assigns.
 */
package com.zalvozo.mobile.ui.fragment.photo;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.MeasUtils;
import com.common.widget.greedolayout.GreedoLayoutManager;
import com.common.widget.greedolayout.GreedoSpacingItemDecoration;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseGreedoListFragment;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.interfaces.OnItemClickListener;
import com.zalvozo.mobile.model.bean.CollectionsBean;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.mvp.contract.photo.CollectionPhotoListContract;
import com.zalvozo.mobile.mvp.presenter.photo.CollectionPhotoListPresenter;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;
import com.zalvozo.mobile.ui.adapter.base.BaseGreedoAdapter;

/**
 * 图集详情列表
 *
 */
public class CollectionPhotoListFragment extends BaseGreedoListFragment<CollectionPhotoListPresenter, PhotoBean> implements CollectionPhotoListContract.ListView<PhotoBean> {

    Toolbar mToolbar;
    ImageView mCoverIv;
    ImageView mAvatarIv;
    TextView mUsernameTv;

    /**
     * Zero means no collection id was supplied, and loadData then sends no request at all.
     */
    private long collectionId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_photo_list;
    }

    /**
     * Stores the id under "id", the same key initData reads, so both must change together.
     */
    public static CollectionPhotoListFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        CollectionPhotoListFragment fragment = new CollectionPhotoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CollectionPhotoListPresenter loadPresenter() {
        return new CollectionPhotoListPresenter();
    }


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle args = getArguments();
        // A missing key falls back to 0, which keeps loadData from requesting anything.
        collectionId = args.getLong("id", 0);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Requests the first page from the lazy initialisation callback rather than from initData.
        loadData(1);
    }

    @Override
    protected void onErrorViewClick(View v) {
    }

    void onClickBack() {
        mActivity.onBackPressed();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Rows are capped at 200dp tall, so on a screen with density 3 that is 600px.
        GreedoLayoutManager layoutManager = new GreedoLayoutManager(mAdapter);
        layoutManager.setMaxRowHeight(MeasUtils.dpToPx(200, mContext));
        int gridSpacing = MeasUtils.dpToPx(4, mContext);
        // Adds a 4dp gap between grid cells. The decoration is added again each time
        // getLayoutManager runs.
        mRecyclerView.addItemDecoration(new GreedoSpacingItemDecoration(gridSpacing));
        return layoutManager;
    }

    @Override
    protected BaseGreedoAdapter getAdapter() {
        BaseGreedoAdapter adapter = new BaseGreedoAdapter(mContext, mList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(int position,View view) {
                // The position indexes mList directly, the same list the adapter was built from,
                // so the two must stay in step.
                PhotoDetailActivity.start(mActivity, mList.get(position));
            }
        });
        return adapter;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData(int page) {
        // Without a collection id, no request is made and the list stays as it is.
        if (collectionId != 0) {
            mPresenter.getPhotoList(collectionId, page);
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showCollectionInfo(CollectionsBean collection) {
        // The cover is always loaded. The avatar and name are set only when the collection carries
        // a user, so a null user leaves those views unchanged.
        ImageLoader.loadCenterCrop(mContext, collection.getCover(), mCoverIv, null);
        UserBean userBean = collection.getUser();
        if (userBean != null) {
            ImageLoader.loadAvatar(mContext, userBean.getAvatar(), mAvatarIv);
            mUsernameTv.setText(userBean.getUsername());
        }
    }

    @Override
    public void complete() {
    }

}
