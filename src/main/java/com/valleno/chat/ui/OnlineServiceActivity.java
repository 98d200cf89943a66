/*
 * Runs a customer-service chat screen for one session. It loads the session's history from the
 * local database, then from the server, and shows it in a pull-to-refresh list fed from the shared
 * message cache in OnlineServiceLogic. Text, emoji, image and voice input go out through the
 * singleton logic classes, and their observer callbacks come back here to assemble messages, merge
 * them into that cache and refresh the adapter. A status bar and a Handler follow the push
 * connection: while the Pusher is not both subscribed and connected, each pull reply schedules
 * another timed poll. The session id must be in PassValueVariable before initData reads it, and
 * finish resets the shared logic state so the next screen starts empty.
 */
package com.valleno.chat.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.cache.CacheAudioDeletableHelper;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.DownLoadFileLogic;
import com.valleno.baseplatform.core.mvc.controller.NetworkChangeLogic;
import com.valleno.baseplatform.core.mvc.observer.DownLoadFileObserver;
import com.valleno.baseplatform.core.mvc.observer.NetworkChangeObserver;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.emoji.EmoView;
import com.valleno.baseplatform.coreui.emoji.OnEmoClickListener;
import com.valleno.baseplatform.coreui.emoji.player.MediaPlayerHelper;
import com.valleno.baseplatform.coreui.imagepicker.mvc.ImagePickerLogic;
import com.valleno.baseplatform.coreui.imagepicker.mvc.ImagePickerObserver;
import com.valleno.baseplatform.coreui.keyboard.KeyboardStateWatcher;
import com.valleno.baseplatform.coreui.smoothinputlayout.SmoothInputLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.chat.R;
import com.valleno.chat.constants.IMessageStatus;
import com.valleno.chat.domain.dto.AssembleMessageInfo;
import com.valleno.chat.mvc.controller.AttachmentLogic;
import com.valleno.chat.mvc.controller.OnlineServiceFinishLogic;
import com.valleno.chat.mvc.controller.OnlineServiceLogic;
import com.valleno.chat.mvc.controller.OnlineServiceMessageHelperLogic;
import com.valleno.chat.mvc.observer.AttachmentObserver;
import com.valleno.chat.mvc.observer.MessageHelperObserver;
import com.valleno.chat.mvc.observer.OnlineServiceObserver;
import com.valleno.chat.pusher.Pusher;
import com.valleno.chat.ui.im.ChatEditorView;
import com.valleno.chat.ui.im.OnlineServiceAdapter;
import com.valleno.chat.ui.im.plugin.PluginEntity;
import com.valleno.chat.ui.im.plugin.PluginView;
import com.valleno.chat.ui.im.plugin.audio.AudioRecorder;
import com.valleno.chat.ui.im.plugin.audio.RecordButton;
import com.valleno.chat.ui.im.plugin.audio.RecordEntity;
import com.valleno.chat.util.ChatMsgCache;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.constants.PassValueVariable;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.attachment.AttachmentResultEntity;
import com.valleno.domain.dto.live.response.PullMessagesResultEntity;
import com.valleno.domain.dto.onlineservice.SessionAuthResultEntity;
import com.valleno.domain.dto.user.UserEntity;
import com.valleno.domain.dto.user.signin.TokenEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to several logic singletons and to its own widgets. Registration happens in three
 * places: addObserver, initData (network changes) and onPluginClick (image picker, one pick at a
 * time).
 */
