/*
 * Routes JSON messages from a web page to handlers stored under the tag each handler reports.
 * executeInteraciton reads a message's "nativecalljs" field, looks up the matching handler and
 * runs it in a ForeTask with the activity and this manager's web view, so handlers must be added
 * first.
 */
package com.valleno.baseplatform.coreui.webview;

import android.app.Activity;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsMannager {
    UIWebView mUIWebView;
    /**
     * Keyed by tag: a later handler with an equal tag replaces the earlier one.
     */
    ConcurrentHashMap<String, JsInteraction> map = new ConcurrentHashMap<String, JsInteraction>();



    public JsMannager(UIWebView webView) {
        mUIWebView = webView;
    }
    public void addJsInteraction(JsInteraction ji) {
        if (ji != null) {
            map.put(ji.getJsCallNativeTag(),ji);
        }
    }

    public void addJsInteractions(List<JsInteraction> jis) {
        if (jis != null) {
            for(JsInteraction ji:jis) {
                map.put(ji.getJsCallNativeTag(),ji);
            }
        }
    }

    public void executeInteraciton(final Activity activity, final String value) {
        String tag = null;
        try {
            // For {"nativecalljs":"topay"} the tag is "topay". Non-JSON text or a missing field
            // throws JSONException, and the message is dropped.
            tag = new JSONObject(value).getString("nativecalljs");
            Logging.i("JsInteratcion","Tag:" + tag);
            final JsInteraction jsInteraction = map.get(tag);
            Logging.i("JsInteratcion", jsInteraction == null ? "空":"不空" );
            if (jsInteraction != null) {
                // Dispatch the interaction on the foreground thread
                new ForeTask(true) {

                    @Override
                    public void onFore() {
                        if (activity != null && mUIWebView != null) {
                            // The handler gets the raw message both as text and as the entity
                            // built from it.
                            jsInteraction.onJsCallNative(activity, mUIWebView, value, jsInteraction.getValueEntity(value));
                        }
                    }
                };
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
