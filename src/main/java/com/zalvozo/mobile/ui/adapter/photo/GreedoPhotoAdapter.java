/*
 * Feeds a RecyclerView with photo rows and gives the Greedo layout size calculator each photo's
 * width-to-height ratio, both read from the same caller-owned list. The constructor keeps that
 * list and builds an inflater. onCreateViewHolder inflates a row, and onBindViewHolder loads the
 * photo URL center-cropped with a placeholder. Taps are routed to whatever listener
 * setOnItemClickListener last stored.
 */
package com.zalvozo.mobile.ui.adapter.photo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.common.widget.greedolayout.GreedoLayoutSizeCalculator;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.interfaces.OnItemClickListener;
import com.zalvozo.mobile.model.bean.PhotoBean;

import java.util.List;

public class GreedoPhotoAdapter extends RecyclerView.Adapter<GreedoPhotoAdapter.ViewHolder> implements GreedoLayoutSizeCalculator.SizeCalculatorDelegate {

    private Context mContext;
    private List<PhotoBean> mList;
    private LayoutInflater inflater;

    private OnItemClickListener mOnItemClickListener;


    public GreedoPhotoAdapter(Context context, List<PhotoBean> list) {
        this.mContext = context;
        this.mList = list;
        inflater = LayoutInflater.from(mContext);
        calculateImageAspectRatios();
    }


    @Override
    public double aspectRatioForIndex(int index) {
        // Indexes at or past the end get a square ratio of 1 instead of reading outside the list.
        if (index >= getItemCount()) {
            return 1;
        } else {
            // For an index below the size, the modulo returns it unchanged, e.g. 3 % 10 = 3.
            int imgIndex = getLoopedIndex(index);
            // The cast makes the division floating point, so a 1920 by 1080 photo yields about
            // 1.78.
            return (double) mList.get(imgIndex).getWidth() / mList.get(imgIndex).getHeight();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ButterKnife.bind through the generated ViewBinding class.
         */
        ImageView photoIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_greedo_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        final PhotoBean bean = mList.get(position);
        String url = bean.getUrl();

        ImageLoader.loadCenterCrop(mContext, url, holder.photoIv, R.drawable.ic_photo_empty);

        holder.photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it reflects rows that moved after binding.
                    mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), v);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    // 对下标取余
    private int getLoopedIndex(int index) {
        // Its only caller reaches this line with an index below the size, so for nonnegative
        // indexes the divisor is above zero.
        return index % mList.size();
    }

    private void calculateImageAspectRatios() {
    }


}
