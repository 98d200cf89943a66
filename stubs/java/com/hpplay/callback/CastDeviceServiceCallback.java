// Stand-in for the casting SDK's discovery callback (com.hpplay).
package com.hpplay.callback;

import com.hpplay.bean.CastDeviceInfo;

import java.util.List;

public interface CastDeviceServiceCallback {
    void onNoneCastDeviceService();

    void onCastDeviceServiceAvailable(List<CastDeviceInfo> list);
}
