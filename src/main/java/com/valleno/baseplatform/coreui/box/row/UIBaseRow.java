package com.valleno.baseplatform.coreui.box.row;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valleno.baseplatform.coreui.box.callback.OnRowChangedListener;
import com.valleno.baseplatform.coreui.box.row.descriptor.BaseRowDescriptor;

/**
 * <p/>
 * <p/>The base row view.
 * <p/>define the method of getting current row content from the
 * <p/>subclass of this, and define the method of refreshing page.
 * <p/>
 */
public abstract class UIBaseRow<T extends BaseRowDescriptor> extends LinearLayout {
    /**
     * Last descriptor passed to notifyDataChanged; subclasses assign it themselves.
     */
    protected T descriptor;

    protected OnRowChangedListener listener;

    /**
     * Sets the listener that is notified when this row changes.
     */
    public void setOnRowChangedListener(OnRowChangedListener listener) {
        this.listener = listener;
    }

    public UIBaseRow(Context context) {
        super(context);
    }

    public UIBaseRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIBaseRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds a descriptor to the row; the subclasses here hide the row when it is null.
     */
    public abstract void notifyDataChanged(T descriptor);

    /**
     * Default does nothing; subclasses may override it to take plain text.
     */
    public void notifyDataChanged(String disStr) {

    }

    /**
     * Default has no content and returns null.
     */
    public String getContent() {
        return null;
    }
}