public class OnlineServiceActivity extends BaseActivity implements DownLoadFileObserver, OnlineServiceObserver, AttachmentObserver, ChatEditorView.OnPluginListener, NetworkChangeObserver, OnEmoClickListener,
        TextWatcher, ImagePickerObserver, RecordButton.RecordListener, MessageHelperObserver {

    /**
     * Registers with the attachment, online-service, download and message-helper singletons for
     * the activity's lifetime. NetworkChangeLogic is registered later in initData but is still
     * removed in removeObserver.
     */
    @Override
    public void addObserver() {
        super.addObserver();

        AttachmentLogic.getInstance().addObserver(this);
        OnlineServiceLogic.getInstance().addObserver(this);
        DownLoadFileLogic.getInstance().addObserver(this);
        OnlineServiceMessageHelperLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        // Unregisters from every singleton registered for the screen's lifetime, so their
        // callbacks no longer touch views of a closed screen; the base class is cleaned up last.
        AttachmentLogic.getInstance().removeObserver(this);
        OnlineServiceLogic.getInstance().removeObserver(this);
        NetworkChangeLogic.getInstance().removeObserver(this);
        DownLoadFileLogic.getInstance().removeObserver(this);
        OnlineServiceMessageHelperLogic.getInstance().removeObserver(this);

        super.removeObserver();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_online_service_old;
    }

    /**
     * Message codes handled by mHandler: 1 hides the connection status bar and 2 triggers a timed
     * server poll.
     */
    private final int IM_CONNECT_SUCCESS_GONE_STATE_TV = 1;
    private final int IM_PULL_MSGS_KEY = 2;

    /**
     * Poll delay in milliseconds, read by showErrorState and openPullMsgsTimer and rewritten by
     * the network callbacks; it starts at 15000.
     */
    private int mPullMsgIntervalTime = 15 * 1000;//默认轮询间隔

    /**
     * Both intervals are 15000 ms, so a network-type change does not alter the poll rate, only
     * which constant is assigned.
     */
    private final int WIFI_TIME = 15 * 1000;//wifi轮询间隔
    private final int MOBILE_TIME = 15 * 1000;//移动网络轮询间隔

    @Override
    public void initView() {
        super.initView();

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.online_service_ptr);
        // PULL_FROM_START means pulling down at the top fires onRefresh, which loads older
        // messages from the database rather than new ones.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // The cache colour hint and the row selector use the same fixed colour, so scrolling and
        // row taps show no contrasting highlight.
        mPullToRefreshListView.getRefreshableView().setCacheColorHint(Color.parseColor("#EFEFF4"));
        mPullToRefreshListView.getRefreshableView().setSelector(new ColorDrawable(Color.parseColor("#EFEFF4")));
        mPullToRefreshListView.setBackgroundColor(Color.TRANSPARENT);

        mPullToRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mPullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
        mPullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放刷新");
        mPullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("");

        mSmoothInputLayout = (SmoothInputLayout) findViewById(R.id.smooth_input_layout);
        mChatEdt = (EditText) findViewById(R.id.input_edt);
        mPanelLayout = findViewById(R.id.sil_lyt_pane);
        // SmoothInputLayout needs both the edit field and the panel container before it can switch
        // between the soft keyboard and the emoji, audio and plugin panels.
        mSmoothInputLayout.setInputView(mChatEdt);
        mSmoothInputLayout.setInputPane(mPanelLayout);

        mChatSendBtn = (UITextView) findViewById(R.id.send_btn);
        mPlusAudioIV = (ImageButton) findViewById(R.id.mChatAudioBtn);
        mPlusEmojiIV = (ImageButton) findViewById(R.id.emoji_btn);
        mPlusPluginIV = (ImageButton) findViewById(R.id.mChatPluginBtn);
        mStateTV = (UITextView) findViewById(R.id.state_tv);

        mAudioPanel = (RecordButton) findViewById(R.id.chat_panel);
        mEmojiPanel = (EmoView) findViewById(R.id.emoji_panel);
        mPluginPanel = (PluginView) findViewById(R.id.plugin_panel);
        mRecordHintTv = (UITextView) findViewById(R.id.record_hint_tv);
        mChatEditLayout = (RelativeLayout) findViewById(R.id.mChatEditLayout);

        // Starting offline shows the connecting hint at once; this call also moves reconnectTimes
        // from -1 to 0.
        if (!NetworkUtils.isConnected(this)) {
            showErrorState();
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Network-change callbacks (onWifi, onMobile, onDisConnect, onNoAvailable) are registered
        // here rather than in addObserver.
        NetworkChangeLogic.getInstance().addObserver(this);

        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(com.valleno.accountmanager.R.drawable.back2));
        mUIToolBar.setBackgroundResource(com.sz.information.R.drawable.common_group_bottom_line_bg);
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setLeftButtonText("  ");
        // Emoji image size: 25 dp converted to pixels, used as the square bounds of each ImageSpan
        // in onNormalEmoClick.
        mEmoSize = DensityUtil.dip2px(mContext, 25);
        mEmojiPanel.initializeData(this);
        mPluginPanel.initializeData(this);

        mAudioPanel.setAudioRecord(new AudioRecorder(mContext));
        mAudioPanel.setFingerStateTV(mRecordHintTv, mChatEditLayout);

        mChatAdapter = new OnlineServiceAdapter(mContext);
        mPullToRefreshListView.setAdapter(mChatAdapter);

        // Picks the poll interval for the current network type; it runs before any poll is
        // scheduled.
        pullMsgIntervalTimeByNetworkType();

        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();

        if (userEntity != null) {
            Logging.d("Pusher", "----------owener------" + userEntity.getOwner());
        }
        // A null or empty session id blocks sending text, emoji, images and voice, each of which
        // checks mSessionID first.
        mSessionID = PassValueVariable.getInstance().mHashMap.get("online_service_session_id");

        // Clears the shared cache first so messages of a previous session do not appear. The true
        // flag marks this as the first database load, unlike the false passed by pull-to-refresh.
        OnlineServiceLogic.getInstance().mMsgList.clear();
        OnlineServiceLogic.getInstance().getMsgsFromDB(mContext,mSessionID,true);
        OnlineServiceLogic.getInstance().messageUnreadClear(mSessionID);
        // The auth result is stored by onSessionAuthSuccess and used by unSubscribe when the
        // screen is destroyed.
        OnlineServiceLogic.getInstance().sessionAuthSelf();
        // Type 4 sessions get no voice or plugin button; afterTextChanged also keeps the plugin
        // button hidden for them when the field empties.
        if(OnlineServiceLogic.getInstance().sessiontype == 4){
            mPlusAudioIV.setVisibility(View.GONE);
            mPlusPluginIV.setVisibility(View.GONE);
        }
    }

    /**
     * Sets mPullMsgIntervalTime from the network type inside a BackTask. Non-cellular with Wi-Fi
     * gives WIFI_TIME, 2G/3G/4G gives MOBILE_TIME, and non-cellular without Wi-Fi leaves the
     * current value.
     */
    private void pullMsgIntervalTimeByNetworkType() {
        new BackTask(true) {

            @Override
            public void onBack() {
                // getNetworkType is queried up to three times, once per cellular generation; the
                // Wi-Fi check runs only when none of them matched.
                if (NetworkUtils.getNetworkType(mContext) != NetworkUtils.NetworkType.NETWORK_2G && NetworkUtils.getNetworkType(mContext) != NetworkUtils.NetworkType.NETWORK_3G && NetworkUtils.getNetworkType(mContext) != NetworkUtils.NetworkType.NETWORK_4G) {
                    if (NetworkUtils.isWifiAvailable(mContext)) {
                        mPullMsgIntervalTime = WIFI_TIME;
                    }
                } else {
                    mPullMsgIntervalTime = MOBILE_TIME;
                }
            }
        };
    }

    /**
     * On Wi-Fi, switches the interval and shows the "connected" hint, queueing its second hide
     * after the interval.
     */
    @Override
    public void onWifi() {
        mPullMsgIntervalTime = WIFI_TIME;
        imConnectSuccess(mPullMsgIntervalTime);
    }

    /**
     * 显示连接成功提示
     *
     * @param pullMsgIntervalTime 发送隐藏状态提示消息的延时
     */
    private void imConnectSuccess(int pullMsgIntervalTime) {
        mStateTV.setVisibility(View.VISIBLE);
        mStateTV.setText("聊天窗口连接成功");
        mStateTV.setTextColor(Color.parseColor("#3B78BE"));
        mStateTV.postDelayed(new Runnable() {

            @Override
            public void run() {
                mStateTV.setVisibility(View.GONE);
            }
        }, 200);
        // Uses the parameter, not the field, so callers can choose the delay: 100 ms from
        // showErrorState and 3000 ms from onConnectedSuccess.
        mHandler.sendEmptyMessageDelayed(IM_CONNECT_SUCCESS_GONE_STATE_TV, pullMsgIntervalTime);
    }

    @Override
    public void onMobile() {
        // Same as onWifi but with MOBILE_TIME, which is equal in value.
        mPullMsgIntervalTime = MOBILE_TIME;
        imConnectSuccess(mPullMsgIntervalTime);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onDisConnect() {
        showErrorState();
    }

    @Override
    public void onNoAvailable() {
        // An unavailable network is handled exactly like a disconnect.
        onDisConnect();
    }

    /**
     * Counts error-state calls since the last successful push connection. It starts at -1 so the
     * first call lands on 0, and onConnectedSuccess resets it to 0.
     */
    private int reconnectTimes = -1;

    /**
     * With the network connected, the third or later call since a reset falls back to polling.
     * Trace from a reset: 1 shows the "connecting" text, 2 shows the "connected" hint for 100 ms
     * and schedules a poll, 3 and beyond hide the bar and schedule a poll. Any call while
     * disconnected shows the "connecting" text.
     */
    private void showErrorState() {
        reconnectTimes++;
        if (NetworkUtils.isConnected(this) && reconnectTimes > 1) {
            if (reconnectTimes == 2) {
                imConnectSuccess(100);
            } else {
                mStateTV.setVisibility(View.GONE);
            }
            // Starts the polling chain; each pull callback then re-arms it through
            // openPullMsgsTimer.
            mHandler.sendEmptyMessageDelayed(IM_PULL_MSGS_KEY, mPullMsgIntervalTime);
        } else {
            mStateTV.setVisibility(View.VISIBLE);
            mStateTV.setTextColor(Color.parseColor("#403E99"));
            mStateTV.setText("聊天窗口正在连接，请稍后…");
        }
    }

    private void sendMsg() {
        // Whitespace-only input is rejected with a toast, but accepted text is sent untrimmed.
        if (!TextUtils.isEmpty(mChatEdt.getText().toString().trim())) {
            onSendMsg(mChatEdt.getText());
        } else {
            ToastUtils.showShortToast(this, "内容不能为空");
        }
    }

    @Override
    public void onSendMsg(CharSequence content) {
        // Clearing the field first fires afterTextChanged, which hides the send button and shows
        // the plugin button again before the message is created.
        mChatEdt.setText("");
        composeMessage(2, content.toString());
    }

    @Override
    public void onSendEmo(String emoji) {
        composeMessage(3, emoji);
    }

    /**
     * Text and emoji both end in createNewMessage with the session id and the current session
     * type, and the list scrolls to the bottom right away. The result comes back through
     * onSendTextSuccess or onSendTextFailed.
     */
    private void composeMessage(int type, String content) {
        if (!TextUtils.isEmpty(mSessionID)) {
            OnlineServiceLogic.getInstance().createNewMessage(content, mSessionID, OnlineServiceLogic.getInstance().sessiontype);
            scrollToBottomListItem();
        } else {
            ToastUtils.showShortToast(mContext, "获取会话信息错误");
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mChatEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length is exactly 100, so the toast appears once when the
                // hundredth character arrives, not on every later edit.
                if (s.length() == 100) {
                    ToastUtils.showToastByTime(OnlineServiceActivity.this.mContext, "内容不允许超过100个字");
                }
            }
        });
        // The title prefix depends on the session type, with 4 using the first prefix; the name
        // comes from the same shared map as the session id.
        if (OnlineServiceLogic.getInstance().sessiontype == 4) {
            mUIToolBar.setTitle("机器人-" + PassValueVariable.getInstance().mHashMap.get("online_service_name"));
        } else {
            mUIToolBar.setTitle("投顾-" + PassValueVariable.getInstance().mHashMap.get("online_service_name"));
        }
        mChatEdt.addTextChangedListener(this);
        mAudioPanel.setRecordListener(this);
        mChatSendBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendMsg();
            }
        });
        // The activity's own TextWatcher keeps the send button and plugin button in step with the
        // field's contents.
        mChatEdt.addTextChangedListener(this);

        // 隐藏输入框和键盘
        mStateTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideInputbarAndKeyboard();
            }
        });
        // 录音
        mPlusAudioIV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each of the three toolbar buttons toggles. Pressing the selected one clears all
                // three selections and returns to the keyboard; pressing an unselected one selects
                // only itself and opens its panel.
                if (mPlusAudioIV.isSelected()) {
                    mPlusEmojiIV.setSelected(false);
                    mPlusAudioIV.setSelected(false);
                    mPlusPluginIV.setSelected(false);
                    showInput();
                } else {
                    mPlusEmojiIV.setSelected(false);
                    mPlusPluginIV.setSelected(false);
                    mPlusAudioIV.setSelected(true);

                    // Closes the current pane and the keyboard before showAudio opens the audio
                    // pane, so the two never show at once.
                    mSmoothInputLayout.closeInputPane();
                    mSmoothInputLayout.closeKeyboard(true);
                    showAudio();
                }
            }
        });
        // 表情
        mPlusEmojiIV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPlusEmojiIV.isSelected()) {
                    mPlusEmojiIV.setSelected(false);
                    mPlusAudioIV.setSelected(false);
                    mPlusPluginIV.setSelected(false);
                    showInput();
                } else {
                    mPlusAudioIV.setSelected(false);
                    mPlusPluginIV.setSelected(false);
                    mPlusEmojiIV.setSelected(true);

                    // The emoji and plugin panels also scroll to the bottom so the newest message
                    // stays visible above the opened pane.
                    mSmoothInputLayout.closeInputPane();
                    mSmoothInputLayout.closeKeyboard(true);
                    showEmoji();
                    scrollToBottomListItem();
                }
            }
        });
        // 图片和拍照
        mPlusPluginIV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPlusPluginIV.isSelected()) {
                    mPlusEmojiIV.setSelected(false);
                    mPlusAudioIV.setSelected(false);
                    mPlusPluginIV.setSelected(false);
                    showInput();
                } else {
                    mPlusEmojiIV.setSelected(false);
                    mPlusAudioIV.setSelected(false);
                    mPlusPluginIV.setSelected(true);

                    mSmoothInputLayout.closeInputPane();
                    mSmoothInputLayout.closeKeyboard(true);
                    showPlugin();
                    scrollToBottomListItem();
                }
            }
        });

        mPullToRefreshListView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the message list closes any pane or keyboard. Returning false lets the
                // ListView still handle the touch for scrolling and clicks.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    hideInputbarAndKeyboard();
                }
                return false;
            }
        });

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Marks the next database result as a history load, so onAssembleDBMessagesSuccess
                // restores the scroll position.
                isFromDBDate = true;
                OnlineServiceLogic.getInstance().getMsgsFromDB(mContext, mSessionID, false);
            }
        });

        mPullToRefreshListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {


                // Image loading is paused while flinging and resumed when the list stops.
                // SCROLL_STATE_TOUCH_SCROLL changes neither, so the pipeline keeps its last state.
                if (scrollState == SCROLL_STATE_IDLE) {
                    imageResume();
                } else if (scrollState == SCROLL_STATE_FLING) {
                    imagePause();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Opening the soft keyboard scrolls the list to its last message; closing it does nothing.
        mKeyboardStateWatcher = new KeyboardStateWatcher(findViewById(R.id.online_service_layout));
        mSoftKeyboardStateListener = new KeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                scrollToBottomListItem();
            }

            @Override
            public void onSoftKeyboardClosed() {

            }
        };
        mKeyboardStateWatcher.addSoftKeyboardStateListener(mSoftKeyboardStateListener);
    }

    /**
     * Pauses the process-wide Fresco pipeline, so it affects every screen loading images through
     * it until imageResume is called.
     */
    public static void imagePause() {
        Fresco.getImagePipeline().pause();
    }

    public static void imageResume() {
        Fresco.getImagePipeline().resume();
    }

    /**
     * Deselects all three toolbar buttons and closes both the pane and the keyboard; used by list
     * taps, status-bar taps and the back key.
     */
    private void hideInputbarAndKeyboard() {
        mPlusEmojiIV.setSelected(false);
        mPlusPluginIV.setSelected(false);
        mPlusAudioIV.setSelected(false);
        mSmoothInputLayout.closeInputPane();
        mSmoothInputLayout.closeKeyboard(true);
    }

    private void showAudio() {
        mAudioPanel.setVisibility(View.VISIBLE);
        mEmojiPanel.setVisibility(View.GONE);
        mPluginPanel.setVisibility(View.GONE);

        // Each show method makes only its own panel visible before opening the shared pane, since
        // all three sit in the same container.
        mSmoothInputLayout.showInputPane(true);
    }

    private void showInput() {
        // Re-runs the text-watcher logic by hand so the send and plugin buttons match the current
        // text after returning from a panel.
        mSmoothInputLayout.showKeyboard();
        afterTextChanged(mChatEdt.getText());
    }

    private void showEmoji() {
        mAudioPanel.setVisibility(View.GONE);
        mEmojiPanel.setVisibility(View.VISIBLE);
        mPluginPanel.setVisibility(View.GONE);
        mSmoothInputLayout.showInputPane(true);
    }

    private void showPlugin() {
        mAudioPanel.setVisibility(View.GONE);
        mEmojiPanel.setVisibility(View.GONE);
        mPluginPanel.setVisibility(View.VISIBLE);

        mSmoothInputLayout.showInputPane(true);
    }

    private int mEmoSize;

    @Override
    public void onDeleteButtonClick() {
        // A DEL key down and up make the EditText delete as a hardware backspace does, removing
        // the character before the cursor or the selected text.
        mChatEdt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        mChatEdt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onEmoAddMoreClick() {

    }

    @Override
    public void onNormalEmoClick(String emo, int resId) {
        // Inserts the emoji code as text covered by an ImageSpan of size mEmoSize, so the field
        // shows the picture while the underlying text stays the code. Example: with "abc", the
        // cursor at 1 and a 7-character code, the code goes in at 1 and the cursor moves to 8.
        Editable editable = mChatEdt.getText();
        int index = mChatEdt.getSelectionEnd();
        SpannableStringBuilder builder = new SpannableStringBuilder(emo);
        Drawable d = getResources().getDrawable(resId);
        d.setBounds(0, 0, mEmoSize, mEmoSize);
        ImageSpan span = new ImageSpan(d);
        builder.setSpan(span, 0, emo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A cursor at the end of the text appends instead of inserting; both paths put the span in
        // the same place.
        if (index < mChatEdt.length()) {
            editable.insert(index, builder);
        } else {
            editable.append(builder);
        }

        mChatEdt.setSelection(emo.length() + index);
    }

    @Override
    public void onCustomEmoClick(String group_id, String emo_name) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text shows the highlighted send button in place of the plugin button. Empty
        // text shows the plugin button again, except in type 4 sessions, and hides send.
        if (s.length() > 0) {
            mChatSendBtn.setTextColor(Color.parseColor("#FFFFFFFF"));
            mChatSendBtn.setBackgroundResource(R.drawable.common_yellow_corners_bg);
            mChatSendBtn.setVisibility(View.VISIBLE);
            mPlusPluginIV.setVisibility(View.GONE);
        } else {
            mChatSendBtn.setTextColor(Color.parseColor("#FF999999"));
            mChatSendBtn.setBackgroundResource(R.drawable.common_corners_bg);
            if(!(OnlineServiceLogic.getInstance().sessiontype == 4)){
                mPlusPluginIV.setVisibility(View.VISIBLE);
            }
            mChatSendBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Upper bound on how many messages the first server pull requests when many are unread.
     */
    private int unReadLimit = 50;

    /**
     * 滚动到最底部
     */
    private void scrollToBottomListItem() {
        mPullToRefreshListView.getRefreshableView().setSelection(mPullToRefreshListView.getRefreshableView().getCount() - 1);

        mPullToRefreshListView.postDelayed(new Runnable() {

            @Override
            public void run() {
                mPullToRefreshListView.getRefreshableView().setSelection(mPullToRefreshListView.getBottom());
            }
        }, 300);
    }

    @Override
    public void onPluginClick(PluginEntity.PluginType plugin) {
        // The picker observer is added just before each pick and removed in both pick callbacks,
        // so each registration covers a single pick.
        switch (plugin) {
            case Camera:
                // 拍照
                ImagePickerLogic.getInstance().addObserver(this);
                ImagePickerLogic.getInstance().openCamera((Activity) mContext);
                break;
            case Images:
                // 图库
                ImagePickerLogic.getInstance().addObserver(this);
                ImagePickerLogic.getInstance().startPickerOneImage((Activity) mContext);
                break;
        }
    }

    @Override
    public void onImagePickSuccess(List<String> imageUrlList) {
        // Unregisters first, so the picker result is handled once even if the upload below fails.
        ImagePickerLogic.getInstance().removeObserver(this);
        scrollToBottomListItem();
        // Only the first picked path is uploaded, and only with a session id. The attachment
        // result comes back through onFetchAttachmentSuccess.
        if (imageUrlList != null && imageUrlList.size() > 0 && !TextUtils.isEmpty(mSessionID)) {
            AttachmentLogic.getInstance().uploadAttachment(imageUrlList.get(0), mSessionID, 2);
            scrollToBottomListItem();
        }
    }

    @Override
    public void onImagePickFailed() {
        ImagePickerLogic.getInstance().removeObserver(this);
    }

    @Override
    public void recordEnd(RecordEntity recordEntity) {
        if (!TextUtils.isEmpty(mSessionID)) {
            // Uploads the recorded file with its duration; the assembled audio message appears
            // through onFetchAttachmentSuccess.
            AttachmentLogic.getInstance().uploadAudioFile(recordEntity.getFilePath(), mSessionID, 2, recordEntity.getTime());
        } else {
            ToastUtils.showShortToast(mContext, "无法上传语音");
        }
    }

    /**
     * Latest successful auth result; unSubscribe needs its auth string and channel to leave the
     * push channel.
     */
    private SessionAuthResultEntity mSessionAuthResultEntity;

    @Override
    public void onSessionAuthSuccess(SessionAuthResultEntity sessionAuthResultEntity) {
        mSessionAuthResultEntity = sessionAuthResultEntity;
    }

    @Override
    public void onSessionAuthFailed(String errorMsg) {
        ToastUtils.showShortToast(mContext, errorMsg);
    }

    @Override
    public void onPullLiveMessageByGuid(PullMessagesResultEntity pullMessagesResultEntity) {
        // Messages fetched by guid are merged through the helper, and the poll timer is re-armed
        // whatever the push state.
        OnlineServiceMessageHelperLogic.getInstance().processMessages(mSessionID, pullMessagesResultEntity);
        openPullMsgsTimer();
    }

    /**
     * Polls only while push delivery is not both subscribed and connected. Removing every pending
     * mHandler message first keeps a single poll queued, but it also drops a queued hide of the
     * status bar.
     */
    private void openPullMsgsTimer() {
        if (!Pusher.getInstance().isSubscribe || !Pusher.getInstance().isConnected) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(IM_PULL_MSGS_KEY, mPullMsgIntervalTime);
        }
    }

    @Override
    public void onPullLiveMessageByGuid(String errorMsg) {
        // Failed, successful and guid pulls all re-arm the timer, so polling continues after
        // errors as long as push stays down.
        openPullMsgsTimer();
    }

    @Override
    public void onPullMessagesSuccess(PullMessagesResultEntity pullMessagesResultEntity) {
        openPullMsgsTimer();
    }

    @Override
    public void onPullMessagesFailed(String errorMsg) {
        openPullMsgsTimer();
    }

    /**
     * True while a pull-to-refresh database load is pending; onAssembleDBMessagesSuccess uses it
     * to keep the reading position and then clears it.
     */
    private boolean isFromDBDate = false;

    @Override
    public void onGetRecentyMsgSuccess(List<com.valleno.domain.dto.chat.Message> msgList, boolean hasMoreData) {
        // A reply adding nothing while the cache already holds messages means the database has no
        // older history; this shows the "no more data" toast and ends the history-load mode.
        if(OnlineServiceLogic.getInstance().upDateSize == 0 && OnlineServiceLogic.getInstance().mMsgList!= null && OnlineServiceLogic.getInstance().mMsgList.size() > 0){
            isFromDBDate = false;
            ToastUtils.showShortToast(mContext, "没有更多数据了");
        }
        // The helper receives its own copy, so it never holds the list object passed into this
        // callback.
        List<com.valleno.domain.dto.chat.Message> tempList = new ArrayList<>();
        tempList.addAll(msgList);
        OnlineServiceMessageHelperLogic.getInstance().processMessages(tempList);
    }
    /**
     * Number of database-load callbacks so far; only the first one (value 0) starts the initial
     * server pull.
     */
    private int mFetchDBDataCount = 0;

    /**
     * A failed database load still ends the refresh spinner. On the first load it pulls from the
     * server instead: 80 unread gives count 50 and keeps unReadNumber, 30 gives count 30 and
     * clears unReadNumber, 0 gives count 10. On later loads it shows the error.
     */
    @Override
    public void onGetRecentyMsgFailed(String errorMsg) {
        isFromDBDate = false;
        onRefreshComplete();
        if (mFetchDBDataCount == 0) {
            int count = 0;
            if(OnlineServiceLogic.getInstance().unReadNumber != 0){
                if(OnlineServiceLogic.getInstance().unReadNumber > unReadLimit) {
                    count = unReadLimit;
                }else{
                    count = OnlineServiceLogic.getInstance().unReadNumber;
                    OnlineServiceLogic.getInstance().unReadNumber = 0;
                }
            }else{
                count = 10;
            }
            OnlineServiceLogic.getInstance().pullMessages(mSessionID,OnlineServiceLogic.getInstance().sessiontype, count, -1, "");
        } else {
            ToastUtils.showShortToast(mContext, errorMsg);
        }
        mFetchDBDataCount++;
    }

    /**
     * Ends the pull-to-refresh animation after 500 ms, so a quick database reply still shows the
     * spinner briefly.
     */
    private void onRefreshComplete() {
        mPullToRefreshListView.postDelayed(new Runnable() {

            @Override
            public void run() {
                mPullToRefreshListView.onRefreshComplete();
            }
        }, 500);

    }

    @Override
    public void onSendTextSuccess(PullMessagesResultEntity pullMessagesResultEntity, com.valleno.domain.dto.chat.Message localMessage) {
        AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
        // Reusing the local message object lets addOrReplace treat it as the pending message being
        // confirmed.
        com.valleno.domain.dto.chat.Message message = localMessage != null ? localMessage : new com.valleno.domain.dto.chat.Message();
        message.setSend_status(1);
        message.setMsg_id(pullMessagesResultEntity.getData().getMessages().get(0).getState());
        message.setMsg_server_id(pullMessagesResultEntity.getData().getMessages().get(0).get_id());
        message.setText(pullMessagesResultEntity.getData().getMessages().get(0).getBody().getContent());
        message.setConversation_id(mSessionID);
        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
        message.setMsg_type(7);
        message.setAddress("");
        assembleMessageInfo.setUserName(userEntity.getName());
        assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
        message.setTimestamp((long)pullMessagesResultEntity.getData().getMessages().get(0).getCreate_time());
        assembleMessageInfo.setMessage(message);
        OnlineServiceLogic.getInstance().mMsgList.addOrReplace(assembleMessageInfo);
        mChatAdapter.refresh(OnlineServiceLogic.getInstance().mMsgList);
        // 500 ms later one message is pulled from the server, which also re-arms polling through
        // the pull callbacks.
        mPullToRefreshListView.postDelayed(new Runnable() {

            @Override
            public void run() {
                OnlineServiceLogic.getInstance().pullMessages(mSessionID, OnlineServiceLogic.getInstance().sessiontype, 1, -1, "");
            }
        }, 500);
        // Scrolls only if the user is already at the bottom, so someone reading older messages is
        // not moved.
        if (isLastItemVisible()) {
            scrollToBottomListItem();
        }
    }

    @Override
    public void onSendTextFailed(String errorMsg) {
        ToastUtils.showToastByTime(this, errorMsg);
    }

    @Override
    public void onFetchAttachmentSuccess(com.valleno.domain.dto.chat.Message msg, AttachmentResultEntity attachmentResultEntity) {
        Logging.i("Mytag","push信息了");

        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
        TokenEntity tokenEntity = SignInLogic.getInstance().getTokenEntity();
        // Nothing is assembled without an access token, since the audio download below needs it.
        if (tokenEntity == null || TextUtils.isEmpty(tokenEntity.getAccess_token())) {
            return;
        }
        // Assort 1 is handled as an image and 2 as audio; any other value is dropped.
        if (attachmentResultEntity.getData().getAssort() == 1) {
            assembleImageMsg(msg, attachmentResultEntity, userEntity);
        } else if (attachmentResultEntity.getData().getAssort() == 2) {
            assembleAudioMsg(msg.getMsg_id(), attachmentResultEntity, userEntity);
        }

    }

    /**
     * Builds a voice message from an uploaded attachment. The current user's own uploads get type
     * 9 and an empty address (the own-message mark onAssembleMessageSuccess checks). Others get
     * type 4 with the attachment id as address. A cached file is used directly; otherwise the
     * audio is downloaded.
     */
    private void assembleAudioMsg(String msgId, AttachmentResultEntity attachmentResultEntity, UserEntity userEntity) {

        Logging.d("Pusher", "附件ID----    " + attachmentResultEntity.getData().get_id());
        com.valleno.domain.dto.chat.Message audioMsg = new com.valleno.domain.dto.chat.Message();
        audioMsg.setMsg_id(msgId);
        audioMsg.setAttachmentId(attachmentResultEntity.getData().get_id());
        if (userEntity != null && userEntity.get_id().equals(attachmentResultEntity.getData().getCreator())) {
            audioMsg.setMsg_type(9);
            audioMsg.setAddress("");
            // Scrolls to the bottom only for an own message not yet in the cache; contains depends
            // on the cache's own equality rule.
            if (!OnlineServiceLogic.getInstance().mMsgList.contains(audioMsg)) {
                scrollToBottomListItem();
            }
        } else {
            audioMsg.setMsg_type(4);
            audioMsg.setAddress(attachmentResultEntity.getData().get_id());
        }

        // The cache lookup is keyed by the message id; when that file exists the message is
        // assembled at once with the cached path and marked NOT_READ.
        if(CacheFactory.getInstance().buildCanAudioCaCheHelper().getManager().get(""+ msgId).exists()) {
            Logging.i("Mytag","已存在读取缓存");
            audioMsg.setTimestamp(attachmentResultEntity.getData().getCreated_time());
            audioMsg.setAudio_path(CacheFactory.getInstance().buildCanAudioCaCheHelper().getManager().get(""+ msgId).getAbsolutePath());
            audioMsg.setDuration(attachmentResultEntity.getData().getDuration());
            audioMsg.setStatus(IMessageStatus.NOT_READ);
            audioMsg.setConversation_id(mSessionID);
            audioMsg.setAttachmentId(attachmentResultEntity.getData().get_id());
            OnlineServiceMessageHelperLogic.getInstance().assembleMessage(audioMsg);
        }else{
            Logging.i("Mytag","不存在下载");
            Logging.i("Mytag",CacheFactory.getInstance().buildCanAudioCaCheHelper().getDataCachePath() + "/"+attachmentResultEntity.getData().get_id().hashCode());
            try {
                // Creates an empty file under the attachment id in the audio cache before the
                // download; an IOException is only printed and the download still starts.
                CacheFactory.getInstance().buildCanAudioCaCheHelper().getManager().get(attachmentResultEntity.getData().get_id()).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The file name is the message id's hashCode as text. The duration and creation time
            // ride along with the request and reach onDownloadSuccess, which assembles the
            // finished message.
            DownLoadFileLogic.getInstance().downloadAudio(attachmentResultEntity.getData().get_id(), CacheAudioDeletableHelper.getInstance().getDataCachePath() + "/", audioMsg.getMsg_id().hashCode()+"",
                    VallenoCommonApiConstants.API_DOWNLOAD_ATTACHMENTS + attachmentResultEntity.getData().get_id() + "?download=&filename=&medium=&access_token=" + SignInLogic.getInstance().getTokenEntity().getAccess_token(), attachmentResultEntity.getData().getDuration(), attachmentResultEntity.getData().getCreated_time());
        }
    }

    /**
     * Changes the passed message in place, so the caller's object carries the new type, address,
     * path and attachment id. Own images get type 6 and an empty address, others type 1 with the
     * creator as address.
     */
    private void assembleImageMsg(com.valleno.domain.dto.chat.Message oldmsg, AttachmentResultEntity attachmentResultEntity, UserEntity userEntity) {
        com.valleno.domain.dto.chat.Message msg = oldmsg;
        if (userEntity != null && userEntity.get_id().equals(attachmentResultEntity.getData().getCreator())) {
            msg.setMsg_type(6);
            msg.setAddress("");
            if (!OnlineServiceLogic.getInstance().mMsgList.contains(msg)) {
                scrollToBottomListItem();
            }
        } else {
            msg.setMsg_type(1);
            msg.setAddress(attachmentResultEntity.getData().getCreator());
        }
        msg.setConversation_id(mSessionID);
        // The image path is the attachment download URL with medium=2; no token value is added
        // here.
        msg.setImage_path(VallenoCommonApiConstants.API_DOWNLOAD_ATTACHMENTS + attachmentResultEntity.getData().get_id() + "?download=&filename=&medium=2&access_token=");
        msg.setTimestamp(attachmentResultEntity.getData().getCreated_time());
        msg.setAttachmentId(attachmentResultEntity.getData().get_id());
        OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
    }

    @Override
    public void onFetchAttachmentFailed(String errorMsg) {
        // An attachment fetch failure only hides the loading indicator; no message is assembled.
        hideLoading();
    }

    @Override
    public void onUploadImageSuccess() {

    }

    @Override
    public void onUploadImageFailed(String errorMsg) {

    }

    @Override
    protected void onDestroy() {
        // Drops queued poll and hide messages so mHandler never touches the views of a destroyed
        // screen, then leaves the push channel.
        mHandler.removeCallbacksAndMessages(null);
        unSubscribe();
        super.onDestroy();
    }

    private RecordButton mAudioPanel;
    private ImageButton mPlusAudioIV;
    private ImageButton mPlusEmojiIV;
    private ImageButton mPlusPluginIV;
    private EmoView mEmojiPanel;
    private PluginView mPluginPanel;
    private UITextView mChatSendBtn;
    private View mInputBar;

    @Override
    public void onBackPressed() {
        // Back first closes an open pane; only a second press with no pane open leaves the screen.
        if (mSmoothInputLayout.isInputPaneOpen()) {
            hideInputbarAndKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    private UITextView mStateTV;
    private PullToRefreshListView mPullToRefreshListView;
    private OnlineServiceAdapter mChatAdapter;

    private String mSessionID;

    private EditText mChatEdt;
    private SmoothInputLayout mSmoothInputLayout;
    private KeyboardStateWatcher mKeyboardStateWatcher;
    private KeyboardStateWatcher.SoftKeyboardStateListener mSoftKeyboardStateListener;
    private View mPanelLayout;
    private RelativeLayout mChatEditLayout;

    private UITextView mRecordHintTv;

    @Override
    public void onDownloadSuccess(File file, String msgId, String msg, long createTime) {
        com.valleno.domain.dto.chat.Message audioMsg = new com.valleno.domain.dto.chat.Message();
        audioMsg.setMsg_id(msgId);
        audioMsg.setConversation_id(mSessionID);
        audioMsg.setMsg_type(9);
        audioMsg.setAudio_path(file.getAbsolutePath());
        audioMsg.setDuration(Integer.parseInt(msg));
        audioMsg.setTimestamp(createTime);
        audioMsg.setStatus(IMessageStatus.NOT_READ);
        OnlineServiceMessageHelperLogic.getInstance().assembleMessage(audioMsg);
    }

    @Override
    public void onDownloadFail(String msg) {

    }

    @Override
    public void onConnectedSuccess() {
        // A successful push connection restarts the error count at 0 and shows the "connected"
        // hint for 3000 ms before re-authenticating the session.
        reconnectTimes = 0;
        imConnectSuccess(3 * 1000);
        OnlineServiceLogic.getInstance().sessionAuth();
    }

    @Override
    public void onConnectedFailed() {
        // Connection failures and errors go through the same counter-driven state as disconnects.
        showErrorState();
    }

    @Override
    public void onConnectError() {
        showErrorState();
    }

    @Override
    public void onSubscriber() {

    }

    @Override
    public void onAssembleMessageSuccess(AssembleMessageInfo assembleMessageInfo) {
        // An empty address marks the user's own message. It scrolls to the bottom only when such a
        // message is new, which must be checked before addOrReplace inserts it.
        if (TextUtils.isEmpty(assembleMessageInfo.getMessage().getAddress())) {
            if (!OnlineServiceLogic.getInstance().mMsgList.contains(assembleMessageInfo))
                scrollToBottomListItem();
        }
        OnlineServiceLogic.getInstance().mMsgList.addOrReplace(assembleMessageInfo);
        mChatAdapter.refresh(OnlineServiceLogic.getInstance().mMsgList);

        if (isLastItemVisible()) {
        }
    }

    @Override
    public void onAssembleMessagesSuccess(List<AssembleMessageInfo> assembleMessageInfoList) {
        // Bulk results are merged into the shared cache without scrolling, so history arriving
        // from the server does not move the reading position.
        OnlineServiceLogic.getInstance().mMsgList.addAllorRepleace(assembleMessageInfoList);
        mChatAdapter.refresh(OnlineServiceLogic.getInstance().mMsgList);
    }

    @Override
    public void onAssembleDBMessagesSuccess(List<AssembleMessageInfo> assembleMessageInfoList) {
        // Finishes a database load: the spinner stops, the list redraws from the cache, and 300 ms
        // later the first such load starts the server pull.
        onRefreshComplete();
        mChatAdapter.refresh(OnlineServiceLogic.getInstance().mMsgList);
        mPullToRefreshListView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mFetchDBDataCount == 0) {
                    int count = 0;
                    // Same count rule as onGetRecentyMsgFailed: capped at unReadLimit, the exact
                    // unread number (then cleared) below the cap, or 10 with nothing unread.
                    if (OnlineServiceLogic.getInstance().unReadNumber != 0) {
                        if (OnlineServiceLogic.getInstance().unReadNumber > unReadLimit) {
                            count = unReadLimit;
                        } else {
                            count = OnlineServiceLogic.getInstance().unReadNumber;
                            OnlineServiceLogic.getInstance().unReadNumber = 0;
                        }
                    } else {
                        count = 10;
                    }
                    if (OnlineServiceLogic.getInstance().mMsgList == null || OnlineServiceLogic.getInstance().mMsgList.size() <= 0) {
                        OnlineServiceLogic.getInstance().pullMessages(mSessionID, OnlineServiceLogic.getInstance().sessiontype, count, -1, "");
                    } else {
                        OnlineServiceLogic.getInstance().pullMessages(mSessionID, OnlineServiceLogic.getInstance().sessiontype, count, -1, "");
                    }
                }
                mFetchDBDataCount++;
            }
        }, 300);
        // On the first load, and on each pull-to-refresh load, the list jumps to memorySizeChange
        // + 1. memorySizeChange is reset to 0 so the jump happens only once per load.
        if(isfirst){
            isFromDBDate = false;
            isfirst = false;
            if(OnlineServiceLogic.getInstance().memorySizeChange != 0) {
                mPullToRefreshListView.getRefreshableView().setSelection(OnlineServiceLogic.getInstance().memorySizeChange + 1);
                OnlineServiceLogic.getInstance().memorySizeChange = 0;
            }
        }else if(isFromDBDate){
            isFromDBDate = false;
            if(OnlineServiceLogic.getInstance().memorySizeChange != 0) {
                mPullToRefreshListView.getRefreshableView().setSelection(OnlineServiceLogic.getInstance().memorySizeChange + 1);
                OnlineServiceLogic.getInstance().memorySizeChange = 0;
            }
        }
    }

    /**
     * True until the first database load is handled.
     */
    private boolean isfirst = true;

    /**
     * Checks that the list is scrolled to the end. The last visible row must be the last or
     * second-to-last adapter item, and that child's bottom must not pass the ListView's bottom.
     * Example: 20 items with last visible position 18 passes the first test, and the child at 18
     * minus the first visible position is then measured.
     */
    private boolean isLastItemVisible() {
        final int lastItemPosition = mChatAdapter.getCount() - 1;
        final int lastVisiblePosition = mPullToRefreshListView.getRefreshableView().getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition - 1) {
            final int childIndex = lastVisiblePosition - mPullToRefreshListView.getRefreshableView().getFirstVisiblePosition();
            final int childCount = mPullToRefreshListView.getRefreshableView().getChildCount();
            // Clamps the child index to the attached children, since positions and child count can
            // differ during layout.
            final int index = Math.min(childIndex, childCount - 1);
            final View lastVisibleChild = mPullToRefreshListView.getRefreshableView().getChildAt(index);
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= mPullToRefreshListView.getRefreshableView().getBottom();
            }
        }
        return false;
    }

    private void unSubscribe() {
        // Unsubscribes only after a successful auth with code 200; otherwise there are no channel
        // details to leave with.
        if (mSessionAuthResultEntity != null && mSessionAuthResultEntity.getCode() == 200) {
            Pusher.getInstance().unSubscribe(mSessionAuthResultEntity.getData().getAuth(), mSessionAuthResultEntity.getData().getChannel());
        }
    }

    /**
     * 处理隐藏连接状态提示和定时拉消息
     */
    private Handler mHandler = new Handler() {
        // Code 1 hides the status bar. Code 2 logs whether the cache has a last message and then
        // asks the server for up to 10 messages.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == IM_CONNECT_SUCCESS_GONE_STATE_TV) {
                mStateTV.setVisibility(View.GONE);
            } else if (msg.what == IM_PULL_MSGS_KEY) {// 通过轮询拉消息
                Logging.d("Pusher", "通过handler定时拉消息");
                // Both branches issue the same request; they differ only in the log line, which
                // reads the last cached message's id when one exists.
                if (TextUtils.isEmpty(mSessionID) || OnlineServiceLogic.getInstance().mMsgList == null || OnlineServiceLogic.getInstance().mMsgList.size() <= 0 || OnlineServiceLogic.getInstance().mMsgList.get(OnlineServiceLogic.getInstance().mMsgList.size() - 1).getMessage() == null) {
                    Logging.d("PusherHeart", "Handler##############无参数");
                    OnlineServiceLogic.getInstance().pullMessages(mSessionID,OnlineServiceLogic.getInstance().sessiontype, 10, -1, "");
                } else {
                    Logging.d("PusherHeart", "Handler--------------有参数：" + OnlineServiceLogic.getInstance().mMsgList.get(OnlineServiceLogic.getInstance().mMsgList.size() - 1).getMessage().getMsg_id());
                    OnlineServiceLogic.getInstance().pullMessages(mSessionID,OnlineServiceLogic.getInstance().sessiontype, 10, -1, "");
                }
            }
        }
    };

    @Override
    public void finish() {
        // After the screen finishes, the unread count is cleared, listeners are told the service
        // screen closed, and the singleton's session type, message cache, database list and media
        // player are reset so the next session starts clean.
        super.finish();
        OnlineServiceLogic.getInstance().messageUnreadClear(mSessionID);
        OnlineServiceFinishLogic.getInstance().fireOnlineServiceFinish();
        OnlineServiceLogic.getInstance().sessiontype = -1;
        OnlineServiceLogic.getInstance().mMsgList = new ChatMsgCache();
        OnlineServiceLogic.getInstance().mMsgsListFromDB = new ArrayList<>();
        MediaPlayerHelper.getInstance().clear();
    }

}
