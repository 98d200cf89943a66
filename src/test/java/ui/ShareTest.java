/*
 * Exercises three parts of the share module, each through a listener or the screen.
 * SharePopupWindow passes a tapped platform to its ShareToPlatformListener only while a network is
 * active. ShareHelper reports how a share ended to its PlatformActionListener. SinaShareActivity
 * keeps a count of characters left and, on send, closes with a result toast.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valleno.share.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import help.ShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.activity.SinaShareActivity;

/** Sharing: the platform chooser hands the choice on, the share helper tells its listener the outcome, and the Weibo page sends what was typed. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void theChooserHandsOnThePlatformOnlyWhenOnline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> chosen = new ArrayList<>();
        // Each listener method records its platform's name, so the list shows which calls the
        // popup made and in what order.
        SharePopupWindow popup = new SharePopupWindow(activity).setShareToPlatformListener(new SharePopupWindow.ShareToPlatformListener() {
            public void shareToSina() { chosen.add("sina"); }
            public void shareToWechat() { chosen.add("wechat"); }
            public void shareToWeChatCircle() { chosen.add("moments"); }
            public void shareToQQ() { chosen.add("qq"); }
            public void shareToQQZone() { chosen.add("qzone"); }
        });
        popup.showPopupWindow();
        // Tapping the Sina view while online calls shareToSina once.
        popup.getPopupWindowView().findViewById(R.id.sina_share_view).performClick();
        assertEquals("[sina]", chosen.toString());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the active network info to null means no network at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        popup.showPopupWindow();
        popup.getPopupWindowView().findViewById(R.id.wechat_share_view).performClick();
        // Offline, the WeChat tap adds nothing to the list and shows the network error toast
        // instead.
        assertEquals("[sina]", chosen.toString());
        assertEquals("网络好像出了问题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareHelpersListenerHearsHowTheShareEnded() {
        final List<String> heard = new ArrayList<>();
        ShareHelper helper = new ShareHelper(Robolectric.buildActivity(Activity.class).setup().get());
        helper.setListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) { heard.add("complete"); }
            public void onError(Platform platform, int action, Throwable t) { heard.add("error"); }
            public void onCancel(Platform platform, int action) { heard.add("cancel"); }
        });
        helper.initWeChat("好课推荐", "名家解盘", null, "https://web.app.example/share.html");
        // The listener is read right after showGUI with no idle, so the helper must report the
        // outcome before showGUI returns.
        helper.showGUI();
        // Only onCancel is heard here, once, and neither onComplete nor onError.
        assertEquals("[cancel]", heard.toString());
    }

    @Test
    public void theWeiboPageCountsWhatIsLeftAndClosesWithTheShareResult() {
        SinaShareActivity activity = Robolectric.buildActivity(SinaShareActivity.class).setup().get();
        TextView left = activity.findViewById(R.id.sina_share_num);
        // The starting count is read from the screen rather than fixed, so the check holds for any
        // limit.
        int room = Integer.parseInt(left.getText().toString());
        ((EditText) activity.findViewById(R.id.sina_share_tv)).setText("好课推荐");
        // The text typed has four characters, so a starting count of N must drop to N - 4.
        assertEquals(String.valueOf(room - 4), left.getText().toString());

        // Sending finishes the activity and shows the failure toast that the next assertion reads.
        activity.findViewById(R.id.share_sina_send).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("分享失败，请重试", ShadowToast.getTextOfLatestToast());
    }
}
