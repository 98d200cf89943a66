// Stand-in for the Cordova web host's interface to plug-ins (org.apache.cordova): the activity, a thread pool, starting an activity for a plug-in's result.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {
    Activity getActivity();

    ExecutorService getThreadPool();

    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);
}
