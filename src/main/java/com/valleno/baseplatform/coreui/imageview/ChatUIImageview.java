/*
 * Shows chat images with Fresco, records each source image's pixel size, and can resize the view
 * to fit. setImageByURL sends empty or http URLs through the network pipeline and other strings
 * through a local file path, or hands the view to ImageLogic when the image is not deletable.
 * Postprocessors and controller listeners write the height and width fields. autoImageSize reads
 * those fields to set the layout params when isWrap is on. The getters expose the same fields.
 */
package com.valleno.baseplatform.coreui.imageview;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.PointerIcon;
import android.widget.ProgressBar;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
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
public class ChatUIImageview extends SimpleDraweeView {
    /**
     * Cap in pixels for the longer side in autoImageSize; the code there also writes the literal
     * 460, so changing this alone leaves those lines behind.
     */
    private final float DEFAULT_SIZE = 460;
    /**
     * Filled from the isDeletable attribute (default true) or setIsDeletable. setImageByURL
     * unboxes it, so it must be non-null by then. The field defaults match the attribute
     * defaults, for the constructor that reads no attributes.
     */
    private Boolean isDeletableCache = true;
    //标识是否可以包裹宽高
    private Boolean isWrap = false;
    /**
     * Optional bar given through bundleProprassBar; showLoading and hidenLoading skip it while it
     * is null.
     */
    private ProgressBar mBunldProgressBar;
    /**
     * Source image size in pixels, written by the postprocessors, by the listener in
     * getFrescoCacheBitmap, or by the three-argument setImageByURL; zero in either field makes
     * autoImageSize do nothing.
     */
    private int height;
    private int width;

    public int getOriginHeight() {
        return height;
    }

    public int getOriginWidth() {
        return width;
    }


    /**
     * The one- and two-argument constructors chain here, so they read the isDeletable and isWrap
     * attributes too.
     */
    public ChatUIImageview(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageCacheDeletable);
        isDeletableCache = a.getBoolean(R.styleable.ImageCacheDeletable_isDeletable, true);
        isWrap = a.getBoolean(R.styleable.ImageCacheDeletable_isWrap, false);
        a.recycle();

