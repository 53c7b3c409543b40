/*
 * Shows tag items in a RecyclerView, where one item flagged as "add" can turn into an inline text
 * field for typing a new tag. In select mode, onBindViewHolder styles the add item as a chip or as
 * the edit field, depending on the shared isEditMode flag, and styles other items as selected tags
 * with a delete icon. Outside select mode every item gets the unselected style. Tapping the add
 * item sets isEditMode and reveals the field. The field's listeners insert the typed tag before
 * the last position on send or Enter, and leave edit mode when focus is lost, which rebinds every
 * row.
 */
package com.zalvozo.mobile.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalvozo.mobile.R;
import com.zalvozo.mobile.interfaces.OnItemClickListener;
import com.zalvozo.mobile.model.items.TagBuilderBean;

import java.util.List;

public class TagsBuilderAdapter
        extends RecyclerView.Adapter<TagsBuilderAdapter.ViewHolder> {
    /**
     * Fixed at construction; chooses between the editable styling and the read-only unselected
     * styling for all rows.
     */
    private boolean isSelect = false;
    /**
     * Shared by all rows: true while the add item shows its text field instead of its tag chip.
     */
    private boolean isEditMode = false;

    private Context mContext;
    private LayoutInflater inflater;
    private List<TagBuilderBean> mData;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The list is stored by reference, so addItem and removeItem change the caller's list
     * directly.
     */
    public TagsBuilderAdapter(Context context, List<TagBuilderBean> data , boolean isSelect) {
        mContext = context;
        this.isSelect = isSelect;
        mData = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                inflater.inflate(R.layout.item_tag_builder, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TagBuilderBean tagBuilderBean = mData.get(position);
        holder.tagTv.setText(tagBuilderBean.getTag());
        if (isSelect) {
            if (tagBuilderBean.isAdd()) {
                // 添加按钮
                holder.tagTv.setTextColor(
                        mContext.getResources().getColor(R.color.primary_blue));
                holder.tagView.setBackgroundResource(R.drawable.tag_builder_add_bg);
                holder.deleteIv.setVisibility(View.GONE);

                holder.addTagEdit.setVisibility(View.GONE);
                // Rebinding reads isEditMode, so the notifyDataSetChanged after focus loss brings
                // the chip back.
                if (isEditMode) {
                    holder.addTagEdit.setVisibility(View.VISIBLE);
                    holder.tagView.setVisibility(View.GONE);
                } else {
                    holder.addTagEdit.setVisibility(View.GONE);
                    holder.tagView.setVisibility(View.VISIBLE);
                }
                // Runs on every bind of the add row; each setter replaces the listener left from
                // an earlier bind of the same holder.
                initEditTextListener(holder.addTagEdit);
            } else {
                // 自定义标签
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagTv.setTextColor(Color.WHITE);
                holder.tagView.setBackgroundResource(R.drawable.tag_builder_selected_bg);
                holder.deleteIv.setVisibility(View.VISIBLE);

                // Hides an edit field that stays visible if this holder last showed the add item
                // in edit mode.
                holder.addTagEdit.setVisibility(View.GONE);
            }
        } else {
            // 安卓逻辑：控件复用，添加一些条件
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagTv.setTextColor(
                    mContext.getResources().getColor(R.color.tags_builder_unselect));
            holder.tagView.setBackgroundResource(R.drawable.tag_builder_unselect_bg);
            holder.deleteIv.setVisibility(View.GONE);
            holder.addTagEdit.setVisibility(View.GONE);
        }
        // With no listener no click handler is set, so even the add item cannot enter edit mode.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                // The position is read at click time because the bound position can be stale after
                // inserts or removals. NO_POSITION means the holder no longer maps to an item.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Only the first tap on the add item opens the field; further taps while
                // isEditMode is true do nothing.
                if (mData.get(pos).isAdd()){
                    // 添加标签
                    if (!isEditMode) {
                        isEditMode = true;
                        holder.addTagEdit.setText("");
                        holder.addTagEdit.setVisibility(View.VISIBLE);
                        holder.addTagEdit.requestFocus();
                        holder.tagView.setVisibility(View.GONE);
                    }
                } else {
                    // 事件回调
                    if (mOnItemClickListener != null) {
                        // Non-add items pass their current position and the row view to the
                        // listener.
                        mOnItemClickListener.onItemClickListener(pos, holder.itemView);
                    }
                }
            });
        }
    }

    public void initEditTextListener(AppCompatEditText editText) {
        // Losing focus ends edit mode and rebinds all rows, which turns the add item back into its
        // chip.
        editText.setOnFocusChangeListener((view, hasFocus)-> {
            if (!hasFocus) {
                isEditMode = false;
                notifyDataSetChanged();
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts either the IME send action or an Enter key event. event is null for plain
            // IME actions, hence the null check. && binds tighter than ||, so the null check only
            // guards the key-code test.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                String newTag = editText.getText().toString();
                // Empty text falls through to return false, leaving the action unhandled.
                if (!TextUtils.isEmpty(newTag)) {
                    TagBuilderBean newTagBuilderBean = new TagBuilderBean(newTag);
                    // Inserting at size-1 puts the new tag just before the last item, which is
                    // where the add item is expected to be. For example, with [a, b, add] the new
                    // tag lands at index 2 and add moves to index 3.
                    addItem(mData.size() - 1, newTagBuilderBean);
                    // The field is cleared but isEditMode is left as it is, so several tags can be
                    // typed in a row.
                    editText.setText("");
                    return true;
                }
            }
            return false;
        });
    }

    // 添加新标签
    public void addItem(int position, TagBuilderBean newTagBuilderBean) {
        // List.add shifts later items up. position must lie in 0..size or add throws
        // IndexOutOfBoundsException. notifyItemInserted updates just that row.
        mData.add(position, newTagBuilderBean);
        notifyItemInserted(position);
    }

    // 删除标签
    public void removeItem(int position) {
        // position must lie in 0..size-1. notifyItemRemoved lets the RecyclerView drop just that
        // row.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field hides RecyclerView.ViewHolder.itemView; it is bound to R.id.view_item, not
         * necessarily the row root.
         */
        View itemView;
        View tagView;
        TextView tagTv;
        AppCompatImageView deleteIv;
        AppCompatEditText addTagEdit;

        public ViewHolder(View v) {
            super(v);
            // ButterKnife.bind fills the fields above from v using the matching _ViewBinding
            // class.
            ButterKnife.bind(this, v);
        }
    }
}
