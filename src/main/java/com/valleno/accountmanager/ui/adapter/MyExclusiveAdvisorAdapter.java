/*
 * Binds exclusive-advisor rows: an avatar with a fallback image, name and level text, and a
 * send-message button that jumps through URLRouter with a serialized parameter payload.
 */
package com.valleno.accountmanager.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.JPusherEntity;
import com.valleno.domain.dto.JpushBody;

public class MyExclusiveAdvisorAdapter extends BaseRecyclerAdapter<AdvisorEntity> {



    @Override
    protected void convert(BaseViewHolder helper, final AdvisorEntity item) {
        // An empty or null avatar URL shows the bundled head image instead of loading a URL.
        if (TextUtils.isEmpty(item.getAvatar())) {
            helper.setImageResource(R.id.exclusive_advisor_header, R.drawable.headimage);
        } else {
            helper.setImageUrl(R.id.exclusive_advisor_header, item.getAvatar());
        }

        helper.setText(R.id.exclusive_advisor_name, item.getName())
                .setText(R.id.exclusive_advisor_level,item.getLevel_name());

        // The handler does not read the row's item, so every row's button jumps with identical
        // data.
        helper.setOnClickListener(R.id.exclusive_advisor_send_msg_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterParamEntity routerParamEntity = new RouterParamEntity();
                JPusherEntity entity = new JPusherEntity();
                //设置跳转数据
                JpushBody body = new JpushBody();
                // The jump data is a JPusherEntity whose body carries reftype 0. It is serialized
                // to a string and stored as the router entity's data.
                body.setReftype(0);
                entity.setJpushbody(body);
                routerParamEntity.setData(ParseJackson.parseObjectToLightString(entity));

                // The router entity is then serialized again, so the target receives the push
                // entity as a string nested inside the outer payload.
                URLRouter.from(mContext).jump("ihayner://homepage:10002",
                        ParseJackson.parseObjectToLightString(routerParamEntity));
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, AdvisorEntity advisorEntity) {
        return R.layout.item_my_rerogative_advisor_view;
    }
}
