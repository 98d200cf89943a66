package com.valleno.chat.callback;

import io.socket.emitter.Emitter;

/**
 * im监听
 */

public interface EmitterListener extends Emitter.Listener {
}
