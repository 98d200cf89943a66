/*
 * Maps a list position to a tag background drawable: 0 gets the first style, 1 the second, and
 * every other value, negatives included, the third.
 */
package com.valleno.common.nniu.core.mvc.controller;

import com.valleno.common.nniu.R;

public class TagLogic {
    public static int getTagBg(int postation) {
        int bg = R.drawable.tag_first_bg;
        switch (postation) {
            case 0:
                bg = R.drawable.tag_first_bg;
                break;
            case 1:
                bg = R.drawable.tag_second_bg;
                break;
            default:
                bg = R.drawable.tag_third_bg;
                break;
        }
        return bg;
    }
}
