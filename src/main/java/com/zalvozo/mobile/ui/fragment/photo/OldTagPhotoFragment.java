/*
 * Shows the photos for one tag in a wrapping flexbox list with a load-more footer. The tag arrives
 * as the serializable "data" argument. initData reads it and uses its name as the toolbar title,
 * and initView builds the list through initList. showContent appends each nonempty page, advances
 * currentPage and reports load-more state to the adapter, while an empty or null page ends
 * load-more.
 */
package com.zalvozo.mobile.ui.fragment.photo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.OldBaseListFragment;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.TagBean;
import com.zalvozo.mobile.mvp.contract.photo.TagPhotoContract;
import com.zalvozo.mobile.mvp.presenter.photo.TagPhotoPresenter;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;
import com.zalvozo.mobile.ui.adapter.FlexboxPhotoAdapter;
import com.zalvozo.mobile.view.CustomLoadMoreView;

import java.util.List;

/**
 * 按标签搜索
 *
 */
public class OldTagPhotoFragment extends OldBaseListFragment<TagPhotoPresenter, PhotoBean> implements TagPhotoContract.ListView<PhotoBean>, BaseQuickAdapter.RequestLoadMoreListener {

    Toolbar mToolbar;

    /**
     * Counts the pages appended by showContent, starting from 0.
     */
    int currentPage = 0;
    TagBean tagBean;
    FlexboxLayoutManager mLayoutManager;
    /**
     * Built in initList. showContent drives its load-more footer state.
     */
    FlexboxPhotoAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tag_photo_list;
    }

    public static OldTagPhotoFragment newInstance(TagBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("data", bean);
        OldTagPhotoFragment fragment = new OldTagPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected TagPhotoPresenter loadPresenter() {
        return new TagPhotoPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        initList();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle args = getArguments();
        tagBean = (TagBean) args.getSerializable("data");
        // Needs the "data" argument set by newInstance. The tag's name becomes the toolbar title.
        initToolBar(mToolbar, tagBean.getName());
    }

    /**
     * Items flow left to right and wrap onto new lines, and AlignItems.STRETCH makes the items in
     * one line equally tall.
     */
    public void initList(){
        mLayoutManager = new FlexboxLayoutManager(mContext);
        mLayoutManager.setFlexDirection(FlexDirection.ROW);
        mLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mLayoutManager.setAlignItems(AlignItems.STRETCH);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new FlexboxPhotoAdapter(mList);
        mAdapter.setOnItemClickListener(new FlexboxPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view) {
                PhotoDetailActivity.start(mActivity, mList.get(position));
            }
        });
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment as the receiver of onLoadMoreRequested when the list scrolls to
        // its footer.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    protected void onErrorViewClick(View v) {
    }

    @Override
    protected void initListener() {
    }


    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void showContent(List<PhotoBean> list) {
        // A null or empty page marks the end. For example, a page of 10 photos grows mList by 10,
        // moves currentPage from 0 to 1 and completes the footer.
        if (list == null || list.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            currentPage += 1;
            mAdapter.loadMoreComplete();
        }
        // Re-enabled after either branch, so the footer keeps taking part in scrolling.
        mAdapter.setEnableLoadMore(true);
    }

    @Override
    public void showMoreContent(List<PhotoBean> list) {

    }

    @Override
    public void showNoMore() {
    }

    @Override
    public void showError(String msg) {
    }


}
