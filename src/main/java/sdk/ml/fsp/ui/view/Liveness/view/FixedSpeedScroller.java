/*
 * Both startScroll overloads replace the duration with 500 ms. Any duration a caller passes is
 * ignored, so every page turn takes the same time whatever its distance.
 */
package sdk.ml.fsp.ui.view.Liveness.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * 动作提示翻页用的滚动器：每次翻页都用固定时长
 */
public class FixedSpeedScroller extends Scroller {
    private static final int DURATION = 500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override the four-argument form would use Scroller's default duration.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
