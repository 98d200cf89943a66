/*
 * Adapts a mixed list of objects to a RecyclerView: each item's class is mapped through the shared
 * TypeMapperEngine to a view type and to the ItemViewBinder that creates and binds its rows. The
 * data list is owned here, and refresh, loadMore and notifyBoxItemRangeChanged change it and send
 * the matching notify call. A single LoadMoreData instance, registered in the constructor, is
 * added to or removed from the end of the list to show the footer row. Row clicks go to one
 * OnItemClickListener, except on that footer.
 */
package com.eldevio.uibox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldevio.uibox.api.OnItemClickListener;
import com.eldevio.uibox.multitype.OneToManyChannel;
import com.eldevio.uibox.multitype.TypeMapperEngine;
import com.eldevio.uibox.viewbinder.DefaultItemViewBinder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.eldevio.uibox.viewbinder.LoadMoreData;
import com.eldevio.uibox.viewbinder.LoadMoreFooterViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表的 adapter：每种数据类注册一个 ItemViewBinder，视图类型由 TypeMapperEngine 按数据算出。
 * 加载更多时在列表末尾放一个 LoadMoreData 行。
 */
public class BoxAdapter<T> extends RecyclerView.Adapter<BoxViewHolder> {

    private final List<Object> mDataList = new ArrayList<>();

    private final TypeMapperEngine mTypeMapperEngine = new TypeMapperEngine();

    /**
     * One shared footer marker; onLoadMoreStateChanged checks contains before adding, so the list
     * holds at most one footer row.
     */
    private final LoadMoreData mLoadMoreData = new LoadMoreData();

    private OnItemClickListener mOnItemClickListener;

    public BoxAdapter() {
        // The footer binder is registered first so the LoadMoreData row has a view type before any
        // data arrives.
        register(LoadMoreData.class, new LoadMoreFooterViewBinder());
    }

    /**
     * 一种数据对应一个 ViewBinder
     */
    public BoxAdapter<T> register(Class clazz, ItemViewBinder itemViewBinder) {
        mTypeMapperEngine.bindOneToOne(clazz, itemViewBinder);
        return this;
    }

    /**
     * 只展示布局、不绑定数据的列表项
     */
    public BoxAdapter<T> register(Class clazz, int itemLayoutId) {
        return register(clazz, new DefaultItemViewBinder(itemLayoutId));
    }

    /**
     * 一种数据对应多个 ViewBinder，接着调用 to(...).withLinker(...)
     */
    public OneToManyChannel register(Class clazz) {
        return new OneToManyChannel(mTypeMapperEngine, clazz);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 用新数据替换全部列表项
     */
    public void refresh(List dataList) {
        // Clearing also drops any footer row, since it lives in the same list.
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加列表项，加载更多的行先被移除
     */
    public void loadMore(List dataList) {
        // The footer is removed before start is taken, so the new items go at the very end instead
        // of after the footer row.
        onLoadMoreStateChanged(false);
        int start = mDataList.size();
        mDataList.addAll(dataList);
        notifyItemRangeInserted(start, dataList.size());
    }

    /**
     * 从 position 开始用 items 依次替换原来的列表项，超出原长度的追加在末尾
     */
    public void notifyBoxItemRangeChanged(int position, List items) {
        int oldSize = mDataList.size();
        for (int i = 0; i < items.size(); i++) {
            int index = position + i;
            if (index < mDataList.size()) {
                mDataList.set(index, items.get(i));
            } else {
                mDataList.add(items.get(i));
            }
        }
        // Rows that already existed count as changed and the rest as inserted. Example: 5 items,
        // position 3, 4 new items gives changed = max(0, min(4, 2)) = 2, so rows 3 and 4 change
        // and 2 rows are inserted at 5.
        int changed = Math.max(0, Math.min(items.size(), oldSize - position));
        notifyItemRangeChanged(position, changed);
        notifyItemRangeInserted(oldSize, items.size() - changed);
    }

    /**
     * 显示或移除末尾的加载更多行
     */
    public void onLoadMoreStateChanged(boolean isShown) {
        boolean shown = mDataList.contains(mLoadMoreData);
        if (isShown && !shown) {
            mDataList.add(mLoadMoreData);
            notifyItemInserted(mDataList.size() - 1);
        } else if (!isShown && shown) {
            int index = mDataList.indexOf(mLoadMoreData);
            mDataList.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * 返回列表本身，改动后需要调用 notify 方法
     */
    public List getDataList() {
        return mDataList;
    }

    public Object getTarget(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mTypeMapperEngine.mapType(mDataList.get(position));
    }

    @Override
    public BoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewBinder binder = mTypeMapperEngine.getItemViewBinder(viewType);
        return binder.createViewHolder(LayoutInflater.from(parent.getContext()), parent, mDataList);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BoxViewHolder holder, final int position) {
        final Object item = mDataList.get(position);
        // The view type is recomputed from the item so the binder is the same one that created
        // this holder.
        ItemViewBinder binder = mTypeMapperEngine.getItemViewBinder(getItemViewType(position));
        binder.bindViewHolder(holder, item, position);
        if (mOnItemClickListener != null && item != mLoadMoreData) {
            // position and item are captured when the row is bound, and the click reports those
            // values.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position, item);
                }
            });
        }
    }
}
