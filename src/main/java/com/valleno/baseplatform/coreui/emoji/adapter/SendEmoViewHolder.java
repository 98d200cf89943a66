/*
 * Caches the text view of a sent emoji-message row for reuse.
 */
package com.valleno.baseplatform.coreui.emoji.adapter;

import com.valleno.baseplatform.coreui.textview.UITextView;

/**
 * 消息界面 表情消息界面
 */
public class SendEmoViewHolder {

    public UITextView emojiContentView;
}
