/*
 * Adapter over PhotoBean items using the item_home_photo row, the same layout PhotoListAdapter
 * uses. Its ViewHolder binds the photo and avatar images through ButterKnife. A listener of its
 * own OnItemClickListener type can be stored with setOnItemClickListener.
 */
package com.zalvozo.mobile.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.model.bean.PhotoBean;

import java.util.List;

public class MyPhotoListAdapter extends BaseQuickAdapter<PhotoBean, MyPhotoListAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public MyPhotoListAdapter(List<PhotoBean> beans) {
        super(R.layout.item_home_photo, beans);
    }

    public MyPhotoListAdapter() {
        // Starts without a list, and the base adapter receives null as its data.
        super(R.layout.item_home_photo, null);
    }

    @Override
    protected void convert(ViewHolder viewHolder, PhotoBean item) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_photo)
        ImageView photoIv;
        @BindView(R.id.iv_avatar)
        ImageView avatarIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback that receives the adapter position and the view that was tapped.
     */
    public interface OnItemClickListener {
        /**
         * 点击
         *
         * @param position
         * @param view
         */
        void onItemClickListener(int position, View view);
    }
}
