/*
 * Binds opinion entries to rows with a title, an intro, a formatted read count and a publication
 * time, in one of two modes picked by the constructor's type. Type 1 hides the advisor's name and
 * avatar and moves the read count with a start margin. Any other type, including the default 0,
 * shows the advisor and opens their page through URLRouter when the avatar is tapped.
 */
package com.valleno.nniu.ui.adapter;

import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.imagepicker.DecimalUtils;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.domain.dto.viewpoint.ViewPointEntity;
import com.valleno.nniu.R;

public class ViewPointListAdapter extends BaseRecyclerAdapter<ViewPointEntity> {
    /**
     * Set only by the one-argument constructor; otherwise it stays 0.
     */
    private int type;

    public ViewPointListAdapter(int type) {
        // type == 1 时隐藏顾问姓名和头像
        this.type = type;
    }

    public ViewPointListAdapter() {
    }

    /**
     * API 17 is required because setMarginStart on layout params was added at that level.
     */
    @RequiresApi(api = 17)
    @Override
    protected void convert(BaseViewHolder helper, ViewPointEntity item) {
        helper.setText(R.id.view_point_title, item.getTitle())
                .setText(R.id.view_point_intro, item.getIntro())
                .setText(R.id.view_point_reads, DecimalUtils.numberFormat(item.getReads(), "###,###") + "次阅读");
        // createTime is multiplied by 1000L, so it is read as seconds and turned into
        // milliseconds. A time on the same day shows only HH:mm, and any other shows the full date
        // as well.
        if (TimeUtils.isSameDay(item.getCreateTime() * 1000L)) {
            helper.setText(R.id.view_point_time, TimeUtils.TimeStamp2Date(item.getCreateTime() * 1000L, "HH:mm"));
        } else {
            helper.setText(R.id.view_point_time, TimeUtils.TimeStamp2Date(item.getCreateTime() * 1000L, "yyyy-MM-dd HH:mm"));
        }

        if (type == 1) {
            helper.setVisible(R.id.view_point_advisor_name, false).setVisible(R.id.view_point_advisor_avatar, false);
            UITextView readsView = (UITextView) helper.getView(R.id.view_point_reads);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) readsView.getLayoutParams();
            // setMarginStart takes a pixel value, so the start margin is 45 pixels.
            params.setMarginStart(45);
            readsView.setLayoutParams(params);

        } else {
            helper.setText(R.id.view_point_advisor_name, item.getAdvisor().getName());
            //头像
            String headUrl = item.getAdvisor().getAvatar();
            // TextUtils.isEmpty covers both a null and an empty URL, and either one falls back to
            // header_man.
            if (TextUtils.isEmpty(headUrl)) {
                helper.setImageResource(R.id.view_point_advisor_avatar, R.drawable.header_man);
            } else {
                helper.setImageUrl(R.id.view_point_advisor_avatar, headUrl);
            }
            helper.setOnClickListener(R.id.view_point_advisor_avatar, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RouterParamEntity routerParamEntity = new RouterParamEntity();
                    routerParamEntity.setData(item.getAdvisor().get_id());
                    routerParamEntity.setDefaultParam("观点");
                    URLRouter.from(mContext).jump("ihayner://liveimagetext:10012?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));

                }
            });
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, ViewPointEntity item) {
        return R.layout.item_view_point;
    }
}
