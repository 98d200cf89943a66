/*
 * Holds two lookup tables of drawable resource ids as public static arrays indexed by emoji
 * position: a flat list of 60 static images and a table of 37 rows for the animated set. Each row
 * of the animated table comes from frames, which returns FRAME_COUNT slots all filled with the
 * single id it receives. Every row therefore has the same length, and an index past 19 is out of
 * range. The arrays are final references only, so any caller can still overwrite an element and
 * every reader will see the change.
 */
package com.valleno.baseplatform.coreui.emoji;

import com.valleno.baseplatform.R;

/**
 * 表情图片的资源id：emojiArray 为静态表情（与 assets/emoji.xml 顺序相同），
 * nniuEmojiArray 为动态表情的各帧（与 assets/niuniu_emoji.xml 顺序相同，每个 20 帧）
 */
public class EmojiResID {

    /**
     * Entry i is a_emoji_i for i from 0 to 59, so a position maps straight to its drawable. The
     * boxed Integer type lets the array be used where objects are needed, such as a List built
     * through Arrays.asList.
     */
    public static final Integer[] emojiArray = {
            R.drawable.a_emoji_0,
            R.drawable.a_emoji_1,
            R.drawable.a_emoji_2,
            R.drawable.a_emoji_3,
            R.drawable.a_emoji_4,
            R.drawable.a_emoji_5,
            R.drawable.a_emoji_6,
            R.drawable.a_emoji_7,
            R.drawable.a_emoji_8,
            R.drawable.a_emoji_9,
            R.drawable.a_emoji_10,
            R.drawable.a_emoji_11,
            R.drawable.a_emoji_12,
            R.drawable.a_emoji_13,
            R.drawable.a_emoji_14,
            R.drawable.a_emoji_15,
            R.drawable.a_emoji_16,
            R.drawable.a_emoji_17,
            R.drawable.a_emoji_18,
            R.drawable.a_emoji_19,
            R.drawable.a_emoji_20,
            R.drawable.a_emoji_21,
            R.drawable.a_emoji_22,
            R.drawable.a_emoji_23,
            R.drawable.a_emoji_24,
            R.drawable.a_emoji_25,
            R.drawable.a_emoji_26,
            R.drawable.a_emoji_27,
            R.drawable.a_emoji_28,
            R.drawable.a_emoji_29,
            R.drawable.a_emoji_30,
            R.drawable.a_emoji_31,
            R.drawable.a_emoji_32,
            R.drawable.a_emoji_33,
            R.drawable.a_emoji_34,
            R.drawable.a_emoji_35,
            R.drawable.a_emoji_36,
            R.drawable.a_emoji_37,
            R.drawable.a_emoji_38,
            R.drawable.a_emoji_39,
            R.drawable.a_emoji_40,
            R.drawable.a_emoji_41,
            R.drawable.a_emoji_42,
            R.drawable.a_emoji_43,
            R.drawable.a_emoji_44,
            R.drawable.a_emoji_45,
            R.drawable.a_emoji_46,
            R.drawable.a_emoji_47,
            R.drawable.a_emoji_48,
            R.drawable.a_emoji_49,
            R.drawable.a_emoji_50,
            R.drawable.a_emoji_51,
            R.drawable.a_emoji_52,
            R.drawable.a_emoji_53,
            R.drawable.a_emoji_54,
            R.drawable.a_emoji_55,
            R.drawable.a_emoji_56,
            R.drawable.a_emoji_57,
            R.drawable.a_emoji_58,
            R.drawable.a_emoji_59
    };

    /**
     * Row i comes from a_nniu_emoji_i for i from 0 to 36. Each call to frames allocates a new row,
     * so no two rows share an array.
     */
    public static final Integer[][] nniuEmojiArray = {
            frames(R.drawable.a_nniu_emoji_0),
            frames(R.drawable.a_nniu_emoji_1),
            frames(R.drawable.a_nniu_emoji_2),
            frames(R.drawable.a_nniu_emoji_3),
            frames(R.drawable.a_nniu_emoji_4),
            frames(R.drawable.a_nniu_emoji_5),
            frames(R.drawable.a_nniu_emoji_6),
            frames(R.drawable.a_nniu_emoji_7),
            frames(R.drawable.a_nniu_emoji_8),
            frames(R.drawable.a_nniu_emoji_9),
            frames(R.drawable.a_nniu_emoji_10),
            frames(R.drawable.a_nniu_emoji_11),
            frames(R.drawable.a_nniu_emoji_12),
            frames(R.drawable.a_nniu_emoji_13),
            frames(R.drawable.a_nniu_emoji_14),
            frames(R.drawable.a_nniu_emoji_15),
            frames(R.drawable.a_nniu_emoji_16),
            frames(R.drawable.a_nniu_emoji_17),
            frames(R.drawable.a_nniu_emoji_18),
            frames(R.drawable.a_nniu_emoji_19),
            frames(R.drawable.a_nniu_emoji_20),
            frames(R.drawable.a_nniu_emoji_21),
            frames(R.drawable.a_nniu_emoji_22),
            frames(R.drawable.a_nniu_emoji_23),
            frames(R.drawable.a_nniu_emoji_24),
            frames(R.drawable.a_nniu_emoji_25),
            frames(R.drawable.a_nniu_emoji_26),
            frames(R.drawable.a_nniu_emoji_27),
            frames(R.drawable.a_nniu_emoji_28),
            frames(R.drawable.a_nniu_emoji_29),
            frames(R.drawable.a_nniu_emoji_30),
            frames(R.drawable.a_nniu_emoji_31),
            frames(R.drawable.a_nniu_emoji_32),
            frames(R.drawable.a_nniu_emoji_33),
            frames(R.drawable.a_nniu_emoji_34),
            frames(R.drawable.a_nniu_emoji_35),
            frames(R.drawable.a_nniu_emoji_36)
    };

    /**
     * A compile-time constant, so frames sees 20 even though nniuEmojiArray is initialised earlier
     * in the class. If it were computed at run time it would still read 0 there, and every row
     * would be empty.
     */
    private static final int FRAME_COUNT = 20;

    private static Integer[] frames(int resId) {
        // A fresh array on each call, with length fixed by FRAME_COUNT.
        Integer[] frames = new Integer[FRAME_COUNT];
        for (int i = 0; i < FRAME_COUNT; i++) {
            // Writes the one id passed in into every slot, so all 20 entries of a row are equal.
            frames[i] = resId;
        }
        return frames;
    }
}
