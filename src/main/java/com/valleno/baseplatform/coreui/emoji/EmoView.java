/*
 * Emoji panel built in code, with a ViewPager filling the space above a 40 dp bar of group icons.
 * initializeData asks getGroups for the groups and builds every page of every group up front. It
 * records where each group's pages start and adds one icon per group that jumps to that start.
 * Only then does it give the pager an adapter over the built pages, so until initializeData runs
 * the pager has no adapter and the bar is empty.
 */
package com.valleno.baseplatform.coreui.emoji;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：上面是按页翻动的表情格子，下面每组一个图标，点图标跳到该组的第一页。
 * 表情点击、删除键通过 OnEmoClickListener 回调。
 */
public class EmoView extends LinearLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mGroupBar;
    private final List<View> mPages = new ArrayList<>();

    public EmoView(Context context) {
        this(context, null);
    }

    public EmoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF7F7F7);
        mViewPager = new ViewPager(context);
        // Height 0 with weight 1 lets the pager take whatever height the fixed bar leaves.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mGroupBar = new LinearLayout(context);
        mGroupBar.setGravity(Gravity.CENTER_VERTICAL);
        mGroupBar.setBackgroundColor(0xFFFFFFFF);
        addView(mGroupBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * getResources().getDisplayMetrics().density)));
    }

    /**
     * 面板中的表情组
     */
    protected List<EmoGroup> getGroups() {
        // Default group first, then custom; subclasses override this to change the set of groups.
        List<EmoGroup> groups = new ArrayList<>();
        groups.add(EmoGroup.getDefault());
        groups.add(EmoGroup.getCustom());
        return groups;
    }

    public void initializeData(OnEmoClickListener listener) {
        // Clearing both makes a repeated call rebuild the pages and icons rather than append to
        // them.
        mPages.clear();
        mGroupBar.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (EmoGroup group : getGroups()) {
            // The pages built so far give this group's first page index: if the default group has
            // 3 pages, the custom group starts at 3.
            group.startIndex = mPages.size();
            for (int page = 0; page < group.page; page++) {
                // Custom groups get EmoCustomGrid pages and every other type gets EmoNormalGrid;
                // both receive the group, the page number and the listener.
                if (group.type == EmoType.custom) {
                    EmoCustomGrid grid = new EmoCustomGrid(getContext());
                    grid.initializeData(group, page, listener);
                    mPages.add(grid);
                } else {
                    EmoNormalGrid grid = new EmoNormalGrid(getContext());
                    grid.initializeData(group, page, listener);
                    mPages.add(grid);
                }
            }
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(group.resId);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Copied into a final local so the click listener captures this group's value.
            final int startIndex = group.startIndex;
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(startIndex);
                }
            });
            mGroupBar.addView(icon, new LayoutParams((int) (56 * density), LayoutParams.MATCH_PARENT));
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built once and reused; instantiateItem only attaches the existing view
                // and destroyItem only detaches it.
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
