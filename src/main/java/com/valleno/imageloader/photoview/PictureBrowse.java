/*
 * Builds and shows a full-screen dialog that holds a single image view. The setters store the
 * image addresses, the tapped view and the animation flag on the instance and return it for
 * chaining. start() then reads them to set up the image controller and the window, shows the
 * dialog and returns it. Nothing loads before start(), and each call creates a new dialog from the
 * current settings.
 */
package com.valleno.imageloader.photoview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Full-screen viewer of one picture: shows the thumbnail at once and the original when it has
 * loaded; a tap closes it.
 */
public class PictureBrowse {

    /**
     * Context in which the dialog and the image view are created.
     */
    private final Context mContext;
    private View mThumbnailView;
    private String mOriginalUrl;
    private String mThumbnailUrl;
    private boolean mEnabledAnimation;

    private PictureBrowse(Context context) {
        mContext = context;
    }

    public static PictureBrowse newBuilder(Context context) {
        return new PictureBrowse(context);
    }

    /**
     * The view the picture was tapped on; the viewer opens from it when animation is enabled.
     */
    public PictureBrowse setThumbnailView(View thumbnailView) {
        mThumbnailView = thumbnailView;
        return this;
    }

    /**
     * The original only, without a thumbnail to show while it loads.
     */
    public PictureBrowse setOriginalUrl(String originalUrl) {
        // Passing null as the thumbnail clears any thumbnail set by an earlier call.
        return setOriginalUrl(originalUrl, null);
    }

    public PictureBrowse setOriginalUrl(String originalUrl, String thumbnailUrl) {
        mOriginalUrl = originalUrl;
        mThumbnailUrl = thumbnailUrl;
        return this;
    }

    public PictureBrowse enabledAnimation(boolean enabled) {
        mEnabledAnimation = enabled;
        return this;
    }

    public Dialog start() {
        // The black, full-screen, no-title theme lets the single image view cover the whole
        // window.
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        SimpleDraweeView photoView = new SimpleDraweeView(mContext);
        photoView.setBackgroundColor(Color.BLACK);
        // FIT_CENTER keeps the whole picture visible at its aspect ratio, centred on the black
        // background.
        photoView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // The thumbnail becomes the low-resolution request, which is shown until the original
        // request finishes. An empty or null address gives a null request for that slot, so
        // without a thumbnail only the original is fetched.
        photoView.setController(Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(TextUtils.isEmpty(mThumbnailUrl) ? null : ImageRequest.fromUri(Uri.parse(mThumbnailUrl)))
                .setImageRequest(TextUtils.isEmpty(mOriginalUrl) ? null : ImageRequest.fromUri(Uri.parse(mOriginalUrl)))
                .setOldController(photoView.getController())
                .build());
        // A tap anywhere on the picture dismisses the dialog.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        // The window animation is set only when the window exists, animation is enabled and a
        // thumbnail view was given. The view is used for nothing else but this condition.
        if (window != null && mEnabledAnimation && mThumbnailView != null) {
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        }
        dialog.show();
        // Returned so the caller can dismiss the dialog itself.
        return dialog;
    }
}
