/*
 * Adds one step after both refresh outcomes: it asks the hosting StockDetailActivity to set its
 * scroll view type parameter. The base check is only scheduled, so this call runs before the state
 * view changes.
 */
package com.jalrovel.fragment;

import com.jalrovel.activity.StockDetailActivity;

public abstract class BaseStockDetailFragment extends BaseFragment {

    @Override
    protected void onRefreshComplete() {
        super.onRefreshComplete();
        // getActivity() returns null once the fragment is detached, and the call is then skipped.
        StockDetailActivity activity = (StockDetailActivity) getActivity();
        if (activity != null) {
            activity.setScrollViewTypeParam();
        }
    }

    @Override
    protected void onRefreshComplete(String errorMsg) {
        super.onRefreshComplete(errorMsg);
        StockDetailActivity activity = (StockDetailActivity) getActivity();
        if (activity != null) {
            activity.setScrollViewTypeParam();
        }
    }
}
