/*
 * Lists quantitative strategies in item_quantization rows that show the yield, the strategy name
 * and the subscription count. A click listener on the row root logs the name of the tapped
 * strategy. The item parameter is final so that the anonymous listener can capture it.
 */
package com.valleno.nniu.ui.adapter;

import android.util.Log;
import android.view.View;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.QuantizationStrategData;

public class QuantizationStrategAdapter extends BaseRecyclerAdapter<QuantizationStrategData> {
    public QuantizationStrategAdapter() {
        super();
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuantizationStrategData item) {
        helper.setText(R.id.yield, item.getYield())
                .setText(R.id.strategy_name, item.getStrategyName())
                .setText(R.id.subscribe_num, "订阅：" + item.getSubscribeNum() + "份")
                .setOnClickListener(R.id.root_item_quantization, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click only writes an info log under the mTAG tag; it opens no
                        // screen.
                        Log.i("mTAG", "你点了" + item.getStrategyName());
                    }
                });
    }

    @Override
    protected int getItemViewLayoutId(int position, QuantizationStrategData item) {
        return R.layout.item_quantization;
    }
}
