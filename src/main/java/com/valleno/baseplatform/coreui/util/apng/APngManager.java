/*
 * Holds the emoji lookup used by the filters. init maps each emoji face name either to an array of
 * frame resource ids or to a single resource id. The getters turn a matched token into a drawable,
 * building it on first request and caching it by token text. init must run before any getter,
 * because the getters load resources through the context it stores.
 */
package com.valleno.baseplatform.coreui.util.apng;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.valleno.baseplatform.coreui.emoji.EmojiEntity;
import com.valleno.baseplatform.coreui.emoji.EmojiResID;
import com.valleno.baseplatform.coreui.emoji.util.EmojiParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class APngManager {

    private static APngManager sAPngManager;
    private Pattern mPattern;

    //key代表表情名称，value代表表情各帧的资源id集合
    private ArrayMap<String, Integer[]> mDaynamicImagesResMap = new ArrayMap<>();
    /**
     * Cache of built animated drawables, where a stored entry is returned to every later caller
     * for that token.
     */
    private ArrayMap<String, AnimatedAPngDrawable> mDaynamicImagesMap = new ArrayMap<>();
    private ArrayMap<String, Integer> mStaticImagesResMap = new ArrayMap<>();
    private ArrayMap<String, Drawable> mStaticImagesMap = new ArrayMap<>();
    private Context mContext;

    public static APngManager getInstance() {
        if (sAPngManager == null) {
            synchronized (APngManager.class) {
                if (sAPngManager == null) {
                    sAPngManager = new APngManager();
                }
            }
        }
        return sAPngManager;
    }

    public void init(Context context) {
        mContext = context;
        mPattern = APngManager.makePattern();
        List<EmojiEntity> nniuDaynamicEmojiList = EmojiParser.getNNiuEmojiList(context);
        List<EmojiEntity> nniuEmojiList = EmojiParser.getEmojiList(context);
        // Both loops take their counts from the EmojiResID arrays and index the parsed lists with
        // them, so each list needs at least as many entries as its array or get throws
        // IndexOutOfBoundsException.
        for (int i = 0, size = EmojiResID.nniuEmojiArray.length; i < size; i++) {
            mDaynamicImagesResMap.put(nniuDaynamicEmojiList.get(i).getFaceName(), EmojiResID.nniuEmojiArray[i]);
        }
        for (int i = 0, size = EmojiResID.emojiArray.length; i < size; i++) {
            mStaticImagesResMap.put(nniuEmojiList.get(i).getFaceName(), nniuEmojiList.get(i).getFaceResId());
        }
    }

    public AnimatedAPngDrawable getAnimatedAPngDrawable(String replaceEmojiText) {
        AnimatedAPngDrawable animAPngDrawable = mDaynamicImagesMap.get(replaceEmojiText);
        if (animAPngDrawable == null) {
            List<Drawable> tempDrawableList = new ArrayList<>();
            Integer[] imageResArray = mDaynamicImagesResMap.get(replaceEmojiText);
            // Unknown tokens leave the cache untouched and return null, which EmojiFilter treats
            // as a cue to try the static map.
            if (imageResArray != null) {
                for (int i = 0, size = imageResArray.length; i < size; i++) {
                    tempDrawableList.add(mContext.getResources().getDrawable(imageResArray[i]));
                }
                animAPngDrawable = new AnimatedAPngDrawable(tempDrawableList, mContext);
                mDaynamicImagesMap.put(replaceEmojiText, animAPngDrawable);
            }
        }
        return animAPngDrawable;
    }

    public Drawable getNormalDrawable(String replaceEmojiText) {
        Drawable drawable = mStaticImagesMap.get(replaceEmojiText);
        if (drawable == null) {
            if (mStaticImagesResMap.get(replaceEmojiText) != null) {
                drawable = mContext.getResources().getDrawable(mStaticImagesResMap.get(replaceEmojiText));
                mStaticImagesMap.put(replaceEmojiText, drawable);
            }
        }
        Log.d("APng_Emoji", "getNormalDrawable   " + drawable);
        return drawable;
    }

    public Pattern getPattern() {
        return mPattern;
    }

    public static Pattern makePattern() {
        // The pattern is an opening bracket, one to ten characters that are not an opening
        // bracket, then a closing bracket. So "[smile]" matches, an eleven-character name does
        // not, and in "[[ok]" only "[ok]" matches.
        String buildRegex = "\\[[^\\[]{1,10}\\]";
        return Pattern.compile(buildRegex);
    }
}
