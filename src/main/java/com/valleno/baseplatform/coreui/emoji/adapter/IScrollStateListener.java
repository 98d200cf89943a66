/*
 * Listener with two no-argument callbacks, reclaim and onImmutable.
 */
package com.valleno.baseplatform.coreui.emoji.adapter;

public interface IScrollStateListener {

    void reclaim();

    void onImmutable();

}
