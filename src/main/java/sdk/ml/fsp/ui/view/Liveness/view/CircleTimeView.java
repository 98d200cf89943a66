/*
 * Countdown view that inflates a layout holding one text field and shows the remaining whole
 * seconds followed by 秒. setProgress takes the elapsed time and works out both the text and a
 * degree value from the maximum set by setMaxTime, which defaults to 11. show and hide only toggle
 * visibility.
 */
package sdk.ml.fsp.ui.view.Liveness.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

import sdk.ml.fsp.R;

public class CircleTimeView extends LinearLayout implements ITimeViewBase {

    private final static int DEFAULT_CIRCLE_WIDTH = 7;
    private final static int DEFAULT_TEXT_SIZE = 20;
    private final static int DEFAULT_MAX_TIME = 11;
    View rootview;
    private final float DPTOPX_SCALE = getResources().getDisplayMetrics().density;
    private int mTime = DEFAULT_MAX_TIME;
    // 当前达到的角度
    private int mCurrentDegree = 360;
    // 倒计时文字的大小
    private float mTextSize = DEFAULT_TEXT_SIZE;
    private String mTimeInfo = "";
    TextView textView;

    public CircleTimeView(Context context) {
        this(context, null);
    }

    public CircleTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootview = LayoutInflater.from(context).inflate(R.layout.coundown_timer_layout, this, true);
        textView = rootview.findViewById(R.id.downcoun_time);
        SupportMultiScreensHelper.scale(rootview);
    }


    @Override
    public void setProgress(float currentTime) {
        // The degree falls linearly from 360 to 0 as elapsed time runs from zero to mTime. With
        // mTime 11 and currentTime 5.5 it is 180, and any time past mTime gives 0.
        mCurrentDegree = (int) ((currentTime > mTime) ? 0 : (((float) mTime - currentTime) / (float) mTime * 360));
        // The int cast truncates toward zero, so with mTime 11 and 3.4 elapsed the remainder 7.6
        // shows as 7.
        mTimeInfo = "" + ((int) ((float) mTime - currentTime));
        textView.setText(mTimeInfo + "秒");
        invalidate();
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    public void setMaxTime(int time) {
        mTime = time;
    }

    /**
     * Changes only the text; mTime and the degree stay as they were.
     */
    public void resetTime(int time) {
        textView.setText(time + "秒");
    }

    @Override
    public int getMaxTime() {
        return mTime;
    }
}
