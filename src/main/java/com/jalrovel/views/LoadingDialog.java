package com.jalrovel.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A small modal spinner shown while a list loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the dialog unless it already shows.
     */
    public void setShow() {
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Hides the dialog if it shows.
     */
    public void setDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }
}
