/*
 * Lists users from the item_follower layout, each with an avatar, a name and a follow or unfollow
 * button. convert hides the button on the row whose id equals DataManager.getUserId(). On other
 * rows it styles the button from the user's is_following flag. Taps on the row and on the button
 * are reported through the base adapter's child-click handler.
 */
package com.zalvozo.mobile.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.model.bean.UserBean;

import java.util.List;

public class FollowerListAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    private boolean isMy = false;
    private int type=0;
    public FollowerListAdapter(List<UserBean> data,int type) {
        super(R.layout.item_follower, data);
        this.type=type;
    }
    public void setIsMy(boolean isMy){
        this.isMy=isMy;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        ImageView avatarIv = helper.getView(R.id.iv_avatar);
        ImageLoader.loadAvatar(mContext, item.getAvatar(),avatarIv);
        helper.setText(R.id.tv_username, item.getUsername());
        helper.addOnClickListener(R.id.view_item);
        helper.addOnClickListener(R.id.btn_action);
        // This check comes first, so the matching user's own row never shows the button, even when
        // is_following is 1.
        if (item.getId()== DataManager.getUserId()){
            helper.setVisible(R.id.btn_action, false);
        }else if(item.getIs_following()==1){
            helper.setVisible(R.id.btn_action, true);
            helper.setText(R.id.btn_action,R.string.action_unfollow);
            helper.setBackgroundColor(R.id.btn_action,mContext.getResources().getColor(R.color.btn_unfollow));
        }else {
            helper.setVisible(R.id.btn_action, true);
            helper.setText(R.id.btn_action,R.string.action_follow);
            helper.setBackgroundColor(R.id.btn_action,mContext.getResources().getColor(R.color.btn_follow));
        }
    }
}
