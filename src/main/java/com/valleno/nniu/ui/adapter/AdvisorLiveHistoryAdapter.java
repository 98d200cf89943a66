/*
 * Renders an advisor's past live sessions as rows with participant and note counts. A state of
 * exactly 1 marks the session as today: the state and play indicators become visible and the time
 * label reads 今天 in red. Any other state hides both indicators and prints the session date
 * instead.
 */
package com.valleno.nniu.ui.adapter;

import android.graphics.Color;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.AdvisorLiveHistory;
import com.valleno.nniu.R;

import java.text.SimpleDateFormat;

public class AdvisorLiveHistoryAdapter extends BaseRecyclerAdapter<AdvisorLiveHistory> {
    /**
     * One formatter belongs to the adapter and is reused for every bound row. It prints
     * zero-padded year-month-day text.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void convert(BaseViewHolder helper, AdvisorLiveHistory item) {
        helper.setText(R.id.live_history_num, "参与人数：" + item.getLiveHistoryPeopleNum() + "人")
                .setText(R.id.live_history_wengu, "纸条数：" + item.getLiveHistoryWenGuNum() + "条");
        // Both branches set the indicator visibility because recycled rows keep whatever the
        // previous binding left.
        if (item.getLiveHistoryState() != 1) {
            helper.setVisible(R.id.live_history_state, false)
                    .setVisible(R.id.live_history_playstate, false)
                    .setText(R.id.live_history_time, sdf.format(item.getLiveHistoryTime()));
        } else {
            helper.setVisible(R.id.live_history_state, true)
                    .setVisible(R.id.live_history_playstate, true)
                    .setText(R.id.live_history_time, "今天")
                    .setTextColor(R.id.live_history_time, Color.parseColor("#ff3300"));
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, AdvisorLiveHistory item) {
        return R.layout.item_advisor_live_history;
    }
}
