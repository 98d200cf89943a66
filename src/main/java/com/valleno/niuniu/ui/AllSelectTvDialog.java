/*
 * Full-screen popup for casting that shows a searching view, a list of up to three TVs, or a no-TV
 * view; tapping a device connects to it and sends the live url. Callers switch views through
 * showSeacrchingUI, showHaveTvUI and showNOTvUi. These post codes to the handler, so hideOrShow
 * and the popup flags run on the handler's thread. The searching view sets a ten-second timeout
 * that falls back to the no-TV view unless another view is shown first. setList fills the rows and
 * binds their clicks, and setLiveUrl must be called before a row is tapped.
 */
package com.valleno.niuniu.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.niuniu.InitLeboLogic;
import com.valleno.niuniu.R;
import com.hpplay.bean.CastDeviceInfo;

import java.util.List;

public class AllSelectTvDialog {

    private TextView tv_close;
    private TextView tv_close2;
    private TextView tv_tp_zy;

    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;

    private TextView line_1;
    private TextView line_2;
    private TextView line_3;

    private TextView tv_name1;
    private TextView tv_name2;
    private TextView tv_name3;

    private ImageView iv_select1;
    private ImageView iv_select2;
    private ImageView iv_select3;

    /**
     * Discovered devices; only the first three are displayed, and each row click reads the entry
     * at its own index.
     */
    private List<CastDeviceInfo> list;
    private InitLeboLogic initLeboLogic;
    /**
     * Url sent when a row is clicked; null until setLiveUrl is called.
     */
    private String liveUrl;

    //搜索中s
    private LinearLayout ll_searching;
    private LinearLayout ll_have_tv;
    private LinearLayout ll_no_tv;
    /**
     * Created without a Looper argument, so it binds to the thread that builds the dialog. Codes
     * 1, 2 and 3 select the searching, device-list and no-TV views, and 4 is the search timeout,
     * handled like 3.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    hideOrShow(1);
                    // Outside touches are turned off for the searching and device-list views and
                    // turned on for the no-TV view.
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(false);
                    break;
                case 2:
                    hideOrShow(2);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(false);
                    break;
                case 3:
                    hideOrShow(3);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    break;

                // Arrives only from the delay that hideOrShow(1) schedules; it shows the no-TV
                // view.
                case 4:
                    hideOrShow(3);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    break;
            }
        }
    };

    //搜索中e

    private OnClosePoupListener listener;

    /**
     * Anchor from the last show call; it is only stored.
     */
    private View view;

    private Context mContext;
    private PopupWindow popupWindow;

