/*
 * Shows NotificationBean entries in item_notification rows. convert builds the text from the
 * bean's message template and sets the time. It picks an icon from the object type and shows or
 * hides the unread marker from the read flag. The whole row is registered for child clicks.
 */
package com.zalvozo.mobile.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.model.bean.NotificationBean;
import com.zalvozo.mobile.utils.DateUtil;

import java.util.List;

public class NotificationAdapter extends BaseQuickAdapter<NotificationBean, NotificationAdapter.ViewHolder> {

    public NotificationAdapter(List<NotificationBean> beans) {
        super(R.layout.item_notification, beans);
    }

    @Override
    protected void convert(ViewHolder viewHolder, NotificationBean item) {
        // Each placeholder is replaced literally at every occurrence: %o% with the operator name
        // and %n% with the object name. For example, "%o% liked %n%" with operator "Op" and object
        // "Pic" yields "Op liked Pic".
        String content = item.getMessage_template()
                .replace("%o%", item.getOperator_name())
                .replace("%n%", item.getObject_name());
        viewHolder.contentTv.setText(content);
        viewHolder.addOnClickListener(R.id.view_item);
        viewHolder.timeTv.setText(DateUtil.formatTime2String(item.getCreated_at()));
        // Only the user and image types set an icon here, and other types leave the image view
        // unchanged.
        if (item.getObject_type().equals(ApiConstants.TYPE_NOTIFICATION_USER)) {
            viewHolder.avatarIv.setImageResource(R.drawable.notification_type_follow);
        } else if (item.getObject_type().equals(ApiConstants.TYPE_NOTIFICATION_IMAGE)) {
            viewHolder.avatarIv.setImageResource(R.drawable.notification_type_like);
        }
        // Only 1 counts as read, so 0 or any other value shows the marker.
        if (item.getIs_read() == 1) {
            viewHolder.unReadIv.setVisibility(View.GONE);
        } else {
            viewHolder.unReadIv.setVisibility(View.VISIBLE);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_unread)
        ImageView unReadIv;
        @BindView(R.id.iv_avatar)
        ImageView avatarIv;
        @BindView(R.id.tv_content)
        TextView contentTv;
        @BindView(R.id.tv_time)
        TextView timeTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
