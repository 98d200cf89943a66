// Stand-in for the casting SDK's connect callback (com.hpplay).
package com.hpplay.callback;

public interface ConnectStateCallback {
    void onConnected();

    void onDisConnect();

    void onConnectionBusy();

    void onConnectError();
}
