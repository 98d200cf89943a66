/*
 * Shows a title bar whose right image button is replaced by a progress spinner during a refresh
 * and restored afterwards. startRefresh and stopRefresh switch both views and the refreshing flag
 * together, so isRefreshing reflects only which of them was called last, not any running work.
 */
package com.brirovo.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.brirovo.trade.R;

/**
 * 带刷新按钮的标题栏：刷新时按钮换成转圈，页面加载完再换回（交易页与开户页共用）
 */
public class RefreshTitleBar extends BaseTitleBar {
    private ImageButton refreshButton;
    private ProgressBar refreshProgress;
    private boolean refreshing;

    public RefreshTitleBar(Context context) {
        this(context, null);
    }

    public RefreshTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.brirovo_title_bar_refresh, this, true);
        // Inflation comes first so the two lookups below find the button and spinner inside this
        // bar's own layout.
        initView(context, attrs);
        refreshButton = (ImageButton) findViewById(R.id.titlebar_ibtn_right);
        refreshProgress = (ProgressBar) findViewById(R.id.titlebar_pb_refresh);
    }

    public void setRightImg(int resourceId) {
        refreshButton.setImageResource(resourceId);
    }

    /**
     * The listener sits on the button alone, which is GONE while refreshing, so taps do nothing
     * until stopRefresh.
     */
    public void setRefreshLis(final OnClickListener lis) {
        refreshButton.setOnClickListener(lis);
    }

    public void startRefresh() {
        refreshing = true;
        refreshButton.setVisibility(View.GONE);
        refreshProgress.setVisibility(View.VISIBLE);
    }

    public void stopRefresh() {
        refreshing = false;
        refreshProgress.setVisibility(View.GONE);
        refreshButton.setVisibility(View.VISIBLE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
