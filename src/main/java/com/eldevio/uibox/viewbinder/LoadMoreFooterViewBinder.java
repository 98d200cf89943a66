/*
 * Binder for LoadMoreData items. It inflates the library's pull-to-refresh footer layout and binds
 * nothing, so the footer shows the layout's own content.
 */
package com.eldevio.uibox.viewbinder;

import com.eldevio.uibox.R;
import com.eldevio.uibox.adapter.BoxViewHolder;

public class LoadMoreFooterViewBinder extends ItemViewBinder<LoadMoreData>{
    @Override
    public void bindViewHolder(BoxViewHolder helper, LoadMoreData item, int position) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.widget_pull_to_refresh_footer;
    }
}
