/*
 * Holds the items for a TagFlowLayout together with a set of positions that start selected. The
 * layout registers itself as the one change listener and rebuilds all tag views on each
 * notifyDataChanged. Subclasses create one view per item in getView.
 */
package com.valleno.baseplatform.coreui.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据：每个标签一个View，可以预先选中若干位置
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    private final Set<Integer> mSelectedPositions = new HashSet<>();

    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one. A non-null list is kept as given, not copied, so later
        // edits to it appear after notifyDataChanged.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        // The array is copied into a new ArrayList, so later writes to the array are not seen.
        this(datas == null ? null : new ArrayList<T>(Arrays.asList(datas)));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * This replaces the selection rather than adding to it. Duplicate positions collapse, and
     * calling it with no arguments clears the selection. It always triggers a full rebuild.
     */
    public void setSelectedList(int... positions) {
        mSelectedPositions.clear();
        if (positions != null) {
            for (int position : positions) {
                mSelectedPositions.add(position);
            }
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        // Returns the live set, not a copy.
        return mSelectedPositions;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /**
     * Called once per position on every rebuild, so it must return a new view each time.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
