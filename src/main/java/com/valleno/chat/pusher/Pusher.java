/*
 * Keeps one process-wide socket.io client and the shared state around it, reached through
 * getInstance. LiveChatService normally sets the socket when it starts; otherwise getSocket builds
 * one lazily with the same API_PUSH address and transports. subscribe and unSubscribe send a JSON
 * body with auth, channel and an empty callback under the pusher:subscribe or pusher:unsubscribe
 * event. LiveChatService's listeners write isConnected, isSubscribe and mSocketId back here, and
 * read mSubscribeTypeHashMap to route incoming pull events.
 */
package com.valleno.chat.pusher;

import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Pusher {

    public final String PUSHER_SUBSCRIBE = "pusher:subscribe";
    public final String PUSHER_UNSUBSCRIBE = "pusher:unsubscribe";

    private Socket mSocket;
    public String mSocketId = "";
    public boolean isConnected = false;//是否连接
    public boolean isSubscribe = false;//是否订阅
    public boolean isPusherError = false;//是否出错


    //当前进行中的线程数量
    public int threadCount = 0;
    //刷新UI
    public int refreshUI = 0;

    /**
     * Maps a channel name to a type code; LiveChatService routes pull-message events by it (1, 2,
     * 1006, 1007, 1008, 10020) and ignores channels that have no entry.
     */
    public HashMap<String, Integer> mSubscribeTypeHashMap = new HashMap<>();

    public static Pusher getInstance() {
        return Singlton.getInstance(Pusher.class);
    }

    public Socket getSocket() {
        // Lazily built; if the URI is invalid, the exception is only printed and null is returned.
        if (mSocket == null) {
            IO.Options options = new IO.Options();
            options.transports = new String[]{"websocket", "polling"};
            try {
                mSocket = IO.socket(VallenoCommonApiConstants.API_PUSH, options);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return mSocket;
    }

    public void setSocket(Socket socket) {
        this.mSocket = socket;
    }

    public void subscribe(String auth, String channel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth", auth);
            jsonObject.put("channel", channel);
            jsonObject.put("callback", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no socket set, the subscription is dropped rather than queued.
        if (mSocket != null) {
            mSocket.emit(PUSHER_SUBSCRIBE, jsonObject);
        }
    }

    public void unSubscribe(String auth, String channel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth", auth);
            jsonObject.put("channel", channel);
            jsonObject.put("callback", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mSocket != null) {
            mSocket.emit(PUSHER_UNSUBSCRIBE, jsonObject);
        }
    }

    public String getSocketId() {
        return mSocketId;
    }

}
