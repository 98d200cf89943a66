// Stand-in for the springview pull-to-refresh library's container (not served by a registry).
package eldevio.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import eldevio.springview.container.DefaultHeader;

/**
 * Pull-to-refresh container around one scrolling child: when the child is at its top, a downward
 * drag pulls it down (at half the finger's speed) and shows the header; releasing beyond the
 * header's height starts a refresh (OnFreshListener.onRefresh) that lasts until
 * onFinishFreshAndLoad().
 */
public class SpringView extends FrameLayout {

    private DefaultHeader header;
    private OnFreshListener listener;
    private float downY;
    private float pull;
    private boolean dragging;
    private boolean refreshing;
    private final int touchSlop;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnFreshListener {
        void onRefresh();

        /**
         * Never called here, as there is no footer or pull-up; the library calls it when the
         * content is pulled up to load more.
         */
        void onLoadmore();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DefaultHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setVisibility(GONE);
    }

    /**
     * Ends a refresh: the header goes away and the content moves back.
     */
    public void onFinishFreshAndLoad() {
        refreshing = false;
        // The content jumps back at once; the library slides it back with an animation.
        setPull(0);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void setPull(float distance) {
        pull = distance;
        View content = content();
        if (content != null) {
            content.setTranslationY(distance);
        }
        if (header != null) {
            header.setVisibility(distance > 0 ? VISIBLE : GONE);
            header.onPull(distance >= threshold());
        }
    }

    private float threshold() {
        int height = header == null ? 0 : header.getHeight();
        return height > 0 ? height : 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (!refreshing && atTop && event.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setPull(Math.max(0, (event.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pull >= threshold() && listener != null) {
                    refreshing = true;
                    setPull(threshold());
                    if (header != null) {
                        header.onRefreshing();
                    }
                    listener.onRefresh();
                } else {
                    setPull(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
