/*
 * Binds each row of the stock history list and lets the user add that stock to the locally stored
 * optional stocks. Binding asks DaoUtils whether the stock is already stored, records the answer
 * in the item's IsZiXuan flag and styles the button to match. The click handler reads that same
 * flag. Only a user whom SignInLogic reports as signed in gets the item written through DaoUtils;
 * anyone else is routed to the sign-in page.
 */
package com.sz.smartdiagnosisstock.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.quation.SNList;
import com.jalrovel.util.DaoUtils;
import com.sz.smartdiagnosisstock.R;

public class DiagnosisStockHistoryAdapter extends BaseRecyclerAdapter<SNList> {

    @Override
    protected int getItemViewLayoutId(int position, SNList item) {
        return R.layout.query_history_stock_list_item;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SNList item) {
        // replaceAll drops every "SZ" and "SH" substring, so a symbol such as "SZ000001" is shown
        // as "000001".
        helper.setText(R.id.stock_name_tv, item.getSzSCName())
                .setText(R.id.stock_code_tv, item.getSzSymbol().replaceAll("SZ", "").replaceAll("SH", ""));


        // The flag is recomputed from the store on every bind, so a recycled row never keeps the
        // state of the item it showed before.
        if (DaoUtils.getInstance(Utils.getContext()).isHaveStcok(item.getSzSCode().trim())) {
            item.setIsZiXuan(1);
            helper.setText(R.id.is_zixuan_view, "已添加")
                    .setTextColor(R.id.is_zixuan_view, Color.parseColor("#999999"))
                    .setBackgroundRes(R.id.is_zixuan_view, R.drawable.common_gray_color_bg1);

        } else {
            item.setIsZiXuan(0);
            helper.setText(R.id.is_zixuan_view, "加自选")
                    .setTextColor(R.id.is_zixuan_view, Color.WHITE)
                    .setBackgroundRes(R.id.is_zixuan_view, R.drawable.common_app_color_bg1);

        }


        helper.setOnClickListener(R.id.is_zixuan_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        // A row already flagged as added ignores the tap, so repeated taps on the
                        // same row do not store it again; the button is restyled before the write.
                        if (item.getIsZiXuan() == 0) {
                            helper.setText(R.id.is_zixuan_view, "已添加")
                                    .setTextColor(R.id.is_zixuan_view, Color.parseColor("#999999"))
                                    .setBackgroundRes(R.id.is_zixuan_view, R.drawable.common_gray_color_bg1);
                            item.setIsZiXuan(1);
                            DaoUtils.getInstance(mContext).addOptionStock(item);
                        }
                    }

                    @Override
                    public void onNotSignIn() {

                        Bundle bundle = new Bundle();
                        bundle.putInt("signin_type_key", 16);
                        URLRouter.from(mContext).params(bundle).jump("ihayner://signin:3201");
                    }
                });

            }
        });
    }

}
