/*
 * Hosts a camera screen whose capturing is done by a custom CameraSurfaceView. The photo button
 * asks the view to take a picture, and the view's finish callback closes the activity. A flag
 * limits the button to a single capture request, and later taps only show a toast.
 */
package sdk.ml.fsp.ui;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.activity.BaseAppActivity;

import sdk.ml.fsp.R;
import sdk.ml.fsp.ui.view.CameraSurfaceView;
import sdk.ml.fsp.ui.view.CameraTopRectView;

public class RectCameraActivity extends BaseAppActivity {
    //相机view

    private CameraTopRectView ctr_topview;
    private CameraSurfaceView mySurfaceView;
    private SurfaceHolder mySurfaceHolder = null;
    private TextView tv_photo, save_photo;
    private Camera.Parameters myParameters;
    private Camera myCamera = null;
    private boolean isPreviewing = false;
    private int mScreenWidth;
    private int mScreenHeight;
    private Bitmap bm;
    // 自定义的文件夹
    private static final String IMG_PATH = "SHZQ";

    /**
     * It is only ever set to false, and nothing in this file sets it back, so each activity
     * instance sends one takePicture request.
     */
    private boolean tag = true;//拍照点击控制

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_get_photo;
    }

    @Override
    public void initView() {
        super.initView();
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mySurfaceView = findViewById(R.id.csv_view);
        tv_photo = findViewById(R.id.tv_photo);
        // Closing is left to the surface view: the activity finishes whenever the view invokes
        // onFinish, not directly after takePicture.
        mySurfaceView.setOnfinishTakePhoto(new CameraSurfaceView.FinishTalePhoto() {
            @Override
            public void onFinish() {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the flag is false counts as a repeat and only shows a toast.
                if (tag) {
                    tag = false;
                    mySurfaceView.takePicture();
                } else {
                    ToastUtils.showToastByTime(mContext, "不要重复点击相机，正在采集数据！");
                }
            }
        });
    }

}
