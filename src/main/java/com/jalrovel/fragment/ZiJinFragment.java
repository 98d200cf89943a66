/*
 * Shows capital-flow data for one security: a four-slice pie, percentage labels, four amount
 * fields and two HisMoneyView2 history charts. newInstance stores the code and code1 arguments,
 * initView reads them back and binds the views, and initData asks the ZiJinLogic singleton for
 * both data sets. The fragment registers itself with that singleton as a ZiJinObserver in
 * addObserver. The setHistroyMoney, setFiveHistroyMoney, setInOutMoney and clearMoney callbacks
 * then fill or reset the views, so initView must have run before any callback arrives. clearMoney
 * puts the placeholder text and neutral colors back.
 */
package com.jalrovel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.jalrovel.activity.StockDetailActivity;
import com.jalrovel.hq.R;
import com.jalrovel.model.PieData;
import com.jalrovel.model.local.HistroyMoney;
import com.jalrovel.mvc.controller.ZiJinLogic;
import com.jalrovel.mvc.observer.ZiJinObserver;
import com.jalrovel.util.UIHelper;
import com.jalrovel.views.AnimationPercentPieView;
import com.jalrovel.views.HisMoneyView2;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * 资金Fragment
 */
public class ZiJinFragment extends BaseFragment implements ZiJinObserver {


    /**
     * Bound in initView. setInOutMoney feeds it four integer slices, clearMoney sets its clear
     * flag, and onResume restarts its animation.
     */
    public AnimationPercentPieView animationPercentPieView;
    /**
     * Each history chart gets a fixed count in initView and the same count again with every data
     * list: 4 for this one and 5 for the recent one.
     */
    public HisMoneyView2 hismoney_view;
    public HisMoneyView2 recent_five_hismoney_view;

    private TextView mmarjorin_text, mmarjorout_text, mretailin_text, mretailout_text;
    private UITextView trend_zhu_li_liu_ru, trend_san_hu_liu_ru, trend_zhu_li_liu_chu, trend_sanhu_liu_chu;
    /**
     * Security identifiers copied from the arguments bundle. code stays null and code1 stays 0
     * when a key is missing, and both are passed unchanged to every ZiJinLogic request.
     */
    private String code;
    private int code1;

    /**
     * The keys "code" and "code1" must match the ones initView checks, or the values silently stay
     * at their defaults.
     */
    public static ZiJinFragment newInstance(String code, int code1) {
        ZiJinFragment lika = new ZiJinFragment();
        Bundle b = new Bundle();
        b.putString("code", code);
        b.putInt("code1", code1);
        lika.setArguments(b);
        return lika;
    }


    @Override
    public void initView(View view) {
        super.initView(view);

        // Each key is checked on its own, so a bundle holding only one of them still sets that
        // one.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("code")) {
            code = bundle.getString("code");
        }
        if (bundle != null && bundle.containsKey("code1")) {
            code1 = bundle.getInt("code1");
        }

        animationPercentPieView = (AnimationPercentPieView) view.findViewById(R.id.animationPieView2);
        mmarjorin_text = (TextView) view.findViewById(R.id.mmarjorin_text);
        mmarjorout_text = (TextView) view.findViewById(R.id.mmarjorout_text);
        mretailin_text = (TextView) view.findViewById(R.id.mretailin_text);
        mretailout_text = (TextView) view.findViewById(R.id.mretailout_text);
        hismoney_view = (HisMoneyView2) view.findViewById(R.id.hismoney_view);
        // setHistroyMoney passes the same count of 4 along with its data.
        hismoney_view.setNum(4);//默认4天
        recent_five_hismoney_view = (HisMoneyView2) view.findViewById(R.id.recent_five_hismoney_view);
        recent_five_hismoney_view.setNum(5);
        trend_zhu_li_liu_ru = (UITextView) view.findViewById(R.id.trend_zhu_li_liu_ru);
        trend_san_hu_liu_ru = (UITextView) view.findViewById(R.id.trend_san_hu_liu_ru);
        trend_zhu_li_liu_chu = (UITextView) view.findViewById(R.id.trend_zhu_li_liu_chu);
        trend_sanhu_liu_chu = (UITextView) view.findViewById(R.id.trend_sanhu_liu_chu);

