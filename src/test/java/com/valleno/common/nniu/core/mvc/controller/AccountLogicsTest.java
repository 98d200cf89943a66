/*
 * Drives three account settings through the app's logic singletons against the test server, then
 * checks both the callback and the server's stored record. Each test signs a user in through
 * TestSupport and registers an anonymous observer or listener that writes to the heard list. It
 * then starts the call and idles until a result is recorded. Observers are removed after the wait
 * so the singletons stop calling into a finished test.
 */
package com.valleno.common.nniu.core.mvc.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.common.nniu.core.mvc.observer.ImageUpObserver;
import com.valleno.common.nniu.core.mvc.observer.JPushObserver;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The signed-in user's own settings that the framework's logics send: avatar, notice switches, FSP ticket. */
@RunWith(RobolectricTestRunner.class)
public class AccountLogicsTest {

    /**
     * Callbacks append here. JUnit makes a new test instance per method, so every test starts with
     * an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void anUploadedPictureBecomesTheAvatar() throws Exception {
        TestSupport.signIn("u1001", false);
        // A real JPEG in the app's cache folder, 64 by 64 pixels filled with red, gives the upload
        // a decodable image.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageUpObserver observer = new ImageUpObserver() {
            @Override
            public void onUpImageSuccess(String url) {
                heard.add(url);
            }

            @Override
            public void onUpImageFailed(String failedMessage) {
                heard.add("failed: " + failedMessage);
            }
        };
        ImageUpLogic.getInstace().addObserver(observer);
        ImageUpLogic.getInstace().UpOneImage(picture.getPath());
        // The upload is asynchronous; the first recorded entry is either the success text or a
        // line starting "failed: ".
        TestSupport.idleUntil(() -> !heard.isEmpty());
        ImageUpLogic.getInstace().removeObserver(observer);

        // The success callback's argument is compared with a fixed message, so a URL or a failure
        // line fails here.
        assertEquals("上传头像成功", heard.get(0));
        // The avatar stored on the user must match the url of an upload record owned by the same
        // member. The avatar also serves as the failure message of assertNotNull.
        String avatar = TestSupport.server().store.find("users", "_id", "u1001").getString("avatar");
        JSONObject upload = TestSupport.server().store.find("uploads", "url", avatar);
        assertNotNull(avatar, upload);
        assertEquals("u1001", upload.getString("member_id"));
    }

    @Test
    public void aNoticeSwitchIsKeptOnlyOnceTheServerTookIt() {
        TestSupport.signIn("u1002", false);
        JPushObserver observer = new JPushObserver() {
            @Override
            public void onJpushTagChangeSuccess(int refType, int type, String body) {
                heard.add(refType + ":" + type);
            }

            @Override
            public void onJpushTagChangeFailed() {
                heard.add("failed");
            }
        };
        JPushLogic.getInstance().addObserver(observer);
        // Seeding the local switch to 1 means a later 0 can only come from the successful 1,0
        // call.
        CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("jpush_sign_switch_key", 1);
        JPushLogic.getInstance().notifySetting(1, 0);
        // This first call is made while signed in, so the observer gets refType and type back,
        // recorded as "1:0".
        TestSupport.idleUntil(() -> heard.size() == 1);
        // signed out: the server refuses and the switch stays as it was
        CacheFactory.getInstance().buildNoDataCaCheHelper().clearSpValue("tokenkey");
        // Without a token the server refuses this call, so the failure callback fires.
        JPushLogic.getInstance().notifySetting(1, 1);
        TestSupport.idleUntil(() -> heard.size() == 2);
        JPushLogic.getInstance().removeObserver(observer);

        assertEquals("1:0", heard.get(0));
        assertEquals("failed", heard.get(1));
        // Local and server values both remain 0 from the first call, showing that the refused 1,1
        // call changed neither.
        assertEquals(0, CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("jpush_sign_switch_key"));
        assertEquals(0, TestSupport.server().store.find("users", "_id", "u1002").getIntValue("notify_sign"));
    }

    @Test
    public void theFspTicketIsTheSignedInMembers() {
        TestSupport.signIn("u1001", false);
        // getFspParams is static and reports to this listener rather than to an observer, so
        // nothing needs removing afterwards.
        FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
            @Override
            public void onGetFspParamsListner(String signature, int timestamp, String clientCode, String accessKey) {
                // Only the signature's length is recorded, since its content is not known ahead.
                heard.add(clientCode + " " + accessKey + " " + signature.length());
            }

            @Override
            public void onErro(String error) {
                heard.add("failed: " + error);
            }
        });
        TestSupport.idleUntil(() -> !heard.isEmpty());
        // The client code must be the signed-in member's id, the access key the one in the
        // server's fsp document, and the signature 64 characters long.
        assertEquals("u1001 " + TestSupport.server().store.doc("fsp").getString("access_key") + " 64", heard.get(0));
    }
}
