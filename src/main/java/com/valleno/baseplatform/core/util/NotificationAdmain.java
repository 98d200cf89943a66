/*
 * Builds and posts a notification on one shared low-importance channel, which the constructor
 * creates on Android 8.0 and later if it does not exist yet. sent builds from the builder stored
 * by setCompatBuilder, so setCompatBuilder must be called first. getcBuilder exposes that builder
 * so callers can add options before sending.
 */
package com.valleno.baseplatform.core.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 通知栏通知
 */
public class NotificationAdmain {

    private static final String CHANNEL_ID = "valleno_default";

    private final Context mContext;
    private final int mId;
    private final NotificationManager mManager;
    private NotificationCompat.Builder cBuilder;

    public NotificationAdmain(Context context, int id) {
        mContext = context;
        mId = id;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mManager.getNotificationChannel(CHANNEL_ID) == null) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** 点击通知时发出 intent */
    public void setCompatBuilder(Intent intent, int smallIcon, String ticker, String title, String content) {
        // mId is the PendingIntent request code, so instances with different ids keep separate
        // intents. FLAG_UPDATE_CURRENT lets a repeat call with the same id replace the old extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, mId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        cBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setOnlyAlertOnce(true);
    }

    public NotificationCompat.Builder getcBuilder() {
        return cBuilder;
    }

    public void sent(int id) {
        mManager.notify(id, cBuilder.build());
    }
}
