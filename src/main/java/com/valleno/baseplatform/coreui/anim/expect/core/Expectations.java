/*
 * Supplies ready-made target states for ExpectAnim, each an Expectation whose prepare records
 * where the view starts and whose apply moves it toward the target.
 */
package com.valleno.baseplatform.coreui.anim.expect.core;

import android.view.View;

/**
 * 一个View动画结束时应达到的状态
 */
public class Expectations {

    /**
     * 旋转到 rotation 度
     */
    public static Expectation rotated(final float rotation) {
        return new Expectation() {
            private float mFrom;

            @Override
            public void prepare(View view) {
                mFrom = view.getRotation();
            }

            @Override
            public void apply(View view, float fraction) {
                // Linear blend from the recorded start: from 30 to 90 at fraction 0.5 gives 30 +
                // 60 × 0.5 = 60. mFrom belongs to this one instance, so each view needs its own
                // rotated() result.
                view.setRotation(mFrom + (rotation - mFrom) * fraction);
            }
        };
    }

    /**
     * 一种状态：prepare 记下起点，apply 按进度（0 到 1）设置View
     */
    public abstract static class Expectation {
        public abstract void prepare(View view);

        public abstract void apply(View view, float fraction);
    }
}
