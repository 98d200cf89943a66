package com.valleno.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sz.nniu.wxapi.AliPayEntryActivity;
import com.sz.nniu.wxapi.WXPayEntryActivity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.coreui.activity.PayActivity;
import com.valleno.nniu.TestSupport;
import com.valleno.pay.mvc.controller.PayLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import stub.host.HostWebView;

/** The pay page's Alipay and WeChat buttons hand the order to their pay screens (alipay, wxpay routes), which answer unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWebView.class)
public class AliPayTest {

    @Test
    public void thePayPagesAlipayButtonEndsUnpaid() {
        pay("支付宝支付", AliPayEntryActivity.class);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat is not installed: the wxpay screen hands the order on, the SDK sends nothing, the page hears unpaid. */
    @Test
    public void thePayPagesWechatButtonEndsUnpaid() {
        pay("微信支付", WXPayEntryActivity.class);
        assertEquals("取消操作", ShadowToast.getTextOfLatestToast());
        assertEquals("wxorder-sb2-0", PayLogic.getInstance().lastWxPay.getPrepayid());
    }

    /** Opens the pay page for a product, taps the button and lets the pay screen it opens finish. */
    private static void pay(String button, Class<? extends Activity> screen) {
        TestSupport.server();
        TestSupport.signIn("u1001", false);
        Bundle product = new Bundle();
        product.putString("pay_product_id_key", "sb2");
        product.putInt("pay_product_type_key", 1);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        URLRouter.from(from).params(product).jump("ihayner://pay:10009");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started(from, PayActivity.class)).setup().get();
        HostWebView page = Shadow.extract(((UIWebView) pay.findViewById(com.valleno.baseplatform.R.id.ui_web_view)).getWebView());
        TestSupport.idleUntil(() -> element(page, button) != null);
        page.tap(element(page, button));

        Intent[] entry = new Intent[1];
        TestSupport.idleUntil(() -> (entry[0] = started(from, screen)) != null);
        ActivityController<? extends Activity> payScreen = Robolectric.buildActivity(screen, entry[0]).create();
        TestSupport.idleUntil(() -> payScreen.get().isFinishing());
    }

    private static HostWebView.Element element(HostWebView page, String text) {
        for (HostWebView.Element e : page.pageElements()) {
            if (e.text.equals(text)) return e;
        }
        return null;
    }

    /** The next start of an activity of that class (other starts, such as the permission dialog, pass by). */
    private static Intent started(Activity from, Class<?> type) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (from.getPackageManager().resolveActivity(i, 0) != null
                    && type.getName().equals(from.getPackageManager().resolveActivity(i, 0).activityInfo.name)) return i;
        }
        return null;
    }
}
