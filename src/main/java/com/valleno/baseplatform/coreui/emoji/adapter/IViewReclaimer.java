/*
 * Single callback that is handed one view to reclaim.
 */
package com.valleno.baseplatform.coreui.emoji.adapter;

import android.view.View;

/**
 * 给予view回收类
 */

public interface IViewReclaimer {
    void reclaimView(View view);
}
