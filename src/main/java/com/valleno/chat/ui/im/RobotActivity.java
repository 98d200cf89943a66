/*
 * Runs a chat screen where the user asks a robot questions by typing, by picking emoji or by
 * holding a button to dictate speech. A sent question is added to robotDataRoots at once and
 * passed to the shared RobotLogic, which reports back through getAnswerSuccess or getAnswerFailed;
 * those callbacks update the question's status, append answers to the same list and refresh the
 * adapter. The Linker in initAdapter chooses each row's binder from the item's answer big type and
 * small type. Speech comes from an iFlytek SpeechRecognizer: a touch down starts listening, and
 * the recognized text is appended to the input box for the user to send. A soft keyboard listener
 * closes the input pane when the keyboard closes. It is detached whenever the emoji or voice pane
 * takes over, so that switch does not close the pane just opened.
 */
package com.valleno.chat.ui.im;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.api.Linker;
import com.eldevio.uibox.api.OnRefreshListener;
import com.eldevio.uibox.layoutmanager.UILinearLayoutManager;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.eldevio.uibox.widget.UIBox;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.XPermissionLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.BitmapCallback;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.TouchEmptyCloseKeyBoardUtils;
import com.valleno.baseplatform.coreui.emoji.EmoRobotView;
import com.valleno.baseplatform.coreui.emoji.OnEmoClickListener;
import com.valleno.baseplatform.coreui.keyboard.KeyboardStateWatcher;
import com.valleno.baseplatform.coreui.smoothinputlayout.SmoothInputLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.valleno.chat.R;
import com.valleno.chat.binder.DaPanLineBinder;
import com.valleno.chat.binder.DaPanPreTextBinder;
import com.valleno.chat.binder.DaPanTextBinder;
import com.valleno.chat.binder.DieFuBangBinder;
import com.valleno.chat.binder.F9Binder;
import com.valleno.chat.binder.GeGuLineBinder;
import com.valleno.chat.binder.GreetingBinder;
import com.valleno.chat.binder.HotMenStockBinder;
import com.valleno.chat.binder.HotMoney27Binder;
import com.valleno.chat.binder.HotMoney28Binder;
import com.valleno.chat.binder.HotStockBinder;
import com.valleno.chat.binder.MyMessageBinder;
import com.valleno.chat.binder.NormalBinder;
import com.valleno.chat.binder.NormalType4Binder;
import com.valleno.chat.binder.RecommendBinder;
import com.valleno.chat.binder.SingleStockInBankBinder;
import com.valleno.chat.binder.SingleStockInBankBinder210;
import com.valleno.chat.binder.SingleStockTextBinder;
import com.valleno.chat.binder.YouCanAskAnotherBinder;
import com.valleno.chat.binder.ZhangFuBangBinder;
import com.valleno.chat.modal.RobotDataRoot;
import com.valleno.chat.mvc.controller.RobotLogic;
import com.valleno.chat.mvc.observer.RobotObserver;
import com.valleno.chat.util.JsonParser;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.sunflower.FlowerCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets robot replies as a RobotObserver, and gets clicks from the emoji panel as an
 * OnEmoClickListener.
 */
public class RobotActivity extends BaseActivity implements RobotObserver, OnEmoClickListener {

    private UIBox mUIBox;
    private UILinearLayoutManager linearLayoutManager;
    /**
     * The one list behind the adapter. Questions and answers are appended in the order they
     * arrive, and every change refreshes the adapter with the whole list and then scrolls to its
     * last index.
     */
    private List<RobotDataRoot> robotDataRoots = new ArrayList<>();
    private UITextView mSendMessage;
    private RobotLogic mRobotLogic;
    private BoxAdapter mBoxAdapter;
    private EditText mEditText;
    private KeyboardStateWatcher mKeyboardStateWatcher;
    private ImageButton mPlusEmojiIV;
    private EmoRobotView mEmojiPanel;
    private SmoothInputLayout mSmoothInputLayout;
    private View mPanelLayout;
    /**
     * Width and height in pixels of each emoji ImageSpan, set in initData from 25dp.
     */
    private int mEmoSize;
    /**
     * Its selected state means text mode is active, so a tap switches to voice. Unselected means
     * voice mode, so a tap switches back to the keyboard.
     */
    private ImageButton ib_input_type;

