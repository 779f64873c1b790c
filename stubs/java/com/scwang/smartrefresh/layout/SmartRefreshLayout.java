// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no registry
// serves. Children from XML: an optional RefreshHeader, kept hidden above the top, and the content.
// Pulling the content down while it cannot scroll up moves both; released past the header's height it
// refreshes. Pulling up while the content cannot scroll down asks for more once, until finishLoadMore.
// No animations: positions change at once.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader header;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean dragging, loading, noMoreData;
    private int touchSlop, headerHeight, offset;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without a header (or an empty one) a pull of 60dp refreshes.
        int height = header != null ? header.getView().getMeasuredHeight() : 0;
        if (height == 0) {
            height = (int) (60 * getResources().getDisplayMetrics().density);
        }
        if (height != headerHeight) {
            headerHeight = height;
            if (header != null) {
                header.getView().setTranslationY(offset - headerHeight);
                header.onInitialized(new RefreshKernel() {
                }, headerHeight, maxDragHeight());
            }
        }
    }

    private int maxDragHeight() {
        return headerHeight * 5 / 2;
    }

    private void moveTo(int newOffset, boolean isDragging) {
        offset = newOffset;
        content.setTranslationY(offset);
        if (header != null) {
            header.getView().setTranslationY(offset - headerHeight);
            header.onMoving(isDragging, offset / (float) headerHeight, offset, headerHeight, maxDragHeight());
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState != newState) {
            state = newState;
            if (header != null) {
                header.onStateChanged(this, oldState, newState);
            }
        }
    }

    // Called on every move until a pull starts; true once the content is pulled down.
    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dy > touchSlop && state == RefreshState.None && !content.canScrollVertically(-1)) {
            dragging = true;
            setState(RefreshState.PullDownToRefresh);
        } else if (dy < -touchSlop && !content.canScrollVertically(1) && loadMoreListener != null
                && !loading && !noMoreData && state == RefreshState.None) {
            // Loading more only raises this flag and calls the listener: the state stays None and
            // no footer is moved or shown. The library, by contrast, enters its Loading state with
            // a footer in view.
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDrag(ev);
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev)) {
                    int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
                    moveTo(Math.min(pulled, maxDragHeight()), true);
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            if (header != null) {
                header.onReleased(this, headerHeight, maxDragHeight());
            }
            moveTo(headerHeight, false);
            noMoreData = false;
            setState(RefreshState.Refreshing);
            if (header != null) {
                header.onStartAnimator(this, headerHeight, maxDragHeight());
            }
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else {
            moveTo(0, false);
            setState(RefreshState.None);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            int delay = header != null ? header.onFinish(this, true) : 0;
            Runnable close = new Runnable() {
                @Override
                public void run() {
                    moveTo(0, false);
                    setState(RefreshState.None);
                }
            };
            if (delay > 0) {
                postDelayed(close, delay);
            } else {
                close.run();
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Only the flag is cleared, and at once. The library also leaves its Loading state and
        // closes the footer.
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        // Only flags are set here, which blocks further pull-ups. The library also switches its
        // footer to its no-more-data display.
        noMoreData = true;
        return this;
    }
}
