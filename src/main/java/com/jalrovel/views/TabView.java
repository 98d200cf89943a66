/*
 * A centered tab cell, at least 100 pixels wide, that holds its label and index and caps its width
 * at its parent indicator's maximum tab width.
 */
package com.jalrovel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovel.hq.R;

public class TabView extends LinearLayout {

    private TabPageIndicator mParent;
    private int mIndex;

    public TextView textView;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER);
        setMinimumWidth(100);
    }

    public void init(TabPageIndicator parent, String text, int index) {
        mParent = parent;
        mIndex = index;
        // Looks the label up among this layout's children, so a TextView with android.R.id.text1
        // must already be inside it.
        textView = (TextView) findViewById(android.R.id.text1);

        textView.setTextColor(getResources().getColorStateList(R.drawable.tabpageindicator_text_selector));
        textView.setText(text);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures once as usual, and measures again at exactly mMaxTabWidth when that limit is
        // positive and exceeded. mParent is read here, so init must run before the first measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measure if we went beyond our maximum size.
        if (mParent.mMaxTabWidth > 0 && getMeasuredWidth() > mParent.mMaxTabWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(mParent.mMaxTabWidth,
                    MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    public int getIndex() {
        return mIndex;
    }


}
