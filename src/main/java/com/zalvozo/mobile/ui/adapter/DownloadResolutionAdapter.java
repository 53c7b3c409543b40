/*
 * Shows the available download resolutions as a single-choice list, one string per row.
 * selectPosition starts at 0, so the first row stays selected until the user taps another. A tap
 * on an unselected row notifies the listener first, then stores the new position and redraws all
 * rows. The host reads the final choice through getSelectPosition.
 */
package com.zalvozo.mobile.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvozo.mobile.R;

import java.util.List;

public class DownloadResolutionAdapter extends BaseQuickAdapter<String, DownloadResolutionAdapter.ViewHolder> {

    /**
     * Unlike a toggle, this selection can never become empty: it starts on the first row and only
     * moves from row to row.
     */
    private int selectPosition = 0;
    private OnItemClickListener mOnItemClickListener;

    public DownloadResolutionAdapter(List<String> data) {
        super(R.layout.item_download_resolution, data);
    }

    @Override
    protected void convert(final ViewHolder holder, String item) {
        holder.resolutionNameTv.setText(item);
        // Both labels show the same item string, since each data entry is a single String.
        holder.resolutionSizeTv.setText(item);
        if (holder.getAdapterPosition() == selectPosition) {
            //如果是选中条目
            holder.itemView.setBackgroundResource(R.drawable.download_resolution_item_select_bg);
            holder.resolutionNameTv.setTextColor(mContext.getResources().getColor(R.color.download_btn));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.download_resolution_item_bg);
            holder.resolutionNameTv.setTextColor(mContext.getResources().getColor(android.R.color.black));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so the listener only
                // hears actual changes.
                if (selectPosition != holder.getAdapterPosition()) {
                    if (mOnItemClickListener != null) {
                        // The listener runs before selectPosition changes, so calling
                        // getSelectPosition inside it still returns the old row.
                        mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), v);
                    }
                    selectPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            }
        });
    }


    public static class ViewHolder extends BaseViewHolder {
        View itemView;
        TextView resolutionNameTv;
        TextView resolutionSizeTv;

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

    public int getSelectPosition() {
        return selectPosition;
    }
}
