/*
 * Shows IM images by URL or local path on top of UIImageView, with hooks for an outside progress
 * bar and a loading overlay. setImageByURL picks a URI from an http address or a file path, or
 * passes the view to ImageLogic for non-deletable images. When isWrap is set, autoImageSize sizes
 * the view to exactly the stored pixel size, which only the three-argument setImageByURL writes
 * here.
 */
package com.valleno.baseplatform.coreui.imageview;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.PointerIcon;
import android.widget.ProgressBar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.ImageLogic;
import com.valleno.baseplatform.core.mvc.controller.XPermissionLogic;
import com.valleno.baseplatform.core.util.FileUtils;
import com.valleno.imageloader.helper.ImageLoader;

/**
 * 自定义的ui imageview  用于处理附加处理
 */
public class ImUIImageview extends UIImageView {
    private final float DEFAULT_SIZE = 460;
    /**
     * Set only in the three-argument constructor, which every constructor here reaches, so it is
     * non-null before setImageByURL unboxes it unless setIsDeletable passes null.
     */
    private Boolean isDeletableCache;
    /**
     * Read by autoImageSize; only the styled attribute sets it, defaulting to false.
     */
    private Boolean isWrap;
    private ProgressBar mBunldProgressBar;

    private int height;
    private int width;

    public int getOriginHeight() {
        return height;
    }

    public int getOriginWidth() {
        return width;
    }

    public ImUIImageview(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageCacheDeletable);
        isDeletableCache = a.getBoolean(R.styleable.ImageCacheDeletable_isDeletable, true);
        isWrap = a.getBoolean(R.styleable.ImageCacheDeletable_isWrap, false);
        a.recycle();

        // After a 50 ms delay on the UI thread, the progress image becomes the loading drawable,
        // rotating once per 3500 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                GenericDraweeHierarchy dh = getHierarchy();
                Drawable ForegroundDrawable = new AutoRotateDrawable(getResources().getDrawable(R.drawable.imageloading), 3500);
                dh.setProgressBarImage(ForegroundDrawable, ScalingUtils.ScaleType.CENTER_INSIDE);
            }
        }, 50);
    }

    public ImUIImageview(Context context) {
        this(context, (AttributeSet) null);

    }

    public ImUIImageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void inflateHierarchy(Context context, @Nullable AttributeSet attrs) {
        super.inflateHierarchy(context, attrs);
    }

    @Override
    public void setImageResId(int id) {
        setImageURI("res://com.sz.nniu/" + id);
    }

    /**
     * 直接图片图片
     *
     * @param url
     */
    @Override
    public void loadImage(String url) {
        ImageLoader.loadImage(this, url);
    }

    /**
     * 通过路径显示图片
     *
     * @param url
     */
    @Override
    public void setImageByURL(String url) {
        XPermissionLogic.requestPermissions(getContext(), 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, null);

        // An empty or http URL becomes a parsed URI, with null passed straight through. Any other
        // non-empty string is treated as a local file path.
        if (isDeletableCache) {//缓存可删除的图片
            if (TextUtils.isEmpty(url) || url.startsWith("http")) {
                setImageURI(url == null ? null : Uri.parse(url));
            } else if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                Logging.i("Mytag", "tag");
                setImageURI(FileUtils.getUriByPath(url));
            }
        } else {//不是缓存可删除的图片 则从imagelogic那边获取 用于区分出是否为缓存
            ImageLogic.getInstance().getNoDeletableBitMapByURL(url, this);
        }

    }

    private void autoImageSize() {

        // Unlike the chat view, no scaling or minimum is applied: a stored 1000 by 500 gives
        // layout params of exactly 1000 by 500. The log call above shows the old params before
        // they are replaced.
        if (isWrap && height != 0 && width != 0) {
            android.view.ViewGroup.LayoutParams params = getLayoutParams();
            Logging.d("ThinkPusher", "autoImageSize: Width x Height  " + params.width + "  x  " + params.height);
            params.height = height;
            params.width = width;
            setLayoutParams(params);
        }
    }

    public void bundleProprassBar(ProgressBar progressBar) {
        mBunldProgressBar = progressBar;
    }

    public void removeCoverLoadingImage() {
        GenericDraweeHierarchy dh = getHierarchy();
        dh.setOverlayImage(null);
    }

    public void setCoverLoadingImage() {
        GenericDraweeHierarchy dh = getHierarchy();
        dh.setOverlayImage(null);
    }

    @Override
    public void setIsDeletable(Boolean isDeletable) {
        this.isDeletableCache = isDeletable;
    }

    @Override
    public void getFrescoCacheBitmap(Uri mUri, final Context context) {
        // Both callbacks only defer to the base listener, so this controller records no size and
        // never resizes.
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);


            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);

            }
        };
        PipelineDraweeControllerBuilder imageRequest =
                Fresco.newDraweeControllerBuilder()
                        .setTapToRetryEnabled(true);
        DraweeController controller =
                imageRequest.setControllerListener(controllerListener)
                        .setUri(mUri)
                        .build();
        controller.setHierarchy(getHierarchy());
        setController(controller);
    }

    @Override
    public void getImageWidthHeight(final String path) {
        // onFore applies the stored size and then loads the file URI; onBack is empty.
        new BackForeTask(true) {
            @Override
            public void onBack() {

            }

            @Override
            public void onFore() {
                autoImageSize();
                setImageURI(FileUtils.getUriByPath(path));

            }
        };

    }

    public void showLoading() {
        GenericDraweeHierarchy dh = getHierarchy();
        Drawable ForegroundDrawable = getResources().getDrawable(R.drawable.im_voice_image);
        dh.setOverlayImage(ForegroundDrawable);
        if (mBunldProgressBar != null) {
            mBunldProgressBar.setVisibility(VISIBLE);
        }
    }

    public void hidenLoading() {
        GenericDraweeHierarchy dh = getHierarchy();
        dh.setOverlayImage(null);
        if (mBunldProgressBar != null)
            mBunldProgressBar.setVisibility(GONE);
    }

    @Override
    public void setPointerIcon(PointerIcon pointerIcon) {
        super.setPointerIcon(pointerIcon);
    }


    public void setImageByURL(String imageSuoLueUrl, long height, long width) {
        // The stored size comes from the caller, cast from long to int, and is used when the
        // local-path branch calls autoImageSize.
        this.height = (int) height;
        this.width = (int) width;
        XPermissionLogic.requestPermissions(getContext(), 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, null);

        if (isDeletableCache) {//缓存可删除的图片
            if (TextUtils.isEmpty(imageSuoLueUrl) || imageSuoLueUrl.startsWith("http")) {
                setImageURI(imageSuoLueUrl == null ? null : Uri.parse(imageSuoLueUrl));
            } else if (!TextUtils.isEmpty(imageSuoLueUrl) && !imageSuoLueUrl.startsWith("http")) {

                getImageWidthHeight(imageSuoLueUrl);


            }
        } else {//不是缓存可删除的图片 则从imagelogic那边获取 用于区分出是否为缓存
            ImageLogic.getInstance().getNoDeletableBitMapByURL(imageSuoLueUrl, this);
        }
    }


}
