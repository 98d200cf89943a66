/*
 * Runs a text chat over OkHttp's WebSocket API. buildChatConnection opens a client connection and
 * stores the socket once it opens. sendTextMsg wraps text in a ChatEntity, appends it to an
 * in-memory list and sends it as JSON, while incoming text frames go to observers. Sends run in a
 * BackTask and observer callbacks are posted through ForeTask. startServer builds a MockWebServer
 * that answers each client message with a greeting string and answers pongs with pings; until
 * onOpen fires, mWebSocket is null and sends are dropped with a log line.
 */
package com.valleno.chat.mvc.controller;

import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.domain.dto.ChatEntity;
import com.valleno.chat.domain.dto.ContactEntity;
import com.valleno.chat.domain.dto.MessageBodyEntity;
import com.valleno.chat.mvc.PrivateChatObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.ws.WebSocket;
import okhttp3.ws.WebSocketCall;
import okhttp3.ws.WebSocketListener;

import okio.Buffer;

public class PrivateChatLogic extends BaseLogic<PrivateChatObserver> {
  /**
   * Set in the client listener's onOpen and read by sendTextMsg's background task and by onPong;
   * null means not yet connected.
   */
  private WebSocket mWebSocket = null;
  /**
   * Applied alike to the read, write and connect timeouts.
   */
  private final int DEFAULT_TIMEOUT = 3600; // 1 hour, in seconds
  /**
   * Grows by one entry on each createClientEntity or createServerEntity call; the same list object
   * is passed to observers in onChatDataChanged.
   */
  private List<ChatEntity> mChatDataList;

  public static PrivateChatLogic getInstance() {
    return Singlton.getInstance(PrivateChatLogic.class);
  }

  public PrivateChatLogic() {
    mChatDataList = new ArrayList<>();
  }

  public void fetchChatDataFromDB() {

  }

  // create a simple entity
  private ChatEntity createEntity(ChatEntity.Direct msgDirect, ChatEntity.Status msgStatus,
                                  ChatEntity.Type msgType) {
    ChatEntity chatEntity = new ChatEntity();
    chatEntity.setDirect(msgDirect);
    chatEntity.setStatus(msgStatus);
    chatEntity.setType(msgType);
    return chatEntity;
  }

  /**
   * Builds an outgoing text entity with a fixed sender profile and the current time in
   * milliseconds as a string, then appends it to mChatDataList.
   */
  private ChatEntity createClientEntity(String msg) {
    final ChatEntity chatEntity = createEntity(ChatEntity.Direct.SEND, ChatEntity.Status.SUCCESS,
            ChatEntity.Type.TXT);
    ContactEntity from = new ContactEntity();
    from.setUserName("Alex");
    from.setDesc("你好,我是Alex...");
    from.setTime("" + System.currentTimeMillis());
    from.setUserAvatar("");
    chatEntity.setFrom(from);
    MessageBodyEntity messageBody = new MessageBodyEntity();
    messageBody.setMsgBody(msg);
    chatEntity.setMessageBody(messageBody);
    mChatDataList.add(chatEntity);
    // Reached from sendTextMsg's BackTask; fireChatDataChanged posts the observer callback through
    // a ForeTask.
    fireChatDataChanged();
    return chatEntity;
  }

  /**
   * Same as createClientEntity except for the fixed sender profile, and no observers are notified;
   * the direction is SEND here as well.
   */
  private ChatEntity createServerEntity(String msg) {
    final ChatEntity chatEntity = createEntity(ChatEntity.Direct.SEND, ChatEntity.Status.SUCCESS,
            ChatEntity.Type.TXT);
    ContactEntity from = new ContactEntity();
    from.setUserName("张三");
    from.setDesc("大盘稳步回升,创业机会增多。");
    from.setTime("" + System.currentTimeMillis());
    from.setUserAvatar("");
    chatEntity.setFrom(from);
    MessageBodyEntity messageBody = new MessageBodyEntity();
    messageBody.setMsgBody(msg);
    chatEntity.setMessageBody(messageBody);
    mChatDataList.add(chatEntity);
    return chatEntity;
  }

