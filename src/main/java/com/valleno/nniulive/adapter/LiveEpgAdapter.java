/*
 * Binds a program guide list into live_epg_item rows. Row 0 is a fixed header. Each later row
 * shows its start time and name, and the play icon appears only where this row's start and the
 * next row's start satisfy DateUtil.isTargetTime.
 */
package com.valleno.nniulive.adapter;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.chat.mvc.controller.NNiuLiveRoomLogic;
import com.valleno.nniulive.R;
import com.valleno.nniulive.domain.LiveEpgItem;

public class LiveEpgAdapter extends BaseRecyclerAdapter<LiveEpgItem> {

    @Override
    protected void convert(BaseViewHolder helper, LiveEpgItem item) {
        // Row 0 ignores its item and writes column titles, so the list's first entry is a header
        // slot.
        if (getPostion() == 0) {

            helper
                .setText(R.id.time_tv, "时间")
                .setText(R.id.epg_name_tv, "节目名称")
                .setInVisible(R.id.player_icon_iv);

        } else {
            // Hour and minute are padded to two digits, so 9 and 5 show as "09:05".
            helper.setText(R.id.time_tv, String.format("%02d:%02d", Integer.parseInt(item.getHour()), Integer.parseInt(item.getMinute())))
                  .setText(R.id.epg_name_tv, item.getText())
                  .setVisible(R.id.player_icon_iv,true);
            // The last row has no next start to compare, so its icon is always hidden;
            // firePlayNowEpg runs on every bind of the matching row, not once per change.
            if (getPostion() + 1 <= mDataList.size() - 1) {
                boolean  isPlay =    DateUtil.isTargetTime(item.getHour(),item.getMinute(),
                                mDataList.get(getPostion() + 1).getHour(), mDataList.get(getPostion() + 1).getMinute());
                if(isPlay){
                    helper.setVisible(R.id.player_icon_iv,true);
                    NNiuLiveRoomLogic.getInstance().firePlayNowEpg(item.getText());
                    Logging.d("DevTraceLog","isPlay   true");
                }else {
                    helper.setInVisible(R.id.player_icon_iv);
                }
            }else {
                helper.setInVisible(R.id.player_icon_iv);
            }
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, LiveEpgItem item) {
        return R.layout.live_epg_item;
    }
}
