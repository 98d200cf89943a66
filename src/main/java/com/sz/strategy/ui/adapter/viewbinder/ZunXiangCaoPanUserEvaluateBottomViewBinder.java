/*
 * Inflates zunxiangcaopan_user_evaluate_bottom and, after the base bind, registers click listeners
 * on its follow and subscribe views. Through the standard View API this also marks both views
 * clickable. The bound ZunXiangCaoPanHistroyData item is not read.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZunXiangCaoPanHistroyData;

public class ZunXiangCaoPanUserEvaluateBottomViewBinder extends ItemViewBinder<ZunXiangCaoPanHistroyData>
{

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.zunxiangcaopan_user_evaluate_bottom;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, ZunXiangCaoPanHistroyData item, int position)
    {
        super.bindViewHolder(helper, item, position);
        helper.setOnClickListener(R.id.follow, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        helper.setOnClickListener(R.id.subscribe, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
    }
}
