/*
 * Carries one public flag that is true by default; the setter returns this so it can be chained
 * after construction.
 */
package com.valleno.common.nniu.domain;

/**
 * <p>
 * des:无权限提示的data model
 */

public class NoPrivilegesData {
    public boolean isShowBigDivideLine = true;

    public NoPrivilegesData setShowBigDivideLine(boolean showBigDivideLine) {
        isShowBigDivideLine = showBigDivideLine;

        return this;
    }
}
