/*
 * Binds system push messages to RecyclerView rows and opens a destination when a row is tapped.
 * Each row gets a fixed sender label and icon, time text, title, description and image. convert
 * fills a row from the bound item and compares its timestamp with the previous item's to build the
 * divider time text. itemOnClick chooses a router jump or a web page from the message's reference
 * type, and for some types also from its assort value or category name. Aggregated messages are
 * dispatched again using their first sub-item.
 */
package com.valleno.chat.ui.im;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.chat.R;
import com.valleno.chat.domain.dto.SysMessage;
import com.valleno.chat.mvc.controller.SysPushLogic;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.FHData;
import com.valleno.domain.dto.MagazineBean;
import com.valleno.domain.dto.jpush.RefyEntity;

import java.util.Date;

public class SysServiceInfoAdapter extends BaseRecyclerAdapter<SysMessage> {


    private Context mContext;
    private final int DIVIDE_TIME_MINUTE = 24 * 60 * 60;
    private int adapterType = 0x00;

    public SysServiceInfoAdapter(Context context) {
        super();
        mContext = context;
        adapterType = SysPushLogic.getInstance().type;

    }


    @Override
    protected void convert(BaseViewHolder helper, final SysMessage item) {

        // getPostion supplies the index of the row being bound, which is used to read the previous
        // item from mDataList.
        int position = getPostion();
        helper.setText(R.id.item_sys_name, "资讯推送");
        helper.setImageResource(R.id.item_sys_advar, R.drawable.icon_push);


        if (position > 0) {
            // Rows after the first build their time text from the previous and current timestamps;
            // the first row, at 608, uses only its own timestamp.
            helper.setText(R.id.im_divide_text_time_tv, DateUtil.convertTimestampToIMTime(mDataList.get(position - 1).getTimestamp(), item.getTimestamp()));
            if (DateUtil.isSameDay(item.getTimestamp(), mDataList.get(position - 1).getTimestamp()) || DateUtil.isFalseTime(item.getTimestamp(), mDataList.get(position - 1).getTimestamp())) {
                helper.setVisible(R.id.time_divide_line, false);
            } else {
                helper.setVisible(R.id.time_divide_line, false);
            }
        } else {
            helper.setVisible(R.id.time_divide_line, false);
            helper. setText(R.id.im_divide_text_time_tv, DateUtil.convertTimestampToIMTime(item.getTimestamp()));

        }

        // Timestamps are in seconds and are multiplied by 1000L, a long, to give milliseconds for
        // comparing with the current time. Today's messages show hour and minute, and older ones
        // show the full date and time.
        boolean isToday = DateUtil.isSameDay(new Date().getTime(), item.getTimestamp() * 1000L);
        helper.setText(R.id.sys_creat_time, isToday ? DateUtil.convertTimestampToHHmm(item.getTimestamp() * 1000L) : DateUtil.convertTimestampToyyMMddHHmm(item.getTimestamp() * 1000L));

        helper.setText(R.id.item_sys_dec, item.getDec());
        helper.setText(R.id.item_sys_title, item.getTitle());

        helper.setImageUrl(R.id.item_sys_imge, item.getImage_path());


        // The click is set on the inner content layout, and the final item is captured for the
        // handler.
        helper.setOnClickListener(R.id.chat_have_image_text_in_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnClick(item);
            }
        });
    }

    /**
     * Dispatches on getSys_ref_type: types 1, 4 and 12 pass a serialized RouterParamEntity, 9
     * builds a Bundle chosen by assort, 8 branches on category name, 11 acts only when assort is
     * 1, 13 recurses, and 10 or any other type does nothing.
     */
    private void itemOnClick(SysMessage item) {
        RouterParamEntity routerParamEntity = new RouterParamEntity();
        if (item.getSys_ref_type() == 1) {// 锦囊
            routerParamEntity.setData(item.getRef_id());
            URLRouter.from(Utils.getContext()).jump("ihayner://silkbagdetail:10013", ParseJackson.parseObjectToLightString(routerParamEntity));

        } else if (item.getSys_ref_type() == 4) {  // 研报

            routerParamEntity.setData(item.getRef_id());
            URLRouter.from(Utils.getContext()).jump("ihayner://researchreportdetail:10015", ParseJackson.parseObjectToLightString(routerParamEntity));

        } else if (item.getSys_ref_type() == 9) { // 直播


            if (item.getAssort() == 0) { // 投顾直播

                Bundle bundle1 = new Bundle();
                // The live detail date is the current time in seconds.
                bundle1.putLong("live_detail_date_key", System.currentTimeMillis() / 1000L);
                bundle1.putString("live_room_id_key", item.getRef_id());
                URLRouter.from(Utils.getContext()).params(bundle1).jump("ihayner://advisordetail:10022");

            } else if (item.getAssort() == 2) {  // 直播间

                Bundle bundle1 = new Bundle();
                bundle1.putString("live_detail_data_id_key", item.getRef_id());
                URLRouter.from(Utils.getContext()).params(bundle1).jump("ihayner://nniuliveroom:10021");

            }
        } else if (item.getSys_ref_type() == 8) { // 资讯


            // The category name is compared against fixed labels, and a name that matches none of
            // them does nothing.
            if (item.getCategory_name().equals("财经头条")) {

                UIHelper.gotoWebActivity((Activity) mContext, "财经头条", VallenoCommonApiConstants.FINANCIAL_NEWS + item.getRef_id());

            } else if (item.getCategory_name().equals("晨报") || item.getCategory_name().equals("晚报") || item.getCategory_name().equals("周报") || item.getCategory_name().equals("月报")) {

                // The report categories wrap the title, reference id and image in an FHData inside
                // a MagazineBean, which is passed as a serializable bundle extra.
                Bundle mBundle = new Bundle();
                MagazineBean magazineBean = new MagazineBean();
                FHData data = new FHData();
                data.setTitle(item.getTitle());
                data.set_id(item.getRef_id());
                data.setThumbnail(item.getImage_path());
                magazineBean.setData(data);
                mBundle.putSerializable("InfoDetailKey", magazineBean);
                URLRouter.from(mContext).params(mBundle).jump("ihayner://magazinedetail:10019");

            } else if (item.getCategory_name().equals("牛人说")) {
                // The app version code is appended to the page address as a query parameter.
                UIHelper.gotoGreateWebActivity((Activity) mContext, "牛人说", VallenoCommonApiConstants.VIEW_POINT_DETAIL + item.getRef_id() + "&app_version=" + AppUtils.getVersionCode(mContext));

            } else if (item.getCategory_name().equals("牛人头条")) {
                UIHelper.gotoWebActivity((Activity) mContext, "牛牛头条", VallenoCommonApiConstants.NIUNIU_HEADLINE + item.getRef_id());
            }


        } else if (item.getSys_ref_type() == 10) { // 不做处理

        } else if (item.getSys_ref_type() == 13) {  // 聚合推送，取第一项处理

            // Builds a new message from the first sub-item's type, reference id and assort, plus
            // this item's title, description and image, then dispatches it again; if that sub-item
            // is itself type 13, the recursion continues.
            SysMessage sysMessage = new SysMessage();
            sysMessage.setSys_ref_type(((RefyEntity) item.getRefy_item().get(0)).getRef_type());
            sysMessage.setRef_id(((RefyEntity) item.getRefy_item().get(0)).getRef_id());
            sysMessage.setTitle(item.getTitle());
            sysMessage.setDec(item.getDec());
            sysMessage.setImage_path(item.getImage_path());
            sysMessage.setAssort(((RefyEntity) item.getRefy_item().get(0)).getAssort());

            itemOnClick(sysMessage);

        } else if (item.getSys_ref_type() == 11) { // 策略详情

            if (item.getAssort() == 1) {

                RouterParamEntity params = new RouterParamEntity();
                params.setDefaultParam(item.getRef_id());
                params.setData(item.getRef_id());
                // For strategy details the serialized params go into the route's query string
                // instead of being passed as a separate argument.
                URLRouter.from(mContext).jump("ihayner://strategydetail:10041?param=" + ParseJackson.parseObjectToLightString(params));

            }

        } else if (item.getSys_ref_type() == 12) { // 课程详情
            RouterParamEntity routerParamEntity_12 = new RouterParamEntity();
            routerParamEntity_12.setData(item.getRef_id());
            routerParamEntity_12.setDefaultParam(item.getRef_id());
            URLRouter.from(mContext).jump("ihayner://coursesdetial:10032", ParseJackson.parseObjectToLightString(routerParamEntity_12));

        }


    }

    @Override
    protected int getItemViewLayoutId(int position, SysMessage item) {
        // Every row uses the same layout, whatever its message type.
        return R.layout.item_have_image_sys_push;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move when items are inserted or removed.
        return position;
    }
}
