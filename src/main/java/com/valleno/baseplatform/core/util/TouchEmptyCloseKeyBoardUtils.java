/*
 * Hides the soft keyboard when a touch-down lands on something other than a text field. autoClose
 * takes a MotionEvent from an Activity and acts only on ACTION_DOWN. It first checks that the
 * touch is inside the window's decor view. It then uses getChild, which walks children from the
 * top down and calls judgeIsTouchInView in screen coordinates, to find the touchable view under
 * the finger. If some view has focus and the touched view is neither an EditText nor listed in
 * mFilterViews, focus is cleared and KeyBoardUtil closes the keyboard. Every hit test reuses the
 * same location array and Rect, so their contents change on each call.
 */
package com.valleno.baseplatform.core.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class TouchEmptyCloseKeyBoardUtils {

    /**
     * Scratch buffers shared by every hit test to avoid allocating per touch; they are overwritten
     * on each judgeIsTouchInView call.
     */
    private int[] mOutLocation;
    private Rect mRect;
    /**
     * Touched views found in this list keep their focus and the keyboard stays open.
     */
    private List<View> mFilterViews = new ArrayList<>();

    public TouchEmptyCloseKeyBoardUtils() {
        this.mOutLocation = new int[2];
        this.mRect = new Rect();
    }

    /**
     * Returns true only when it cleared focus and closed the keyboard; any action other than
     * ACTION_DOWN always returns false.
     */
    public boolean autoClose(Activity activity, MotionEvent ev){
        boolean flag = false;
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = activity.getWindow().getCurrentFocus();
            View decorView = activity.getWindow().getDecorView();
            boolean touchNeedClose = judgeIsTouchInView(decorView,ev);
            if(touchNeedClose) {
                if (decorView instanceof ViewGroup) {
                    View childView = getChild((ViewGroup) decorView,ev);
                    // childView can be null when nothing touchable is under the finger; null is
                    // not an EditText and normally isn't in the filter list, so the keyboard still
                    // closes in that case.
                    if (v != null && !(childView instanceof EditText) && !mFilterViews.contains(childView)) {
                        v.clearFocus();
                        KeyBoardUtil.closeKeybord(v, v.getContext());
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    private boolean judgeIsTouchInView(View needJudgeView, MotionEvent ev){
        boolean isInView = false;
        // getLocationOnScreen gives the top-left in screen pixels, the same space as
        // getRawX/getRawY. Example: a 50x40 view at (100,200) gives Rect(100,200,150,240); a touch
        // at (120,230) is inside, one at (150,230) is not, because Rect.contains excludes the
        // right and bottom edges.
        needJudgeView.getLocationOnScreen(mOutLocation);
        mRect.left = mOutLocation[0];
        mRect.top = mOutLocation[1];
        mRect.right = mRect.left + needJudgeView.getWidth();
        mRect.bottom = mRect.top + needJudgeView.getHeight();
        if(mRect.contains((int)ev.getRawX(),(int)ev.getRawY())){
            isInView = true;
        }
        return isInView;
    }

    // 查找触摸点下最上层的可触摸子View
    private View getChild(ViewGroup parent,MotionEvent ev){
        View touchView;
        if(parent.getChildCount() == 0){
            touchView = parent;
        }else{
            touchView = null;
            // Starts from the last child because later children are drawn over earlier ones, so
            // the first hit found is the one on screen.
            for(int i=parent.getChildCount() -1;i>=0;i--){
                touchView = parent.getChildAt(i);
                if(judgeIsTouchInView(touchView,ev)){
                    if(touchView instanceof ViewGroup){
                        View v = getChild((ViewGroup) touchView,ev);
                        // A hit group counts only if the recursion found a view with touchables;
                        // otherwise the loop goes on to the siblings drawn beneath it.
                        if(v != null && v.getTouchables() != null && v.getTouchables().size() > 0){
                            touchView = v;
                            break;
                        }
                    }else{
                        if(touchView.getTouchables() != null && touchView.getTouchables().size() > 0){
                            break;
                        }
                    }
                }
                // Reached only when this child did not qualify; resetting it makes the method
                // return null if the loop ends without a break.
                touchView = null;
            }
        }
        // With no children this returns the parent itself. If no child qualifies, it returns
        // null.
        return touchView;
    }
}
