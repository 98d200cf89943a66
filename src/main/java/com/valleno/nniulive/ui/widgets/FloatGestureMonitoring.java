/*
 * Handles touch gestures on the live floating windows. A confirmed single tap rebuilds the
 * live-detail route from the room id, service id and live type held by the FloatWindow singleton,
 * jumps there, and removes the floating windows. A scroll drags whichever of the video or picture
 * window is showing, and the video window is checked first. Reads and writes the fields of the
 * FloatVideoWindow, FloatPictureWindow and FloatWindow singletons directly, so it depends on their
 * current state when each gesture arrives.
 */
package com.valleno.nniulive.ui.widgets;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.domain.dto.live.live2.LiveRouterParamJsonEntity;

/**
 * 手势监听
 */

public class FloatGestureMonitoring extends GestureDetector.SimpleOnGestureListener {

    /**
     * The same context is passed to every getInstance call here.
     */
    private  Context mContext;

    public FloatGestureMonitoring(Context context) {
        mContext=context;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        //点击跳转到直播详情页
        RouterParamEntity routerParamEntity = new RouterParamEntity();
        // The room and service ids come from the FloatWindow singleton, so they must be set before
        // the window is tapped.
        LiveRouterParamJsonEntity liveRouterParamEntity = new LiveRouterParamJsonEntity(
                FloatWindow.getInstance(mContext).mRoomId,
                FloatWindow.getInstance(mContext).mServiceId
        );
        // The live type is sent as the route's default param, as a string.
        routerParamEntity.setDefaultParam(FloatWindow.getInstance(mContext).mLiveType + "");
        routerParamEntity.setData(ParseJackson.parseObjectToLightString(liveRouterParamEntity));
        String url = "ihayner://homelive:10060?param="+ParseJackson.parseObjectToLightString(routerParamEntity);
        Logging.i("Mytag","url:"+url);
        // Request code 109 marks jumps made from the floating window.
        URLRouter.from(mContext).requestCode(109).jump(url);
        close();//跳转到详情页后，需要移除所有悬浮窗
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        //悬浮窗根据手指位置跟随移动
        if(FloatVideoWindow.getInstance(mContext).isShowed){
            // Centres the window on the finger and raises it 25 pixels. For example, a raw x of
            // 500 with a measured width of 200 gives x = 400. This needs the layout to have been
            // measured, as FloatVideoWindow.show does.
            FloatVideoWindow.getInstance(mContext).wmParams.x = (int) e2.getRawX() - FloatVideoWindow.getInstance(mContext).mFloatLayout.getMeasuredWidth() / 2;
            FloatVideoWindow.getInstance(mContext).wmParams.y = (int) e2.getRawY() - FloatVideoWindow.getInstance(mContext).mFloatLayout.getMeasuredHeight() / 2 - 25;
            FloatVideoWindow.getInstance(mContext).mWindowManager.updateViewLayout(FloatVideoWindow.getInstance(mContext).mFloatLayout, FloatVideoWindow.getInstance(mContext).wmParams);
        }else if(FloatPictureWindow.getInstance(mContext).isShowed){
            FloatPictureWindow.getInstance(mContext).wmParams.x = (int) e2.getRawX() - FloatPictureWindow.getInstance(mContext).mFloatLayout.getMeasuredWidth() / 2;
            FloatPictureWindow.getInstance(mContext).wmParams.y = (int) e2.getRawY() - FloatPictureWindow.getInstance(mContext).mFloatLayout.getMeasuredHeight() / 2 - 25;
            FloatPictureWindow.getInstance(mContext).mWindowManager.updateViewLayout(FloatPictureWindow.getInstance(mContext).mFloatLayout, FloatPictureWindow.getInstance(mContext).wmParams);
        }
        // Returning false leaves the scroll unconsumed while the window still moves.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
    /**
     * The video player is released and nulled whether or not that window is showing. After that
     * only one layout is removed, the video one if it is showing, otherwise the picture one.
     */
    private void close() {
        Logging.i("Mytag", "移除视频悬浮窗");
        if (FloatVideoWindow.getInstance(mContext).mPlayer != null) {
            FloatVideoWindow.getInstance(mContext).mPlayer.release();
            FloatVideoWindow.getInstance(mContext).mPlayer = null;
        }
        if(FloatVideoWindow.getInstance(mContext).isShowed&&FloatVideoWindow.getInstance(mContext).mFloatLayout != null){
            FloatVideoWindow.getInstance(mContext).mWindowManager.removeView(FloatVideoWindow.getInstance(mContext).mFloatLayout);
            FloatVideoWindow.getInstance(mContext).mFloatLayout = null;
        }else if(FloatPictureWindow.getInstance(mContext).isShowed&&FloatPictureWindow.getInstance(mContext).mFloatLayout != null){
            FloatPictureWindow.getInstance(mContext).mWindowManager.removeView(FloatPictureWindow.getInstance(mContext).mFloatLayout);
            FloatPictureWindow.getInstance(mContext).mFloatLayout = null;
        }
    }
}
