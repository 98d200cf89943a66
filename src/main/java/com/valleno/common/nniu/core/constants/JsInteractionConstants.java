/*
 * Names the events that web pages send to native code, and builds the standard set of
 * JsInteraction handlers that a web screen registers. Each constant is the literal event string a
 * page passes. getCommonInteraction returns a new list of new handler instances on every call, so
 * screens never share handler state. The list does not reference the constants, so their pairing
 * is not enforced in this class.
 */
package com.valleno.common.nniu.core.constants;

import com.valleno.baseplatform.coreui.webview.BaseJsInteractionConstants;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.common.nniu.core.interaction.BackToFinishInteraction;
import com.valleno.common.nniu.core.interaction.BannerInteraction;
import com.valleno.common.nniu.core.interaction.BindAccountInteraction;
import com.valleno.common.nniu.core.interaction.CallPhoneInteraction;
import com.valleno.common.nniu.core.interaction.CanGoBack;
import com.valleno.common.nniu.core.interaction.ChangeBodyFontSizeInteraction;
import com.valleno.common.nniu.core.interaction.FspInteraction;
import com.valleno.common.nniu.core.interaction.GetPayInfoInteraction;
import com.valleno.common.nniu.core.interaction.GoRouterInteraction;
import com.valleno.common.nniu.core.interaction.ImageClickInteraction;
import com.valleno.common.nniu.core.interaction.OpAccountInteraction;
import com.valleno.common.nniu.core.interaction.OptionalInteraction;
import com.valleno.common.nniu.core.interaction.RefreshTokenInteraction;
import com.valleno.common.nniu.core.interaction.ReloadTokenInteraction;
import com.valleno.common.nniu.core.interaction.RequestFailedInteraction;
import com.valleno.common.nniu.core.interaction.RequestHeadInteraction;
import com.valleno.common.nniu.core.interaction.ShareFriendsInteraction;
import com.valleno.common.nniu.core.interaction.ShareInteraction;
import com.valleno.common.nniu.core.interaction.ShareWxInteraction;
import com.valleno.common.nniu.core.interaction.StartFspInteraction;
import com.valleno.common.nniu.core.interaction.ToolbarInteraction;
import com.valleno.common.nniu.core.interaction.TradeInteraction;
import com.valleno.common.nniu.core.interaction.TradeStockInteraction;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页 js 调用原生的通知标示（window.haina.pushEvent 的 nativecalljs），以及通用的交互集合
 */
public class JsInteractionConstants extends BaseJsInteractionConstants {
    /**
     * The values are exact strings whose case varies: most are camel case, but a few are single
     * lowercase words.
     */
    public static final String BACK_TO_FINISH = "backToFinish";
    public static final String BANNER = "banner";
    public static final String BIND_ACCOUNT = "bindAccount";
    public static final String CALL_PHONE = "callPhone";
    public static final String CAN_GO_BACK = "canGoBack";
    public static final String CHANGE_BODY_FONT_SIZE = "changeBodyFontSize";
    /**
     * FSP and START_FSP are separate events, and the list below adds separate handlers for them,
     * FspInteraction and StartFspInteraction.
     */
    public static final String FSP = "fsp";
    public static final String GET_PAY_INFO = "getPayInfo";
    public static final String GO_ROUTER = "goRouter";
    /**
     * The value is imgClick, while the matching handler class below is named
     * ImageClickInteraction.
     */
    public static final String IMG_CLICK = "imgClick";
    public static final String OPTIONAL = "optional";
    public static final String OP_ACCOUNT = "opAccount";
    /**
     * Both token events are entirely lowercase, unlike requestFailed and requestHead below, and
     * must be written exactly this way.
     */
    public static final String REFRESH_TOKEN = "refreshtoken";
    public static final String RELOAD_TOKEN = "reloadtoken";
    public static final String REQUEST_FAILED = "requestFailed";
    public static final String REQUEST_HEAD = "requestHead";
    public static final String SHARE = "share";
    public static final String SHARE_FRIENDS = "shareFriends";
    public static final String SHARE_WX = "shareWx";
    public static final String START_FSP = "startFsp";
    /**
     * The value is the single lowercase word toolbar, even though the constant name splits it into
     * TOOL_BAR.
     */
    public static final String TOOL_BAR = "toolbar";
    public static final String TRADE = "trade";
    public static final String TRADE_STOCK = "tradeStock";

    /**
     * 通用网页交互（每次返回新的实例）
     */
    public static List<JsInteraction> getCommonInteraction() {
        // A new list and new handlers on every call, so a caller may add or remove entries without
        // affecting any other screen.
        List<JsInteraction> interactions = new ArrayList<>();
        interactions.add(new BackToFinishInteraction());
        interactions.add(new BannerInteraction());
        interactions.add(new BindAccountInteraction());
        interactions.add(new CallPhoneInteraction());
        // CanGoBack is the only handler here whose class name lacks the Interaction suffix.
        interactions.add(new CanGoBack());
        interactions.add(new ChangeBodyFontSizeInteraction());
        interactions.add(new FspInteraction());
        interactions.add(new GetPayInfoInteraction());
        interactions.add(new GoRouterInteraction());
        interactions.add(new ImageClickInteraction());
        interactions.add(new OpAccountInteraction());
        interactions.add(new OptionalInteraction());
        interactions.add(new RefreshTokenInteraction());
        interactions.add(new ReloadTokenInteraction());
        interactions.add(new RequestFailedInteraction());
        interactions.add(new RequestHeadInteraction());
        // Handlers are added in nearly the same order as the constants, except that
        // ShareFriendsInteraction comes before ShareInteraction.
        interactions.add(new ShareFriendsInteraction());
        interactions.add(new ShareInteraction());
        interactions.add(new ShareWxInteraction());
        interactions.add(new StartFspInteraction());
        interactions.add(new ToolbarInteraction());
        interactions.add(new TradeInteraction());
        interactions.add(new TradeStockInteraction());
        // The list holds twenty-three handlers, matching the twenty-three constants above. The
        // ArrayList is mutable and belongs to the caller.
        return interactions;
    }
}
