/*
 * Base class for binders that inflate one layout for one data type and fill it. The adapter calls
 * createViewHolder, which records the context and the shared data list, and then bindViewHolder,
 * which records the position. The neighbour checks read both values, so they depend on those
 * calls, and on subclasses calling super.bindViewHolder.
 */
package com.eldevio.uibox.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldevio.uibox.adapter.BoxViewHolder;

import java.util.List;

/**
 * 视图绑定器
 */

public abstract class ItemViewBinder<Data> {

    protected Context mContext;

    /**
     * The neighbour checks index into this list.
     */
    private List<Data> mDataList;

    private int mCurPosition;

    public BoxViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, List<Data> dataList) {
        mContext = parent.getContext();
        mDataList = dataList;
        return new BoxViewHolder(getItemView(inflater, parent));
    }

    /**
     * Serves both as the layout to inflate and as the view type, so each binder needs its own id.
     */
    abstract public int getItemViewLayoutId();

    public void bindViewHolder(BoxViewHolder helper, Data item, int position) {
        mCurPosition = position;
    }

    private View getItemView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent still
        // supplies the layout params.
        return inflater.inflate(getItemViewLayoutId(), parent, false);
    }


    /**
     * 判断当前位置的值与前面的值类型是否一样
     *
     * @return true：与前面类型相同   false：与前面类型不同
     */
    protected boolean isSameTypeWithPreValue() {
        boolean result = false;
        // Position 0 has no predecessor, so the result is false.
        if (mCurPosition > 0) {
            Data curData = mDataList.get(mCurPosition);
            Data preData = mDataList.get(mCurPosition - 1);

            // Compares exact runtime classes, so two different subclasses of Data count as
            // different types.
            if (curData.getClass().equals(preData.getClass())) {
                result = true;
            }

        }
        return result;
    }

    /**
     * 判断当前位置的值与后面的值类型是否一样
     *
     * @return true：与后面类型相同   false：与后面类型不同
     */
    protected boolean isSameTypeWithNextValue() {
        boolean result = false;
        // The last position has no successor, so the result is false.
        if (mCurPosition < mDataList.size() - 1) {
            Data curData = mDataList.get(mCurPosition);
            Data nextData = mDataList.get(mCurPosition + 1);

            if (curData.getClass().equals(nextData.getClass())) {
                result = true;
            }
        }
        return result;
    }
}
