/*
 * Builds a white popup holding a vertical column of centred text rows, one per PopTypeData, in
 * list order. A click on a row first dismisses the popup. It then passes the row's index to the
 * listener from setItemClickListener, if one is set. Because the popup is focusable, touchable
 * outside and given a background drawable, it also closes on an outside touch or the back key.
 */
package com.jalrovel.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrovel.hq.R;
import com.jalrovel.lintener.ItemClickListener;
import com.jalrovel.model.PopTypeData;
import com.jalrovel.util.DisplayUtils;

import java.util.List;

/**
 * Drop-down list of the minute periods under the K-line period tabs; a pick is reported by its
 * position and closes the list.
 */
public class TimeWindow extends PopupWindow {

    private ItemClickListener itemClickListener;

    public TimeWindow(Activity context, List<PopTypeData> items) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(context.getResources().getColor(R.color.white));
        for (int i = 0; i < items.size(); i++) {
            // The index is copied into a final local so that each anonymous click handler keeps
            // its own row position.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i).getName());
            item.setGravity(Gravity.CENTER);
            item.setTextColor(context.getResources().getColor(R.color.color_3D3D3D_most_important_text));
            int padding = DisplayUtils.dipToPixel(8);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            content.addView(item);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
    }

    /**
     * The handlers read this field at click time, so a listener set after the popup is built or
     * shown still receives later picks.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
