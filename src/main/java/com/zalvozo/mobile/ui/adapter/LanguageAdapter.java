/*
 * Shows languages as a single-choice list of radio rows using a plain RecyclerView adapter.
 * onBindViewHolder checks only the radio at selectPosition. A tap is forwarded to the item
 * callback with its position. The host then picks a row through setSelectPosition and reads the
 * chosen LanguageBean with getSelectLanguage. The adapter never changes the selection or refreshes
 * rows by itself.
 */
package com.zalvozo.mobile.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalvozo.mobile.R;
import com.zalvozo.mobile.model.bean.LanguageBean;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.VH> {


    private Context context;
    private List<LanguageBean> items;
    private ItemCallback itemCallback;
    private ButtonCallback buttonCallback;
    /**
     * Index into items. It defaults to the first language.
     */
    private int selectPosition=0;

    public LanguageAdapter(Context context, List<LanguageBean> items ) {
        this.context = context;
        this.items = items;
    }

    public void setCallbacks(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.md_listitem_singlechoice, parent, false);
        return new VH(view, this);
    }

    @Override
    public void onBindViewHolder(LanguageAdapter.VH holder, int position) {
        holder.title.setText(items.get(position).getName());// Set text
        // The listener set in the VH constructor marks the radio clickable, and this call runs
        // after it on every bind. As a result, the check mark only reflects selectPosition.
        holder.radioButton.setClickable(false); // Abort clicks for the button
        // Both states are set because views are recycled and would otherwise keep a stale check.
        if (selectPosition==position) { // Set state
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        holder.radioButton.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's title and radio and routes taps on both the row and the radio to the owning
     * adapter's callbacks.
     */
    static class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView title;
        final AppCompatRadioButton radioButton;
        final LanguageAdapter adapter;

        VH(View itemView, final LanguageAdapter adapter) {
            super(itemView);
            title = itemView.findViewById(R.id.md_title);
            radioButton = itemView.findViewById(R.id.md_control);
            this.adapter = adapter;

            itemView.setOnClickListener(this);
            radioButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without an item callback every tap is ignored, including taps on a Button.
            if (adapter.itemCallback == null) {
                return;
            }
            if (view instanceof Button) {
                adapter.buttonCallback.onButtonClicked(getAdapterPosition());
            } else {
                // The position comes from getAdapterPosition at tap time. It can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                adapter.itemCallback.onItemClicked(getAdapterPosition());
            }
        }
    }


    interface ButtonCallback {
        void onButtonClicked(int position);
    }

    public interface ItemCallback {
        void onItemClicked(int position);
    }

    /**
     * No bounds check or refresh happens here. The caller must pass a valid index and notify the
     * adapter so the radios redraw.
     */
    public void setSelectPosition(int position){
        selectPosition=position;
    }
    /**
     * Throws IndexOutOfBoundsException if items is empty or selectPosition is outside its range.
     */
    public LanguageBean getSelectLanguage(){
        return items.get(selectPosition);
    }
}
