/*
 * The same Fresco banner image view as the parent, with all four corners rounded.
 */
package com.valleno.baseplatform.coreui.banner;

import android.content.Context;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 圆角的轮播图：同 FrescoImageLoader，图片四角为 6dp 圆角
 */
public class FrescoImageCornerLoader extends FrescoImageLoader {

    @Override
    public SimpleDraweeView createImageView(Context context) {
        SimpleDraweeView view = super.createImageView(context);
        // Converts 6 dp to pixels: at density 3 that is 18 px.
        float radius = 6 * context.getResources().getDisplayMetrics().density;
        view.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
        return view;
    }
}
