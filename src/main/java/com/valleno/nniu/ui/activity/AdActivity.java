/*
 * Shows a cached splash ad, an image or a video, then closes itself on a countdown or when the
 * user skips or taps it. initView loads the cached file and ad entity, builds the tap target in
 * mBannerData, and sizes the ad view so it covers the screen. onResume starts a countdown of
 * `time` seconds that updates the skip label and finishes the activity when it runs out. Every
 * exit goes through finish, which cancels the timer and tells SplashLogic to show home. On video
 * ads the timer is also started from the player's prepared callback.
 */
package com.valleno.nniu.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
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
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.ad.AdResultEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.SplashLogic;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class AdActivity extends BaseActivity {
    SurfaceView surfaceView;
    ImageView mAdImage;
    private MediaPlayer mediaPlayer;
    RelativeLayout rootLayout;
    AdResultEntity adResultEntity;
    /**
     * Width divided by height of the ad image or video, used to size the view so it covers the
     * screen.
     */
    float aspectRatio;
    String adResuoucePath;
    UITextView mSkip;
    BaseCoundownTimer mTimer;
    /**
     * Seconds left on the countdown. The setup methods set it from the ad, and each timer tick
     * lowers it.
     */
    long time = 3;
    /**
     * Link target opened when the ad is tapped; it is filled from the ad entity by setSkipParams.
     */
    BannerData mBannerData;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public void initView() {
        super.initView();
        rootLayout = (RelativeLayout) findViewById(R.id.activity_ad);
        // The media file is read from the image cache under "AD_RESOUCE_KEY", and the ad metadata
        // from shared preferences under "ad_cache_data".
        File adRoucese = CacheFactory.getInstance().buildNoImageCaCheHelper().getManager().get("AD_RESOUCE_KEY");
        adResultEntity = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP("ad_cache_data", AdResultEntity.class);
        surfaceView = (SurfaceView) findViewById(R.id.ad_surfface);
        mediaPlayer = new MediaPlayer();
        mAdImage = (ImageView) findViewById(R.id.ad_image);
        mSkip = (UITextView) findViewById(R.id.ad_skip);
        // If the file or the entity is missing, the activity closes at once through goHome, which
        // calls finish.
        if (adRoucese == null || !adRoucese.exists() || TextUtils.isEmpty(adRoucese.getAbsolutePath()) || adResultEntity == null || adResultEntity.getData() == null) {
            goHome();
            return;
        }
        adResuoucePath = adRoucese.getAbsolutePath();
        // Sets the skip button background to 100 of 255 alpha, about 39% opaque.
        mSkip.getBackground().setAlpha(100);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSkip.getLayoutParams();
        params.topMargin = DensityUtil.dpToPx(getResources(), 300) ;
        params.leftMargin = DensityUtil.dpToPx(getResources(), 700) ;
        mSkip.setLayoutParams(params);
        setSkipParams();
        // Ad type 1 is an image and 2 is a video; any other type closes the activity.
        if (adResultEntity.getData().getAd_type() == 1) {//图片
            mAdImage.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.GONE);
            setImageAd();
        } else if (adResultEntity.getData().getAd_type() == 2) {//视频
            mAdImage.setVisibility(View.GONE);
            surfaceView.setVisibility(View.VISIBLE);
            try {
                setVedioAd();
            } catch (Exception e) {
                goHome();
                return;
            }
        } else {
            goHome();
            return;
        }
    }

    private void setSkipParams() {
        mBannerData = new BannerData();
        mBannerData.setRef_type((int) adResultEntity.getData().getApplication_type());
        mBannerData.setLink_type((int) adResultEntity.getData().getLink_type());
        mBannerData.setLink_url(adResultEntity.getData().getLink_url());
    }

    private void setImageAd() {
        // One second is added to the configured show time for image ads.
        time = adResultEntity.getData().getShow_time() + 1;
        //将资源作对于屏幕的描述
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image size, without decoding the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(adResuoucePath, options);
        aspectRatio = (options.outWidth * 1.0f) / (options.outHeight * 1.0f);

        // A result that does not have two entries means the screen size could not be read.
        int[] ints = getAccurateScreenDpi();
        if (ints.length != 2) {
            goHome();
            return;
        }
        int windowWidth = ints[0];
        int windowHeight = ints[1];
        // Both sides use integer division before the float multiply. For a 1080x1920 screen and a
        // 1080x1600 image, both give 1, so the else branch runs.
        if ((windowWidth / options.outWidth * 1.0f) > (windowHeight / options.outHeight * 1.0f)) {
            //资源超出屏幕右侧---------------改变广告资源的宽度
            int lTargetW = windowWidth + 20;
            int lTargetH = (int) (lTargetW / aspectRatio);
            // Starts 20 px wider than the screen and grows in 10 px steps until both sides cover
            // the screen.
            while (lTargetW < windowWidth || lTargetH < windowHeight) {
                lTargetW += 10;
                lTargetH = (int) (lTargetW / aspectRatio);
            }
            //所需尺寸计算完毕
            setRootLayout(windowWidth, windowHeight);
            ViewGroup.LayoutParams lp = mAdImage.getLayoutParams();
            lp.width = lTargetW;
            lp.height = lTargetH;
            mAdImage.setLayoutParams(lp);
        } else {
            //资源超出屏幕顶部
            int lTargetH = windowHeight + 20;
            int lTargetW = (int) (lTargetH * aspectRatio);
            while (lTargetW < windowWidth || lTargetH < windowHeight) {
                lTargetH += 10;
                lTargetW = (int) (lTargetH * aspectRatio);
            }
            setRootLayout(windowWidth, windowHeight);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mAdImage.getLayoutParams();
            lp.height = lTargetH;
            lp.width = lTargetW;
            mAdImage.setLayoutParams(lp);
        }
        // Loads the image from the same cache entry as before to display it.
        Bitmap bitmp = ImageUtils.getBitmap(CacheFactory.getInstance().buildNoImageCaCheHelper().getManager().get("AD_RESOUCE_KEY"));
        mAdImage.setImageBitmap(bitmp);
        mAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap opens the link target only when adHaveSikpData accepts the banner data;
                // otherwise the tap does nothing.
                if (adHaveSikpData()) {
                    ImageSwitcherLogic.gotoTargetActivity(((Activity) mContext), mBannerData);
                    finish();
                }
            }
        });
    }

    /**
     * Shifts the root layout up and left by half of how much its size exceeds the screen, which
     * centres it. For example, a 1200x2000 root on a 1080x1920 screen gets margins of left -60 and
     * top -40.
     */
    private void setRootLayout(int windowWidth, int windowHeight) {
        //设定关于现实比例
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        //屏幕看做叠加资源的中点做为边界，横向参数向上移动，纵向参数向左移动到屏幕范围外不可见
        int topMargin = -((marginParams.height - windowHeight) / 2);
        int leftMargin = -((marginParams.width - windowWidth) / 2);
        marginParams.topMargin = topMargin;
        marginParams.leftMargin = leftMargin;
        rootLayout.setLayoutParams(marginParams);
    }

    //设置视频广告
    private void setVedioAd() {
        // Reads the video's size and duration before sizing the SurfaceView.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(mContext, Uri.parse(adResuoucePath));
        } catch (IllegalArgumentException ex) {
            releaseRetriever(metadataRetriever);
            goHome();
            return;
        }
        int height = 0, width = 0;
        try {
            // A missing metadata value makes parseInt throw, which closes the activity. The
            // finally block releases the retriever on both paths.
            height = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            width = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            // Whole seconds are kept; for example, 5500 ms becomes 5.
            time = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;//毫秒为单位，需要处理为秒
        } catch (NumberFormatException ex) {
            goHome();
            return;
        } finally {
            releaseRetriever(metadataRetriever);
        }
        //获取资源画面的宽高比
        aspectRatio = ((width * 1.0f) / (height * 1.0f));
        //将屏幕做出对于资源的描述
        int[] ints = getAccurateScreenDpi();
        if (ints.length != 2) {
            goHome();
            return;
        }
        int windowWidth = ints[0];
        int windowHeight = ints[1];
        if ((windowWidth / width * 1.0f) > (windowHeight / height * 1.0f)) {//超出右侧
            int lTargetW = windowWidth + 20;
            int lTargetH = (int) (lTargetW / aspectRatio);
            while (lTargetW < windowWidth || lTargetH < windowHeight) {//以屏幕边宽高为底限，向上增长
                lTargetW += 10;
                lTargetH = (int) (lTargetW / aspectRatio);
            }
            //所需尺寸计算完毕
            setRootLayout(windowWidth, windowHeight);
            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
            // In this branch the view is the screen width plus 40 px, with height from the aspect
            // ratio. For example, a 1080-wide screen and a 16:9 video give 1120x630.
            lp.width = windowWidth + 20 * 2;
            lp.height = (int) (lp.width / aspectRatio);
            surfaceView.setLayoutParams(lp);
        } else {//超出顶部
            int lTargetH = windowHeight + 20;
            int lTargetW = (int) (lTargetH * aspectRatio);
            while (lTargetW < windowWidth || lTargetH < windowHeight) {//以屏幕边宽高为底限，向上增长
                lTargetH += 10;
                lTargetW = (int) (lTargetH * aspectRatio);
            }
            setRootLayout(windowWidth, windowHeight);
            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
            lp.height = lTargetH;
            lp.width = lTargetW;
            surfaceView.setLayoutParams(lp);
        }

        // Starts playback once the player is prepared, and starts the countdown if it is not
        // already running.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                if (!mTimer.isRunning())
                    mTimer.start();
            }
        });

        final SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player is reset and prepared again each time the surface is created, so a
                // recreated surface restarts the video. prepare blocks until it is ready, and an
                // IOException is only logged.
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDisplay(holder);
                    mediaPlayer.setDataSource(mContext, Uri.parse(adResuoucePath));
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Playback stops when the surface goes away; the player itself is released only in
                // onDestroy.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
            }
        });

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN acts; returning true takes every touch on the video.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (adHaveSikpData()) {
                            ImageSwitcherLogic.gotoTargetActivity(((Activity) mContext), mBannerData);
                            finish();
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The skip button closes the activity right away, with no link check.
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A time of zero is raised to one so the timer runs for at least a second.
        if (time == 0)
            time = 1;
        // A new timer is made on every resume, counting from the seconds left, in 1-second ticks.
        mTimer = new BaseCoundownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mSkip.setText(Html.fromHtml("<font color='#ffffff'>" + (millisUntilFinished / 1000) + "</font><font color='#bdbdbd'> 跳过" + "</font>"));
                // Lowering `time` on each tick lets a pause and resume continue from the remaining
                // seconds instead of starting over.
                time -= 1;
            }

            @Override
            public void onTimerFinish() {
                mSkip.setText(Html.fromHtml("<font color='#ffffff'>" + 1 + "</font><font color='#bdbdbd'> 跳过" + "</font>"));
                AdActivity.this.finish();
            }
        };
        if (!mTimer.isRunning())
            mTimer.start();
        try {
            // Starting the player when it is in the wrong state throws IllegalStateException,
            // which closes the activity.
            if (!mediaPlayer.isPlaying())
                mediaPlayer.start();
        } catch (IllegalStateException ex) {
            goHome();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown stops while the activity is paused; onResume then makes a fresh timer.
        if (mTimer.isRunning()) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set to null after release so the surfaceDestroyed check skips stop.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path, whether skip, timeout, tap or error, notifies SplashLogic and then
        // cancels the timer if one exists.
        SplashLogic.getInstance().fireShownHome();
        if (mTimer != null)
            mTimer.cancel();
    }

    /**
     * Returns the full display size in pixels. From SDK 17 it uses getRealSize; on 14 to 16 it
     * calls the hidden getRawWidth and getRawHeight by reflection; below that it multiplies
     * DisplayMetrics by density. Any exception returns a one-entry array, which callers treat as
     * failure.
     */
    public int[] getAccurateScreenDpi() {
        int[] screenWH = new int[2];
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            if (Build.VERSION.SDK_INT >= 17) {
                Point size = new Point();
                display.getRealSize(size);
                screenWH[0] = size.x;
                screenWH[1] = size.y;
            } else if (android.os.Build.VERSION.SDK_INT < 17 && android.os.Build.VERSION.SDK_INT >= 14) {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                screenWH[0] = (Integer) mGetRawW.invoke(display);
                screenWH[1] = (Integer) mGetRawH.invoke(display);
            } else {
                screenWH[0] = (int) (dm.widthPixels * dm.density);
                screenWH[1] = (int) (dm.heightPixels * dm.density);
            }
        } catch (Exception e) {
            e.printStackTrace();
            screenWH = new int[1];
        }
        return screenWH;
    }

    public void goHome() {
        finish();
    }

    private void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean adHaveSikpData() {
        // Link types 1 and 3 need only a non-empty URL. Any other type also needs a nonzero ref
        // type and a nonzero link type, so a link type of 0 is always rejected.
        boolean nneedSkip = true;
        if (mBannerData.getLink_type() == 3 || mBannerData.getLink_type() == 1) {
            if (TextUtils.isEmpty(mBannerData.getLink_url()))
                nneedSkip = false;
        } else {
            if (mBannerData.getRef_type() == 0 || mBannerData.getLink_type() == 0 || TextUtils.isEmpty(mBannerData.getLink_url()))
                nneedSkip = false;
        }
        return nneedSkip;
    }
}
