/*
 * Callback asked before a jump; returning true cancels that jump.
 */
package com.valleno.baseplatform.core.util;

import android.app.Activity;
import android.os.Bundle;

public interface SikpIntercept {

    /**
     * 返回true时拦截本次跳转
     */
    boolean skipBefore(Activity context, Bundle bundle);

}
