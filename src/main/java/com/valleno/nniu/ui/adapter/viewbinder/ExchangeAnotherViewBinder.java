/*
 * Binds the exchange-another row: a click on its layout asks HomeLogic's singleton to exchange the
 * content. The first three clicks are also reported as SY_HYP_Click events that carry a click
 * index.
 */
package com.valleno.nniu.ui.adapter.viewbinder;

import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.home.ExchangeAnotherData;
import com.valleno.nniu.mvc.controller.HomeLogic;

import java.util.HashMap;

public class ExchangeAnotherViewBinder extends ItemViewBinder<ExchangeAnotherData> {

    /**
     * Click index sent as the place parameter. It lives on the binder instance, so it counts
     * clicks across every row this binder binds, and nothing here resets it.
     */
    private int place=1;

    @Override
    public void bindViewHolder(BoxViewHolder helper, final ExchangeAnotherData item, final int position) {
        super.bindViewHolder(helper, item, position);
        helper.setOnClickListener(R.id.exchange_another_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clicks 1 to 3 are tracked, with place values "1", "2" and "3". From the
                // fourth click on, place stays 4 and only the exchange call runs.
                if(place<=3) {
                    HashMap<String,Object> hashMap = new HashMap<>();
                    hashMap.put("place",""+place);
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_HYP_Click,hashMap,false);
                    place++;
                }
                HomeLogic.getInstance().exchangeAnother();
            }
        });
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_exchange_another;
    }


}
