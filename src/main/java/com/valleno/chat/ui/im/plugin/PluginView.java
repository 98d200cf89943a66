/*
 * Horizontal row of text buttons for the chat plus panel. initializeData builds one button for
 * each plugin, gives all buttons an equal share of the width, and routes each click to the
 * listener with that plugin's type.
 */
package com.valleno.chat.ui.im.plugin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleno.chat.ui.im.ChatEditorView;

/**
 * 聊天“+”面板：拍照、图库，点击交给 OnPluginListener
 */
public class PluginView extends LinearLayout {

    public PluginView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PluginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initializeData(final ChatEditorView.OnPluginListener listener) {
        // Earlier buttons are cleared first, so calling initializeData again replaces the row
        // instead of adding to it.
        removeAllViews();
        PluginEntity[] plugins = {
                new PluginEntity("拍照", PluginEntity.PluginType.Camera),
                new PluginEntity("图库", PluginEntity.PluginType.Images)};
        for (final PluginEntity plugin : plugins) {
            TextView item = new TextView(getContext());
            item.setText(plugin.getName());
            item.setTextColor(Color.parseColor("#3c3c3c"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            // Each click handler captures its own plugin, so a tap reports that plugin's type. A
            // null listener makes taps do nothing.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPluginClick(plugin.getType());
                    }
                }
            });
            // Zero width with weight 1 gives every button an equal share, so each of the two
            // buttons takes half the row.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
