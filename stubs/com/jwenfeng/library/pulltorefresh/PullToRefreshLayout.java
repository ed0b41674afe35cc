// Stand-in for com.jwenfeng.library.pulltorefresh.PullToRefreshLayout (pull-to-refresh library): a
// layout around one scrolling child. Dragging the child down while it is at its top, or up while
// it is at its bottom, moves it with the finger; released beyond a threshold it stays there and the
// listener's refresh() or loadMore() runs until finishRefresh()/finishLoadMore() puts it back.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final int touchSlop;
    private final float triggerDistance;
    private BaseRefreshListener refreshListener;
    private int state = IDLE;
    private float downY;
    private boolean dragging;
    /** Direction of the current drag: down (refresh) or up (load more). */
    private boolean pullingDown;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void finishRefresh() {
        if (state == REFRESHING) {
            reset();
        }
    }

    public void finishLoadMore() {
        if (state == LOADING) {
            reset();
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void reset() {
        state = IDLE;
        View content = content();
        if (content != null) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(content, ev.getY() - downY);
                break;
        }
        return dragging;
    }

    private void startDrag(View content, float dy) {
        pullingDown = dy > 0;
        dragging = (dy > touchSlop && !content.canScrollVertically(-1))
                || (dy < -touchSlop && !content.canScrollVertically(1));
    }

    /** The content follows the finger at half its distance, only in the drag's direction. */
    private float offset(float dy) {
        return pullingDown ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != IDLE) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(content, dy);
                }
                if (dragging) {
                    content.setTranslationY(offset(dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return true;
                }
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset(dy)) >= triggerDistance
                        && refreshListener != null) {
                    // Only the content is moved in this stub; the library's layout also shows its
                    // refresh header and load-more footer views in the space the drag opens.
                    content.setTranslationY(pullingDown ? triggerDistance : -triggerDistance);
                    if (pullingDown) {
                        state = REFRESHING;
                        refreshListener.refresh();
                    } else {
                        state = LOADING;
                        refreshListener.loadMore();
                    }
                } else {
                    reset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
