/*
 * Caches the views of one received voice-message row, so the adapter can rebind a recycled row
 * without repeated lookups.
 */
package com.valleno.baseplatform.coreui.emoji.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.valleno.baseplatform.coreui.textview.UITextView;

/**
 * 消息界面 语音消息界面
 */
public class FromAudioViewHolder {

    public View anttView;

    public LinearLayout audioLayout;

    public UITextView recordTimeTV;

    public View notReaddotView;

}