        ((StockDetailActivity) getActivity()).setOnScrollChangeListener(new StockDetailActivity.OnScrollChangeListener() {
            @Override
            public void onScrollTopListener() {

            }

            @Override
            public void onScrollBottomListener() {

            }
        });
    }

    @Override
    public void addObserver() {
        super.addObserver();
        // Callbacks from ZiJinLogic reach this fragment only between this call and removeObserver.
        ZiJinLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ZiJinLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The requests pass getContext(), which gives null while the fragment is detached, so they
        // run only when it is added.
        if (isAdded()) {

            ZiJinLogic.getInstance().getZiJinData(code, code1, getContext());
            ZiJinLogic.getInstance().getFiveZiJinData(code, code1, getContext());
        }
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_zijin;
    }

    @Override
    public void viewOnClick(View v) {

    }

    @Override
    public void setHistroyMoney(List<HistroyMoney> histroyMoneys) {
        // The count 4 matches the setNum(4) call in initView.
        hismoney_view.setdata(histroyMoneys, 4);
    }

    @Override
    public void setFiveHistroyMoney(List<HistroyMoney> histroyMoneys) {
        recent_five_hismoney_view.setdata(histroyMoneys, 5);
    }

    @Override
    public void setInOutMoney(LinkedList<PieData> inOutMoneys, HistroyMoney histroyMoney) {
        boolean isClear = false;
        // Resets the flag that clearMoney sets to true before the new slices are handed to the
        // pie.
        animationPercentPieView.setIsclear(isClear);
        // Indexes 0 to 3 are read without checks, so the list must hold at least four entries. By
        // the labels below they are major in, retail in, major out and retail out.
        Logging.e("setInOutMoney", "get(0):"+inOutMoneys.get(0).getPercentage());
        Logging.e("setInOutMoney", "get(1):"+inOutMoneys.get(1).getPercentage());
        Logging.e("setInOutMoney", "get(2):"+inOutMoneys.get(2).getPercentage());
        Logging.e("setInOutMoney", "get(3):"+inOutMoneys.get(3).getPercentage());
        Logging.e("setInOutMoney", "histroyMoney:"+histroyMoney);
        // The pie gets the slices reordered as major out, retail out, retail in, major in. The int
        // cast truncates each percentage, so 37.86 becomes 37; the names are empty, so only the
        // numbers reach the pie.
        int[] data2 = {(int) inOutMoneys.get(2).getPercentage(), (int)  inOutMoneys.get(3).getPercentage(),
                (int)  inOutMoneys.get(1).getPercentage(), (int)  inOutMoneys.get(0).getPercentage()};
        String[] name2 = {"", "", "", ""};
        animationPercentPieView.setData(data2, name2);


        //文字部分赋值
        //主力流入
        if (histroyMoney.getmMarjorIn() > 0) {
            // Inflow is red when positive, green when negative and gray at zero, and outflow below
            // uses the opposite mapping. getContext() is dereferenced here, so this callback
            // requires an attached fragment.
            mmarjorin_text.setTextColor(getContext().getResources().getColor(R.color.color_FA3741_common_red));
        } else if (histroyMoney.getmMarjorIn() < 0) {
            mmarjorin_text.setTextColor(getContext().getResources().getColor(R.color.color_07B351_common_green));
        } else {
            mmarjorin_text.setTextColor(getContext().getResources().getColor(R.color.color_999999_third_important_text));
        }


        //主力流出
        if (histroyMoney.getmMarjorOut() > 0) {
            mmarjorout_text.setTextColor(getContext().getResources().getColor(R.color.color_07B351_common_green));
        } else if (histroyMoney.getmMarjorOut() < 0) {
            mmarjorout_text.setTextColor(getContext().getResources().getColor(R.color.color_FA3741_common_red));
        } else {
            mmarjorout_text.setTextColor(getContext().getResources().getColor(R.color.color_999999_third_important_text));
        }


        //主力净流入
        if (Math.abs(histroyMoney.getmMarjorIn()) - Math.abs(histroyMoney.getmMarjorOut()) > 0) {
            // The net figure is |in| minus |out|: an inflow of 300 and an outflow of -500 give
            // -200, which is colored green. The result goes to mretailout_text.
            mretailout_text.setTextColor(getContext().getResources().getColor(R.color.color_FA3741_common_red));
        } else if (Math.abs(histroyMoney.getmMarjorIn()) - Math.abs(histroyMoney.getmMarjorOut()) < 0) {
            mretailout_text.setTextColor(getContext().getResources().getColor(R.color.color_07B351_common_green));
        } else {
            mretailout_text.setTextColor(getContext().getResources().getColor(R.color.color_999999_third_important_text));
        }


        // Amounts are shown as absolute values passed through UIHelper.formatdoubleByWan with 万
        // appended, so their sign is carried only by the colors above. The net figure is the
        // exception and keeps its sign.
        mmarjorin_text.setText(UIHelper.formatdoubleByWan(Math.abs(histroyMoney.getmMarjorIn())) + "万");
        mmarjorout_text.setText(UIHelper.formatdoubleByWan(Math.abs(histroyMoney.getmMarjorOut())) + "万");
        mretailin_text.setText(UIHelper.formatdoubleByWan(Math.abs(histroyMoney.getmRetailIn())) + "万");
        mretailout_text.setText(UIHelper.formatdoubleByWan(Math.abs(histroyMoney.getmMarjorIn()) - Math.abs(histroyMoney.getmMarjorOut())) + "万");


        // The percentage labels are filled only when the pie reports exactly four entries. The
        // 0.00 pattern gives two decimals, so 37.857 shows as 37.86, unlike the truncated pie
        // slices.
        if (animationPercentPieView.getData() != null && animationPercentPieView.getData().size() == 4) {

            DecimalFormat df = new DecimalFormat("0.00");

            //主力流入
            trend_zhu_li_liu_ru.setText(df.format(inOutMoneys.get(0).getPercentage()) + "%");
            trend_zhu_li_liu_ru.setTextColor(getContext().getResources().getColor(R.color.color_FA3741_common_red));
            //散户流入
            trend_san_hu_liu_ru.setText(df.format(inOutMoneys.get(1).getPercentage()) + "%");
            trend_san_hu_liu_ru.setTextColor(getContext().getResources().getColor(R.color.color_FF6675_text));
            //主力流出
            trend_zhu_li_liu_chu.setText(df.format(inOutMoneys.get(2).getPercentage()) + "%");
            trend_zhu_li_liu_chu.setTextColor(getContext().getResources().getColor(R.color.color_07B351_common_green));
            //散户流出
            trend_sanhu_liu_chu.setText(df.format(inOutMoneys.get(3).getPercentage()) + "%");
            trend_sanhu_liu_chu.setTextColor(getContext().getResources().getColor(R.color.color_24E076_text));

        }


    }

    //清除显示数据
    @Override
    public void clearMoney() {
        // The percentage labels keep their data colors while their text becomes --.
        animationPercentPieView.setIsclear(true);

        //清除文字数据
        //主力流入

        trend_zhu_li_liu_ru.setText("--");
        trend_zhu_li_liu_ru.setTextColor(getContext().getResources().getColor(R.color.color_FA3741_common_red));
        //散户流入
        trend_san_hu_liu_ru.setText("--");
        trend_san_hu_liu_ru.setTextColor(getContext().getResources().getColor(R.color.color_FF6675_text));
        //主力流出
        trend_zhu_li_liu_chu.setText("--");
        trend_zhu_li_liu_chu.setTextColor(getContext().getResources().getColor(R.color.color_07B351_common_green));
        //散户流出
        trend_sanhu_liu_chu.setText("--");
        trend_sanhu_liu_chu.setTextColor(getContext().getResources().getColor(R.color.color_24E076_text));


        // The amount fields go back to -- and the same gray that setInOutMoney uses for zero
        // values.
        mmarjorin_text.setText("--");
        mmarjorout_text.setText("--");
        mretailin_text.setText("--");
        mretailout_text.setText("--");

        mmarjorin_text.setTextColor(getContext().getResources().getColor(R.color.color_999999_third_important_text));
        mmarjorout_text.setTextColor(getContext().getResources().getColor(R.color.color_999999_third_important_text));
        mretailin_text.setTextColor(getContext().getResources().getColor(R.color.color_999999_third_important_text));
        mretailout_text.setTextColor(getContext().getResources().getColor(R.color.color_999999_third_important_text));


    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume replays the pie animation whenever the fragment returns to the
        // foreground.
        animationPercentPieView.startAnimation();

    }
}
