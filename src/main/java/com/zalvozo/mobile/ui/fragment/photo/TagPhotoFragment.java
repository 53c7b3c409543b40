/*
 * Lists the photos for one tag in a justified-row grid, filtered by a keyword typed into an edit
 * box and a colour picked from a horizontal strip. The tag comes from the "data" argument.
 * searchKeyword and searchColor are shared with loadData, which sends the tag id, both filters and
 * the page number to the presenter. Submitting the keyword or choosing a colour stores the new
 * filter and reloads page 1, and load-more asks for the page after currentPage. The colour strip
 * is built only when the app's init data carries a nonempty colour list.
 */
package com.zalvozo.mobile.ui.fragment.photo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.utils.MeasUtils;
import com.common.widget.greedolayout.GreedoLayoutManager;
import com.common.widget.greedolayout.GreedoSpacingItemDecoration;
import com.zalvozo.mobile.PicApp;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseGreedoListFragment;
import com.zalvozo.mobile.interfaces.OnItemClickListener;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.TagBean;
import com.zalvozo.mobile.mvp.contract.photo.TagPhotoContract;
import com.zalvozo.mobile.mvp.presenter.photo.TagPhotoPresenter;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;
import com.zalvozo.mobile.ui.adapter.ColorAdapter;
import com.zalvozo.mobile.ui.adapter.base.BaseGreedoAdapter;

import java.util.List;

/**
 * 按标签搜索
 *
 */
public class TagPhotoFragment extends BaseGreedoListFragment<TagPhotoPresenter, PhotoBean> implements TagPhotoContract.ListView<PhotoBean> , BaseQuickAdapter.RequestLoadMoreListener {

    Toolbar mToolbar;
    protected RecyclerView mColorRecyclerView;
    protected EditText mKeywordEdit;

    TagBean tagBean;

    List<String> colorList;
    ColorAdapter mColorAdapter;

    /**
     * Empty strings mean no filter. Both values go out on every request, so a keyword and a colour
     * combine.
     */
    String searchKeyword = "";
    String searchColor = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tag_photo_list;
    }

    public static TagPhotoFragment newInstance(TagBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("data", bean);
        TagPhotoFragment fragment = new TagPhotoFragment();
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
        initColorRecyclerView();
        mKeywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME send action or a hardware Enter key. The event can be
                // null for IME actions, hence the null check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEND || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The keyword is captured only on submit, not while typing, and returning true
                    // consumes the action.
                    searchKeyword = mKeywordEdit.getText().toString();
                    loadData(1);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle args = getArguments();
        tagBean = (TagBean) args.getSerializable("data");
        initToolBar(mToolbar, tagBean.getName());
    }

    public void initColorRecyclerView(){
        // Without init data or colours, the strip gets neither a layout manager nor an adapter,
        // and searchColor stays empty.
        if (PicApp.getInitData()!=null){
            colorList = PicApp.getInitData().filterColors;
            if ((colorList != null) && (colorList.size() != 0)) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mColorRecyclerView.setLayoutManager(linearLayoutManager);
                mColorAdapter = new ColorAdapter(colorList);
                mColorAdapter.setOnColorSelectListener(new ColorAdapter.OnColorSelectListener() {
                    @Override
                    public void onColorSelect(String color) {
                        // Strips the hash sign, so "#FF0000" is sent as "FF0000".
                        searchColor = color.replace("#", "");
                        loadData(1);
                    }
                });
                mColorRecyclerView.setAdapter(mColorAdapter);
            }
        }

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first page is loaded with whatever filters are set, which are empty at this point.
        loadData(1);
    }

    @Override
    protected void onErrorViewClick(View v) {
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Same grid setup as the collection list: rows at most 200dp tall with 4dp gaps, and the
        // decoration is added on each call.
        GreedoLayoutManager layoutManager = new GreedoLayoutManager(mAdapter);
        layoutManager.setMaxRowHeight(MeasUtils.dpToPx(200, mContext));
        int gridSpacing = MeasUtils.dpToPx(4, mContext);
        mRecyclerView.addItemDecoration(new GreedoSpacingItemDecoration(gridSpacing));
        return layoutManager;
    }

    @Override
    protected BaseGreedoAdapter getAdapter() {
        BaseGreedoAdapter adapter = new BaseGreedoAdapter(mContext, mList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(int position,View view) {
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
        // Relies on initData having set tagBean. The current keyword and colour apply to every
        // page.
        mPresenter.getPhotoList(this.tagBean.getId(), searchKeyword, searchColor, page);
    }

    @Override
    public void onLoadMoreRequested() {
        // currentPage is not declared in this class, so the next page number depends on its
        // inherited value.
        loadData(currentPage+1);
    }

    @Override
    public void showError(String msg) {
    }

}
