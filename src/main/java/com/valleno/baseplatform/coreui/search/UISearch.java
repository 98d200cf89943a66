/*
 * A compound search widget that inflates a layout holding a text input and a recycler list. Every
 * text change is passed as a String to the registered OnQueryChangeListener. The caller answers by
 * filling the adapter given to setSearchListAdapter, which is shown in the list below the input.
 * All constructors lead to the three-argument one, which inflates the layout and adds the text
 * watcher.
 */
package com.valleno.baseplatform.coreui.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.edittext.UIEditText;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;

public class UISearch extends LinearLayout {

    private Context mContext;
    private UIEditText mInputEdt;
    private UIRecyclerLayout mSearchListLayout;

    private BaseRecyclerAdapter mSearchListdapter;
    private OnQueryChangeListener mOnQueryChangeListener;

    public UISearch(Context context) {
        this(context, null);
    }

    public UISearch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UISearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // The layout is inflated into this view, so findViewById can then find both children; the
        // layout must contain input_edt and search_rv with those widget types, or the casts fail.
        LayoutInflater.from(mContext).inflate(R.layout.search_layout, this);
        mInputEdt = (UIEditText) findViewById(R.id.input_edt);
        mSearchListLayout = (UIRecyclerLayout) findViewById(R.id.search_rv);

        mInputEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every edit, including a cleared field, which arrives as an empty
                // string; with no listener set, the change is ignored.
                if (mOnQueryChangeListener != null) {
                    mOnQueryChangeListener.onSearchTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    public void setSearchListAdapter(BaseRecyclerAdapter recyclerAdapter) {
        mSearchListdapter = recyclerAdapter;
        // A null adapter is stored but the list keeps whatever adapter it already had.
        if (recyclerAdapter != null) {
            mSearchListLayout.setAdapter(recyclerAdapter);
        }
    }

    public void setOnQueryChangeListener(OnQueryChangeListener onQueryChangeListener) {
        this.mOnQueryChangeListener = onQueryChangeListener;
    }

    /**
     * SearchText Change listener
     */
    public interface OnQueryChangeListener {
        void onSearchTextChanged(String s);
    }

}
