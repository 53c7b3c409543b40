/*
 * Shows color swatches built from color strings and lets the user toggle at most one of them as
 * selected. selectPosition holds the selected adapter position, or -1 for none. A swatch tap
 * updates it, tells the listener, and then redraws every row so the marker moves.
 */
package com.zalvozo.mobile.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvozo.mobile.R;

import java.util.List;

public class ColorAdapter extends BaseQuickAdapter<String, ColorAdapter.ViewHolder> {


    private OnColorSelectListener mOnColorSelectListener;

    public ColorAdapter(List<String> data) {
        super(R.layout.item_color, data);
    }


    /**
     * -1 means no swatch is selected. It is the starting state and also the value after the
     * selected swatch is tapped again.
     */
    private int selectPosition = -1;

    @Override
    protected void convert(final ViewHolder holder, final String colorStr) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // data entry must be a valid color string.
        int color = Color.parseColor(colorStr);
        // mutate so each item gets its own drawable state instead of sharing one color
        GradientDrawable placeholder = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.color_placeholder).mutate();
        placeholder.setColor(color);
        holder.colorIv.setImageDrawable(placeholder);

        if (holder.getAdapterPosition() == selectPosition) {
            holder.selectedIv.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIv.setVisibility(View.GONE);
        }
        holder.colorIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping another swatch selects it, and tapping the selected one clears the
                // selection. For example, with selectPosition 2, a tap on row 2 sets it to -1.
                if (selectPosition != holder.getAdapterPosition()) {
                    selectPosition = holder.getAdapterPosition();
                } else {
                    selectPosition = -1;
                }
                if (mOnColorSelectListener != null) {
                    // On deselect the listener receives an empty string instead of a color.
                    if (selectPosition == -1) {
                        mOnColorSelectListener.onColorSelect("");
                    } else {
                        mOnColorSelectListener.onColorSelect(mData.get(holder.getAdapterPosition()));
                    }
                }
                // A full refresh is used because the previously selected row and the newly
                // selected row both have to redraw their markers.
                notifyDataSetChanged();
            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {
        ImageView colorIv;
        ImageView selectedIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Creates the adapter with no data list.
     */
    public ColorAdapter() {
        super(R.layout.item_color, null);
    }


    public void setOnColorSelectListener(OnColorSelectListener onColorSelectListener) {
        mOnColorSelectListener = onColorSelectListener;
    }

    public interface OnColorSelectListener {
        void onColorSelect(String color);
    }
    /**
     * Returns -1 when nothing is selected.
     */
    public int getSelectPosition(){
        return selectPosition;
    }
}
