package com.valleno.baseplatform.coreui.box.row.descriptor;

/**
 * <p/>
 * <p/>Basic row descriptor
 * <p/>Receive the row resource ID
 */
public abstract class BaseRowDescriptor {
    /**
     * The -1 default is always overwritten by the constructor.
     */
    public int rowId = -1;
    /**
     * Defaults to true; TitleListDescriptor.hasDevideLine changes it.
     */
    public boolean hasDivideLine = true;

    public BaseRowDescriptor(int rowId) {
        this.rowId = rowId;
    }
}
