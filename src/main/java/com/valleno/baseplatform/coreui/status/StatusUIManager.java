/*
 * Keeps StatusProviders keyed by status name and remembers which one is showing, so that showing a
 * different state first hides the previous provider's view and restores its content view.
 */
package com.valleno.baseplatform.coreui.status;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按状态名管理 StatusProvider：show 显示一种状态，clearStatus 回到内容
 */
public class StatusUIManager {

    private final Map<String, StatusProvider> mProviders = new LinkedHashMap<>();

    private String mCurrentStatus;

    public void addStatusProvider(StatusProvider provider) {
        // A provider whose status name is already present replaces the earlier one.
        mProviders.put(provider.getStatus(), provider);
    }

    public void show(String status) {
        // Showing the current status again skips the hide and only repeats showStatusView's
        // visibility swap.
        if (mCurrentStatus != null && !mCurrentStatus.equals(status)) {
            StatusProvider current = mProviders.get(mCurrentStatus);
            if (current != null) {
                current.hideStatusView();
            }
        }
        StatusProvider provider = mProviders.get(status);
        // An unknown status still hides the previous provider, making its content view visible,
        // while mCurrentStatus keeps the old name.
        if (provider != null) {
            provider.showStatusView();
            mCurrentStatus = status;
        }
    }

    public void clearStatus() {
        if (mCurrentStatus != null) {
            StatusProvider current = mProviders.get(mCurrentStatus);
            if (current != null) {
                current.hideStatusView();
            }
            mCurrentStatus = null;
        }
    }

    public String getCurrentStatus() {
        return mCurrentStatus;
    }
}
