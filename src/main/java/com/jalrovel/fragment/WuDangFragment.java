/*
 * Lists the order-book levels (Offer rows) for a stock in a ListView, using a StockWuDangAdapter
 * that reads from the fragment's own list. Callers push new data through notifyAdapter, re-lay out
 * with the last known height, or empty the list with clearData.
 */
package com.jalrovel.fragment;

import android.view.View;
import android.widget.ListView;

import com.valleno.baseplatform.core.log.Logging;
import com.jalrovel.adapter.StockWuDangAdapter;
import com.jalrovel.hq.R;
import com.jalrovel.model.sz.Offer;

import java.util.ArrayList;
import java.util.List;

public class WuDangFragment extends BaseFragment {

    private List<Offer> wuDangDatas = new ArrayList();
    private StockWuDangAdapter stockWuDangAdapter;
    private ListView sellLitView;
    private String close;
    private int height;
    private List<Offer> buys;

    public static WuDangFragment newInstance(String code) {
        return new WuDangFragment();
    }


    @Override
    public void onResume() {
        super.onResume();
        Logging.e("WuDangFragment", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logging.e("WuDangFragment", "onPause");
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_wudang;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        sellLitView = (ListView) rootView.findViewById(R.id.listview);
        stockWuDangAdapter = new StockWuDangAdapter(mContext, wuDangDatas);
        sellLitView.setAdapter(stockWuDangAdapter);

    }

    @Override
    public void viewOnClick(View view) {

    }

    public void notifyAdapter(List<Offer> buys, String close1) {
        // The list's current height is passed to the adapter before any data check, so a call with
        // an empty list still updates the height.
        height = sellLitView.getHeight();
        stockWuDangAdapter.setHeight(height);
        Logging.e("WuDangFragment", "getHeight 1:" + height);
        this.buys = buys;
        this.close = close1;
        // A null or empty list stores the arguments but leaves the current rows and the close
        // value unchanged.
        if (this.buys == null || this.buys.size() == 0) {
            return;
        }
            stockWuDangAdapter.setClose(close);
            wuDangDatas.clear();
            wuDangDatas.addAll(this.buys);
            stockWuDangAdapter.notifyDataSetChanged();
    }

    public void notifyAdapter() {
        // Reuses the height measured in the last notifyAdapter(List, String) call; it is 0 if that
        // method has never run.
        stockWuDangAdapter.setHeight(height);
        Logging.e("WuDangFragment", "getHeight:" + height);
        stockWuDangAdapter.notifyDataSetChanged();
    }

    public void clearData() {
        wuDangDatas.clear();
        stockWuDangAdapter.notifyDataSetChanged();
    }

}
