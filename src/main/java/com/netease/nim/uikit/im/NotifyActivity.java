/*
 * Routing activity, opened from IM notifications or P2P jump intents, that decides which chat
 * session to show and then finishes. It closes at once when no IM account is cached. Otherwise it
 * stores the incoming intent and the chosen message in the ImSignLogic singleton. When the app's
 * activity stack is resumed, startIntent opens the session right away. If not, the splash route is
 * launched and the stored intent and message stay in place.
 */
package com.netease.nim.uikit.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.netease.nim.uikit.ImSignLogic;
import com.netease.nim.uikit.im.session.SessionHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

public class NotifyActivity extends AppCompatActivity {

    public static final String EXTRA_APP_QUIT = "APP_QUIT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onIntent();
    }

    private void onIntent() {
        // Without a cached account there is nothing to open, so the activity finishes and leaves
        // the shared intent and message untouched.
        if (TextUtils.isEmpty(ImCache.getAccount())) {
            finish();
            return;
        }

        if (getIntent() == null) {
            ImSignLogic.getInstance().intent = null;
            ImSignLogic.getInstance().pushMessage = null;
            finish();
            return;
        }

        // Stored on the singleton so the intent outlives this activity when the app must start
        // from the splash route.
        ImSignLogic.getInstance().intent = getIntent();
        IMMessage message = null;

        // 点击通知栏
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {

            // The notification extra holds a list of messages, and only the first one decides
            // which session opens. A missing or empty list clears the shared state and finishes.
            ArrayList<IMMessage> messages = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");

            if (messages == null || messages.isEmpty()) {
                ImSignLogic.getInstance().intent = null;
                ImSignLogic.getInstance().pushMessage = null;
                finish();
                return;
            }
            message = messages.get(0);
        }
        // 点击到联系人聊天界面
        else if (getIntent().hasExtra(Extras.EXTRA_JUMP_P2P)) {
            message = (IMMessage) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        }

        ImSignLogic.getInstance().pushMessage = message;

        // The direct path opens the session and finishes. The other path hands off to the splash
        // route without clearing the stored values.
        if (DeviceUtils.stackResumed(this)) {
            startIntent(ImSignLogic.getInstance().intent);
            finish();
        } else {
            URLRouter.from(this).jump("ihayner://splashactivity:10301");
            finish();
        }
    }

    /**
     * The stored intent and message are cleared only at the end. The early returns for a null
     * intent, a null message on a non-P2P-jump intent or EXTRA_APP_QUIT leave them set.
     */
    private void startIntent(Intent intent) {
        if (intent == null)
            return;

        IMMessage message = ImSignLogic.getInstance().pushMessage;

        if (message == null && !intent.hasExtra(Extras.EXTRA_JUMP_P2P))
            return;

        // 点击通知栏
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            // P2P and Team sessions open by session id; any other session type opens nothing but
            // still reaches the clearing at the end.
            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(this, message.getSessionId());
                    break;
                case Team:
                    SessionHelper.startTeamSession(this, message.getSessionId());
                    break;
                default:
                    break;
            }
        } else if (intent.hasExtra(EXTRA_APP_QUIT)) { //app已经退出
            return;
        } else if (intent.hasExtra(Extras.EXTRA_JUMP_P2P)) { // 点击到联系人聊天界面的intent

            // The P2P jump carries a nested Intent under EXTRA_DATA, and its EXTRA_ACCOUNT names
            // the peer; an empty account opens nothing.
            Intent messageIntent = intent.getParcelableExtra(Extras.EXTRA_DATA);
            String account = messageIntent.getStringExtra(Extras.EXTRA_ACCOUNT);
            if (!TextUtils.isEmpty(account))
                SessionHelper.startP2PSession(this, account);

        }
        ImSignLogic.getInstance().pushMessage = null;
        ImSignLogic.getInstance().intent = null;
    }
}
