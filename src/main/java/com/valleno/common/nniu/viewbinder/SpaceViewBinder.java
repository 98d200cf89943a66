/*
 * Renders a SpaceData row as a blank block whose width, height and background color all come from
 * the item.
 */
package com.valleno.common.nniu.viewbinder;

import android.view.View;
import android.widget.RelativeLayout;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.domain.SpaceData;

public class SpaceViewBinder extends ItemViewBinder<SpaceData> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, SpaceData item, int position) {
        super.bindViewHolder(helper, item, position);
        View spaceView = helper.getView(R.id.space_view);
        // Fresh RelativeLayout params replace whatever the layout file gave space_view, so margins
        // or rules from it no longer apply, and this params type assumes a RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(item.mSpaceWidth, item.mHeight);
        spaceView.setLayoutParams(layoutParams);
        spaceView.setBackgroundColor(item.mColor);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_space;
    }
}
