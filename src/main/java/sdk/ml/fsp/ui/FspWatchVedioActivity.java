/*
 * Shows a recorded video from the "path" string-array extra and lets the user replay it, leave, or
 * submit it. initView wires the views and loads only the first path into the VideoView. The play
 * button starts playback and hides itself, and onCompletion rewinds and shows the button again.
 * Submitting shows a loading indicator, then after 500 ms opens RiskActivity and passes the whole
 * path array to MaterialLogic.
 */
package sdk.ml.fsp.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;

import sdk.ml.fsp.R;
import sdk.ml.fsp.mvc.controller.MaterialLogic;

public class FspWatchVedioActivity extends BaseAppActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    private VideoView vv;
    private ImageView iv_play;
    private TextView tv_cp, tv_tj;
    private String[] paths;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_watch_vedio;
    }

    @Override
    public void initView() {
        super.initView();
        // The extra must hold at least one path, because paths[0] is read below without a check;
        // every entry is sent later on submit.
        paths = getIntent().getStringArrayExtra("path");
        vv = findViewById(R.id.vv);
        iv_play = findViewById(R.id.iv_play);
        mUIToolBar = findViewById(R.id.toolbar);
        mUIToolBar.setTitle("提交视频");
        tv_cp = findViewById(R.id.tv_cp);
        tv_tj = findViewById(R.id.tv_tj);
        tv_cp.setOnClickListener(this);
        tv_tj.setOnClickListener(this);
        iv_play.setOnClickListener(this);

        // Stretches the video to all four edges of its parent; these RelativeLayout parameters
        // only take effect when the VideoView's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        vv.setLayoutParams(layoutParams);
        vv.setVideoPath(paths[0]);//设置路径
        // Positions playback at 1 ms; the play button's start() continues from this position.
        vv.seekTo(1);
        vv.setOnCompletionListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cp) {
            finish();
        } else if (id == R.id.tv_tj) {
            submitVedio();
        } else if (id == R.id.iv_play) {
            vv.start();
            iv_play.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Rewinding to 0 makes the next tap on the play button start the video from the beginning.
        mediaPlayer.seekTo(0);
        iv_play.setVisibility(View.VISIBLE);
    }

    private void submitVedio() {
        showLoading();
        // Posting on the VideoView runs the task on the UI thread after 500 ms. RiskActivity is
        // started before the material is sent, and the cast requires mContext to be an Activity.
        vv.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                UIHelper.startActivity(((Activity) mContext), RiskActivity.class);
                MaterialLogic.getInstance().sendMaterial(paths);
            }
        }, 500);
    }
}
