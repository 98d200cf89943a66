package com.valleno.nniu.ui.adapter;

import android.graphics.Color;
import android.util.Log;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.nniu.R;

public class AdvisorAdapter extends BaseRecyclerAdapter<AdvisorEntity> {

    @Override
    protected void convert(BaseViewHolder helper, AdvisorEntity item) {
        // When there are fewer than 7 items, the last row gets the arrow and the last-row background,
        // and other rows are reset. The position-0 block below leaves that last row as it is.
        if (getItemCount() < 7) {
            if (getPostion() == getItemCount() - 1) {
                helper.setVisible(R.id.item_advisor_to, true);
                helper.setBackgroundRes(R.id.item_advisor_content, R.drawable.advisor_last);
                Log.i("Mytag", "" + getPostion());

            } else {
                helper.setVisible(R.id.item_advisor_to, false);
                helper.setBackgroundColor(R.id.item_advisor_content, Color.parseColor("#FFFFFF"));

            }
        }
        // Only row 0 shows the arrow and the title background. Every other row, apart from the last
        // row set above, is reset to a white background with the arrow hidden, because view holders
        // are reused.
        if (getPostion() == 0) {
            helper.setVisible(R.id.item_advisor_to, true);
            helper.setBackgroundRes(R.id.item_advisor_content, R.drawable.advisor_title);
            Log.i("Mytag", "" + getPostion());

        } else if (getItemCount() >= 7 || getPostion() != getItemCount() - 1) {
            helper.setVisible(R.id.item_advisor_to, false);
            helper.setBackgroundColor(R.id.item_advisor_content, Color.parseColor("#FFFFFF"));

        }
        // Only an empty string falls back to the fixed avatar URL. A null avatar goes straight to
        // setImageUrl.
        if ("".equals(item.getAvatar())) {
            helper.setImageUrl(R.id.advisor_avatar_img, "http://img0.imgtn.bdimg.com/it/u=3492605483,1500445679&fm=21&gp=0.jpg");

        } else {
            helper.setImageUrl(R.id.advisor_avatar_img, item.getAvatar());
        }
        // Tags are loaded as an image URL, not shown as text.
        helper.setText(R.id.advisor_name_tv, item.getName())
                .setImageUrl(R.id.advisor_flag_iv, item.getTags())
                .setText(R.id.advisor_desc, item.getIntro());

    }

    @Override
    protected int getItemViewLayoutId(int position, AdvisorEntity item) {
        return R.layout.item_advisor;
    }

}
