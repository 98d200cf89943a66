// Stand-in for the banner library's page transformers (com.youth.banner): the one the app names.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> MZTransformer = ScaleTransformer.class;

    /** Pages beside the current one are shown a little smaller. */
    public static class ScaleTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float scale = 1f - Math.min(1f, Math.abs(position)) * 0.1f;
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
