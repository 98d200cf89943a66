/*
 * Popup built from the hongbao_popupwindow layout whose red_bag_layout view shows a long toast
 * when tapped. The show-animation, click-to-dismiss-view and animation-view overrides all return
 * null.
 */
package com.valleno.baseplatform.coreui.popupwindow.impl;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;

public class HongBaoPopupWindow extends BasePopupWindow{

    private View mRedBagView ;

    public HongBaoPopupWindow(Activity context) {
        super(context);
        // The view is used straight away, so red_bag_layout must be findable once super(context)
        // returns, or setOnClickListener throws NullPointerException.
        mRedBagView = this.findViewById(R.id.red_bag_layout);
        mRedBagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps a reference to the constructor's Activity for as long as the
                // view holds the listener.
                ToastUtils.showLongToast(context,"--点击点击再点击--");
            }
        });

        mRedBagView.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        },1500);
    }


    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.hongbao_popupwindow);
    }

    @Override
    public View initAnimView() {
        return null;
    }

}
