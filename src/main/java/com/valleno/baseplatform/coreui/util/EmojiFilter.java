/*
 * Turns chat text into a SpannableString whose bracketed emoji tokens are drawn as images. Tokens
 * with frame sets become animated spans driven by one shared APngRunnable, and other known tokens
 * become static ImageSpans. The runnable is created on the first animated emoji and reused by
 * later calls. resumeAPng, pauseAPng and clearAPng pass a container tag to it to start, idle or
 * drop animation per screen.
 */
package com.valleno.baseplatform.coreui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.util.apng.APngManager;
import com.valleno.baseplatform.coreui.util.apng.APngRunnable;
import com.valleno.baseplatform.coreui.util.apng.AnimatedAPngDrawable;
import com.valleno.baseplatform.coreui.util.apng.AnimatedImageSpan;

import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;

/**
 * 在TextView中使用
 */

public class EmojiFilter {

    /**
     * Built with the no-argument constructor, so frame ticks are posted to the looper of the
     * thread that created this filter, and that thread must have a looper.
     */
    private Handler mHandler;
    // 暂存当前的表情信息
    private HashSet<int[]> mFaceInfo;
    private APngRunnable mAPngRunnable;


    public EmojiFilter() {
        mFaceInfo = new HashSet<>();
        mHandler = new Handler();
    }

    public static EmojiFilter getInstance() {
        return Singlton.getInstance(EmojiFilter.class);
    }

    /**
     * 表情过滤
     * 循环，获取source中所有的表情组成的list，代表可能的表情
     * 在AnimatedAPngDrawable中每一个表情对应的是List<Drawable>
     */
    public SpannableString filterEmoji(Context context, String addTextForChatListAdapter, String classTag, AnimatedAPngDrawable.RunAPngCallBack runAPngCallBack) {
        mFaceInfo.clear();
        SpannableString spannableString = new SpannableString(addTextForChatListAdapter);
        //初始化一遍APngManager
        APngManager.getInstance().init(context);
        // init runs on every call, so the pattern and resource maps are rebuilt before each match.
        Matcher matcher = APngManager.getInstance().getPattern().matcher(addTextForChatListAdapter);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // int arrays hash by identity, so every match gets its own entry. The unspecified
            // iteration order is harmless because each span covers its own range.
            mFaceInfo.add(new int[]{start, end});
        }
        // 遍历出其中的表情
        Iterator<int[]> iterator = mFaceInfo.iterator();
        while (iterator.hasNext()) {
            int[] next = iterator.next();
            // The manager caches one drawable per token text, so repeated emoji share one
            // instance, and the tag and callback set here change that shared object.
            AnimatedAPngDrawable aPngDrawable = APngManager.getInstance().getAnimatedAPngDrawable(addTextForChatListAdapter.substring(next[0], next[1]));
            if (aPngDrawable != null) {//动态表情
                aPngDrawable.setRunCallBack(runAPngCallBack);
                aPngDrawable.setContainerTag(classTag);
                if (mAPngRunnable == null) {
                    mAPngRunnable = new APngRunnable(aPngDrawable, mHandler);
                } else {
                    mAPngRunnable.addAPngDrawable(aPngDrawable);
                }
                AnimatedImageSpan span = new AnimatedImageSpan(aPngDrawable, mAPngRunnable);
                spannableString.setSpan(span, next[0], next[1], Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                //静态表情；
                Drawable drawable = APngManager.getInstance().getNormalDrawable(addTextForChatListAdapter.substring(next[0], next[1]));
                if (drawable != null) {
                    // Static images are scaled by 1.25 and a third is taken as dp: a 96-pixel
                    // width becomes 120, then 40 dp is passed to dip2px.
                    int w = (int) (drawable.getIntrinsicWidth() * 1.25);
                    int h = (int) (drawable.getIntrinsicHeight() * 1.25);
                    w = DensityUtil.dip2px(context, w / 3.0F);
                    h = DensityUtil.dip2px(context, h / 3.0F);
                    drawable.setBounds(0, 0, w, h);
                    ImageSpan span = new ImageSpan(drawable);
                    spannableString.setSpan(span, next[0], next[1], Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    public void resumeAPng(String containerTag) {
        if (mAPngRunnable != null) {
            mAPngRunnable.resumeHandler(containerTag);
        }
    }

    public void pauseAPng() {
        if (mAPngRunnable != null) {
            mAPngRunnable.pauseHandler();
        }
    }

    public void clearAPng(String containerTag) {
        if (mAPngRunnable != null) {
            mAPngRunnable.clearHandler(containerTag);
        }
    }
}
