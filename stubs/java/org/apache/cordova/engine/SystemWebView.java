// Stand-in for the Cordova host's system web view (org.apache.cordova.engine): a plain WebView placed by layout.
package org.apache.cordova.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SystemWebView extends WebView {
    public SystemWebView(Context context) {
        super(context);
    }

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