    // 语音听写对象
    private SpeechRecognizer mIat;
    private RelativeLayout rl_speak;
    private ImageView iv_speak;
    private RelativeLayout rl_touch;
    private TextView tv_reminder;
    private ImageView iv_speak_splash;
    /**
     * Removed before each switch to the emoji or voice pane and re-added only when text mode is
     * restored. While it is removed, a keyboard close does not reach onHideInputbarAndKeyboard,
     * which would close the input pane.
     */
    private KeyboardStateWatcher.SoftKeyboardStateListener mSoftKeyboardStateListener;
    private TouchEmptyCloseKeyBoardUtils mTouchEmptyCloseKeyBoardUtils;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_robot;
    }

    @Override
    public void addObserver() {
        super.addObserver();
        // removeObserver uses mRobotLogic without a null check, so it relies on this assignment
        // having run.
        mRobotLogic = RobotLogic.getInstance();
        mRobotLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        mRobotLogic.removeObserver(this);
    }

    @Override
    public void initView() {
        super.initView();
        mTouchEmptyCloseKeyBoardUtils = new TouchEmptyCloseKeyBoardUtils();
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(RobotActivity.this, mInitListener);
        StatusBarUtil.StatusBarLightMode(this);
        mUIBox = findViewById(R.id.home_ui_box);
        // Load more is off. Pull to refresh is kept only to hide the keyboard, as its listener
        // below shows.
        mUIBox.enableLoadMore(false);
        linearLayoutManager = new UILinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mUIBox.setLayoutManager(linearLayoutManager);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setBackgroundColor(Color.WHITE);
        mUIToolBar.setLeftIcon(getResources().getDrawable(com.valleno.accountmanager.R.drawable.back),19.1f, 19.1f);
        mUIToolBar.setTitle("智能牛牛");
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mSendMessage = findViewById(R.id.send_btn);
        mEditText = findViewById(R.id.input_edt);
        mEmojiPanel = (EmoRobotView) findViewById(R.id.emoji_panel);
        mSmoothInputLayout = (SmoothInputLayout) findViewById(R.id.smooth_input_layout);
        // Gives SmoothInputLayout the edit text and the pane, so it can switch between the
        // keyboard and the emoji or voice panes.
        mSmoothInputLayout.setInputView(mEditText);
        mPanelLayout = findViewById(R.id.sil_lyt_pane);
        mSmoothInputLayout.setInputPane(mPanelLayout);

        mPanelLayout = findViewById(R.id.sil_lyt_pane);
        mPlusEmojiIV = (ImageButton) findViewById(R.id.emoji_btn);
        // Watches the root layout to detect the soft keyboard opening and closing. Listeners are
        // attached in initEvents.
        mKeyboardStateWatcher = new KeyboardStateWatcher(findViewById(R.id.home_live_layout));
        ib_input_type = findViewById(R.id.ib_input_type);

        rl_speak = findViewById(R.id.rl_speak);
        iv_speak = findViewById(R.id.iv_speak);
        tv_reminder = findViewById(R.id.tv_reminder);
        iv_speak_splash = findViewById(R.id.iv_speak_splash);
        rl_touch = findViewById(R.id.rl_touch);
        // Starts in text mode. See the field comment on ib_input_type.
        ib_input_type.setSelected(true);

    }

    @Override
    public void initEvents() {
        super.initEvents();
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZNNN_Text_Click,null,false);
                // Tapping the box resets the mode button icon to the voice icon. The button's
                // selected state is left unchanged.
                ib_input_type.setBackgroundResource(R.drawable.icon_language);
            }
        });
        mUIBox.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getCurrentFocus may be null when nothing has focus, and then there is no
                // keyboard to hide.
                View view = getCurrentFocus();
                if (view != null) {
                    hideSoftKeyBoard(view.getWindowToken());
                }
                // Ends the refresh at once, because the pull loads no data.
                mUIBox.onRefreshComplete();
            }
        });
        mSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two checks test the same thing, so text made only of spaces passes and is
                // sent.
                if (mEditText.getText().length() != 0 && !mEditText.getText().toString().equals("")) {
                    // getanswer reads the text before it is cleared on the next line.
                    getanswer(mEditText.getText().toString());
                    mEditText.setText("");
                    closeKeyboard(mEditText, mContext);
                }

            }
        });
        mPlusEmojiIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击表情
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZNNN_BQ_Click, null, false);
                // Detached first so the keyboard closing during the switch cannot close the pane.
                // Only the branch that returns to the keyboard attaches it again.
                mKeyboardStateWatcher.removeSoftKeyboardStateListener(mSoftKeyboardStateListener);
                // Selected means the emoji panel is showing. Tapping again returns to the keyboard
                // and resets the mode button to text mode.
                if (mPlusEmojiIV.isSelected()) {
                    mPlusEmojiIV.setSelected(false);
                    ib_input_type.setSelected(true);
                    showInput();
                    mKeyboardStateWatcher.addSoftKeyboardStateListener(mSoftKeyboardStateListener);
                } else {
                    mPlusEmojiIV.setSelected(true);
                    showEmoji();
                }
            }
        });
        // Assigned after the emoji click handler that uses it. This is fine because handlers read
        // the field only when clicked, after initEvents has finished.
        mSoftKeyboardStateListener = new KeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                //键盘打开
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZNNN_Text_Click, null, false);
            }
            @Override
            public void onSoftKeyboardClosed() {
                //键盘关闭
                onHideInputbarAndKeyboard();
            }
        };
        // Attached now, because the screen starts in text mode.
        mKeyboardStateWatcher.addSoftKeyboardStateListener(mSoftKeyboardStateListener);
        mUIBox.getRecyclerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getCurrentFocus();
                if (view != null) {
                    hideSoftKeyBoard(view.getWindowToken());
                }

            }
        });

        ib_input_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mKeyboardStateWatcher.removeSoftKeyboardStateListener(mSoftKeyboardStateListener);
                // In text mode, voice is entered only after RECORD_AUDIO is granted. A denial
                // leaves the mode and icon as they were, and the listener removed above stays
                // detached.
                if (ib_input_type.isSelected()) {
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZNNN_Voice_Click, null, false);
                    XPermissionLogic.requestPermissions(RobotActivity.this, 2, new String[]{Manifest.permission.RECORD_AUDIO},
                            new XPermissionLogic.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    Log.e("MyTag", "权限申请成功");
                                    ib_input_type.setSelected(false);
                                    showMicro();
                                }
                                @Override
                                public void onPermissionDenied() {
                                    ToastUtils.showToastByTime(mContext, "请开启录音权限");
                                }
                            });
                } else {
                    // Voice mode back to text: restores the selected state, shows the keyboard and
                    // re-attaches the listener.
                    ib_input_type.setSelected(true);
                    showInput();
                    mKeyboardStateWatcher.addSoftKeyboardStateListener(mSoftKeyboardStateListener);
                }

            }
        });

     // Press and hold to talk: ACTION_DOWN starts listening and ACTION_UP or ACTION_CANCEL stops it. Returning true
     // for every event is what keeps ACTION_UP coming to this listener.
     rl_touch.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
             Log.e("MyTAg", "getAction:" + event.getAction());
             if (event.getAction() == MotionEvent.ACTION_DOWN) {
                 // Lets printResult accept the first result of this press. See printResult for why
                 // later results are dropped.
                 isFirst = true;
                 Log.e("MyTAg", "if  getAction:" + event.getAction());
                 iv_speak.setVisibility(View.GONE);
                 iv_speak_splash.setVisibility(View.VISIBLE);
                 AnimationDrawable animationDrawable = (AnimationDrawable) iv_speak_splash.getBackground();
                 if (!animationDrawable.isRunning()) {
                     animationDrawable.start();
                 }
                 // 移动数据分析，收集开始听写事件
                 FlowerCollector.onEvent(RobotActivity.this, "iat_recognize");

                 // Clears text kept from the previous press, so it is not appended to the box
                 // again.
                 mIatResults.clear();
                 // 设置参数
                 setParam();
                 // The result code goes into the field ret. Anything other than SUCCESS shows the
                 // red retry prompt at once and leaves onError unused.
                 ret = mIat.startListening(mRecognizerListener);
                 if (ret != ErrorCode.SUCCESS) {
                     tv_reminder.setTextColor(Color.parseColor("#FF5A1C"));
                     tv_reminder.setText("无法识别，重试一次");
                 } else {
                     tv_reminder.setTextColor(Color.parseColor("#999999"));
                     tv_reminder.setText("正在识别...");
                 }

             } else if (event.getAction() == MotionEvent.ACTION_UP
                     || event.getAction() == MotionEvent.ACTION_CANCEL) {
                 Log.e("MyTAg", "else  getAction:" + event.getAction());
                 AnimationDrawable animationDrawable = (AnimationDrawable) iv_speak_splash.getBackground();
                 if (animationDrawable.isRunning()) {
                     animationDrawable.stop();
                 }
                 iv_speak.setVisibility(View.VISIBLE);
                 iv_speak_splash.setVisibility(View.GONE);
                 // Only stops recording. Recognition goes on, and the text arrives later through
                 // mRecognizerListener.onResult.
                 mIat.stopListening();
             }
             return true;
         }
        });


        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is gray when the box is empty and yellow when it holds text,
                // including text set by speech or emoji.
                if (TextUtils.isEmpty(s.toString())) {
                    mSendMessage.setBackgroundResource(R.drawable.send_gray_conner_bg);
                } else {
                    mSendMessage.setBackgroundResource(R.drawable.send_yellow_conner_bg);

                }
            }
        });
    }

    /**
     * Shows the question at once as a big type -1 item with type 0, before the request completes.
     * getAnswerSuccess later sets it to 2, and getAnswerFailed sets it to 1.
     */
    public void getanswer(String ss) {
        // Per the comment above, this question item is added to the list before the request is
        // made.
        RobotDataRoot robotDataRoot = new RobotDataRoot();
        robotDataRoot.setAnswerBigType(-1);
        robotDataRoot.setAnswer(ss);
        robotDataRoot.setType(0);
        robotDataRoots.add(robotDataRoot);
        // Passes the same object that sits in the list, so the callbacks can change its type in
        // place and a refresh shows the new status.
        mRobotLogic.getAnswer(this, robotDataRoot);

        // mBoxAdapter comes from initAdapter, so this needs initAdapter to have run before any
        // send.
        mBoxAdapter.refresh(robotDataRoots);
        mUIBox.getRecyclerView().scrollToPosition(robotDataRoots.size() - 1);
    }

    /**
     * 关闭输入键盘
     */
    public static void closeKeyboard(EditText mEditText, Context mContext) {
        //消影输入法键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then there is nothing to hide.
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Uses mRobotLogic, so addObserver must already have run.
        mRobotLogic.getRecommendQuestion(5);
        mEmojiPanel.initializeData(this);
        // Example: on a screen with density 2.0, 25dp gives mEmoSize 50, so each emoji image is 50
        // by 50 pixels.
        mEmoSize = DensityUtil.dip2px(mContext, 25);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Every later refresh goes through this adapter. One RobotDataRoot type is linked to many
        // binders, and the Linker below picks one per item.
        mBoxAdapter = mUIBox.getBoxAdapter();
        // Registers twenty binders. The Linker must return one of these classes.
        mBoxAdapter.register(RobotDataRoot.class)
                .to(new ZhangFuBangBinder(), new MyMessageBinder(),
                        new HotStockBinder(), new HotMenStockBinder(), new DaPanTextBinder(),
                        new DaPanLineBinder(), new NormalBinder(),new YouCanAskAnotherBinder(),
                        new HotMoney27Binder(), new HotMoney28Binder(), new RecommendBinder(),
                        new SingleStockInBankBinder(), new SingleStockTextBinder(), new DaPanPreTextBinder(),
                        new F9Binder(), new DieFuBangBinder(), new SingleStockInBankBinder210(),
                        new GreetingBinder(), new GeGuLineBinder(), new NormalType4Binder())
                .withLinker(new Linker<RobotDataRoot>() {
                    @Override
                    public Class<? extends ItemViewBinder> index(@NonNull RobotDataRoot msg) {
                        Class c = null;
                        Logging.e("getAnswerSuccess2", "msg.getAnswerBigType():" + msg.getAnswerBigType());
                        Logging.e("getAnswerSuccess2", "msg.getAnswerSmallType():" + msg.getAnswerSmallType());
                        // Big type -1 marks the user's own question, made by getanswer, and is
                        // shown by MyMessageBinder whatever its small type.
                        if (msg.getAnswerBigType() == -1) {
                            return MyMessageBinder.class;
                        } else if (msg.getAnswerBigType() == 2) {
                            if (msg.getAnswerSmallType() == 0) {
                                return DaPanLineBinder.class;
                            } else if (msg.getAnswerSmallType() == 1) {

                                return DaPanPreTextBinder.class;
                            } else if (msg.getAnswerSmallType() == 2) {
                                return GeGuLineBinder.class;
                            } else if (msg.getAnswerSmallType() == 3) {

                                return ZhangFuBangBinder.class;
                            } else if (msg.getAnswerSmallType() == 4) {

                                return DieFuBangBinder.class;
                            } else if (msg.getAnswerSmallType() == 5) {

                                return HotMenStockBinder.class;
                            } else if (msg.getAnswerSmallType() == 6) {

                                return HotStockBinder.class;
                            } else if (msg.getAnswerSmallType() == 7) {

                                return HotMoney27Binder.class;
                            } else if (msg.getAnswerSmallType() == 8) {

                                return HotMoney28Binder.class;
                            } else if (msg.getAnswerSmallType() == 9) {

                                return SingleStockInBankBinder.class;
                            } else if (msg.getAnswerSmallType() == 10) {

                                return SingleStockInBankBinder210.class;
                            } else if (msg.getAnswerSmallType() == 16) {

                                return DaPanTextBinder.class;
                            } else if (msg.getAnswerSmallType() == 17) {

                                return SingleStockTextBinder.class;
                            }
                        } else if (msg.getAnswerBigType() == 1) {
                            return RecommendBinder.class;
                        } else if (msg.getAnswerBigType() == 0) {
                            return F9Binder.class;
                        } else if (msg.getAnswerBigType() == 3) {
                            // Big type 3 maps small types 0, 1 and 2. Big types 4 and 5 share
                            // NormalType4Binder.
                            if (msg.getAnswerSmallType() == 0) {
                                return NormalBinder.class;
                            } else if (msg.getAnswerSmallType() == 1) {
                                return GreetingBinder.class;
                            } else if (msg.getAnswerSmallType() == 2) {
                                return YouCanAskAnotherBinder.class;
                            }
                        } else if (msg.getAnswerBigType() == 4) {
                            return NormalType4Binder.class;
                        } else if (msg.getAnswerBigType() == 5) {
                            return NormalType4Binder.class;
                        }

                        // Any unmatched pair returns null. Example: big type 2 with small type 20
                        // falls through every branch and reaches this line.
                        return c;
                    }
                });
    }

    @Override
    public void getAnswerSuccess(RobotDataRoot msg, RobotDataRoot rData) {
        Logging.e("getAnswerSuccess1", "msg.getAnswerBigType():" + msg.getAnswerBigType());
        Logging.e("getAnswerSuccess1", "msg.getAnswerSmallType():" + msg.getAnswerSmallType());
        // Sets the question's type to 2, but only when rData is a user question (big type -1) and
        // the list holds at least one item.
        if (robotDataRoots.size() > 0 && rData.getAnswerBigType() == -1) {
            rData.setType(2);
        }
        // Big type 0 is added only once its image has downloaded, and only when resContent exists,
        // the URL is not empty and a bitmap arrives. Otherwise the answer never appears.
        if (msg.getAnswerBigType() == 0) {
            if (msg.getResContent() != null) {
                String imgUrl = msg.getResContent().getUrl();
                if (!imgUrl.equals("")) {
                    NetworkEngine.get(imgUrl).execute(new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap, Call call, Response response) {
                            if (bitmap != null) {
                                Logging.e("asddsa", "bitmap" + bitmap.toString());
                                // The answer goes into the list only here, after the download, so
                                // it can land after items added while the download was running.
                                msg.setBitmap(bitmap);
                                robotDataRoots.add(msg);
                                mBoxAdapter.refresh(robotDataRoots);
                                mUIBox.getRecyclerView().scrollToPosition(robotDataRoots.size() - 1);
                            }
                        }
                    });
                }
            }
        } else if (msg.getAnswerBigType() == 2 && (msg.getAnswerSmallType() == 11
                || msg.getAnswerSmallType() == 12
                || msg.getAnswerSmallType() == 13
                || msg.getAnswerSmallType() == 14
                || msg.getAnswerSmallType() == 15)) {
            // 这些类型不加入列表
        } else {
            robotDataRoots.add(msg);
        }
        // Runs on every path, including big type 0 before its image arrives, so the question's new
        // type 2 is shown at once.
        mBoxAdapter.refresh(robotDataRoots);
        mUIBox.getRecyclerView().scrollToPosition(robotDataRoots.size() - 1);
    }

    @Override
    public void getAnswerFailed(String msg, RobotDataRoot rData) {
        // Marks rData as type 1, and only if it is a user question.
        if (rData != null) {
            RobotDataRoot myQuestRoleRoot = rData;
            // An answer item passed in keeps its type unchanged.
            if (myQuestRoleRoot.getAnswerBigType() == -1) {
                myQuestRoleRoot.setType(1);
            }
        }
        // Refreshes so the question's failed type shows, then toasts the message from RobotLogic.
        mBoxAdapter.refresh(robotDataRoots);
        ToastUtils.showShortToast(mContext, msg);
    }

    public void setToBotton() {
        // Scrolls to the last index of robotDataRoots. If the list is empty, that index is -1.
        mUIBox.getRecyclerView().scrollToPosition(robotDataRoots.size() - 1);
    }

    private void showEmoji() {
        // Calls setUpdata(false) before the pane opens, as showMicro does too.
        mSmoothInputLayout.setUpdata(false);
        mEmojiPanel.setVisibility(View.VISIBLE);
        mSmoothInputLayout.showInputPane(true);
        // Hides the voice layout so the emoji panel alone fills the shared pane.
        rl_speak.setVisibility(View.GONE);
    }


    private void showMicro() {
        // Shows the keyboard icon, because the next tap on the mode button returns to text.
        ib_input_type.setBackgroundResource(R.drawable.icon_keyboard);
        mSmoothInputLayout.setUpdata(false);
        rl_speak.setVisibility(View.VISIBLE);
        mEmojiPanel.setVisibility(View.GONE);
        mSmoothInputLayout.showInputPane(true);
    }

    @Override
    public void onDeleteButtonClick() {
        // Sends a Delete key press and release, so the box deletes one character before the cursor
        // as a hardware key would.
        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onEmoAddMoreClick() {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onNormalEmoClick(String emoji, int resId) {
        Editable editable = mEditText.getText();
        // The insertion point is the end of the selection.
        int index = mEditText.getSelectionEnd();

        SpannableStringBuilder builder = new SpannableStringBuilder(emoji);
        Drawable d = getResources().getDrawable(resId);
        d.setBounds(0, 0, mEmoSize, mEmoSize);
        ImageSpan span = new ImageSpan(d);
        // The span covers the whole emoji string, so the box shows the image while the text keeps
        // the emoji code, and the code is what gets sent.
        builder.setSpan(span, 0, emoji.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Inside the text, the builder is inserted at the cursor. At the end, it is appended.
        if (index < mEditText.length()) {
            editable.insert(index, builder);
        } else {
            editable.append(builder); // 在当前文本的末尾添加图片
        }
        // Moves the cursor past the emoji. Example: index 3 and a 4 character emoji give a cursor
        // at 7.
        mEditText.setSelection(emoji.length() + index);
    }

    @Override
    public void onCustomEmoClick(String group_id, String emo_name) {
    }

    /**
     * 关闭输入面板和软键盘
     */
    public void onHideInputbarAndKeyboard() {
        // Called from onSoftKeyboardClosed, so whenever the listener is attached, a keyboard close
        // also closes the input pane.
        mSmoothInputLayout.closeInputPane();
        mSmoothInputLayout.closeKeyboard(true);
    }

    private void showInput() {
        ib_input_type.setBackgroundResource(R.drawable.icon_language);
        // Shows the panel layout again before the keyboard opens.
        mPanelLayout.setVisibility(View.VISIBLE);
        mSmoothInputLayout.showKeyboard();
        // Calls the activity's own afterTextChanged, whose body is empty, not the TextWatcher's,
        // so the send button background does not change here.
        afterTextChanged(mEditText.getText());
        rl_speak.setVisibility(View.GONE);
    }

    public void afterTextChanged(Editable s) {


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("asd", "event:" + event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null) {
                hideSoftKeyBoard(view.getWindowToken());
            }
        }
        return super.onTouchEvent(event);
    }

    private void hideSoftKeyBoard(IBinder windowToken) {
        // A null token means the view is not attached to a window, so there is nothing to hide.
        if (null != windowToken) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // 引擎类型
    private String mEngineType = "cloud";
    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(RobotActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * While false, onResult always goes to printResult, and printTransResult is never reached.
     */
    private boolean mTranslateEnable = false;


    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "15000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "15000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The audio file path is under the root of external storage. Every session uses the same
        // path.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech()
        {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
        }

        @Override
        public void onError(SpeechError error) {
            // Every error path updates tv_reminder. 10118 gets a short red retry prompt.
            Log.e("MYTAG", "错误" + error.toString());
            // 错误码：10118(您没有说话)
            if (error.getErrorCode() == 10118) {
                tv_reminder.setTextColor(Color.parseColor("#FF5A1C"));
                tv_reminder.setText("重试一次");
            } else if (error.getErrorCode() == 20001) {
                ToastUtils.showShortToast(RobotActivity.this, "网络中断，请检查重连！");
                tv_reminder.setTextColor(Color.parseColor("#999999"));
                tv_reminder.setText("按住说话");
            } else {
                tv_reminder.setTextColor(Color.parseColor("#FF5A1C"));
                tv_reminder.setText("无法识别，重试一次");
            }
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.e("MYTAG", "回调了");
            // Every result, not just the last one, resets the prompt to the idle text.
            tv_reminder.setTextColor(Color.parseColor("#999999"));
            tv_reminder.setText("按住说话");
            if (mTranslateEnable) {
                printTransResult(results);
            } else {
                printResult(results);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.e("MYTAG", "正在说话");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            Log.e("MYTAG", "事件");
        }
    };

    private boolean isFirst = true;

    private void printResult(RecognizerResult results) {
        // Only the first result after a touch down is used, because isFirst stays false until the
        // next touch down. Later and final results of the same session are dropped.
        if (isFirst) {
            isFirst = false;
            String text = JsonParser.parseIatResult(results.getResultString());

            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                // If parsing fails, sn stays null. LinkedHashMap accepts a null key, so put still
                // works.
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The map was cleared on touch down and only this one put runs per press, so the loop
            // below joins a single entry.
            mIatResults.put(sn, text);

            StringBuffer resultBuffer = new StringBuffer();
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }
            String str;
            // Appends to what the box already holds. Example: "abc" with the result "def" becomes
            // "abcdef", and the cursor goes to 6.
            if (TextUtils.isEmpty(mEditText.getText().toString())) {
                str = resultBuffer.toString();
            } else {
                str = mEditText.getText().toString() + resultBuffer.toString();
            }
            mEditText.setText(str);

            mEditText.setSelection(str.length());

        }
    }

    private void printTransResult(RecognizerResult results) {
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        // If either part is empty, the box is left unchanged.
        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {

        } else {
            mEditText.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }

    /**
     * A LinkedHashMap, so the loop in printResult joins results in the order they were put.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Holds the return code of the last startListening call.
     */
    int ret = 0; // 函数调用返回值
    private long enterTime;
    private long leaveTimeLong;

    /**
     * onResume 获取时间，埋点统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Start of the visit. onPause measures from here.
        enterTime = System.currentTimeMillis();
        BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZNNN_Enter, null, false);
    }

    /**
     * onPause 获取时间，埋点统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Time on screen in milliseconds for this resume to pause span, sent as a string. Each
        // pause reports only its own span.
        leaveTimeLong = System.currentTimeMillis() - enterTime;
        HashMap<String,String> param = new HashMap<>();
        param.put("timeSpent",leaveTimeLong + "");
        BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZNNN_Leave, param, false);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch passes through autoClose before normal dispatch, so this runs before any
        // child view or onTouchEvent sees it.
        mTouchEmptyCloseKeyBoardUtils.autoClose(this,ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Stops any session still running, then releases the recognizer, before the base class
        // tears down.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }


}
