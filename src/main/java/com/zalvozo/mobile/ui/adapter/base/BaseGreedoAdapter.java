/*
 * Displays PhotoBean photos in a RecyclerView laid out by GreedoLayoutManager, with paging
 * support. The layout's size calculator asks this adapter for each photo's width-to-height ratio
 * through aspectRatioForIndex. onBindViewHolder then sizes each cell to what the calculator
 * returns, loads the image and can show a review-status label. Paging needs setOnLoadMoreListener
 * first, which supplies both the listener and the RecyclerView. After that, binding an item near
 * the end asks for the next page, and the caller must answer with loadMoreComplete, loadMoreEnd or
 * loadMoreFail to clear mLoading.
 */
package com.zalvozo.mobile.ui.adapter.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.widget.greedolayout.GreedoLayoutManager;
import com.common.widget.greedolayout.GreedoLayoutSizeCalculator;
import com.common.widget.greedolayout.Size;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.interfaces.OnItemClickListener;
import com.zalvozo.mobile.model.bean.PhotoBean;

import java.util.ArrayList;
import java.util.List;

public class BaseGreedoAdapter
        extends RecyclerView.Adapter<BaseGreedoAdapter.ViewHolder>
                    implements GreedoLayoutSizeCalculator.SizeCalculatorDelegate {
    /**
     * Replaced wholesale by setNewData; read by getItemCount, onBindViewHolder and
     * aspectRatioForIndex.
     */
    protected List<PhotoBean> mData;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Set only via setOnLoadMoreListener. onBindViewHolder dereferences it, so binding before that
     * call throws NullPointerException.
     */
    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * How close to the end a bound position must be to request more. With 1 and 20 items, only
     * binding position 19 triggers it.
     */
    private int mPreLoadNumber = 1;
    /**
     * Becomes false after loadMoreEnd, meaning no further page is expected.
     */
    private boolean mNextLoadEnable = false;
    private boolean mLoadMoreEnable = false;
    /**
     * True from a request until a loadMore* callback; it blocks duplicate requests.
     */
    private boolean mLoading = false;
    private boolean showStatus = false;

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public BaseGreedoAdapter(Context context, List<PhotoBean> data) {
        mContext = context;
        mData = data;
        inflater = LayoutInflater.from(context);
        calculateImageAspectRatios();
    }

    /**
     * Same as the two-argument constructor, but also turns on the review-status label for each
     * photo.
     */
    public BaseGreedoAdapter(Context context, List<PhotoBean> data, boolean showStatus) {
        mContext = context;
        mData = data;
        this.showStatus = showStatus;
        inflater = LayoutInflater.from(context);
        calculateImageAspectRatios();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Called only from setOnLoadMoreListener when no RecyclerView is held yet.
     */
    private void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void checkNotNull() {
        if (getRecyclerView() == null) {
            throw new RuntimeException("please bind recyclerView first!");
        }
    }

    @Override
    public double aspectRatioForIndex(int index) {
        // Indexes at or past the item count get a square ratio of 1 instead of reading mData.
        if ((index >= getItemCount())) {
            return 1d;
        }
        // Because index is already below the size here, the modulo leaves any non-negative index
        // unchanged.
        int finalIndex = getLoopedIndex(index);
        // Width divided by height in double, so a 1600x900 photo gives about 1.78. A height of 0
        // yields Infinity, or NaN if the width is also 0, rather than an exception.
        return (double) (mData.get(finalIndex).getWidth())
                / (double) mData.get(finalIndex).getHeight();
    }

    private void calculateImageAspectRatios() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_greedo_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The load-more check runs on every bind, so scrolling onto the last rows requests the
        // next page.
        autoLoadMore(position);

        PhotoBean photoBean = mData.get(position);
        String imgUrl = photoBean.getUrl();
        ImageLoader.loadCenterCrop(
                mContext,
                imgUrl, holder.photoIv,
                R.drawable.ic_photo_empty);

        // The listener gets getAdapterPosition at click time, which is NO_POSITION if the holder
        // no longer maps to an item.
        holder.photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), view);
                }
            }
        });
        // 获取Size
        Size size = ((GreedoLayoutManager) getRecyclerView().getLayoutManager())
                .getSizeCalculator()
                .sizeForChildAtPosition(position);
        // holder.itemView is the view_item field, not the inherited root. The Greedo calculator's
        // size for this position goes into its layout params, so each photo fills the width and
        // height computed for its row.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = size.getWidth();
        layoutParams.height = size.getHeight();
        holder.itemView.setLayoutParams(layoutParams);


        // 投稿状态渲染
        if (showStatus) {
            // Every branch sets visibility because recycled holders keep the previous photo's
            // state. Only NEED_DESC and UNDER_VOTE show the label.
            if (photoBean.getStatus_code() == ApiConstants.PHOTO_STATUS_NORMAL) { // 已通过
                holder.photoStatusTv.setVisibility(View.GONE);
                holder.photoStatusTv.setTextColor(
                        mContext.getResources().getColor(R.color.photo_status_accept));
            } else if (photoBean.getStatus_code() == ApiConstants.PHOTO_STATUS_NEED_DESC) { // 等待投稿
                holder.photoStatusTv.setVisibility(View.VISIBLE);
                holder.photoStatusTv.setText(R.string.photo_status_wait_commit);
                holder.photoStatusTv.setTextColor(
                        mContext.getResources().getColor(R.color.photo_status_wait_commit));
            } else if (photoBean.getStatus_code() == ApiConstants.PHOTO_STATUS_UNDER_VOTE) { // 投稿等待审批
                holder.photoStatusTv.setVisibility(View.VISIBLE);
                holder.photoStatusTv.setText(R.string.photo_status_pending);
                holder.photoStatusTv.setTextColor(
                        mContext.getResources().getColor(R.color.photo_status_pending));
            } else { // 其他：不通过状态
                holder.photoStatusTv.setVisibility(View.GONE);
                holder.photoStatusTv.setTextColor(
                        mContext.getResources().getColor(R.color.photo_status_reject));
            }
        } else {
            // Without showStatus the label is always hidden.
            holder.photoStatusTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only photos. getLoadMoreViewCount is not added here, so no footer row is ever
        // created.
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView photoIv;
        TextView photoStatusTv;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private int getLoopedIndex(int index) {
        // An empty list would divide by zero, but aspectRatioForIndex returns before this for
        // every non-negative index in that case.
        return (index % mData.size());
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public int getLoadMoreViewCount() {
        // Returns 1 only with a listener, load more enabled, another page expected and a non-empty
        // list. autoLoadMore and the loadMore* callbacks treat 0 as "load more off" and return
        // early.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (!mNextLoadEnable) {
            return 0;
        }
        if (mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    public void setEnableLoadMore(boolean enable) {
        // Disabling makes getLoadMoreViewCount return 0, which stops autoLoadMore and turns the
        // loadMore* callbacks into no-ops.
        getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        getLoadMoreViewCount();
    }

    /**
     * A null list becomes a new empty list. When a listener is set, the load-more flags reset, so
     * a refreshed list can page again even after loadMoreEnd.
     */
    public void setNewData(@Nullable List<PhotoBean> data) {
        mData = data == null ? new ArrayList<>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
        }
        notifyDataSetChanged();
    }

    public boolean isLoading() {
        return mLoading;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * Marks the last page. mNextLoadEnable false makes getLoadMoreViewCount return 0, so later
     * binds stop requesting.
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
    }

    /**
     * Clears mLoading so the next bind near the end can request again.
     */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
    }

    /**
     * Clears mLoading but keeps mNextLoadEnable, so a later bind near the end retries the request.
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
    }

    /**
     * This is the only way the adapter learns its RecyclerView, which onBindViewHolder needs. A
     * RecyclerView passed in a later call is ignored once one is held.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener,
                                      RecyclerView recyclerView) {
        openLoadMore(requestLoadMoreListener);
        if (getRecyclerView() == null) {
            setRecyclerView(recyclerView);
        }
    }

    private void openLoadMore(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoading = false;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // With 10 items and mPreLoadNumber 1, positions 0 to 8 return here and only position 9
        // goes on.
        if (position < getItemCount() - mPreLoadNumber) {
            return;
        }
        if (mLoading) {
            return;
        }
        // Set before the request so that rebinding the last rows while waiting does not repeat it.
        mLoading = true;
        if (getRecyclerView() != null) {
            // Posting runs the callback after the current bind and layout pass, so the listener
            // can change the adapter without doing so mid-layout.
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        } else {
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }
}
