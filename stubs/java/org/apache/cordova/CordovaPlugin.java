// Stand-in for the Cordova plug-in base (org.apache.cordova): the host hands each plug-in its calls and the activity's events.
package org.apache.cordova;

import android.content.Intent;

import org.json.JSONArray;

public class CordovaPlugin {
    public CordovaInterface cordova;

    /** Runs an action called from the page; false when the plug-in has no such action. */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        return false;
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onResume(boolean multitasking) {
    }

    public void onPause(boolean multitasking) {
    }

    public Boolean shouldAllowBridgeAccess(String url) {
        return null;
    }

    public Boolean shouldAllowRequest(String url) {
        return null;
    }

    public Boolean shouldOpenExternalUrl(String url) {
        return null;
    }

    public Boolean shouldAllowNavigation(String url) {
        return null;
    }
}
