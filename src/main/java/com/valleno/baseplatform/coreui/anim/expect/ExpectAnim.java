/*
 * Collects per-view target states and drives them together. expect adds a ViewExpectation, toBe
 * appends Expectation objects to it, and toAnimation returns the same ExpectAnim for chaining.
 * Both setNow and start first call prepare on every expectation so each records its starting
 * value, then call apply with a progress fraction. start takes that fraction from a ValueAnimator
 * running 0 to 1 over mDuration and reports start and end to the optional listeners.
 */
package com.valleno.baseplatform.coreui.anim.expect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.valleno.baseplatform.coreui.anim.expect.core.Expectations;
import com.valleno.baseplatform.coreui.anim.expect.listener.AnimationEndListener;
import com.valleno.baseplatform.coreui.anim.expect.listener.AnimationStartListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 按"期望的最终状态"描述View动画：expect(view).toBe(...).toAnimation()，
 * 然后 start() 在 duration 内动画到该状态，或 setNow() 立即到该状态
 */
public class ExpectAnim {

    /**
     * Views in the order expect was called; prepare and apply walk them in that order.
     */
    private final List<ViewExpectation> mExpectations = new ArrayList<>();
    /**
     * Milliseconds; read only when start builds its animator, so a later setDuration does not
     * change one that is already running.
     */
    private long mDuration = 300;
    private AnimationStartListener mStartListener;
    private AnimationEndListener mEndListener;

    public ViewExpectation expect(View view) {
        ViewExpectation expectation = new ViewExpectation(view);
        mExpectations.add(expectation);
        return expectation;
    }

    public ExpectAnim setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public ExpectAnim setStartListener(AnimationStartListener listener) {
        mStartListener = listener;
        return this;
    }

    public ExpectAnim setEndListener(AnimationEndListener listener) {
        mEndListener = listener;
        return this;
    }

    /**
     * Must run before apply so each expectation captures the view's current value as its start;
     * the start is taken now, not when expect or toBe was called.
     */
    private void prepare() {
        for (ViewExpectation e : mExpectations) {
            for (Expectations.Expectation expectation : e.mStates) {
                expectation.prepare(e.mView);
            }
        }
    }

    private void apply(float fraction) {
        for (ViewExpectation e : mExpectations) {
            for (Expectations.Expectation expectation : e.mStates) {
                expectation.apply(e.mView, fraction);
            }
        }
    }

    /**
     * 立即设为最终状态
     */
    public void setNow() {
        prepare();
        // Fraction 1 puts every view at its target in one step, e.g. a rotated(90) expectation
        // sets exactly 90 degrees.
        apply(1f);
    }

    /**
     * 在 duration 内动画到最终状态
     */
    public ExpectAnim start() {
        prepare();
        // A new animator on every call, and no reference to it is kept, so it can't be cancelled
        // through this class.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(mDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is the interpolated fraction, so views follow the animator's
                // default easing rather than moving evenly in time.
                apply((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mStartListener != null) {
                    mStartListener.onAnimationStart(ExpectAnim.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mEndListener != null) {
                    mEndListener.onAnimationEnd(ExpectAnim.this);
                }
            }
        });
        animator.start();
        return this;
    }

    /**
     * 一个View的期望状态
     */
    public class ViewExpectation {
        private final View mView;
        private final List<Expectations.Expectation> mStates = new ArrayList<>();

        ViewExpectation(View view) {
            mView = view;
        }

        /**
         * Appends in argument order; the same expectation passed twice is prepared and applied
         * twice.
         */
        public ViewExpectation toBe(Expectations.Expectation... expectations) {
            for (Expectations.Expectation expectation : expectations) {
                mStates.add(expectation);
            }
            return this;
        }

        public ExpectAnim toAnimation() {
            return ExpectAnim.this;
        }
    }
}
