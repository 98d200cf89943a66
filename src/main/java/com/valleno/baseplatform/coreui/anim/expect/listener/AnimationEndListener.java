/*
 * Callback that receives the ExpectAnim instance whose animation has finished.
 */
package com.valleno.baseplatform.coreui.anim.expect.listener;

import com.valleno.baseplatform.coreui.anim.expect.ExpectAnim;

public interface AnimationEndListener {

    void onAnimationEnd(ExpectAnim animation);
}
