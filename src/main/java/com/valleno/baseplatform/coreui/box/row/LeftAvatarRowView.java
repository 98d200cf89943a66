/*
 * Inflates the left-avatar layout into the row and scales it when the row is constructed.
 * notifyDataChanged leaves the view as it is, whatever descriptor is passed, visibility included.
 * The row therefore shows only what widget_left_avatar_row itself contains.
 */
package com.valleno.baseplatform.coreui.box.row;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.box.row.descriptor.LeftAvatarDescriptor;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

/**
 * 左侧带有头像的布局
 */
public class LeftAvatarRowView extends UIBaseRow<LeftAvatarDescriptor> {
    private UIImageView mAvatarIV;
    private UITextView mLableTV;
    private UITextView mDetailLabelTV;
    private UIImageView mDegreeIV;
    private Context mContext;

    public LeftAvatarRowView(Context context) {
        this(context, null);
    }

    public LeftAvatarRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftAvatarRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initializeView();
    }

    /**
     * 初始化View
     */
    private void initializeView() {
        // Passing this as the root attaches the layout directly to the row, so the row's children
        // come from widget_left_avatar_row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_left_avatar_row, this);
        SupportMultiScreensHelper.scale(view);
    }

    @Override
    public void notifyDataChanged(final LeftAvatarDescriptor descriptor) {
    }
}
