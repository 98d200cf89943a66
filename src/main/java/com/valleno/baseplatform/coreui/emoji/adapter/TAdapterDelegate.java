/*
 * Tells an adapter how many view types exist, which holder class serves each position, and whether
 * a position is enabled.
 */
package com.valleno.baseplatform.coreui.emoji.adapter;

public interface TAdapterDelegate {
    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
