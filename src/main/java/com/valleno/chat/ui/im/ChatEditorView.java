/*
 * Builds the chat input bar: an edit field with emoji, audio, plugin and send buttons, plus three
 * bottom panels (emoji grid, plugin panel, hold-to-record button) that take the soft keyboard's
 * place one at a time, since each show method hides the other two. Each toggle measures the
 * current keyboard height from the window's visible frame, saves any positive value to shared
 * preferences, and sizes the chosen panel to it, so swapping keyboard and panel keeps the bar at
 * the same height. During a swap the content view above is pinned to its current pixel height and
 * released by delayed posts. The context must be an Activity, and the InputMethodManager, content
 * view and listener must be supplied through the chained setters before any toggle or send runs.
 */
package com.valleno.chat.ui.im;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.KeyBoardUtil;
import com.valleno.baseplatform.coreui.emoji.EmoView;
import com.valleno.baseplatform.coreui.emoji.OnEmoClickListener;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.ClickUtil;
import com.valleno.chat.R;
import com.valleno.chat.ui.im.plugin.PluginEntity;
import com.valleno.chat.ui.im.plugin.PluginView;
import com.valleno.chat.ui.im.plugin.audio.AudioRecorder;
import com.valleno.chat.ui.im.plugin.audio.RecordButton;

public class ChatEditorView extends RelativeLayout implements View.OnClickListener, OnEmoClickListener, TextWatcher {

    /**
     * Preferences file and key that store the last positive keyboard height measured by
     * getSupportSoftInputHeight.
     */
    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    /**
     * Receives send, emoji and plugin events; it stays null until setOnPluginListener, yet sendMsg
     * and onCustomEmoClick call it directly.
     */
    private OnPluginListener listener;

    public interface OnPluginListener {
        //执行插件点击
        public void onPluginClick(PluginEntity.PluginType pluginType);

        //发送消息
        public void onSendMsg(CharSequence msg);

        //发送表情
        public void onSendEmo(String path);
    }

    private View mContentView;//内容布局view,即除了表情布局或者软键盘布局以外的布局
    private InputMethodManager mKeyboardManager;
    private EmoView mChatEmoView;
    private EditText mChatEdt;
    private ImageButton mChatEmoBtn;
    private ImageButton mChatAudioBtn;
    private ImageButton mChatPluginBtn;
    private RelativeLayout mChatEditLayout;

    /**
     * Side length in pixels of the inline emoji images, computed once from 25 dp at init.
     */
    private int mEmoSize;
    private TextView mChatSendBtn;
    private PluginView mChatPluginView;
    private RecordButton mRecordBtn;
    private Context mContext;
    private UITextView mRecordHintTv;

    private SharedPreferences sp;

    public ChatEditorView(Context context) {
        this(context, null);
    }