    /**
     * Builds the popup once over the scaled layout, looks up every view and wires the close and
     * tv_tp_zy buttons; show displays it later.
     */
    public AllSelectTvDialog(final Context mContext) {
        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentview = inflater.inflate(R.layout.windows_tp_all, null);
        SupportMultiScreensHelper.scale(contentview);
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        //推屏控件
        ll_searching = (LinearLayout) contentview.findViewById(R.id.ll_searching);
        ll_have_tv = (LinearLayout) contentview.findViewById(R.id.ll_have_tv);
        ll_no_tv = (LinearLayout) contentview.findViewById(R.id.ll_no_tv);


        ll_1 = (LinearLayout) contentview.findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) contentview.findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) contentview.findViewById(R.id.ll_3);

        line_1 = (TextView) contentview.findViewById(R.id.line_1);
        line_2 = (TextView) contentview.findViewById(R.id.line_2);
        line_3 = (TextView) contentview.findViewById(R.id.line_3);

        tv_name1 = (TextView) contentview.findViewById(R.id.tv_name1);
        tv_name2 = (TextView) contentview.findViewById(R.id.tv_name2);
        tv_name3 = (TextView) contentview.findViewById(R.id.tv_name3);

        tv_close = (TextView) contentview.findViewById(R.id.tv_close1);
        tv_close2 = (TextView) contentview.findViewById(R.id.tv_close2);

        iv_select1 = (ImageView) contentview.findViewById(R.id.iv_select1);
        iv_select2 = (ImageView) contentview.findViewById(R.id.iv_select2);
        iv_select3 = (ImageView) contentview.findViewById(R.id.iv_select3);

        tv_tp_zy = (TextView) contentview.findViewById(R.id.tv_tp_zy);

        // Both close buttons dismiss the popup and then notify the close listener if one is set.
        tv_close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null){
                    listener.close();
                }

            }
        });

        tv_close2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null){
                    listener.close();
                }
            }
        });

        // Dismisses this popup before opening TpStepTsDialog anchored on the tapped view.
        tv_tp_zy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                TpStepTsDialog dialog = new TpStepTsDialog(mContext);
                dialog.show(v);
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

    }

    /**
     * Centers the popup in the window that holds the given view.
     */
    public void show(View v) {
        this.view = v;
        if (popupWindow != null) {
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shows only the given check icon and hides the other two.
     */
    private void selectItem(ImageView iv){
        iv_select1.setVisibility(View.GONE);
        iv_select2.setVisibility(View.GONE);
        iv_select3.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
    }

    public void setLiveUrl(String liveUrl){
        this.liveUrl = liveUrl;
    }

    public void setInitLeboLogic(InitLeboLogic initLeboLogic){
        this.initLeboLogic = initLeboLogic;
    }

    //显示无电视界面
    public void showNOTvUi(){
        // Posts a code instead of touching views, so the change runs on the handler's thread
        // whichever thread calls it.
        Message msg = new Message();
        msg.what = 3;
        handler.sendMessage(msg);
    }

    //显示发现电视ui
    public void showHaveTvUI(){
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    //显示搜索中ui
    public void showSeacrchingUI(){
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * Hides all three views, then shows the one for type. It first cancels any pending timeout, so
     * a result during the search stops the ten-second fallback, for example showHaveTvUI three
     * seconds in.
     */
    private void hideOrShow(int type){
        handler.removeMessages(4);
        ll_no_tv.setVisibility(View.GONE);
        ll_have_tv.setVisibility(View.GONE);
        // If hiding the searching view throws, the exception is logged and the switch continues.
        try {
            ll_searching.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
            Logging.i("Mytag","AllSelectTvDialog(152行)异常啦:"+e.getClass().getName()+"/");
        }
        if (type == 1){
            // 搜索超时后切换到无电视界面
            Message msg = new Message();
            msg.what = 4;
            // Example: searching shown at 0 ms with no later call brings code 4 at 10000 ms, which
            // shows the no-TV view.
            handler.sendMessageDelayed(msg,10000);
            ll_searching.setVisibility(View.VISIBLE);
        }else if (type == 2){
            ll_have_tv.setVisibility(View.VISIBLE);
        }else if (type == 3){
            ll_no_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the list and rebuilds the rows right away; unlike the show methods, this changes
     * views directly.
     */
    public void setList(List<CastDeviceInfo> list){
        this.list = list;
        showUi();
    }

    /**
     * Shows one, two or three rows for lists of size 1, 2, or 3 and more, naming each with
     * getHpplayLinkName. A null or empty list leaves row visibility as it was, and the click
     * listeners are attached again on every call.
     */
    private void showUi(){
        if (list != null){
            if (list.size() == 1){
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.GONE);
                ll_3.setVisibility(View.GONE);

                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.GONE);

                tv_name1.setText(list.get(0).getHpplayLinkName());
            }else if (list.size() == 2){

                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                ll_3.setVisibility(View.GONE);

                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.VISIBLE);
                line_3.setVisibility(View.GONE);
                tv_name1.setText(list.get(0).getHpplayLinkName());
                tv_name2.setText(list.get(1).getHpplayLinkName());
            }else if (list.size() >= 3){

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

        // Each row connects to its device and then at once requests playback of liveUrl with
        // pushType 0 and port 4, without waiting for the connection callback. It then dismisses
        // the popup.
        ll_1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (list != null){
                    InitLeboLogic.getInstance().linkTVNoUi(list.get(0));
                    InitLeboLogic.getInstance().pushVedioNoUI(liveUrl, 0, 4);
                    popupWindow.dismiss();
                }
            }
        });

        ll_2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (list != null){
                    InitLeboLogic.getInstance().linkTVNoUi(list.get(1));
                    InitLeboLogic.getInstance().pushVedioNoUI(liveUrl, 0, 4);
                    popupWindow.dismiss();
                }
            }
        });

        ll_3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (list != null){
                    InitLeboLogic.getInstance().linkTVNoUi(list.get(2));
                    InitLeboLogic.getInstance().pushVedioNoUI(liveUrl, 0, 4);
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Optional; with no listener set, the close buttons only dismiss.
     */
    public void setOnClosePoupListener(OnClosePoupListener listener){
        this.listener = listener;
    }

    public interface OnClosePoupListener{
        public void close();
    }

}
