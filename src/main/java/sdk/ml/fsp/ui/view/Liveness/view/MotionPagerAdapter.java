/*
 * Builds one pager page per entry of the sequence array. Each page is a centred TextView whose
 * text is the string resource picked by that entry's value. Pages are created when the pager asks
 * and removed from the container when it discards them.
 */
package sdk.ml.fsp.ui.view.Liveness.view;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sdk.ml.fsp.R;

/**
 * 动作提示：每个动作一页，显示动作名（0眨眼 1张嘴 2摇头 3点头）
 */
public class MotionPagerAdapter extends PagerAdapter {
    /**
     * Indexed by motion code; an entry outside 0 to 3 throws ArrayIndexOutOfBoundsException in
     * instantiateItem.
     */
    private static final int[] MOTION_NAMES = {R.string.blink, R.string.mouth, R.string.yaw, R.string.nod};
    private final int[] mSequences;

    public MotionPagerAdapter(int[] sequences) {
        mSequences = sequences;
    }

    @Override
    public int getCount() {
        return mSequences.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the TextView itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView view = new TextView(container.getContext());
        view.setGravity(Gravity.CENTER);
        // Example: with sequences {2, 0}, page 0 shows R.string.yaw and page 1 shows
        // R.string.blink.
        view.setText(MOTION_NAMES[mSequences[position]]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
