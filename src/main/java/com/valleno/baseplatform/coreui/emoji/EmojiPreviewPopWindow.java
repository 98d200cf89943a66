/*
 * Popup that previews an emoji. It renders the text through a UIIMTextView and shows a name cut
 * out of that same text. The constructor inflates and scales the layout and sets the popup
 * behaviour. setEmojiText must be called afterwards to fill both views.
 */
package com.valleno.baseplatform.coreui.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.popupwindow.impl.RelativePopupWindow;
import com.valleno.baseplatform.coreui.textview.UIIMTextView;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

public class EmojiPreviewPopWindow extends RelativePopupWindow {

    private UIIMTextView mUIimTextView;
    private UITextView mEmojiNameTV;

    public EmojiPreviewPopWindow(Context context) {
        super(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.emoji_preview_popwindow, null);
        SupportMultiScreensHelper.scale(contentView);

        setContentView(contentView);

        // Wrap-content size lets the popup take the size of the inflated layout.
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        // A background drawable is set along with outside touch so that a tap outside the popup
        // can dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // On API 21 and above, animation style 0 turns off the popup's enter and exit animation.
        if (Build.VERSION.SDK_INT >= 21) {
            setAnimationStyle(0);
        }

        mUIimTextView = (UIIMTextView) contentView.findViewById(R.id.ui_im_tv);
        mEmojiNameTV = (UITextView)contentView.findViewById(R.id.ui_im_name_tv);
    }


    public void setEmojiText(String emojiText) {
        mUIimTextView.setIMText(emojiText);
        // The name drops the first character and the last two: text of length 8 keeps indexes 1 to
        // 5. Text shorter than 3 characters makes substring throw.
        mEmojiNameTV.setText(emojiText.substring(1, emojiText.length() - 2));
    }
}