    public ChatEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // The cast means a non-Activity context throws ClassCastException here; the same cast
        // recurs wherever the window or display is read.
        sp = ((Activity) mContext).getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        initializeView();
    }

    private void initializeView() {
        // Inflating into this view lets the findViewById calls below resolve the panel's children.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_chat_editor_pannel, this);

        mRecordBtn = (RecordButton) findViewById(R.id.record_btn);
        mRecordBtn.setAudioRecord(new AudioRecorder(mContext));

        mChatEdt             = (EditText) findViewById(R.id.mChatEdt);
        mChatEdt.setFocusable(true);
        mChatEdt.setFocusableInTouchMode(true);
        mChatEdt.requestFocus();
        setOnTouchListenerToChatEdt();
        // This class is its own watcher, so afterTextChanged swaps the send and plugin buttons on
        // every edit.
        mChatEdt.addTextChangedListener(this);

        mChatEmoBtn          = (ImageButton) findViewById(R.id.mChatEmoBtn);
        mChatEmoBtn.setOnClickListener(this);

        mChatAudioBtn            = (ImageButton) findViewById(R.id.mChatAudioBtn);
        mChatAudioBtn.setOnClickListener(this);

        mChatEmoBtn.setBackgroundResource(R.drawable.ic_chat_editor_emo);

        mChatPluginBtn       = (ImageButton) findViewById(R.id.mChatPluginBtn);
        mChatPluginBtn.setOnClickListener(this);
        mChatSendBtn    = (UITextView) findViewById(R.id.send_btn);
        mChatSendBtn.setOnClickListener(this);
        mChatEmoView   = (EmoView) findViewById(R.id.mChatEmoView);
        mChatEmoView.initializeData(this);

        mChatPluginView = (PluginView) findViewById(R.id.mChatPluginView);

        mRecordHintTv   = (UITextView) findViewById(R.id.record_hint_tv);
        mChatEditLayout = (RelativeLayout) findViewById(R.id.mChatEditLayout);

        mRecordBtn.setFingerStateTV(mRecordHintTv,mChatEditLayout);
        // Returns false for every action so RecordButton's own touch handling still runs; on UP or
        // CANCEL, toggleAudioLayout hides the record button while it is showing and brings back
        // the keyboard.
        mRecordBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getActionMasked()) {

                case MotionEvent.ACTION_DOWN:
                        // 按下语音录制按钮时返回false执行父类OnTouch
                    break;

                case MotionEvent.ACTION_MOVE:

                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    toggleAudioLayout();

                    break;
                }
                return false;
            }
        });
        float density = getResources().getDisplayMetrics().density;
        // For example, density 3.0 gives 75 px per emoji image.
        mEmoSize = (int) (25 * density);// 设置表情显示大小

    }

    public ChatEditorView setRecordListener(RecordButton.RecordListener recordListener){
        mRecordBtn.setRecordListener(recordListener);
        return this;
    }

    private void setOnTouchListenerToChatEdt() {
        mChatEdt.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on a finger lift while some panel is visible: it pins the content
                // height, hides all three panels and shows the keyboard. The unlock is posted
                // after 200 ms and itself waits another 1000 ms, so the height is released about
                // 1.2 s after the touch. Returning false keeps normal EditText touch handling such
                // as cursor placement.
                if (event.getAction() == MotionEvent.ACTION_UP && (mChatEmoView.isShown() || mChatPluginView.isShown() || mRecordBtn.isShown())) {
                    lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                    hideEmotionLayout(true);//隐藏表情布局，显示软件盘
                    hideChatPluginView(true);
                    hideAudioRecordView(true);
                    //软件盘显示后，释放内容高度
                    mChatEdt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unlockContentHeightDelayed();
                        }
                    }, 200L);
                }
                return false;
            }
        });
    }


    /**
     * Must be called before any toggle, because hideSoftInput and showSoftInput use this manager.
     */
    public ChatEditorView initializeData(InputMethodManager imm) {
        mKeyboardManager = imm;
        return this;
    }
    /**
     * The content view's layout params must be LinearLayout.LayoutParams, because
     * lockContentHeight and the unlock runnable cast to that type.
     */
    public ChatEditorView setContentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    public ChatEditorView setOnPluginListener(OnPluginListener listener){
        this.listener = listener;
        // Also hands the listener to the plugin panel, which reports plugin clicks through it.
        mChatPluginView.initializeData(listener);
        return this;
    }

    @Override
    public void onClick(View v) {
        int v_id = v.getId();
        // ClickUtil throttles by view id, so a fast repeat tap on the same button is ignored.
        if(!ClickUtil.isFastDoubleClick(v_id)) {
            if(v_id == R.id.send_btn) {
                sendMsg();
            } else if(v_id == R.id.mChatEmoBtn) {
                toggleEmojiLayout();
            }else if(v_id == R.id.mChatPluginBtn){
                toggleActionPanelLayout();
            }else if(v_id==R.id.mChatAudioBtn){
                toggleAudioLayout();
            }
        }
    }
    
    /**
     * Fixes the content view at its current pixel height and drops its weight to 0, so it stops
     * stretching or shrinking while the keyboard and panel below trade places. It edits the
     * existing params object in place.
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
    }

    /**
     * After 1000 ms restores weight 1 so the content view again fills the leftover space; the
     * fixed height set by lockContentHeight is left in the params.
     */
    private void unlockContentHeightDelayed() {
        mChatEdt.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
            }
        }, 1000L);
    }

    private void sendMsg() {
        if(mChatEdt.getText().toString()!=null){
            listener.onSendMsg(mChatEdt.getText());
            // Clearing the field fires afterTextChanged with empty text, which hides the send
            // button and shows the plugin button again.
            mChatEdt.setText(null);
        }
    }

    /**
     * 切换录音按钮布局
     */
    private void toggleAudioLayout() {
        // There are three cases: if the record button is showing, it is hidden and the keyboard
        // returns; if the keyboard is open, the height is pinned while the keyboard is replaced;
        // otherwise the record button is shown with no pinning.
        if (mRecordBtn.isShown()) {
            lockContentHeight();//显示表情时，设置内容高度固定，防止跳闪
            hideAudioRecordView(true);//隐藏录音view,显示软件盘
            unlockContentHeightDelayed();//软件盘隐藏后，释放内容高度
        } else if(isSoftInputShown()) {//同上
            mChatAudioBtn.setBackgroundResource(R.drawable.keyboard);
            lockContentHeight();
            showAudioRecordView();
            unlockContentHeightDelayed();
        }else{
            mChatAudioBtn.setBackgroundResource(R.drawable.keyboard);
            showAudioRecordView();
        }
    }

    private void resetInputStateAndCloseKeybord() {
        mChatEdt.clearFocus();
        mChatEmoBtn.setBackgroundResource(R.drawable.ic_chat_editor_emo);
        mChatEmoBtn.setVisibility(VISIBLE);
        mChatEdt.setVisibility(VISIBLE);
        mChatPluginView.setVisibility(GONE);
        mChatEmoView.setVisibility(GONE);
        mRecordBtn.setVisibility(GONE);
        mChatEdt.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtil.closeKeybord(mChatEdt, mContext);
            }
        }, 100);
    }

    /**
     * 切换动作面板布局
     */
    private void toggleActionPanelLayout() {
        // Uses the same three-case pattern as toggleAudioLayout, but for the plugin panel.
        if (mChatPluginView.isShown()) {
            lockContentHeight();//显示表情时，设置内容高度固定，防止跳闪
            hideChatPluginView(true);//隐藏表情布局，显示软件盘
            unlockContentHeightDelayed();//软件盘隐藏后，释放内容高度
        } else if(isSoftInputShown()) {//同上
            lockContentHeight();
            showChatPluginView();
            unlockContentHeightDelayed();
        } else {
            showChatPluginView();
        }
    }

    /**
     * 显示动作面板布局
     */
    private void showChatPluginView() {
        // 获取软件盘的高度
        int softInputHeight = getSupportSoftInputHeight();
        // A height of 0 means the keyboard is closed right now, so the last saved height is used,
        // or the built-in default if nothing has been saved yet.
        if (softInputHeight == 0) {
            softInputHeight = getKeyBoardHeight();
        }
        // 隐藏软件盘
        hideSoftInput();
        // 显示动作面板对应高度
        mChatPluginView.getLayoutParams().height = softInputHeight;
        mChatEmoView.setVisibility(GONE);
        mRecordBtn.setVisibility(GONE);
        // Leaving record mode, so the audio button gets back its record icon.
        mChatAudioBtn.setBackgroundResource(R.drawable.im_record_btn);
        mChatPluginView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏动作面板布局
     * @param showSoftInput 是否需要显示软键盘
     */
    private void hideChatPluginView(boolean showSoftInput) {
        // isShown also requires every ancestor to be visible; only a panel actually on screen is
        // hidden, and then the keyboard is requested on demand.
        if (mChatPluginView.isShown()) {
            mChatPluginView.setVisibility(GONE);
            if(showSoftInput){
                showSoftInput();
            }
        }
    }

    /**
     * 显示录音按钮布局
     */
    private void showAudioRecordView() {
        // While recording is shown, the audio button displays the keyboard icon, so the next tap
        // means go back to typing.
        mChatAudioBtn.setBackgroundResource(R.drawable.keyboard);
        // 获取软件盘的高度
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = getKeyBoardHeight();
        }
        // 隐藏软件盘
        hideSoftInput();
        // 显示录音按钮对应高度
        mRecordBtn.getLayoutParams().height = softInputHeight;
        mChatEmoView.setVisibility(GONE);
        mChatPluginView.setVisibility(GONE);
        mRecordBtn.setVisibility(VISIBLE);
    }

    /**
     * 隐藏录音按钮布局
     * @param showSoftInput 是否需要显示软键盘
     */
    private void hideAudioRecordView(boolean showSoftInput) {
        // The record icon is restored even when the record button was not showing.
        mChatAudioBtn.setBackgroundResource(R.drawable.im_record_btn);
        if (mRecordBtn.isShown()) {
            mRecordBtn.setVisibility(GONE);
            if(showSoftInput){
                showSoftInput();
            }
        }
    }

    /**
     * 显示表情布局
     */
    private void showEmotionLayout() {
        // Sizes the emoji grid the same way as the other panels: it uses the live keyboard height,
        // or the saved one when the keyboard is closed.
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = getKeyBoardHeight();
        }
        //隐藏软件盘
        hideSoftInput();
        //设置布局高度
        mChatEmoView.getLayoutParams().height = softInputHeight;
        mRecordBtn.setVisibility(GONE);
        mChatAudioBtn.setBackgroundResource(R.drawable.im_record_btn);
        mChatPluginView.setVisibility(GONE);
        mChatEmoView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput() {
        mChatEdt.clearFocus();
        // Uses the edit field's window token, so it works only while the field is attached to a
        // window.
        mKeyboardManager.hideSoftInputFromWindow(mChatEdt.getWindowToken(), 0);
    }


    /**
     * 隐藏表情布局
     */
    private void hideEmotionLayout(boolean showSoftInput) {
        if (mChatEmoView.isShown()) {
            mChatEmoView.setVisibility(GONE);
            showSoftInput();
        }
    }

    /**
     * 显示软件盘
     */
    private void showSoftInput() {
        // Focus is requested first, and the show call is posted so it runs on a later UI-thread
        // pass, after the focus request.
        mChatEdt.requestFocus();
        mChatEdt.post(new Runnable() {

            @Override
            public void run() {
                mKeyboardManager.showSoftInput(mChatEdt, 0);
            }
        });
    }

    /**
     * 是否显示软件盘
     * @return 是否显示的标志
     */
    private boolean isSoftInputShown() {
        // Any nonzero measurement counts as shown, including a negative one.
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * 获取软件盘的高度
     * @return 软件盘的高度
     */
    private int getSupportSoftInputHeight() {
        // Keyboard height is the root view height minus the bottom of the visible frame, minus the
        // navigation bar height on API 20 and later. For example, root 2340, r.bottom 1500 and a
        // bar of 130 give 710.
        Rect r = new Rect();
        /*
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // 获取屏幕的高度
        int screenHeight = ((Activity) mContext).getWindow().getDecorView().getRootView().getHeight();
        // 计算软件盘的高度
        int softInputHeight = screenHeight - r.bottom;

        /*
         * 某些Android版本下，没有显示软件盘时，screenHeight和r.bottom的高度存在差值，并且
         * 该差值为虚拟导航按钮栏的高度，需要减去该部分。
         */
        if (Build.VERSION.SDK_INT >= 20) {
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        if (softInputHeight < 0) {
            Logging.e("keyboard_helper", "EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }
        // Only positive values are saved, so a closed keyboard (0) or a negative reading never
        // overwrites the last good height.
        if (softInputHeight > 0) {
            sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight).apply();
        }
        return softInputHeight;

    }

    /**
     * 底部虚拟按键栏的高度
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // The bar height is the real display height minus the usable height; for example, real
        // 2340 and usable 2210 give 130, and it is 0 when the two are equal.
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }


    /**
     * Returns the last positive height saved by getSupportSoftInputHeight, or the built-in default
     * before the first save.
     */
    public int getKeyBoardHeight(){
        return sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 787);
    }

    /**
     * 切换表情布局
     */
    private void toggleEmojiLayout() {
        // Uses the same three-case pattern as toggleAudioLayout, but for the emoji grid.
        if (mChatEmoView.isShown()) {
            lockContentHeight();//显示表情时，设置内容高度固定，防止跳闪
            hideEmotionLayout(true);//隐藏表情布局，显示软件盘
            unlockContentHeightDelayed();//软件盘隐藏后，释放内容高度
        } else if(isSoftInputShown()) {//同上
            lockContentHeight();
            showEmotionLayout();
            unlockContentHeightDelayed();
        } else {

            showEmotionLayout();
        }
    }

    /**
     * Always closes the keyboard, but returns true only if a panel was VISIBLE and had to be
     * hidden, so the caller can treat the back press as handled; false leaves normal back handling
     * to the caller.
     */
    public boolean onBackPressed() {
        mChatEdt.clearFocus();
        KeyBoardUtil.closeKeybord(mChatEdt, mContext);
        boolean isPluginPannelShown = false;
        if (mChatPluginView.getVisibility() == VISIBLE || mChatEmoView.getVisibility() == VISIBLE || mRecordBtn.getVisibility() == VISIBLE) {
            mChatEmoBtn.setBackgroundResource(R.drawable.ic_chat_editor_emo);
            mChatAudioBtn.setBackgroundResource(R.drawable.im_record_btn);
            mChatPluginView.setVisibility(GONE);
            mChatEmoView.setVisibility(GONE);
            mRecordBtn.setVisibility(GONE);
            isPluginPannelShown = true;
        }
        return isPluginPannelShown;
    }

    @Override
    public void onDeleteButtonClick() {
        // Sends a down and an up delete key event, so the field deletes exactly as a hardware
        // delete key would.
        mChatEdt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        mChatEdt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onNormalEmoClick(String oriName, int resId) {
        // Inserts the emoji name as text with an ImageSpan over its full length, so the field
        // shows the image while the text keeps the name. The cursor then moves past it: with the
        // cursor at 3 and a name of length 4, the text is inserted at 3 and the cursor moves to 7.
        Editable editable = mChatEdt.getText();
        int start = mChatEdt.getSelectionEnd();
        SpannableStringBuilder ssb = new SpannableStringBuilder(oriName);
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, mEmoSize, mEmoSize);
        ImageSpan span = new ImageSpan(drawable);
        ssb.setSpan(span, 0, oriName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (start < mChatEdt.length())
            editable.insert(start, ssb);
        else
            editable.append(ssb);
        mChatEdt.setSelection(start + oriName.length());
    }

    @Override
    public void onCustomEmoClick(String group_id, String emo_name) {
        // Custom emoji are not put into the field; they are sent at once as the group id and name
        // joined by a colon.
        listener.onSendEmo(group_id+":"+emo_name);
    }

    @Override
    public void onEmoAddMoreClick() {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The send button shows only for non-empty text; otherwise the plugin button takes its
        // place.
        if(s.length() > 0){
            mChatSendBtn.setVisibility(VISIBLE);
            mChatPluginBtn.setVisibility(GONE);
        }else{
            mChatPluginBtn.setVisibility(VISIBLE);
            mChatSendBtn.setVisibility(GONE);
        }

    }
}
