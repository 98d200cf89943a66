/*
 * A broadcast receiver whose onReceive leaves both the context and the delivered intent unused.
 */
package com.valleno.baseplatform.thirdparty.push.getui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GeTuiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
