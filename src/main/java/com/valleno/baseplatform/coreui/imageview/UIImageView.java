/*
 * A Fresco drawee view that loads images from app resources, local files or URLs. When the wrap
 * attribute is set, it also resizes its layout params to the image's pixel size. setImageByURL
 * picks the path: local paths are measured synchronously by decoding only their bounds, while
 * other strings are measured through getFrescoCacheBitmap, whose subscriber stores the size and
 * posts a resize to the UI thread. width and height are state shared by both paths and exposed
 * through getOriginWidth/getOriginHeight. When deletable caching is off, loading is handed to
 * ImageLogic instead.
 */
package com.valleno.baseplatform.coreui.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.ImageLogic;
import com.valleno.baseplatform.core.mvc.controller.XPermissionLogic;
import com.valleno.baseplatform.core.util.FileUtils;
import com.valleno.imageloader.helper.ImageLoader;

public class UIImageView extends SimpleDraweeView {

    /**
     * Last measured image size in pixels. Both start at 0, so the first wrapping resize made
     * before any measurement gives a 0x0 view.
     */
    private int width;
    private int height;
    /**
     * Chooses the path in setImageByURL; it is read from XML and can later be replaced through
     * setIsDeletable.
     */
    private Boolean isDeletableCache;
    private Boolean isWrap;

    public int getOriginHeight() {
        return height;
    }

    public int getOriginWidth() {
        return width;
    }

    public UIImageView(Context context) {
        this(context, null);
    }

    public UIImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without attrs, or without these attributes, deletable defaults to true and wrap to false;
     * the TypedArray is recycled once both values are read.
     */
    public UIImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.ImageCacheDeletable);
        isDeletableCache = attributes.getBoolean(
                R.styleable.ImageCacheDeletable_isDeletable, true);
        isWrap = attributes.getBoolean(
                R.styleable.ImageCacheDeletable_isWrap, false);
        attributes.recycle();
    }

    /**
     * 加载资源图片
     */
    public void setImageResId(int resId) {
        this.setImageURI("res://" + this.getContext().getPackageName() + "/" + resId);
    }

    /**
     * 加载外部图片
     *
     */
    public void loadImage(String url) {
        // Delegates to the ImageLoader helper, so no measuring or wrap sizing from setImageByURL
        // happens here.
        ImageLoader.loadImage(UIImageView.this, url);
    }

    public void setImageByURL(String url) {
        //请求写文件权限
        XPermissionLogic.requestPermissions(getContext(), 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, null);
        if (isDeletableCache) {
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                Logging.i("Mytag","tag");
                // Fills width and height before the wrap params below read them.
                UIImageView.this.getImageWidthHeight(url);
                if(isWrap) {
                    // Only width and height are set, so the parent may be any ViewGroup.
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = height;
                    params.width = width;
                }
                setImageURI(FileUtils.getUriByPath(url));
            } else {
                // The subscriber may update width/height later. The params below use whatever
                // values are stored when they run; a later result resizes a wrapping view again.
                getFrescoCacheBitmap(Uri.parse(url == null ? "" : url), getContext());

                if(isWrap) {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = height;
                    params.width = width;
                }

                setImageURI(url);
            }
        } else {
            // In this path the view is neither measured nor resized by this class.
            ImageLogic.getInstance().getNoDeletableBitMapByURL(url, UIImageView.this);
        }
    }

    /**
     * 设置是否使用可删除的缓存
     */
    public void setIsDeletable(Boolean isDeletable) {
        this.isDeletableCache = isDeletable;
    }

    /**
     * Fetches the decoded image to record its dimensions, which a wrapping view then takes. On
     * failure or a null bitmap, width/height keep their previous values.
     */
    public void getFrescoCacheBitmap(Uri uri, Context context) {

        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                imagePipeline.fetchDecodedImage(imageRequest, context);

        // Only the size is copied out of the bitmap, so no reference to it outlives the callback.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                    if (isWrap) {
                        // The result may come after setImageByURL sized the view, and on the
                        // pipeline's thread, so a wrapping view is resized on the UI thread.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // width and height are read when the runnable runs, so the newest
                                // stored measurement wins. setLayoutParams then requests a layout
                                // pass with that size.
                                ViewGroup.LayoutParams params = getLayoutParams();
                                params.height = height;
                                params.width = width;
                                setLayoutParams(params);
                            }
                        });
                    }
                }
            }

            // Failures are ignored, leaving any earlier size in place.
            @Override
            public void onFailureImpl(DataSource dataSource) {
            }
        }, CallerThreadExecutor.getInstance());
    }

    public void getImageWidthHeight(String picPath) {
        // 只解码图片尺寸，不加载像素
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns no bitmap, so its result is ignored. If
        // the file can't be decoded, outWidth and outHeight are -1.
        BitmapFactory
                .decodeFile(picPath, options);
        width = options.outWidth;
        height = options.outHeight;
    }
}
