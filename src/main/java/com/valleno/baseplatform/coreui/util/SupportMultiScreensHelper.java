/*
 * Scales a view tree by one shared factor, the screen's short side in dp divided by 360. init
 * computes the factor, and scale computes it lazily on first use and skips factors close to 1.
 * scaleView recurses through the children and tags each view, so a second pass leaves an already
 * scaled view alone.
 */
package com.valleno.baseplatform.coreui.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleno.baseplatform.R;

/**
 * 多屏适配：布局按 360dp 宽的屏幕设计，scale 把View树的尺寸、边距、内边距和字号按当前屏幕宽度等比缩放。
 * 每个View只缩放一次。
 */
public class SupportMultiScreensHelper {

    /**
     * 设计稿的屏幕宽度（dp）
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Zero means the factor is not computed yet; scale then calls init.
     */
    private static float sScale = 0f;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Taking the shorter side gives the same factor in portrait and in landscape.
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        // Pixels divided by density gives dp: 1440 px at density 3.5 is about 411 dp, so the
        // factor is about 1.14.
        sScale = width / (DESIGN_WIDTH_DP * dm.density);
    }

    public static void scale(View view) {
        if (view == null) {
            return;
        }
        if (sScale == 0f) {
            init(view.getContext());
        }
        // 与设计宽度几乎相同时不用缩放
        if (Math.abs(sScale - 1f) < 0.01f) {
            return;
        }
        scaleView(view);
    }

    private static void scaleView(View view) {
        // Children are still visited below even when this view is already tagged, so views added
        // later to a scaled tree get scaled on the next call.
        if (view.getTag(R.id.multi_screens_scaled) == null) {
            view.setTag(R.id.multi_screens_scaled, Boolean.TRUE);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                // Only positive sizes are fixed dimensions; 0 and the negative MATCH_PARENT and
                // WRAP_CONTENT values are left as they are.
                if (lp.width > 0) {
                    lp.width = scaleValue(lp.width);
                }
                if (lp.height > 0) {
                    lp.height = scaleValue(lp.height);
                }
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    mlp.leftMargin = scaleValue(mlp.leftMargin);
                    mlp.topMargin = scaleValue(mlp.topMargin);
                    mlp.rightMargin = scaleValue(mlp.rightMargin);
                    mlp.bottomMargin = scaleValue(mlp.bottomMargin);
                }
                // Setting the params back requests a new layout pass.
                view.setLayoutParams(lp);
            }
            view.setPadding(scaleValue(view.getPaddingLeft()), scaleValue(view.getPaddingTop()),
                    scaleValue(view.getPaddingRight()), scaleValue(view.getPaddingBottom()));
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // getTextSize returns pixels, so the scaled size is set in pixels too.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * sScale);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i));
            }
        }
    }

    private static int scaleValue(int value) {
        // Rounds to the nearest pixel: 48 at a factor of 1.143 becomes 55.
        return Math.round(value * sScale);
    }
}
