// Stand-in for the casting SDK's command result callback (com.hpplay).
package com.hpplay.callback;

public interface ExecuteResultCallBack {
    void onResultDate(Object result, int requestCode);
}
