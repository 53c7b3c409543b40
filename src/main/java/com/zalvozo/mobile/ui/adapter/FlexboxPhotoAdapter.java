/*
 * Lays out photos under a flexbox layout manager, each loaded by Glide with center cropping, a
 * cross-fade and a sized placeholder. convert computes each photo's display height and caches it
 * on its bean. It lets the image grow to fill its flex line and reports taps, with the row
 * position, to the listener.
 */
package com.zalvozo.mobile.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zalvozo.mobile.PicApp;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.http.GlideApp;
import com.zalvozo.mobile.model.bean.PhotoBean;

import java.util.List;

public class FlexboxPhotoAdapter extends BaseQuickAdapter<PhotoBean, FlexboxPhotoAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    public FlexboxPhotoAdapter(List<PhotoBean> data) {
        super(R.layout.item_flexbox_photo, data);
    }

    @Override
    protected void convert(final ViewHolder holder, PhotoBean item) {
        String url = item.getUrl();
        //图片显示高度
        if (item.getShowHeight() <= 0) {
            // Scales the photo to full screen width while keeping its aspect ratio. For example,
            // on a 1080-wide screen a 2000x1000 photo gets 1080*1000/2000 = 540. Multiplying
            // before dividing keeps integer precision. Caching the result on the bean skips this
            // step on rebind. A width of 0 would throw ArithmeticException.
            item.setShowHeight(PicApp.SCREEN_WIDTH * item.getHeight() / item.getWidth());
        }
        //铺满屏幕
        ViewGroup.LayoutParams layoutParams = holder.photoIv.getLayoutParams();
        // Only flexbox params carry a flex grow value. Under any other layout manager the params
        // are left unchanged.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) layoutParams;
            flexboxLp.setFlexGrow(1.0f);
        }

        // mutate gives this row its own drawable, so setSize does not resize a placeholder shared
        // with other rows.
        GradientDrawable placeholder = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.img_placeholder).mutate();
        // Photos wider than the screen get a placeholder capped at screen width with the computed
        // height. Others use their own pixel size, so a 600x400 photo keeps 600x400.
        if(item.getWidth()> PicApp.SCREEN_WIDTH){
            placeholder.setSize(PicApp.SCREEN_WIDTH, item.getShowHeight());
        }else {
            placeholder.setSize(item.getWidth(), item.getHeight());
        }


        GlideApp.with(mContext)
                .load(url)
                .placeholder(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().centerCrop())
                .into(holder.photoIv);
        holder.photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the reported position stays
                    // current even after rows have moved.
                    mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {
        ImageView photoIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, View view);
    }
}
