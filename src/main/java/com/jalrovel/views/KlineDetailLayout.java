/*
 * Shows one candle's open, high, low, last, change percent, volume, value and a time text in a
 * layout inflated from stock_kline_tab. Each constructor runs init once to attach the layout to
 * this view and cache its text views; setData then fills them from a CandleData. Every coloured
 * field follows the same rule comparing last with previous close. Each field is filled in its own
 * try block, so one failing field shows "--" without stopping the others.
 */
package com.jalrovel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovel.hq.R;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.util.UIHelper;

public class KlineDetailLayout extends RelativeLayout {
    private View inflate;
    TextView kTabKai;
    TextView kTabGao;
    TextView kTabDi;
    TextView kTabShou;
    TextView kTabFu;
    TextView kTabE;
    TextView kTabLiang;
    TextView
            kTabHuan;
    /**
     * Cached in init and used only to look up colour resources in setData.
     */
    Context mContext;
    public KlineDetailLayout(Context context) {
        super(context);
        init();
    }

    public KlineDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KlineDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this as the parent returns this view itself, so the click listener below
     * lands on the whole panel, making it clickable so it consumes taps instead of letting them
     * reach views behind it.
     */
    private void init(){
        mContext = getContext();
        inflate = LayoutInflater.from(mContext)
                .inflate(R.layout.stock_kline_tab, this);
        kTabKai = (TextView) inflate.findViewById(R.id.k_kai);
        kTabGao = (TextView) inflate.findViewById(R.id.k_gao);
        kTabDi = (TextView) inflate.findViewById(R.id.k_di);
        kTabShou = (TextView) inflate.findViewById(R.id.k_shou);
        kTabFu = (TextView) inflate.findViewById(R.id.k_fu);
        kTabE = (TextView) inflate.findViewById(R.id.k_e);
        kTabLiang = (TextView) inflate.findViewById(R.id.k_liang);
        kTabHuan = (TextView) inflate.findViewById(R.id.k_huan);
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止点到后面页面
            }
        });
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * stockInfo must not be null: getPreClose runs before the first try block, so a null argument
     * throws out of setData instead of showing "--".
     */
    public void setData(CandleData stockInfo){
       Log.e("asdasd001","stockInfo:"+stockInfo);
        float nPreClosePx = stockInfo.getPreClose();
        try {
            float g = stockInfo.getHigh();
            // A zero high counts as no data and shows "--". Otherwise the text is red when last is
            // above or equal to previous close and green only when it is below; the same three-way
            // rule repeats for every field below.
            if(g != 0){
                kTabGao.setText(UIHelper.formatPrice2(g));
                if (stockInfo.getLast() > nPreClosePx) {
                    kTabGao.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                } else if (stockInfo.getLast() < nPreClosePx) {
                    kTabGao.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                } else {
                    kTabGao.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                }
            }else{
                kTabGao.setText("--");
            }
        } catch (Exception e) {
            kTabGao.setText("--");
        }

        try {
            float d = stockInfo.getLow();
            if(d != 0){
                kTabDi.setText(UIHelper.formatPrice2(d));
                if (stockInfo.getLast() > nPreClosePx) {
                    kTabDi.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                } else if (stockInfo.getLast() < nPreClosePx) {
                    kTabDi.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                } else {
                    kTabDi.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                }
            }else{
                kTabDi.setText("--");
            }
        } catch (Exception e) {
            kTabDi.setText("--");
        }


        try {
            float k = stockInfo.getOpen();
            if(k!=0 ){
                kTabKai.setText(UIHelper.formatPrice2(k));
                if (stockInfo.getLast() > nPreClosePx) {
                    kTabKai.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                } else if (stockInfo.getLast() < nPreClosePx) {
                    kTabKai.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                } else {
                    kTabKai.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                }
            }else{
                kTabKai.setText("--");
            }
        } catch (Exception e) {
            kTabKai.setText("--");
        }


        try {
            // The close field shows last, the same value the colour rule compares against previous
            // close.
            float s = stockInfo.getLast();
            if( s != 0){
                kTabShou.setText(UIHelper.formatPrice2(s));
                if (stockInfo.getLast() > nPreClosePx) {
                    kTabShou.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                } else if (stockInfo.getLast() < nPreClosePx) {
                    kTabShou.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                } else {
                    kTabShou.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                }
            }else{
                kTabShou.setText("--");
            }
        } catch (Exception e) {
            kTabShou.setText("--");
        }


        try {
            float last =  stockInfo.getLast();
            // Both prices must be nonzero since previous close is the divisor. Example: last 10.5
            // and previous close 10.0 give f = 0.5 and 0.5 / 10.0 * 100 = 5, which is formatted by
            // formatPrice2 as a float before "%" is appended.
            if(nPreClosePx != 0 && last != 0){
                double f = last - nPreClosePx;
                kTabFu.setText(UIHelper.formatPrice2((float) (f / nPreClosePx * 100)) + "%");
                if (last > nPreClosePx) {
                    kTabFu.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                } else if (last < nPreClosePx) {
                    kTabFu.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                } else {
                    kTabFu.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                }
            }else{
                kTabFu.setText("--");
            }
        } catch (Exception e) {
            kTabFu.setText("--");
        }


        try {
            // Volume is divided by 100 before formatting, so 12345 becomes 123.45; unlike the
            // price fields, a zero volume is shown as a number rather than "--".
            String volume = UIHelper.formatdouble(stockInfo.getVolume() / 100f);
            if (stockInfo.getLast() > nPreClosePx) {
                kTabLiang.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
            } else if (stockInfo.getLast() < nPreClosePx) {
                kTabLiang.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
            } else {
                kTabLiang.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
            }
            kTabLiang.setText(volume);
        } catch (Exception e) {
            kTabLiang.setText("--");
        }



        try {
            // Value goes to formatVolumn unscaled and, like volume, has no zero check.
            String formatVolumn = UIHelper.formatVolumn(stockInfo.getValue());
            if (stockInfo.getLast() > nPreClosePx) {
                kTabE.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
            } else if (stockInfo.getLast() < nPreClosePx) {
                kTabE.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
            } else {
                kTabE.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
            }
            kTabE.setText(formatVolumn);
        } catch (Exception e) {
            kTabE.setText("--");
        }



        try {
            String time = stockInfo.getTime();
            // Both branches yield eight characters: a time shorter than 11 characters gets "20"
            // before its first six, and a longer one gives characters 3 through 10. A null time or
            // one shorter than six characters throws, which the catch turns into "--".
            if(time.length() <11){
                kTabHuan.setText("20" + time.substring(0,6));
            }else{
                kTabHuan.setText(time.substring(3,11));
            }
        } catch (Exception e) {
            kTabHuan.setText("--");
        }
    }

}
