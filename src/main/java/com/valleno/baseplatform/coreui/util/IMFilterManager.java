/*
 * Single entry point for chat text filters. Each method forwards unchanged to the EmojiFilter or
 * StockFilter instance, so resume, pause and clear act on the emoji filter's shared animation
 * runnable and its container tags.
 */
package com.valleno.baseplatform.coreui.util;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.util.apng.AnimatedAPngDrawable;

/**
 * 统一多个过滤的管理入口
 */
public class IMFilterManager {
    /**
     * A container tag value that callers can pass as classTag and later to resumeAPng or clearAPng
     * to group their emoji animations.
     */
    public static final String CLASS_TAG = "LiveIM";


    public static IMFilterManager getInstance() {
        return Singlton.getInstance(IMFilterManager.class);
    }


    public SpannableString filterEmoji(Context context, String addTextForChatListAdapter, String classTag, AnimatedAPngDrawable.RunAPngCallBack runAPngCallBack) {
        return EmojiFilter.getInstance().filterEmoji(context, addTextForChatListAdapter, classTag, runAPngCallBack);
    }

    public CharSequence filterStockCode(TextView textView, CharSequence charSequence) {
        return StockFilter.getInstance().filterStockCode(textView, charSequence);
    }

    /**
     * 恢复APng动画
     */
    public void resumeAPng(String containerTag) {
        EmojiFilter.getInstance().resumeAPng(containerTag);
    }


    public void pauseAPng() {
        EmojiFilter.getInstance().pauseAPng();
    }

    public void clearAPng(String containerTag) {
        EmojiFilter.getInstance().clearAPng(containerTag);
    }
}
