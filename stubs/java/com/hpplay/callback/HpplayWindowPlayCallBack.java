// Stand-in for the casting SDK's device window callback (com.hpplay).
package com.hpplay.callback;

public interface HpplayWindowPlayCallBack {
    void onIsConnect(boolean connected);

    void onIsPlaySuccess(boolean success);

    void onHpplayWindowDismiss();
}
