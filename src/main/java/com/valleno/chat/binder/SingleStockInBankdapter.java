/*
 * Reuses ZDFAdapter's stock row and overrides only the fifth column, which shows net capital
 * inflow instead of the change ratio.
 */
package com.valleno.chat.binder;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.valleno.chat.modal.AList;
import com.jalrovel.util.UIHelper;

import java.util.List;

/**
 * 个股资金的行：名称、代码、最新价、涨跌，最后一列为资金净流入（万）
 */
public class SingleStockInBankdapter extends ZDFAdapter {

    public SingleStockInBankdapter(Context context, List<AList> list) {
        super(context, list);
    }

    @Override
    protected void bindLastColumn(TextView zdf, AList stock) {
        // Inflow is divided by 10000 to give units of ten thousand, with no % sign, so 1234567
        // becomes about 123.46 before formatting. Positive inflow takes the rise colour; zero and
        // outflow take the fall colour.
        zdf.setText(UIHelper.formatdouble(stock.getLlValueOfInFlow() / 10000f));
        zdf.setTextColor(stock.getLlValueOfInFlow() > 0 ? Color.parseColor("#f4303b") : Color.parseColor("#14b96c"));
    }
}
