/*
 * Shows a feed of PhotoBean items in item_home_photo rows. Each photo is sized to the screen width
 * and shown with the owner's avatar and name and like and collect buttons. convert caches the
 * display height, loads the images, picks the icons from the flags and wires click handlers. The
 * handlers forward to the listener from setPhotoListListener, and because that field is read at
 * tap time, a listener set after binding is still used.
 */
package com.zalvozo.mobile.ui.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvozo.mobile.PicApp;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.interfaces.PhotoListListener;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.UserBean;

import java.util.List;

public class PhotoListAdapter extends BaseQuickAdapter<PhotoBean, PhotoListAdapter.ViewHolder> {

    private PhotoListListener mPhotoListListener;

    public PhotoListAdapter(List<PhotoBean> beans) {
        super(R.layout.item_home_photo, beans);
    }

    @Override
    protected void convert(ViewHolder viewHolder, PhotoBean item) {
        UserBean userBean = item.getUser();
        String url = item.getUrl();
        int showHeight = item.getShowHeight();
        // A positive cached height skips this step. Otherwise the height keeps the photo's aspect
        // ratio at full screen width, and multiplying before dividing keeps integer precision. For
        // example, screen 1080 with a photo 1500 tall and 1000 wide gives 1080*1500/1000 = 1620.
        if (showHeight <= 0) {
            showHeight = PicApp.SCREEN_WIDTH * item.getHeight() / item.getWidth();
            // Storing the result on the bean lets later rebinds of the same item reuse it.
            item.setShowHeight(showHeight);
        }
        // Writing this on every bind replaces the height a recycled row kept from its previous
        // photo.
        viewHolder.photoIv.getLayoutParams().height = showHeight;
        ImageLoader.loadCenterCrop(mContext, url, viewHolder.photoIv, R.drawable.ic_photo_empty);
        // Handlers are set anew on each bind, replacing the ones from the row's previous item.
        // getAdapterPosition is read at click time, so it reflects any moves since binding.
        viewHolder.photoIv.setOnClickListener(v -> {
            if (mPhotoListListener != null)
                mPhotoListListener.onItemClickListener(viewHolder.getAdapterPosition(), v);
        });
        viewHolder.likeBtn.setOnClickListener(v -> {
            if (mPhotoListListener != null)
                mPhotoListListener.onLike(viewHolder.getAdapterPosition());
        });
        viewHolder.collectBtn.setOnClickListener(v -> {
            if (mPhotoListListener != null)
                mPhotoListListener.onCollect(viewHolder.getAdapterPosition());
        });
        viewHolder.avatarIv.setOnClickListener(v -> {
            if (mPhotoListListener != null)
                mPhotoListListener.onOpenUserCenter(viewHolder.getAdapterPosition());
        });
        viewHolder.nicknameTv.setOnClickListener(v -> {
            if (mPhotoListListener != null)
                mPhotoListListener.onOpenUserCenter(viewHolder.getAdapterPosition());
        });
        // A flag value of 0 shows the black icon and any other value shows the blue one, and the
        // collected flag below follows the same rule.
        if (item.getIs_liked() == 0) {
            viewHolder.likeBtn.setImageResource(R.drawable.ic_like_black);
        } else {
            viewHolder.likeBtn.setImageResource(R.drawable.ic_like_blue);
        }
        if (item.getIs_collected() == 0) {
            viewHolder.collectBtn.setImageResource(R.drawable.ic_collect_black);
        } else {
            viewHolder.collectBtn.setImageResource(R.drawable.ic_collect_blue);
        }
        // INVISIBLE rather than GONE keeps the avatar and name space reserved, so rows without a
        // user keep the same layout.
        if (userBean == null) {
            viewHolder.nicknameTv.setVisibility(View.INVISIBLE);
            viewHolder.avatarIv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.nicknameTv.setVisibility(View.VISIBLE);
            viewHolder.avatarIv.setVisibility(View.VISIBLE);
            viewHolder.nicknameTv.setText(userBean.getUsername());
            ImageLoader.loadAvatar(mContext, userBean.getAvatar(), viewHolder.avatarIv);
        }
    }

    public void setPhotoListListener(PhotoListListener photoListListener) {
        mPhotoListListener = photoListListener;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_photo)
        ImageView photoIv;
        @BindView(R.id.iv_avatar)
        ImageView avatarIv;
        @BindView(R.id.tv_nickname)
        TextView nicknameTv;
        @BindView(R.id.iv_like)
        AppCompatImageView likeBtn;
        @BindView(R.id.iv_collect)
        AppCompatImageView collectBtn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
