// Stand-in for the pulltorefreshview library (not served by any registry): a vertical
// LinearLayout whose children can be dragged down at the top (header refresh) or up at the
// bottom (footer refresh, while the footer is visible). A drag past the threshold calls the
// listener; the children then stay pulled out by the threshold and no new pull starts until
// on*RefreshComplete().
package com.maitianer.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private static final int NONE = 0;
    private static final int HEADER = 1;
    private static final int FOOTER = 2;

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private int footerVisibility = View.VISIBLE;
    private boolean headerRefreshing;
    private boolean footerRefreshing;
    private final int touchSlop;
    /** Distance (px) the children must be pulled to start a refresh. */
    private final int threshold;
    private float downY;
    private int mode = NONE;
    private float offset;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    /** View.VISIBLE allows footer pulls; View.GONE or View.INVISIBLE turns them off. */
    public void setVisibleFooter(int visibility) {
        footerVisibility = visibility;
    }

    public void onHeaderRefreshComplete() {
        if (headerRefreshing) {
            headerRefreshing = false;
            moveChildren(0);
        }
    }

    public void onFooterRefreshComplete() {
        if (footerRefreshing) {
            footerRefreshing = false;
            moveChildren(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) {
                    mode = pullMode(ev.getY() - downY);
                }
                return mode != NONE;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (mode == NONE) {
                    mode = pullMode(dy);
                }
                if (mode == HEADER) {
                    moveChildren(Math.max(0, dy / 2));
                } else if (mode == FOOTER) {
                    moveChildren(Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int pulled = mode;
                float distance = Math.abs(offset);
                mode = NONE;
                if (pulled == NONE) {
                    return true;
                }
                moveChildren(0);
                if (release && distance >= threshold) {
                    if (pulled == HEADER && headerListener != null) {
                        headerRefreshing = true;
                        moveChildren(threshold);
                        headerListener.onHeaderRefresh(this);
                    } else if (pulled == FOOTER && footerListener != null) {
                        footerRefreshing = true;
                        moveChildren(-threshold);
                        footerListener.onFooterRefresh(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Which pull a vertical drag of dy starts, or NONE. */
    private int pullMode(float dy) {
        if (headerRefreshing || footerRefreshing) {
            return NONE;
        }
        if (dy > touchSlop && headerListener != null && !childCanScroll(-1)) {
            return HEADER;
        }
        if (dy < -touchSlop && footerListener != null && footerVisibility == View.VISIBLE
                && !childCanScroll(1)) {
            return FOOTER;
        }
        return NONE;
    }

    /** True when a child can still scroll in the direction (-1 up, 1 down). */
    private boolean childCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    private void moveChildren(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
    }
}
