/*
 * Signs in user u1001 through TestSupport, edits the nick name on SetNickNameActivity, and reads
 * the result back from the server's users store and, in the first test, from the user held by
 * SignInLogic. Each edit test waits for the activity to finish before asserting, so that finish
 * marks the end of the save. The camera test builds CameraActivity on its own, with no sign-in.
 */
package com.valleno.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valleno.accountmanager.ui.activity.SetNickNameActivity;
import com.valleno.baseplatform.coreui.imagepicker.CameraActivity;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Personal info: a new nick name is stored by the server and becomes the signed-in user's name. */
@RunWith(RobolectricTestRunner.class)
public class NickNameTest {

    @Test
    public void newNickNameIsStoredAndShown() {
        StubServer server = TestSupport.server();
        TestSupport.signIn("u1001", false);
        SetNickNameActivity activity = Robolectric.buildActivity(SetNickNameActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.set_nick_name_new)).setText("老股民");
        activity.findViewById(R.id.common_state_button).performClick();
        // Finishing is the signal that the save is over, and asserting earlier could read the old
        // name.
        TestSupport.idleUntil(activity::isFinishing);
        assertEquals("老股民", server.store.find("users", "_id", "u1001").getString("name"));
        // The signed-in user kept by SignInLogic must carry the new name too, not only the
        // server's row.
        assertEquals("老股民", SignInLogic.getInstance().getUserInfo().getName());
    }

    @Test
    public void spacesAroundANewNickNameAreNotStored() {
        StubServer server = TestSupport.server();
        TestSupport.signIn("u1001", false);
        SetNickNameActivity activity = Robolectric.buildActivity(SetNickNameActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.set_nick_name_new)).setText(" 老股民 ");
        activity.findViewById(R.id.common_state_button).performClick();
        TestSupport.idleUntil(activity::isFinishing);
        // The spaces on both sides are gone: the stored name equals the text without them.
        assertEquals("老股民", server.store.find("users", "_id", "u1001").getString("name"));
    }

    @Test
    public void theHeadImageCameraEndsWhenNoCameraAppIsThere() {
        // as the head image's 拍照 starts it (ImagePickerLogic.openCamera); this phone has no camera app
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // With no app to take the camera request, the activity ends itself right after setup.
        assertTrue(camera.isFinishing());
    }
}