  // used for test
  public MockWebServer startServer() {
    // Only one response is enqueued, so the server accepts a single WebSocket upgrade.
    MockWebServer server = new MockWebServer();
    server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
      private WebSocket webSocketServer = null;

      @Override
      public void onOpen(WebSocket webSocket, Response response) {
        webSocketServer = webSocket;
        Logging.e("chatdev", "server onOpen");
      }

      @Override
      public void onFailure(IOException e, Response response) {
        Logging.e("chatdev", "server onFailure");
      }

      @Override
      public void onMessage(ResponseBody message) throws IOException {
        Logging.e("chatdev", "server onMessage");
        // The reply is built before the incoming body is closed unread, and the send itself runs
        // in a BackTask.
        final RequestBody response = RequestBody.create(WebSocket.TEXT, "\n你好,我是服务器返回的数据" + System.currentTimeMillis());
        message.source().close();
        new BackTask(true) {
          @Override
          public void onBack() {
            try {
              webSocketServer.sendMessage(response);
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        };
      }

      @Override
      public void onPong(Buffer payload) {
        Logging.e("chatdev", "server onPong");
        try {
          // Answers each pong with a ping carrying the same payload, as the client listener does,
          // so the two sides keep trading frames.
          webSocketServer.sendPing(payload); // send reply to client
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onClose(int code, String reason) {
        Logging.e("chatdev", "server onClose");

      }
    }));
    return server;
  }

  public void buildChatConnection(String host, int port) {
    final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .build();
    // get the websocket connection
    final Request request = new Request.Builder()
            .url("ws://" + host + ":" + port + "/")
            .build();
    final WebSocketCall webSocketCall = WebSocketCall.create(client, request);
    webSocketCall.enqueue(new WebSocketListener() {
      @Override
      public void onOpen(WebSocket webSocket, Response response) {
        mWebSocket = webSocket;
      }

      @Override
      public void onFailure(IOException e, Response resposne) {
        Logging.e("chatdev", "client onFailure--->" + e.toString());
      }

      @Override
      public void onMessage(ResponseBody message) throws IOException {
        // Only text frames reach observers, via message.string(); any other frame is closed
        // unread.
        if (message.contentType() == WebSocket.TEXT) {
          fireReceiveTextMsgSuccess(message.string());
        } else {
          message.close();
        }
      }

      @Override
      public void onPong(Buffer payload) { // Treat Ping as heart beat
        try {
          // keep sending reply to server , utill the client is shutdown.
          mWebSocket.sendPing(payload);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onClose(int code, String reason) {
        Logging.e("chatdev", "client onClose");

      }
    });
  }

  public void sendTextMsg(final String msg) {
    new BackTask(true) {
      @Override
      public void onBack() {
        // The check runs inside the background task, so a connection that opens between the call
        // and the task run still counts.
        if (mWebSocket == null) {
          Logging.e("chatdev", "client not connected");
          return;
        }
        try {
          // The entity is added to the list, and observers are notified, before the send. If
          // sendMessage throws, the entity stays in the list and observers hear of the failure.
          final ChatEntity chatEntity = createClientEntity(msg);
          String jsonString = ParseJackson.parseObjectToLightString(chatEntity);
          mWebSocket.sendMessage(RequestBody.create(WebSocket.TEXT, jsonString));
        } catch (IOException e) {
          e.printStackTrace();
          fireSendTextMsgFailed("发送失败");
        }
      }
    };
  }

  /**
   * Posted through ForeTask so observers receive the error string from onFore.
   */
  private void fireSendTextMsgFailed(final String errorMsg) {
    new ForeTask(true) {
      @Override
      public void onFore() {
        for (PrivateChatObserver observer : getObservers()) {
          observer.onSendTextMsgFailed(errorMsg);
        }
      }
    };
  }

  /**
   * Posted through ForeTask, so the text read on the WebSocket listener's callback reaches
   * observers from onFore.
   */
  private void fireReceiveTextMsgSuccess(final String msg) {
    new ForeTask(true) {
      @Override
      public void onFore() {
        for (PrivateChatObserver observer : getObservers()) {
          observer.onReceiveTextMsgSuccess(msg);
        }
      }
    };
  }

  private void fireChatDataChanged() {
    new ForeTask(true) {
      @Override
      public void onFore() {
        for (PrivateChatObserver observer : getObservers()) {
          // Observers receive mChatDataList itself, the same list that later sends keep appending
          // to.
          observer.onChatDataChanged(mChatDataList);
        }
      }
    };
  }
}
