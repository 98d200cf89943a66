/*
 * Shows a full-screen opening ad over the activity from a cached image or video, with a countdown
 * skip label, and removes itself when the countdown ends, skip is tapped or the ad cannot be
 * shown. The constructor loads the cached file and AdResultEntity and chooses image or video by
 * ad_type. It then scales the media to cover the screen and starts the countdown through onResume.
 * show() attaches the view to the activity's content view. dismiss() stops the timer, detaches the
 * view, releases the MediaPlayer and sets mDismissed so a later show() does nothing. A tap on the
 * media follows the ad's link only when adHaveSikpData accepts mBannerData.
 */
package com.valleno.nniu.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valleno.baseplatform.core.async.task.BaseCoundownTimer;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.ImageUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.valleno.domain.dto.ad.AdResultEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.ui.activity.HomeActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 广告开屏
 */
public class AdView extends RelativeLayout {

    /**
     * The construction context cast to Activity; it is used for the window manager, the decor view
     * and navigation, so a non-Activity context fails in the constructor.
     */
    private Activity mContext;
    UITextView mSkip;
    ImageView mAdImage;
    SurfaceView surfaceView;
    RelativeLayout rootLayout;
    /**
     * Countdown length in seconds. It comes from show_time + 1 for images and from the video
     * duration for videos, and onTick decrements it.
     */
    long time = 3;
    BaseCoundownTimer mTimer;
    String adResuoucePath;//广告资源路径
    private MediaPlayer mediaPlayer;
    /**
     * Once set by dismiss, show() returns without attaching the view.
     */
    private boolean mDismissed;
    /**
     * Link data built by setSkipParams and checked by adHaveSikpData before a tap navigates.
     */
    BannerData mBannerData;
    /**
     * For example, a 1080x1920 source gives 0.5625; the scaled height is width / bili and the
     * scaled width is height * bili.
     */
    float bili;//广告宽高比例
    AdResultEntity adResultEntity;

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (Activity) context;
        init();
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = (Activity) context;
        init();
    }

    public AdView(Context context) {
        // Both short constructors chain into the three-argument one, which runs init.
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.activity_ad, this);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_ad);
        // The ad needs both the cached media file under "AD_RESOUCE_KEY" and the entity stored in
        // preferences under "ad_cache_data"; if either is missing the ad is dismissed at once.
        File file = CacheFactory.getInstance().buildNoImageCaCheHelper().getManager().get("AD_RESOUCE_KEY");
        adResultEntity = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP("ad_cache_data", AdResultEntity.class);
        surfaceView = (SurfaceView) findViewById(R.id.ad_surfface);
        // The player is created for every ad type, so dismiss always has one to release.
        mediaPlayer = new MediaPlayer();
        mAdImage = (ImageView) findViewById(R.id.ad_image);
        mSkip = (UITextView) findViewById(R.id.ad_skip);
        if (file != null && file.exists() && !TextUtils.isEmpty(file.getAbsolutePath()) && adResultEntity != null && adResultEntity.getData() != null) {
            adResuoucePath = file.getAbsolutePath();
            // The skip label gets background alpha 100 out of 255 and is placed by fixed dp
            // margins.
            mSkip.getBackground().setAlpha(100);
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mSkip.getLayoutParams();
            p.topMargin = DensityUtil.dpToPx(getResources(), 300);
            p.leftMargin = DensityUtil.dpToPx(getResources(), 700);
            mSkip.setLayoutParams(p);
            setSkipParams();
            // ad_type 1 is shown as an image and 2 as a video; any other value, or any exception
            // while setting up the video, dismisses the ad.
            if (adResultEntity.getData().getAd_type() == 1) {
                mAdImage.setVisibility(View.VISIBLE);
                surfaceView.setVisibility(View.GONE);
                setImageAd();
            } else if (adResultEntity.getData().getAd_type() == 2) {
                mAdImage.setVisibility(View.GONE);
                surfaceView.setVisibility(View.VISIBLE);
                try {
                    setVedioAd();
                } catch (Exception e) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
        // These two calls run on every path, including after a branch above has already called
        // dismiss, so a countdown is created in either case.
        initData();
        onResume();
    }

    /**
     * Copies the application type, link type and URL from the ad data into a BannerData, casting
     * the two types to int, for the tap handlers and adHaveSikpData.
     */
    private void setSkipParams() {
        mBannerData = new BannerData();
        mBannerData.setRef_type((int) adResultEntity.getData().getApplication_type());
        mBannerData.setLink_type((int) adResultEntity.getData().getLink_type());
        mBannerData.setLink_url(adResultEntity.getData().getLink_url());
    }


    /**
     * Sets the countdown to show_time + 1 seconds (show_time 3 gives a 4000 ms timer), then scales
     * the image to cover the screen and makes taps follow the ad link.
     */
    private void setImageAd() {
        //计算宽高比例
        time = adResultEntity.getData().getShow_time() + 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile only fills outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(adResuoucePath, options);
        bili = options.outWidth * 1.0f / (options.outHeight * 1.0f);

        // A length-2 array means the screen size was read; the length-1 failure result dismisses
        // the ad.
        int[] wh = getAccurateScreenDpi();
        if (wh.length == 2) {
            int windowWidth = wh[0];
            int windowHeight = wh[1];
            int newwidth = 0;
            int newheight = 0;
            // Each side is divided as ints before the float multiply. On a 1080x2340 screen with a
            // 1080x1920 image, both ratios are 1, so the height-driven branch runs.
            if ((windowWidth / options.outWidth * 1.0f) > (windowHeight / options.outHeight * 1.0f)) {
                // Width-driven case: the image is made 20 px wider than the screen, and its height
                // follows from the aspect ratio.
                newwidth = windowWidth + 10 + 10;
                newheight = (int) ((windowWidth + 10 + 10) / bili);
                while (newwidth < windowWidth || newheight < windowHeight) {
                    newwidth = windowWidth + 10;
                    newheight = (int) ((windowWidth + 10) / bili);
                }
                //处理背景
                setRootLayout(windowWidth, windowHeight);
                //处理图片
                ViewGroup.LayoutParams layoutParams = mAdImage.getLayoutParams();
                layoutParams.width = newwidth;
                layoutParams.height = newheight;
                mAdImage.setLayoutParams(layoutParams);
            } else {
                // Height-driven case: start 20 px taller than the screen and grow the height by 10
                // px until both sides cover it. On a 1080x2340 screen with bili 0.5625, 2360 gives
                // a width of 1327, which already covers the screen.
                newheight = windowHeight + 10 + 10;
                newwidth = (int) ((windowHeight + 10 + 10) * bili);
                while (newwidth < windowWidth || newheight < windowHeight) {
                    newheight += 10;
                    newwidth = (int) (newheight * bili);
                }
                //处理背景
                setRootLayout(windowWidth, windowHeight);
                //处理图片
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdImage.getLayoutParams();
                layoutParams.height = newheight;
                layoutParams.width = newwidth;
                mAdImage.setLayoutParams(layoutParams);
            }
            // The bitmap is loaded again from the same cache key that init checked.
            mAdImage.setImageBitmap(ImageUtils.getBitmap(CacheFactory.getInstance().buildNoImageCaCheHelper().getManager().get("AD_RESOUCE_KEY")));
            //点击
            mAdImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps do nothing unless the link data is usable; otherwise the ad opens the
                    // target and then dismisses itself.
                    if (adHaveSikpData()) {
                        ImageSwitcherLogic.gotoTargetActivity(mContext, mBannerData);
                        dismiss();
                    }
                }
            });
        } else {
            //正常处理
            dismiss();
        }
    }


    //修饰根布局使居中
    private void setRootLayout(int windowWidth, int windowHeight) {
        // Negative margins shift the root left and up by half of how much its declared size
        // exceeds the screen. For example, a declared height of 2400 on a 2340 px screen gives
        // topMargin -30.
        ViewGroup.MarginLayoutParams viewParams = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        viewParams.topMargin = -(viewParams.height - windowHeight) / 2;
        viewParams.leftMargin = -(viewParams.width - windowWidth) / 2;
        rootLayout.setLayoutParams(viewParams);
    }

    private void setVedioAd() {
        //视频
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            // If the retriever rejects the URI, it is released and the ad is dismissed before any
            // sizing.
            retr.setDataSource(mContext, Uri.parse(adResuoucePath));
        } catch (IllegalArgumentException e) {
            releaseRetriever(retr);
            dismiss();
            return;
        }
        int width = 0;
        int height = 0;
        try {
            // A missing metadata value makes parseInt throw, which dismisses the ad; the finally
            // block releases the retriever on both paths.
            height = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            width = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            // Duration is in milliseconds, and integer division gives whole seconds: 5900 ms
            // becomes 5.
            time = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (NumberFormatException e) {
            dismiss();
            return;
        } finally {
            releaseRetriever(retr);
        }
        bili = width * 1.0f / (height * 1.0f);
        int[] wh = getAccurateScreenDpi();
        if (wh.length == 2) {
            int windowWidth = wh[0];
            int windowHeight = wh[1];
            int newwidth = 0;
            int newheight = 0;
            // Uses the same integer-division ratio test as the image path.
            if ((windowWidth / width * 1.0f) > (windowHeight / height * 1.0f)) {
                newwidth = windowWidth + 10 + 10;
                newheight = (int) ((windowWidth + 10 + 10) / bili);
                while (newwidth < windowWidth || newheight < windowHeight) {
                    newwidth = windowWidth + 10;
                    newheight = (int) ((windowWidth + 10) / bili);
                }
                //处理背景
                setRootLayout(windowWidth, windowHeight);
                //处理视频
                ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
                // In the width-driven case the surface is set to the screen width plus 40 px, with
                // its height taken from the aspect ratio.
                layoutParams.width = windowWidth + 20 + 20;
                layoutParams.height = (int) ((windowWidth + 20 + 20) / bili);
                surfaceView.setLayoutParams(layoutParams);
            } else {
                newheight = windowHeight + 10 + 10;
                newwidth = (int) ((windowHeight + 10 + 10) * bili);
                while (newwidth < windowWidth || newheight < windowHeight) {
                    newheight += 10;
                    newwidth = (int) (newheight * bili);
                }
                //处理背景
                setRootLayout(windowWidth, windowHeight);
                //处理视频
                ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
                layoutParams.height = newheight;
                layoutParams.width = newwidth;
                surfaceView.setLayoutParams(layoutParams);
            }

            // Playback starts only after prepare, and the countdown is started here only if a
            // timer exists and is not already running.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    if (mTimer != null && !mTimer.isRunning()) {
                        mTimer.start();
                    }
                }
            });
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // Each time the surface is created, the player is reset, bound to the new holder and
            // prepared synchronously from the cached path; an IOException dismisses the ad.
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    mediaPlayer.reset();
                    try {
                        mediaPlayer.setDisplay(holder);
                        mediaPlayer.setDataSource(mContext, Uri.parse(adResuoucePath));
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        dismiss();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Reset here; the player is prepared again when the surface is recreated.
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                    }
                }
            });
            // Consumes every touch by returning true. On ACTION_DOWN with usable link data it
            // starts HomeActivity, opens the ad target and stops the countdown.
            surfaceView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (adHaveSikpData()) {
                                UIHelper.startActivity(mContext, HomeActivity.class);
                                ImageSwitcherLogic.gotoTargetActivity(mContext, mBannerData);
                                finish();
                            }
                            break;
                    }
                    return true;
                }
            });

        } else {
            //正常处理
            dismiss();
        }
    }

    /**
     * Exceptions from release are printed and swallowed, so cleanup cannot throw into the setup
     * path.
     */
    private static void releaseRetriever(MediaMetadataRetriever retr) {
        try {
            retr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initData() {
        mSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip dismisses the ad without following its link.
                dismiss();
            }
        });
    }

    private void onResume() {
        // A video shorter than one second gives a time of 0, which is raised to 1 so the countdown
        // always runs at least 1000 ms.
        if (time == 0) {
            time = 1;
        }
        mTimer = new BaseCoundownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left in white, followed by the grey skip text; for
                // example, 2999 ms remaining shows 2.
                mSkip.setText(Html.fromHtml("<font color='#ffffff'>" + millisUntilFinished / 1000 + "</font><font color='#bdbdbd'> 跳过</font>"));
                time--;
            }

            @Override
            public void onTimerFinish() {
                // When the countdown finishes, the label shows 1 and the ad is removed.
                mSkip.setText(Html.fromHtml("<font color='#ffffff'>" + 1 + "</font><font color='#bdbdbd'> 跳过</font>"));
                dismiss();
            }
        };
        if (!mTimer.isRunning()) {
            mTimer.start();
        }

        // If the player rejects the start with IllegalStateException, the ad is dismissed.
        try {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            dismiss();
        }
    }


    private void finish() {
        // Nulling the timer after cancel lets onPrepared's null check keep a stopped countdown
        // from being restarted.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    /**
     * Returns the physical screen size in pixels. API 17 and up use getRealSize, API 14–16 call
     * getRawWidth and getRawHeight by reflection, and older versions scale the metrics by density.
     * Any exception returns a length-1 array, which the callers treat as failure.
     */
    public int[] getAccurateScreenDpi() {
        int[] screenWH = new int[2];
        try {
            Display display = mContext.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point screenPoint = new Point();
                display.getRealSize(screenPoint);
                screenWH[0] = screenPoint.x;
                screenWH[1] = screenPoint.y;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                screenWH[0] = (Integer) mGetRawW.invoke(display);
                screenWH[1] = (Integer) mGetRawH.invoke(display);
            } else {
                screenWH[0] = (int) (displayMetrics.widthPixels * displayMetrics.density);
                screenWH[1] = (int) (displayMetrics.heightPixels * displayMetrics.density);
            }
        } catch (Exception e) {
            e.printStackTrace();
            screenWH = new int[1];
        }
        return screenWH;
    }

    public boolean adHaveSikpData() {
        boolean isHaveData;
        // Link types 1 and 3 need only a non-empty URL. Every other link type, including 0, also
        // needs nonzero ref_type and link_type, so link_type 2 with ref_type 0 is rejected.
        if (mBannerData.getLink_type() == 3 || mBannerData.getLink_type() == 1) {
            if (TextUtils.isEmpty(mBannerData.getLink_url())) {
                isHaveData = false;
            } else {
                isHaveData = true;
            }
        } else {
            if (mBannerData.getRef_type() == 0 || mBannerData.getLink_type() == 0 || TextUtils.isEmpty(mBannerData.getLink_url())) {
                isHaveData = false;
            } else {
                isHaveData = true;
            }
        }
        return isHaveData;
    }


    public void show() {
        // After dismiss, show() does nothing. Otherwise the content view must already have
        // children, or it throws, and the ad is added as its last child.
        if (mDismissed)
            return;
        ViewGroup contentView = (ViewGroup) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentView == null || contentView.getChildCount() == 0)
            throw new IllegalStateException("You should call showAdView() after setContentView() in Activity instance");
        contentView.addView(this);
    }

    public void dismiss() {
        // Stops the countdown first, then marks the ad dismissed, detaches it from any parent and
        // releases the player.
        finish();
        mDismissed = true;
        ViewGroup mViewParent = (ViewGroup) getParent();
        if (mViewParent != null) {
            mViewParent.removeView(this);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