        // Runs 50 ms later on the UI thread and replaces the hierarchy's progress image with the
        // loading drawable, rotating once per 3500 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                GenericDraweeHierarchy dh = getHierarchy();
                Drawable ForegroundDrawable = new AutoRotateDrawable(getResources().getDrawable(R.drawable.imageloading), 3500);
                dh.setProgressBarImage(ForegroundDrawable, ScalingUtils.ScaleType.CENTER_INSIDE);
            }
        }, 50);
    }

    /**
     * This constructor reads no styled attributes, so isDeletableCache and isWrap keep their field
     * defaults (true and false).
     */
    public ChatUIImageview(final Context context, AttributeSet attrs, int defStyle, int defStyleributeSet) {
        super(context, attrs, defStyle, defStyleributeSet);

    }

    public ChatUIImageview(Context context) {
        this(context, (AttributeSet) null);

    }

    public ChatUIImageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void inflateHierarchy(Context context, @Nullable AttributeSet attrs) {
        super.inflateHierarchy(context, attrs);
    }

    public void setImageResId(int id) {
        setImageURI("res://com.sz.nniu/" + id);
    }

    /**
     * 直接图片图片
     *
     * @param url
     */
    public void loadImage(String url) {
        ImageLoader.loadImage(this, url);
    }

    /**
     * 通过路径显示图片
     *
     * @param url
     */
    public void setImageByURL(final String url) {
        // Asks for external storage write permission with request code 1 on every call, before any
        // branch runs.
        XPermissionLogic.requestPermissions(getContext(), 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, null);

        if (isDeletableCache) {//缓存可删除的图片
            // A null or empty URL counts as a network URL here; it is parsed as "" below so
            // Uri.parse never gets null.
            if (TextUtils.isEmpty(url) || url.startsWith("http")) {
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setUri(url);
                controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                    }
                });
                // Each setController or setImageURI call replaces the controller set before it. In
                // this branch the last one is set by getFrescoCacheBitmap, with a plain URI and no
                // postprocessor.
                setController(controller.build());
                Postprocessor sizePostprocessor = new Postprocessor() {
                    @Override
                    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                        // Copies the decoded bitmap pixel by pixel into a new bitmap from the
                        // pipeline's factory. The real work is recording the source size before
                        // the copy is returned.
                        CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight());
                        try {
                            Bitmap destBitmap = bitmapRef.get();
                            for (int x = 0; x < destBitmap.getWidth(); x++) {
                                for (int y = 0; y < destBitmap.getHeight(); y++) {
                                    int color = sourceBitmap.getPixel(x, y);
                                    destBitmap.setPixel(x, y, color);
                                }
                            }
                            ChatUIImageview.this.width = sourceBitmap.getWidth();
                            ChatUIImageview.this.height = sourceBitmap.getHeight();
                            // process runs on a pipeline thread; the resize touches the layout, so
                            // it runs on the UI thread.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    autoImageSize();
                                }
                            });
                            // The clone returned here is the reference the pipeline keeps. The
                            // finally block closes this method's own reference, so a throw during
                            // the copy still releases the new bitmap.
                            return CloseableReference.cloneOrNull(bitmapRef);
                        } finally {
                            CloseableReference.closeSafely(bitmapRef);
                        }
                    }

                    @Override
                    public String getName() {
                        return "sizePostprocessor";
                    }

                    @Override
                    @Nullable
                    public CacheKey getPostprocessorCacheKey() {
                        // Returning null means Fresco does not cache the postprocessed result
                        // under its own key.
                        return null;
                    }
                };
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url == null ? "" : url))
                        .setPostprocessor(sizePostprocessor)
                        .build();
                PipelineDraweeControllerBuilder ControllerBuilder =
                        Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request);
                setController(ControllerBuilder.build());
                String uri = "res://" + getContext().getPackageName() + "/" +
                        R.drawable.imageloading;
                // Shows the loading drawable as a resource URI while the real image loads.
                setImageURI(Uri.parse(uri));
                // Its listener records the decoded size, or 300 by 300 on failure, and then calls
                // autoImageSize.
                getFrescoCacheBitmap(Uri.parse(url == null ? "" : url), getContext());
            } else if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                Logging.i("Mytag", "tag");
                String uri = "res://" + getContext().getPackageName() + R.drawable.emoji_8;
                Uri uri1 = Uri.parse(uri);
                setImageURI(uri1);
                // Replaces the emoji URI set on the line above with the local file's URI.
                setImageURI(FileUtils.getUriByPath(url));
                // Calls autoImageSize with whatever size is stored at that moment and sets the
                // same file URI again.
                getImageWidthHeight(url);

                Postprocessor sizePostprocessor = new Postprocessor() {
                    @Override
                    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                        CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight());
                        try {
                            Bitmap destBitmap = bitmapRef.get();
                            for (int x = 0; x < destBitmap.getWidth(); x++) {
                                for (int y = 0; y < destBitmap.getHeight(); y++) {
                                    int color = sourceBitmap.getPixel(x, y);
                                    destBitmap.setPixel(x, y, color);
                                }
                            }

                            ChatUIImageview.this.width = sourceBitmap.getWidth();
                            ChatUIImageview.this.height = sourceBitmap.getHeight();
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    autoImageSize();
                                }
                            });
                            return CloseableReference.cloneOrNull(bitmapRef);
                        } finally {
                            CloseableReference.closeSafely(bitmapRef);
                        }
                    }

                    @Override
                    public String getName() {
                        return "sizePostprocessor";
                    }

                    @Override
                    @Nullable
                    public CacheKey getPostprocessorCacheKey() {
                        return null;
                    }
                };
                // The request's postprocessor records the real pixel size and posts autoImageSize,
                // so the view is resized once this controller decodes the file.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(FileUtils.getUriByPath(url))
                        .setPostprocessor(sizePostprocessor)
                        .build();
                PipelineDraweeControllerBuilder ControllerBuilder =
                        Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request);
                setController(ControllerBuilder.build());
            }
        } else {//不是缓存可删除的图片 则从imagelogic那边获取 用于区分出是否为缓存
            // Non-deletable images are loaded by ImageLogic, which gets this view as the target.
            ImageLogic.getInstance().getNoDeletableBitMapByURL(url, this);
        }
    }

    /**
     * Sizes the view from the recorded width and height. Integer division truncates, and equal
     * sides take the width branches. With a max side below 80, 50 high by 30 wide gives 80 by 48.
     * With a max from 80 to 460, the size is kept, but a side of 80 or less becomes 80: 300 by 50
     * gives 300 by 80. With a max above 460 and below 1920, the longer side becomes 460 and the
     * shorter one scales with a floor of 80: 1000 by 500 gives 460 by 230. With a max of 1920 or
     * more, the result is fixed at 460 by 200, longer side first.
     */
    private void autoImageSize() {
        if (isWrap && height != 0 && width != 0) {
            android.view.ViewGroup.LayoutParams params = getLayoutParams();

            int max = Math.max(height, width);
            if (max < 1920) {
                if (max <= DEFAULT_SIZE) {//长宽最大值小于 1920
                    if (max < 80) {
                        if (height > width) {//高大
                            params.height = 80;
                            params.width = 80 * width / height;
                        } else {//宽大
                            // Height not greater than width and width at least 1 (checked above),
                            // so this division cannot divide by zero.
                            params.height = 80 * height / width;
                            params.width = 80;
                        }

                    } else {//长宽最大值大于80
                        int min = Math.min(height, width);
                        if (min > 80) {//最小值大于80
                            params.height = height;
                            params.width = width;
                        } else {//最小值小于80
                            if (height > width) {//高大
                                params.height = height;
                                params.width = 80;
                            } else {//宽大
                                params.height = 80;
                                params.width = width;
                            }
                        }
                    }
                } else {//长宽最大值大于 460  缩放到460
                    if (height > width) {//高大
                        params.height = (int) DEFAULT_SIZE;
                        params.width = width * 460 / height > 80 ? width * 460 / height : 80;
                    } else {//宽的大
                        params.height = height * 460 / width > 80 ? height * 460 / width : 80;
                        params.width = (int) DEFAULT_SIZE;
                    }
                }
            } else {//大于1920
                int i = 200;
                if (height > width) {//高大
                    params.height = (int) DEFAULT_SIZE;
                    params.width = i;
                } else {//宽大
                    params.height = i;
                    params.width = (int) DEFAULT_SIZE;
                }
            }
            Logging.d("ThinkPusher", "autoImageSize: Width x Height  " + params.width + "  x  " + params.height);
            // setLayoutParams is needed to trigger a new layout pass; only changing the fields of
            // the params object does not request one.
            setLayoutParams(params);
        }

    }

    /**
     * Keeps a reference to an outside progress bar that showLoading and hidenLoading toggle.
     */
    public void bundleProprassBar(ProgressBar progressBar) {
        mBunldProgressBar = progressBar;
    }

    /**
     * Clears the hierarchy's overlay drawable, which is the one showLoading sets.
     */
    public void removeCoverLoadingImage() {
        GenericDraweeHierarchy dh = getHierarchy();
        dh.setOverlayImage(null);
    }

    public void setCoverLoadingImage() {
        GenericDraweeHierarchy dh = getHierarchy();
        dh.setOverlayImage(null);
    }


    /**
     * Takes effect on the next setImageByURL call. Passing null makes that call throw when it
     * unboxes the flag.
     */
    public void setIsDeletable(Boolean isDeletable) {
        this.isDeletableCache = isDeletable;
    }


    /**
     * Attaches a new tap-to-retry controller that shares the view's current hierarchy. On success
     * it records the decoded size. On failure it falls back to 300 by 300, which autoImageSize
     * keeps as 300 by 300 because both sides lie between 80 and 460.
     */
    public void getFrescoCacheBitmap(Uri mUri, final Context context) {
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                if (imageInfo != null) {
                    ChatUIImageview.this.height = imageInfo.getHeight();
                    ChatUIImageview.this.width = imageInfo.getWidth();
                    autoImageSize();
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                ChatUIImageview.this.height = 300;
                ChatUIImageview.this.width = 300;
                autoImageSize();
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

    /**
     * onBack does nothing. onFore resizes with the currently stored size and then loads the file's
     * URI; the task's thread handling lives in BackForeTask.
     */
    public void getImageWidthHeight(final String path) {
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

    /**
     * Puts the voice image drawable over the picture as an overlay and shows the bound progress
     * bar if one is set.
     */
    public void showLoading() {
        GenericDraweeHierarchy dh = getHierarchy();
        Drawable ForegroundDrawable =
        getResources().getDrawable(R.drawable.im_voice_image);
        dh.setOverlayImage(ForegroundDrawable);
        if (mBunldProgressBar != null) {
            mBunldProgressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Removes the overlay and hides the bound bar, if any, with GONE so it takes no layout space.
     */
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


    /**
     * Stores the caller's size first, cast from long to int, so the local-path branch resizes with
     * it. The http branch only sets the URI and does not call autoImageSize.
     */
    public void setImageByURL(String imageSuoLueUrl, long height, long width) {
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
