/*
 * Binds paid course items into a recycler list where each row shows only a course image. A tap on
 * the image builds a router parameter from the item's class id and jumps to the course intro
 * route.
 */
package com.valleno.nniu.ui.adapter;

import android.view.View;

import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.home.NiuClassItemBean;

/**
 * 一牛付费课程适配器
 */

public class ANiuPayClassAdapter extends BaseRecyclerAdapter<NiuClassItemBean> {

    @Override
    protected void convert(BaseViewHolder helper, final NiuClassItemBean item) {
        helper.setImageUrl(R.id.pay_class_iv,item.getImage_url())
                .setOnClickListener(R.id.pay_class_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterParamEntity paramEntity = new RouterParamEntity();
                        // The same class id goes into both the default parameter and the data
                        // field of the entity.
                        paramEntity.setDefaultParam(item.getClass_id());
                        paramEntity.setData(item.getClass_id());

                        // ParseJackson serializes the entity into a string, which becomes the
                        // value of the param query on the route URL.
                        URLRouter.from(mContext).jump("ihayner://coursesintro:10031" + "?param=" + ParseJackson.parseObjectToLightString(paramEntity));
                    }
                })
        ;
    }

    @Override
    protected int getItemViewLayoutId(int position, NiuClassItemBean item) {
        // Every row uses one layout, so position and item are ignored.
        return R.layout.aniu_pay_class_item;
    }

}
