/*
 * Emoji panel that overrides getGroups, so initializeData builds pages and a bar icon for the
 * default group only.
 */
package com.valleno.baseplatform.coreui.emoji;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能客服的表情面板：只有普通表情一组
 */
public class EmoRobotView extends EmoView {

    public EmoRobotView(Context context) {
        this(context, null);
    }

    public EmoRobotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<EmoGroup> getGroups() {
        List<EmoGroup> groups = new ArrayList<>();
        groups.add(EmoGroup.getDefault());
        return groups;
    }
}
