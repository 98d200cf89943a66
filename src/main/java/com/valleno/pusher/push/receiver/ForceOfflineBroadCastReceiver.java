/*
 * Handles a forced-offline broadcast. If an activity is on top, it shows a non-cancelable dialog
 * with the other login's time, unless that time was already shown. The dialog's two buttons route
 * to sign-in or to the home page. The shown time is cached so a repeated broadcast does not show
 * the dialog again. With no activity on top, it only caches a pending flag and the time.
 */
package com.valleno.pusher.push.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.pusher.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 被强制下线的广播接收
 */
public class ForceOfflineBroadCastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Logging.e("pushextras", "intent:" + intent.toString());
        // Null means no activity is available to host a dialog, so the else branch only saves
        // state.
        final Activity topActivit = ActivityManageUtil.getTopActivit();
        if (topActivit != null) {
            Logging.e("push", "topActivit:" + topActivit.getClass().getSimpleName());

            // The layout is inflated without a parent because it becomes the dialog window's whole
            // content.
            View mContentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_info, null);

            //AlertDialog的监听事件设置不起作用的问题,要使setOnClickListener事件设置有效，需要在show()方法之后调用
            AlertDialog.Builder builder = new AlertDialog.Builder(topActivit);
            // With cancel disabled, back or an outside tap cannot close the dialog, so only its
            // two buttons close it.
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.create();
            Window window = alertDialog.getWindow();

            // time_stamp is in seconds; a missing extra reads as the current time in seconds.
            long time = intent.getLongExtra("time_stamp", System.currentTimeMillis()/1000);
            //收到的通知中的时间戳和保存的一致时不再弹出对话框（避免出现多次弹出对话框）
            String notifiTime = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("hasbeenNotifiedTime");
            // An empty cache value counts as 0.
            notifiTime = "".equals(notifiTime) ? "0" : notifiTime;
            // The values compare as numbers: cached "1000" and a broadcast time of 1000 skip the
            // dialog, and a time of 1001 shows it. A cached value that is not numeric throws here.
            if (window != null && time != Long.valueOf(notifiTime)) {
                // show() must come before setContentView and the view lookups, since the layout
                // views are taken from the shown window.
                alertDialog.show();
                SupportMultiScreensHelper.scale(mContentView);
                window.setContentView(mContentView);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                //上面标题赋值
                TextView title_tv = (TextView) (window.findViewById(R.id.title_tv));
                title_tv.setText("下线通知");

                //内容赋值
                TextView content_tv = (TextView) (window.findViewById(R.id.content_tv));
                //格式化登录时间（时间戳转时间）
                SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // time is in seconds, so multiplying by 1000 gives the milliseconds Date needs: 5
                // becomes 5000.
                Date date = new Date(time * 1000);
                String dateStr = sdr.format(date);
                Logging.e("pushextras", "获取的时间time:" + time);
                Logging.e("pushextras", "currentTimeMillis:" + System.currentTimeMillis());
                Logging.e("pushextras", "dateStr:" + dateStr);
                content_tv.setText("您的账号于" + dateStr + "在另一设备登录。如非本人操作，请及时修改登录密码，注意保护账户密码安全。");

                //确定按钮赋值
                TextView ok_tv = (TextView) (window.findViewById(R.id.ok_tv));
                ok_tv.setText("重新登录");
                ok_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Closes the dialog first, then routes from the top activity to the
                        // sign-in route.
                        URLRouter.from(topActivit).jump("ihayner://signin:3201");
                    }
                });

                //取消按钮赋值
                TextView cancle_tv = (TextView) (window.findViewById(R.id.cancle_tv));
                cancle_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Cancel also dismisses, then routes to the home page, so both buttons
                        // leave the current screen.
                        URLRouter.from(topActivit).jump("ihayner://homepage:10002");
                    }
                });
                //保存已通知过的时间戳
                CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("hasbeenNotifiedTime", String.valueOf(time));
            }

        } else {
            // No dialog can be shown here, so "hasNotifi" and "NotifiTime" are saved for code
            // elsewhere to act on.
            long time = intent.getLongExtra("time_stamp", System.currentTimeMillis()/1000);
            //保存最后一次登录时间戳
            Logging.e("pushextras", "保存的时间time:" + time);
            CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("hasNotifi", "yes");
            CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("NotifiTime", String.valueOf(time));
        }
    }
}
