/*
 * Binds a horizontal list of LiveHoriBean rows, using a separate layout for the first position and
 * loading the same fixed remote image into every row without reading the item.
 */
package com.valleno.nniulive.adapter;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.nniulive.R;
import com.valleno.nniulive.domain.LiveHoriBean;

public class LivehoriAdatper extends BaseRecyclerAdapter<LiveHoriBean> {


    @Override
    protected void convert(BaseViewHolder helper, LiveHoriBean item) {
        helper.setImageUrl(R.id.item_live_hori_img,"http://attach.app.example/classroom/cbdb5515-717a-40d4-a610-c5c23132de25.png");
    }


    @Override
    protected int getItemViewLayoutId(int position, LiveHoriBean item) {
        return position == 0 ? R.layout.item_hori_live_first : R.layout.item_hori_live;
    }
}
