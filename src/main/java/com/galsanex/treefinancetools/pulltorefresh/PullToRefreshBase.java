package com.galsanex.treefinancetools.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A view that can be pulled down from its top to refresh: pulling past a threshold and letting go
 * starts a refresh, which lasts until onRefreshComplete. Each change of state is told to the pull
 * listener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> view, State state, Mode direction);
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> view);
    }

    /** How far the content must be pulled, in dp, before letting go refreshes. */
    private static final int THRESHOLD_DP = 64;

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnPullEventListener<T> pullEventListener;
    private OnRefreshListener<T> refreshListener;
    private float downY;
    private boolean pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its top, so a pull down starts a refresh. */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public State getState() {
        return state;
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        pullEventListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void onRefreshComplete() {
        if (isRefreshing()) {
            scrollTo(0, 0);
            setState(State.RESET);
        }
    }

    private void setState(State newState) {
        if (state == newState) return;
        state = newState;
        if (pullEventListener != null) {
            pullEventListener.onPullEvent(this, state, Mode.PULL_FROM_START);
        }
        if (state == State.REFRESHING && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && event.getY() > downY && isReadyForPull()) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) return super.onTouchEvent(event);
        float pulled = Math.max(0, event.getY() - downY) / 2;
        float threshold = THRESHOLD_DP * getResources().getDisplayMetrics().density;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, (int) -pulled);
                setState(pulled >= threshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (state == State.RELEASE_TO_REFRESH) {
                    scrollTo(0, (int) -threshold);
                    setState(State.REFRESHING);
                } else {
                    scrollTo(0, 0);
                    setState(State.RESET);
                }
                return true;
            default:
                return true;
        }
    }
}
