// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: one layout per row filled by
// convert, an optional header, a load-more footer, and row/child clicks passed to the
// SimpleClickListeners added to the RecyclerView.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.SimpleClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x111, LOADING_VIEW = 0x222;
    static final int CLICK = 0, LONG_CLICK = 1, CHILD_CLICK = 2;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private LinearLayout mHeaderLayout;
    private RecyclerView mRecyclerView;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoading, mLoadEnd, mLoadFail;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** The list is kept, not copied: later changes to it show after a notify. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadEnd = false;
        mLoadFail = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        if (mHeaderLayout == null) return;
        mHeaderLayout.removeView(header);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** The footer shows once there is data; binding it asks the listener for the next page. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        mLoading = false;
        notifyLoadMoreView();
    }

    public void loadMoreEnd() {
        mLoading = false;
        mLoadEnd = true;
        notifyLoadMoreView();
    }

    /** The footer shows the failure; tapping it asks the listener for the page again. */
    public void loadMoreFail() {
        mLoading = false;
        mLoadFail = true;
        notifyLoadMoreView();
    }

    private void notifyLoadMoreView() {
        if (getLoadMoreViewCount() > 0) notifyItemChanged(getItemCount() - 1);
    }

    private int getLoadMoreViewCount() {
        return mLoadMoreListener == null || mData.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Counts only a header, the data rows and the load-more footer, unlike the library, which
        // also counts an empty view and footer views.
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - getHeaderLayoutCount();
        if (index < 0) return HEADER_VIEW;
        return index < mData.size() ? getDefItemViewType(index) : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        final K holder;
        if (viewType == HEADER_VIEW) {
            ViewParent old = mHeaderLayout.getParent();
            if (old instanceof ViewGroup) ((ViewGroup) old).removeView(mHeaderLayout);
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == LOADING_VIEW) {
            // The footer is a plain TextView whose fixed texts are set in onBindViewHolder, unlike
            // the library, whose footer comes from a LoadMoreView layout.
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = createBaseViewHolder(footer);
            footer.setOnClickListener(v -> {
                if (mLoadFail) {
                    mLoadFail = false;
                    notifyLoadMoreView();
                }
            });
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            // Every default row gets click and long-click listeners that call dispatchClick,
            // unlike the library, where SimpleClickListener finds taps in the touch events it
            // intercepts.
            holder.itemView.setOnClickListener(v -> dispatchClick(holder, v, CLICK));
            holder.itemView.setOnLongClickListener(v -> dispatchClick(holder, v, LONG_CLICK));
        }
        holder.adapter = this;
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /** Builds a plain BaseViewHolder; an adapter with its own holder type overrides this. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            ((TextView) holder.itemView).setText(mLoadEnd ? "没有更多数据了" : mLoadFail ? "加载失败，请点我重试" : "正在加载...");
            if (!mLoading && !mLoadEnd && !mLoadFail) {
                mLoading = true;
                MAIN.post(() -> {
                    if (mLoadMoreListener != null) mLoadMoreListener.onLoadMoreRequested();
                });
            }
        } else if (type != HEADER_VIEW) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    /** Passes a row or child click, with the row's data position, to the list's SimpleClickListeners. */
    boolean dispatchClick(BaseViewHolder holder, View view, int kind) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (mRecyclerView == null || position < 0) return false;
        boolean handled = false;
        for (Object l : itemTouchListeners(mRecyclerView)) {
            if (!(l instanceof SimpleClickListener)) continue;
            SimpleClickListener listener = (SimpleClickListener) l;
            handled = true;
            if (kind == CLICK) listener.onItemClick(this, view, position);
            else if (kind == LONG_CLICK) listener.onItemLongClick(this, view, position);
            else listener.onItemChildClick(this, view, position);
        }
        return handled;
    }

    /** RecyclerView keeps the listeners given to addOnItemTouchListener in a private list. */
    private static List<?> itemTouchListeners(RecyclerView recyclerView) {
        try {
            Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            return new ArrayList<>((List<?>) field.get(recyclerView));
        } catch (ReflectiveOperationException e) {
            return Collections.emptyList();
        }
    }
}
