// Stand-in for the casting SDK's device bean (com.hpplay): a discovered screen with its name.
package com.hpplay.bean;

public class CastDeviceInfo {
    private final String hpplayLinkName;

    public CastDeviceInfo(String hpplayLinkName) {
        this.hpplayLinkName = hpplayLinkName;
    }

    public String getHpplayLinkName() {
        return hpplayLinkName;
    }
}
