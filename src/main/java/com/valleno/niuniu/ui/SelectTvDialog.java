/*
 * Builds a centered popup that lists up to three cast devices from the given list; tapping a row
 * connects to that device and pushes the stored live URL to it through the InitLeboLogic
 * singleton, then closes the popup. The constructor inflates the layout, shows one, two or three
 * rows according to the list size, and wires every listener. The caller then only needs setLiveUrl
 * before the user taps a row, and show to display it. The close text dismisses without casting
 * anything.
 */
package com.valleno.niuniu.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleno.niuniu.InitLeboLogic;
import com.valleno.niuniu.R;
import com.hpplay.bean.CastDeviceInfo;

import java.util.List;

public class SelectTvDialog {

    private Context mContext;
    private PopupWindow popupWindow;
    private ImageView iv_select1,iv_select2,iv_select3;
    private LinearLayout ll_1,ll_2,ll_3;
    private TextView line_1,line_2,line_3;
    private TextView tv_close,tv_name1,tv_name2,tv_name3;
    private InitLeboLogic initLeboLogic;
    /**
     * Device list shared by the constructor and the row listeners; row N reads element N-1 in both
     * places, so the name shown on a row and the device it links always match.
     */
    private List<CastDeviceInfo> list;
    /**
     * Stays null until setLiveUrl runs; the row listeners read it at tap time, so setting it after
     * show but before a tap still reaches the push call.
     */
    private String liveUrl;
    public SelectTvDialog(Context context, List<CastDeviceInfo> list){
        this.mContext=context;
        this.list=list;
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout size attributes from the XML are not
        // applied and the WRAP_CONTENT sizes given to the popup decide its size.
        final View contentview = layoutInflater.inflate(R.layout.window_selecttv, null);
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_1 = (LinearLayout) contentview.findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) contentview.findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) contentview.findViewById(R.id.ll_3);
        line_1 = (TextView) contentview.findViewById(R.id.line_1);
        line_2 = (TextView) contentview.findViewById(R.id.line_2);
        line_3 = (TextView) contentview.findViewById(R.id.line_3);
        tv_name1 = (TextView) contentview.findViewById(R.id.tv_name1);
        tv_name2 = (TextView) contentview.findViewById(R.id.tv_name2);
        tv_name3 = (TextView) contentview.findViewById(R.id.tv_name3);
        tv_close = (TextView) contentview.findViewById(R.id.tv_close);
        iv_select1=(ImageView) contentview.findViewById(R.id.iv_select1);
        iv_select2=(ImageView) contentview.findViewById(R.id.iv_select2);
        iv_select3=(ImageView) contentview.findViewById(R.id.iv_select3);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        // With a null or empty list no branch runs and the rows keep whatever visibility the
        // layout gives them; with more than three devices only the first three appear. Example: a
        // two-device list shows rows 1 and 2 with their separators, hides row 3, and fills two
        // names.
        if(list!=null) {
            if (list.size() == 1) {
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.GONE);
                ll_3.setVisibility(View.GONE);
                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.GONE);
                tv_name1.setText(list.get(0).getHpplayLinkName());
            } else if (list.size() == 2) {
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                ll_3.setVisibility(View.GONE);
                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.VISIBLE);
                line_3.setVisibility(View.GONE);
                tv_name1.setText(list.get(0).getHpplayLinkName());
                tv_name2.setText(list.get(1).getHpplayLinkName());
            } else if (list.size() >= 3) {
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                ll_3.setVisibility(View.VISIBLE);
                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.VISIBLE);
                line_3.setVisibility(View.VISIBLE);
                tv_name1.setText(list.get(0).getHpplayLinkName());
                tv_name2.setText(list.get(1).getHpplayLinkName());
                tv_name3.setText(list.get(2).getHpplayLinkName());
            }
        }
        // Row 1 maps to list.get(0); rows 2 and 3 repeat the same connect, push, dismiss order
        // with indices 1 and 2.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null) {
                    InitLeboLogic.getInstance().linkTVNoUi(list.get(0));//链接小白电视
                    InitLeboLogic.getInstance().pushVedioNoUI(liveUrl, 0, 4);//投放小白电视
                    popupWindow.dismiss();
                }
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null) {
                    InitLeboLogic.getInstance().linkTVNoUi(list.get(1));//链接小白电视
                    InitLeboLogic.getInstance().pushVedioNoUI(liveUrl, 0, 4);//投放小白电视
                    popupWindow.dismiss();
                }
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null) {
                    InitLeboLogic.getInstance().linkTVNoUi(list.get(2));//链接小白电视
                    InitLeboLogic.getInstance().pushVedioNoUI(liveUrl, 0, 4);//投放小白电视
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Centers the popup in the window that the given view belongs to; the view only supplies that
     * window, and its own position is not used.
     */
    public void show(View mTitle){
        if(popupWindow!=null){
            popupWindow.showAtLocation(mTitle, Gravity.CENTER,0,0);
        }
    }
    /**
     * Hides all three selection marks, then shows the one passed in, so at most one mark is
     * visible after each call.
     */
    private void selectItem(ImageView iv){
        iv_select1.setVisibility(View.GONE);
        iv_select2.setVisibility(View.GONE);
        iv_select3.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
    }
    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }
    /**
     * Stores the given instance; the row listeners call InitLeboLogic.getInstance() rather than
     * reading this field.
     */
    public void setInitLeboLogic(InitLeboLogic logic){
        this.initLeboLogic=logic;
    }

}
