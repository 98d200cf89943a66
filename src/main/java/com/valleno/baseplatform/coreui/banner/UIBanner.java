/*
 * Banner view that adds nothing to AutoLoopViewPager, so all paging and looping behaviour comes
 * from the superclass.
 */
package com.valleno.baseplatform.coreui.banner;

import android.content.Context;
import android.util.AttributeSet;

public class UIBanner extends AutoLoopViewPager {
    public UIBanner(Context context) {
        // Delegates with null attributes, so XML attributes do not apply.
        this(context, null);
    }

    public UIBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
