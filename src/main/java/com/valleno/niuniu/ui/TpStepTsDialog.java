/*
 * Shows a full-screen popup built from the widows_tpts layout, whose content view is passed
 * through SupportMultiScreensHelper.scale before it is wrapped in the popup. Its close image
 * dismisses it. Construct it, then call show with any view attached to the target window.
 */
package com.valleno.niuniu.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.niuniu.R;

public class TpStepTsDialog {

    private Context mContext;
    private PopupWindow popupWindow;
    private ImageView tv_close;
    public TpStepTsDialog(Context context){
        this.mContext=context;
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentview = layoutInflater.inflate(R.layout.widows_tpts, null);
        SupportMultiScreensHelper.scale(contentview);
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        // MATCH_PARENT in both directions makes the popup fill the anchor's window, unlike the
        // wrap-content device picker.
        popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tv_close = (ImageView) contentview.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
    }
    /**
     * Centers the popup with no offset; the anchor view only supplies the window.
     */
    public void show(View mTitle){
        if(popupWindow!=null){
            popupWindow.showAtLocation(mTitle, Gravity.CENTER,0,0);
        }
    }


}
