/*
 * Shows a photo search screen whose results are laid out in justified rows, and keeps three search
 * criteria in fields: sort order, keyword and color. The tab strip, the search bar and the
 * horizontal color strip each change one criterion and then call search with page 1, which sends
 * all three current values to the presenter. loadData from the base list class also goes through
 * search, so paging reuses whatever criteria are set at that moment. The first page is requested
 * from onLazyInitView, and the options menu gives the search menu item to the search view.
 */
package com.zalvozo.mobile.ui.fragment.main;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.common.utils.MeasUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.common.utils.statusbar.bar.StateAppBar;
import com.common.widget.greedolayout.GreedoLayoutManager;
import com.common.widget.greedolayout.GreedoSpacingItemDecoration;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zalvozo.mobile.PicApp;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.base.BaseGreedoListFragment;
import com.zalvozo.mobile.interfaces.OnItemClickListener;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.mvp.contract.main.DiscoverContract;
import com.zalvozo.mobile.mvp.presenter.main.DiscoverPresenter;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;
import com.zalvozo.mobile.ui.adapter.ColorAdapter;
import com.zalvozo.mobile.ui.adapter.DiscoverPhotoAdapter;
import com.zalvozo.mobile.ui.adapter.base.BaseGreedoAdapter;

import java.util.List;

public class DiscoverFragment
        extends BaseGreedoListFragment<DiscoverPresenter,PhotoBean>
        implements DiscoverContract.ListView<PhotoBean>{

    AppBarLayout mAppBarLayout;

    Toolbar mToolbar;
    TabLayout mTabLayout;
    MaterialSearchView mMaterialSearchView;

    protected RecyclerView mColorRecyclerView;

    List<String> colorList;
    ColorAdapter mColorAdapter;


    /**
     * Starts as popular to match the first tab, which TabLayout selects on its own when it is
     * added; the tab listener is registered after the tabs are added, so that first selection
     * sends no request.
     */
    String order = ApiConstants.SEARCH_ORDER_POPULAR;
    /**
     * Stays empty until a query is submitted; onSearchViewClosed compares against the empty string
     * to decide whether a reload is needed.
     */
    String searchKeyword= "";
    /**
     * Set only from the color strip and never reset by this class, so a chosen color stays in
     * every later search, including tab changes and paging.
     */
    String searchColor = "";


    /**
     * The Bundle is empty; no argument is read back by this class.
     */
    public static DiscoverFragment newInstance() {
        Bundle args = new Bundle();
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected DiscoverPresenter loadPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called, so the search menu item is never
        // inflated and the search view never gets a menu item to open from.
        setHasOptionsMenu(true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onErrorViewClick(View v) {

    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar();
        initColorRecyclerView();
        initMaterialSearchView();

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.discover_type_popular));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.discover_type_new));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.discover_type_random));
        // Tab positions 0, 1 and 2 map to popular, latest and random, and each selection restarts
        // at page 1 with the current keyword and color. Reselecting the active tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition()==0){
                    order = ApiConstants.SEARCH_ORDER_POPULAR;
                }else if(tab.getPosition()==1){
                    order = ApiConstants.SEARCH_ORDER_LATEST;
                }else if(tab.getPosition()==2){
                    order = ApiConstants.SEARCH_ORDER_RANDOM;
                }
                search(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initMaterialSearchView() {


        mMaterialSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Takes focus off the search view before the new search, then stores the query;
                // returning true marks the submit as handled.
                mMaterialSearchView.clearFocus();
                searchKeyword=query;
                search(1);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {


                // Returning false leaves typing to the search view itself, so only a submit starts
                // a search.
                return false;
            }
        });

        mMaterialSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // The search view and the toolbar swap places: the toolbar is hidden while the
                // search view is open and shown again when it closes.
                mToolbar.setVisibility(View.GONE);
                mMaterialSearchView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSearchViewClosed() {
                mToolbar.setVisibility(View.VISIBLE);
                mMaterialSearchView.setVisibility(View.GONE);
                // Only reloads when a keyword was active. For example, after submitting "sea" and
                // closing, the keyword becomes empty and page 1 is fetched again with the same
                // order and color; closing without a submitted query sends no request.
                if (!searchKeyword.equals("")){
                    searchKeyword ="";
                    search(1);
                }
            }
        });
    }

    /**
     * Making the toolbar the support action bar is what lets the options menu from
     * onCreateOptionsMenu appear in it. The cast needs the host activity to be an
     * AppCompatActivity.
     */
    public void initToolbar()
    {
        mToolbar.setTitle(getString(R.string.discover));
        ((AppCompatActivity)mActivity).setSupportActionBar(mToolbar);
    }

    /**
     * The color strip is set up only when the app's init data exists and holds at least one color;
     * otherwise the recycler gets no layout manager or adapter, and searchColor stays empty.
     */
    public void initColorRecyclerView(){
        if (PicApp.getInitData()!=null){
            colorList = PicApp.getInitData().filterColors;
            if (colorList!=null&&colorList.size()!=0){
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mColorRecyclerView.setLayoutManager(linearLayoutManager);
                mColorAdapter = new ColorAdapter(colorList);
                mColorAdapter.setOnColorSelectListener(new ColorAdapter.OnColorSelectListener() {
                    @Override
                    public void onColorSelect(String color) {
                        // The leading '#' is removed before searching, so "#FF0000" is sent as
                        // "FF0000".
                        searchColor = color.replace("#","");
                        search(1);
                    }
                });
                mColorRecyclerView.setAdapter(mColorAdapter);
            }
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadData(1);
    }


    @Override
    public void complete() {

    }

    /**
     * Every search path ends here, and all three criteria are always passed together with the
     * requested page.
     */
    public void search(int pageNo){
        mPresenter.search(searchKeyword,order,searchColor,pageNo);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {

        // The layout manager is built from mAdapter, so the adapter must already exist when this
        // is called. Rows are justified and capped at 150dp high.
        GreedoLayoutManager layoutManager = new GreedoLayoutManager(mAdapter);

        layoutManager.setMaxRowHeight(MeasUtils.dpToPx(150, mContext));


        int spacing = MeasUtils.dpToPx(4, mContext);
        // The 4dp gap is added as a decoration on the list each time this method runs.
        mRecyclerView.addItemDecoration(new GreedoSpacingItemDecoration(spacing));

        return layoutManager;

    }

    @Override
    protected BaseGreedoAdapter getAdapter() {
        final DiscoverPhotoAdapter adapter = new DiscoverPhotoAdapter(mContext, mList);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view) {
                // Opens the photo at the clicked position in mList, the same list the adapter was
                // built on.
                PhotoDetailActivity.start(mActivity,mList.get(position));
            }
        });
        return adapter;
    }

    @Override
    protected void loadData(int pageNo) {
        // Routing the base class's page loads through search keeps later pages on the same order,
        // keyword and color as page 1.
        search(pageNo);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time this page becomes visible, the status bar is set to white with dark icons. It
        // is skipped when the fragment has no activity.
        if (mActivity != null) {
            StateAppBar.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity,R.color.white));
            StatusBarUtils.StatusBarLightMode(mActivity);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The search view uses this menu item to open itself, which fires onSearchViewShown.
        mMaterialSearchView.setMenuItem(item);
    }

}
