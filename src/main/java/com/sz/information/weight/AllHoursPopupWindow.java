/*
 * Shows a full-width drop-down window with one text row per entry of a string array resource. A
 * tap on a row sends that row's label to the select listener, if one is set, and then dismisses
 * the window. Every dismissal, whether by a tap, an outside touch or the back key, is reported
 * through the dismiss listener. Listeners can be set after construction, because the handlers read
 * the fields only when they fire.
 */
package com.sz.information.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sz.information.R;

/**
 * 闪讯类型选择：drops below the type bar and lists the brief types; picking one reports its
 * label and closes the window.
 */
public class AllHoursPopupWindow extends PopupWindow {

    private OnSelectListener mOnSelectListener;
    private OnDimissListener mOnDimissListener;

    public AllHoursPopupWindow(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.allhours_popup_window, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, together with the non-null background set below, lets
        // a touch outside or the back key close the window; without a background drawable, older
        // platform versions ignore outside touches.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout typeLayout = (LinearLayout) rootView.findViewById(R.id.allhours_type_layout);
        // Adds one row per array entry, in array order; an empty array gives an empty window.
        for (final String type : context.getResources().getStringArray(R.array.allhours_types)) {
            // Inflated with the parent but not attached, so the row takes its layout params from
            // typeLayout; addView below attaches it.
            TextView typeView = (TextView) LayoutInflater.from(context).inflate(R.layout.allhours_type_item, typeLayout, false);
            typeView.setText(type);
            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelect(type);
                    }
                    // Dismisses whether or not a listener is set, so a tap on a row always closes
                    // the window.
                    dismiss();
                }
            });
            typeLayout.addView(typeView);
        }

        // Calls super so the window's own dismiss hook is installed here; a later
        // setOnDismissListener call would replace it and stop onDimiss from firing.
        super.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDimissListener != null) {
                    mOnDimissListener.onDimiss();
                }
            }
        });
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    public void setOnDimissListener(OnDimissListener listener) {
        this.mOnDimissListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(String data);
    }

    public interface OnDimissListener {
        void onDimiss();
    }
}
