/*
 * Hosts one photo list fragment, chosen from the launching intent: either a tag's photos or a
 * collection's photos. start() packs a type code and a Serializable payload into extras. onCreate
 * reads them back and loads the matching fragment into the container only if no fragment of that
 * class exists yet. A back press pops fragments while more than one is on the back stack and
 * otherwise finishes the activity.
 */
package com.zalvozo.mobile.ui.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.utils.statusbar.StatusBarUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.SimpleActivity;
import com.zalvozo.mobile.model.bean.CollectionsBean;
import com.zalvozo.mobile.model.bean.TagBean;
import com.zalvozo.mobile.ui.fragment.photo.CollectionPhotoListFragment;
import com.zalvozo.mobile.ui.fragment.photo.TagPhotoFragment;

import java.io.Serializable;

/**
 * 照片列表-照片列表页面的container
 * 现在只支持 标签下的照片列表页 和 专辑页面
 */
public class PhotoListActivity extends SimpleActivity {
    /**
     * Values of the "type" extra; a start() caller passes one of them together with a payload of
     * the matching bean class.
     */
    public static final int TYPE_LIST_TAG = 0;
    public static final int TYPE_LIST_COLLECTION = 1;

    /**
     * 页面的显示类型-TAG标识页面显示的是哪种照片类型（默认就是0->类型TAG,但是没有默认的实体数据）
     */
    private int listType = TYPE_LIST_TAG;

    /**
     * The payload must be a TagBean for TYPE_LIST_TAG or a CollectionsBean for
     * TYPE_LIST_COLLECTION; any other pairing loads no fragment.
     */
    public static void start(Activity context, int type, Serializable data) {
        Intent starter = new Intent(context, PhotoListActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("data", data);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    private void initData() {
        // A missing "type" extra falls back to the tag list.
        listType = getIntent().getIntExtra("type", TYPE_LIST_TAG);
        Serializable data = getIntent().getSerializableExtra("data");
        // No return follows finish(), so the checks below still run. With null data neither
        // instanceof test matches.
        if (data == null) {
            finish();
        }


        if (listType == TYPE_LIST_TAG && data instanceof TagBean) {
            TagBean tagInfo = (TagBean) data;
            // A recreated activity may already hold the fragment, so a new one is loaded only when
            // none is found, which keeps a second copy out of the container.
            TagPhotoFragment tagPhotoFragment = findFragment(TagPhotoFragment.class);
            if (tagPhotoFragment == null) {
                loadRootFragment(R.id.fl_container, TagPhotoFragment.newInstance(tagInfo));
            }
        } else if (listType == TYPE_LIST_COLLECTION && data instanceof CollectionsBean) {
            CollectionsBean collInfo = (CollectionsBean) data;
            CollectionPhotoListFragment collectionPhotoListFragment = findFragment(CollectionPhotoListFragment.class);
            if (collectionPhotoListFragment == null) {
                // Only the collection's id is passed on, whereas the tag fragment receives the
                // whole TagBean.
                loadRootFragment(R.id.fl_container, CollectionPhotoListFragment.newInstance(collInfo.getId()));
            }
        }

    }


    @Override
    public void onBackPressedSupport() {
        getTopFragment();
        // Back steps through stacked fragments; once only one entry is left, the activity closes
        // instead.
        if ((getSupportFragmentManager().getBackStackEntryCount() > 1)) {
            pop();
        } else {
            finish();
        }
    }
}
