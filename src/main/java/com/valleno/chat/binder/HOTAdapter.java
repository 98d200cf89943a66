/*
 * Shows hot stocks with the same rows, columns and colouring as ZDFAdapter, adding no behaviour of
 * its own.
 */
package com.valleno.chat.binder;

import android.content.Context;

import com.valleno.chat.modal.AList;

import java.util.List;

/**
 * 热门股票的行：同涨跌幅榜，名称、代码、最新价、涨跌、涨跌幅
 */
public class HOTAdapter extends ZDFAdapter {

    public HOTAdapter(Context context, List<AList> list) {
        super(context, list);
    }
}
