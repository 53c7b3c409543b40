/*
 * Shows a list of MessageBean comments in item_comment rows, each with an avatar, user name, text
 * and creation time. The base adapter inflates the row and calls convert for each bound position.
 * The holder's constructor has ButterKnife fill its view fields before convert reads them. convert
 * also registers child-click ids, so taps on the row, avatar or name reach the adapter's child
 * listeners with the tapped view's id.
 */
package com.zalvozo.mobile.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.widget.CircleImageView;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.model.bean.MessageBean;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.utils.DateUtil;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, MessageAdapter.ViewHolder> {

    public MessageAdapter(List<MessageBean> beans) {
        super(R.layout.item_comment, beans);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MessageBean item) {
        UserBean userBean = item.getUser();
        viewHolder.contentTv.setText(item.getContent());
        viewHolder.timeTv.setText(DateUtil.formatTime2String(item.getCreated_at()));
        // The name and avatar come from the message's user. Without one, a recycled row drops
        // them.
        if (userBean != null) {
            viewHolder.userNameTv.setText(userBean.getUsername());
            ImageLoader.loadAvatar(mContext, userBean.getAvatar(), viewHolder.avatarIv);
        } else {
            viewHolder.userNameTv.setText("");
            ImageLoader.loadAvatar(mContext, null, viewHolder.avatarIv);
        }
        // The whole row takes both click and long click, while the avatar and name take clicks
        // only, so a listener tells them apart by view id.
        viewHolder.addOnClickListener(R.id.view_item);
        viewHolder.addOnLongClickListener(R.id.view_item);
        viewHolder.addOnClickListener(R.id.iv_comment_avatar);
        viewHolder.addOnClickListener(R.id.tv_comment_name);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_comment_avatar)
        CircleImageView avatarIv;
        @BindView(R.id.tv_comment_name)
        TextView userNameTv;
        @BindView(R.id.tv_comment_content)
        TextView contentTv;
        @BindView(R.id.tv_comment_time)
        TextView timeTv;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor means every annotated field is set before convert first
            // runs for this holder.
            ButterKnife.bind(this, view);
        }
    }
}
