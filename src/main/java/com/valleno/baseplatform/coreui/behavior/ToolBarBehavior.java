/*
 * Coordinator behavior for a FrameLayout child that is notified whenever a sibling
 * CoordinatorLayout moves or changes size. The child must hold a UIBanner at index 0 and a
 * UIButton at index 1, and each change is logged with the dependency's current y position.
 */
package com.valleno.baseplatform.coreui.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.valleno.baseplatform.coreui.banner.UIBanner;
import com.valleno.baseplatform.coreui.button.UIButton;

public class ToolBarBehavior extends CoordinatorLayout.Behavior<FrameLayout> {

    public ToolBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, FrameLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
        // Only a CoordinatorLayout sibling counts as a dependency, so onDependentViewChanged runs
        // only when such a view changes.
        return dependency instanceof CoordinatorLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency) {
        // These casts throw ClassCastException unless the first two children are a UIBanner and a
        // UIButton, in that order.
        UIBanner childAt = (UIBanner) child.getChildAt(0);
        UIButton childAt1 = (UIButton) child.getChildAt(1);
        Log.e("behavior", dependency.getY() + "before-----dependency.getTop()");
        // Returning true tells CoordinatorLayout that the child's size or position changed.
        return true;
    }
}
