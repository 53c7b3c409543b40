/*
 * Renders comments, one row per CommentBean, from the item_comment layout. convert fills in the
 * comment text and a formatted creation time. It then takes the author's name and avatar from the
 * attached user, loading the avatar through ImageLoader.
 */
package com.zalvozo.mobile.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.model.bean.CommentBean;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.utils.DateUtil;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, CommentAdapter.ViewHolder> {

    public CommentAdapter(List<CommentBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(ViewHolder holder, CommentBean item) {
        UserBean user = item.getUser();
        holder.contentTv.setText(item.getContent());
        holder.timeTv.setText(DateUtil.formatTime2String(item.getCreated_at()));
        // The name, the avatar and their click routing come from the comment's user. Without one,
        // a recycled row drops them. Content and time are always set.
        if (user != null) {
            holder.userNameTv.setText(user.getUsername());
            ImageLoader.loadAvatar(mContext, user.getAvatar(), holder.avatarIv);
            // Avatar and name taps both go to the base adapter's child-click handler, so the host
            // can tell them apart by view id.
            holder.addOnClickListener(R.id.iv_comment_avatar);
            holder.addOnClickListener(R.id.tv_comment_name);
        } else {
            holder.userNameTv.setText("");
            ImageLoader.loadAvatar(mContext, null, holder.avatarIv);
            // Removing the listeners stops a recycled row from reacting to taps that belonged to
            // an earlier comment's user.
            holder.avatarIv.setOnClickListener(null);
            holder.userNameTv.setOnClickListener(null);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        ImageView avatarIv;
        TextView userNameTv;
        TextView contentTv;
        TextView timeTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
