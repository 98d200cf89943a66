/*
 * A PullToRefreshListView that also declares NestedScrollingChild. Each constructor passes its
 * arguments straight to the matching superclass constructor, and the class adds no methods of its
 * own.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.util.AttributeSet;

public class NestPullToRefreshListView extends PullToRefreshListView
        implements NestedScrollingChild {

    public NestPullToRefreshListView(final Context context) {
        super(context);
    }

    public NestPullToRefreshListView(final Context context,
                                     final AttributeSet attrs) {
        super(context, attrs);
    }

    public NestPullToRefreshListView(final Context context, final Mode mode) {
        super(context, mode);
    }

    public NestPullToRefreshListView(final Context context, final Mode mode,
                                     final AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }
}
