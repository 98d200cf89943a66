/*
 * Builds the shared list of built-in JavaScript-to-native interactions on first request, and
 * defines three tag string constants alongside it.
 */
package com.valleno.baseplatform.coreui.webview;

import com.valleno.baseplatform.coreui.webview.interaction.ContinuePayInteraction;
import com.valleno.baseplatform.coreui.webview.interaction.GoStockDetialInteraction;
import com.valleno.baseplatform.coreui.webview.interaction.ToPayInteraction;

import java.util.ArrayList;
import java.util.List;

public class BaseJsInteractionConstants  {
    public static  String TO_PAY = "topay";
    public static  String CONTINUE_PAY = "continuepay";
    public static  String GO_STOCK_DETAIL = "gotoStockDetailPage";
    public static List<JsInteraction> mInteractions;
    /**
     * The list is created only while the static field is null, so every later call returns the
     * same list instance holding the same three objects.
     */
    public static List<JsInteraction> getBaseInteraction() {
        if (mInteractions == null) {
            mInteractions = new ArrayList<>();
            mInteractions.add( new ToPayInteraction());
            mInteractions.add( new ContinuePayInteraction());
            mInteractions.add( new GoStockDetialInteraction());
        }
        return mInteractions;
    }
}
