// Stand-in for the springview pull-to-refresh library's default header (not served by a registry).
package eldevio.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The header shown above the content while it is pulled: a line of text telling whether a
 * release will refresh, and that a refresh runs.
 */
public class DefaultHeader extends TextView {

    public DefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        onPull(false);
    }

    /**
     * Pulled far enough that a release refreshes, or not yet.
     */
    public void onPull(boolean ready) {
        setText(ready ? "松开刷新" : "下拉刷新");
    }

    public void onRefreshing() {
        setText("正在刷新...");
    }
}
