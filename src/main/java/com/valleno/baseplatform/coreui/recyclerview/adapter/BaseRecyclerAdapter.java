/*
 * A generic RecyclerView adapter that keeps a list of data items and can add one optional
 * load-more footer row after them. Subclasses supply two things: getItemViewLayoutId returns the
 * layout resource id for an item, and convert binds an item to its holder. The layout id is used
 * directly as the view type, so onCreateViewHolder inflates whichever layout it is given. Only the
 * footer view type takes a different path, and it inflates the shared footer layout. The data
 * methods refresh, add and clearAll, and the footer toggle onLoadMoreStateChanged, all change
 * state first and then notify RecyclerView.
 */
package com.valleno.baseplatform.coreui.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> mDataList;
    protected LayoutInflater mLayoutInflater;
    protected Context mContext;

    private OnItemClickListener mOnItemClickListener;
    /**
     * Set on every data bind, so it holds the position of the most recently bound row, not the row
     * that was clicked.
     */
    private int mPosition;

    /**
     * When true, getItemCount reports one extra row, and the footer is always that last row.
     */
    protected boolean isLoadMoreFooterShown;

    /**
     * Every other view type is a layout id from getItemViewLayoutId, so a subclass layout id equal
     * to this value would be given the footer holder.
     */
    protected final int VIEW_TYPE_LOAD_MORE_FOOTER = 240;

    public BaseRecyclerAdapter() {
        mDataList = new ArrayList<>();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and inflater are only captured here, so getItemView and createBaseViewHolder
        // need at least one onCreateViewHolder call before they can run.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            case VIEW_TYPE_LOAD_MORE_FOOTER:
                baseViewHolder = onCreateLoadMoreFooterViewHolder(parent);
                break;
            default:
                // Here viewType is the layout resource id that getItemViewLayoutId returned for
                // this position.
                baseViewHolder = onCreateDefaultViewHolder(parent, viewType);
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (isLoadMoreFooterShown && position == getItemCount() - 1) {
            // In a staggered grid the footer is set to full span, so it stretches across all
            // columns instead of sitting in one of them.
            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                params.setFullSpan(true);
            }
        }
        // The footer row has no data item, so it gets no click listener and no convert call.
        if (position < mDataList.size()) {
            // A new listener is set on each bind and it keeps the position from bind time; for
            // example, a holder bound at 3 reports 3 until it is bound again.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            mPosition = position;
            convert(holder, mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with the footer shown gives 6 rows, and the footer sits at index 5.
        return mDataList.size() + (isLoadMoreFooterShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(final int position) {
        // The footer check comes first, so mDataList.get is never called with index equal to the
        // list size.
        return isLoadMoreFooterShown && position == getItemCount() - 1 ?
                VIEW_TYPE_LOAD_MORE_FOOTER :
                getItemViewLayoutId(position, mDataList.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 刷新
     *
     * @param dataList
     */
    public void refresh(List<T> dataList) {
        // The elements are copied into the internal list, so later changes to the caller's list do
        // not show up here; a null argument makes addAll throw.
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 增加
     *
     * @param dataList
     */
    public void add(List<T> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clearAll() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void onLoadMoreStateChanged(boolean isShown) {
        this.isLoadMoreFooterShown = isShown;
        if (isShown) {
            // The flag is already set, so getItemCount() - 1 equals the data size, which is the
            // footer's new index.
            notifyItemInserted(getItemCount() - 1);
        } else {
            // The flag is already cleared, so getItemCount() now equals the data size, which was
            // the footer's old index.
            notifyItemRemoved(getItemCount());
        }
    }

    public List<T> getDataList() {
        // This returns the live internal list, so changing it directly skips every notify call.
        return mDataList;
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(getItemView(layoutResId, parent));
    }

    protected BaseViewHolder onCreateDefaultViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected BaseViewHolder onCreateLoadMoreFooterViewHolder(ViewGroup parent) {
        return createBaseViewHolder(parent, R.layout.widget_pull_to_refresh_footer);
    }

    public boolean isLoadMoreFooter(int position) {
        return isLoadMoreFooterShown && position == getItemCount() - 1;
    }

    public boolean isSectionHeader(int position) {
        // Always false here, so subclasses that have section headers must override it.
        return false;
    }

    protected abstract void convert(BaseViewHolder holder, T t);

    /**
     * The returned id serves both as the view type and as the layout that
     * onCreateDefaultViewHolder inflates.
     */
    protected abstract int getItemViewLayoutId(int position, T t);

    public int getPostion() {
        return this.mPosition;
    }
}
