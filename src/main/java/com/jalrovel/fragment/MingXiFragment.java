/*
 * Shows a stock's trade-detail list for the code given to newInstance. initView reads the code
 * from the arguments and binds StockTickAdapter to mingXiDatas. initData asks MingXiLogic for 120
 * entries, and the reply arrives through notifyData, which replaces the list contents in place.
 */
package com.jalrovel.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalrovel.adapter.StockTickAdapter;
import com.jalrovel.hq.R;
import com.jalrovel.model.local.MingXiData;
import com.jalrovel.mvc.controller.MingXiLogic;
import com.jalrovel.mvc.observer.MingXiObserver;

import java.util.ArrayList;
import java.util.List;

public class MingXiFragment extends BaseFragment implements MingXiObserver {
    private ListView tickListView;
    private StockTickAdapter tickAdapter;
    private List<MingXiData> mingXiDatas = new ArrayList<>();
    /**
     * Previous close supplied through setPreClose and handed to the adapter on each notifyData.
     */
    private float preClose1;
    private String code;

    /**
     * The code travels in the arguments Bundle under the key "code", so initView can read it back.
     */
    public static MingXiFragment newInstance(String code) {
        MingXiFragment instance = new MingXiFragment();
        Bundle params = new Bundle();
        params.putString("code", code);
        instance.setArguments(params);
        return instance;
    }

    @Override
    public void addObserver() {
        super.addObserver();
        MingXiLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        MingXiLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_mingxi;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);


        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("code"))
                code = arguments.getString("code");
        }

        tickListView = (ListView) rootView.findViewById(R.id.tick_list1);
        tickListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        tickAdapter = new StockTickAdapter(mContext, mingXiDatas);
        tickListView.setAdapter(tickAdapter);

    }

    @Override
    public void initData() {
        // No request is made without a code or while the fragment is not added; 120 is the number
        // of entries requested.
        if (code != null && isAdded()) {
            int num = 120;
            MingXiLogic.getInstance().getMingXiData(code, num, getActivity());
        }
    }

    public void setPreClose(float preClose) {
        this.preClose1 = preClose;
    }


    @Override
    public void viewOnClick(View view) {
    }

    @Override
    public void notifyData(List<MingXiData> data, String preClose) {
        // A null or empty reply leaves the current rows on screen. Otherwise the adapter gets the
        // list view's current height and the previous close before the rows are replaced.
        if (data != null && data.size() != 0) {
            tickAdapter.setHeight(tickListView.getHeight());
            tickAdapter.setClose(preClose1);
            mingXiDatas.clear();
            mingXiDatas.addAll(data);
            tickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the rows in place and redraws the list.
     */
    public void clearData() {
        mingXiDatas.clear();
        tickAdapter.notifyDataSetChanged();
    }
}
