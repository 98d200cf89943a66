/*
 * Subtype of the ksyun IMediaPlayer prepared callback that adds no methods.
 */
package com.valleno.player.interfaces;

import com.ksyun.media.player.IMediaPlayer;

public interface OnPreparedListener extends IMediaPlayer.OnPreparedListener {
}
