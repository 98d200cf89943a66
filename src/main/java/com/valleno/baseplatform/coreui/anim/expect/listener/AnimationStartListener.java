/*
 * Callback that receives the ExpectAnim instance when its animation starts.
 */
package com.valleno.baseplatform.coreui.anim.expect.listener;

import com.valleno.baseplatform.coreui.anim.expect.ExpectAnim;

public interface AnimationStartListener {
    void onAnimationStart(ExpectAnim animation);
}
