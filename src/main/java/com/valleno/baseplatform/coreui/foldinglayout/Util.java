/*
 * Flags set when the class loads, telling whether the device runs exactly API level 18, 14 or 10.
 */
package com.valleno.baseplatform.coreui.foldinglayout;

import android.os.Build;

public class Util {
	static final boolean IS_JBMR2 = Build.VERSION.SDK_INT == 18;
	static final boolean IS_ISC = Build.VERSION.SDK_INT == 14;
	static final boolean IS_GINGERBREAD_MR1 = Build.VERSION.SDK_INT == 10;
}
