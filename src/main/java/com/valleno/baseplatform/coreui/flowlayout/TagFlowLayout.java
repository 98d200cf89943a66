/*
 * Shows one view per TagAdapter item in flow rows and rebuilds all of them whenever the adapter
 * reports a change. Each tag's selected state comes from the adapter's preselected positions, and
 * clicks are forwarded with the tag's position to an optional listener. Selection is not toggled
 * here; a listener that wants to change it goes back through the adapter.
 */
package com.valleno.baseplatform.coreui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 由 TagAdapter 提供标签的流式布局，标签可点击，选中的标签处于 selected 状态
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    /**
     * Raw type, so getItem and getView run unchecked inside changeAdapter.
     */
    private TagAdapter mTagAdapter;

    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        // Registering replaces the adapter's previous listener. An adapter shared by two layouts
        // therefore notifies only the last one set.
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every rebuild discards all existing tag views and their listeners.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            // Positions in the set beyond the item count simply never match a tag.
            tagView.setSelected(adapter.getPreCheckedList().contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped while the layout is disabled or no listener is set.
                    if (isEnabled() && mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }
}
