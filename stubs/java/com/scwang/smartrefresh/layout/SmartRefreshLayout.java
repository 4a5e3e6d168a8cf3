// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), called by its obfuscated member
// names. A ViewGroup holding one content view, with a header above it and a footer below it: pulling
// the content down past the header refreshes, pulling it up past the footer loads more; the
// listener is told, and finishRefresh (g) / finishLoadMore (h) end it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b_2;

public class SmartRefreshLayout extends ViewGroup implements j, i {
    private static com.scwang.smartrefresh.layout.a.d sHeaderCreator;
    private static com.scwang.smartrefresh.layout.a.b_2 sFooterCreator;

    private View content;
    private g header;
    private f footer;
    private com.scwang.smartrefresh.layout.g.d listener;
    private b_2 state = b_2.None;
    private int[] primaryColors;

    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreWhenContentNotFull = true;
    private float dragRate = 0.5f;
    private float maxDragRate = 2.5f;

    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private int spinner;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(com.scwang.smartrefresh.layout.a.d creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(com.scwang.smartrefresh.layout.a.b_2 creator) {
        sFooterCreator = creator;
    }

    // ---- settings ----

    /** setEnableLoadMore. */
    public void a(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** setEnableRefresh. */
    public void b(boolean enabled) {
        enableRefresh = enabled;
    }

    /** How far the header may be pulled, as a multiple of its height. */
    public void c(float rate) {
        maxDragRate = rate;
    }

    /** How far the content moves per pixel the finger moves. */
    public void d(float rate) {
        dragRate = rate;
    }

    // c, d, e, f, h, i and j with a boolean set the feel of the drag (over-scroll bounce and drag,
    // content translation, nested scrolling, auto load); this stand-in moves header, content and
    // footer together and has none of those, so they change nothing.
    public void c(boolean enabled) {
    }

    public void d(boolean enabled) {
    }

    public void e(boolean enabled) {
    }

    public void f(boolean enabled) {
    }

    public void h(boolean enabled) {
    }

    public void i(boolean enabled) {
    }

    public void j(boolean enabled) {
    }

    @Override
    public void l(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
    }

    @Override
    public void c(int... primaryColorIds) {
        primaryColors = new int[primaryColorIds.length];
        for (int k = 0; k < primaryColorIds.length; k++) {
            primaryColors[k] = ContextCompat.getColor(getContext(), primaryColorIds[k]);
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        if (footer != null) {
            footer.setPrimaryColors(primaryColors);
        }
    }

    /** setOnRefreshLoadMoreListener. */
    public void a(com.scwang.smartrefresh.layout.g.d listener) {
        this.listener = listener;
    }

    /** setRefreshHeader. */
    public void a(g header) {
        this.header = (g) replacePart(this.header, header);
    }

    /** setRefreshFooter. */
    public void a(f footer) {
        this.footer = (f) replacePart(this.footer, footer);
    }

    private h replacePart(h old, h part) {
        if (old != null) {
            removeView(old.getView());
        }
        if (part.getView().getParent() != this) {
            addView(part.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (primaryColors != null) {
            part.setPrimaryColors(primaryColors);
        }
        return part;
    }

    // ---- refresh and load more ----

    /** finishRefresh. */
    public void g() {
        g(true);
    }

    /** finishRefresh(success). */
    public void g(boolean success) {
        if (state == b_2.Refreshing) {
            header.onFinish(this, success);
            moveSpinner(0);
            setState(b_2.None);
        }
    }

    /** finishLoadMore. */
    public void h() {
        if (state == b_2.Loading) {
            footer.onFinish(this, true);
            moveSpinner(0);
            setState(b_2.None);
        }
    }

    private void startRefresh() {
        int height = partHeight(header);
        moveSpinner(height);
        header.onReleased(this, height, extendHeight(height));
        setState(b_2.Refreshing);
        header.onStartAnimator(this, height, extendHeight(height));
        if (listener != null) {
            listener.a_(this);
        }
    }

    private void startLoadMore() {
        int height = partHeight(footer);
        moveSpinner(-height);
        footer.onReleased(this, height, extendHeight(height));
        setState(b_2.Loading);
        footer.onStartAnimator(this, height, extendHeight(height));
        if (listener != null) {
            listener.a(this);
        }
    }

    private void setState(b_2 newState) {
        b_2 oldState = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    private void ensureParts() {
        if (header == null) {
            a(sHeaderCreator != null ? sHeaderCreator.a(getContext(), this)
                    : new com.scwang.smartrefresh.layout.d.b_2(getContext()));
        }
        if (footer == null) {
            a(sFooterCreator != null ? sFooterCreator.a(getContext(), this)
                    : new com.scwang.smartrefresh.layout.c.b_2(getContext()));
        }
    }

    private static int partHeight(h part) {
        return part.getView().getMeasuredHeight();
    }

    private int extendHeight(int height) {
        return (int) (height * (maxDragRate - 1));
    }

    /** Moves header, content and footer together by offset pixels (down is positive). */
    private void moveSpinner(int offset) {
        spinner = offset;
        for (int k = 0; k < getChildCount(); k++) {
            getChildAt(k).setTranslationY(offset);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - downY);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev.getY() - downY)) {
                    drag(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDrag(float dy) {
        if (dragging) {
            return true;
        }
        if (state != b_2.None || content == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        ensureParts();
        if (dy > 0 && enableRefresh && !content.canScrollVertically(-1)) {
            pullingDown = true;
        } else if (dy < 0 && enableLoadMore && !content.canScrollVertically(1)
                && (loadMoreWhenContentNotFull || content.canScrollVertically(-1))) {
            pullingDown = false;
        } else {
            return false;
        }
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void drag(float dy) {
        h part = pullingDown ? header : footer;
        int height = partHeight(part);
        int offset = (int) Math.min(Math.max(0, pullingDown ? dy : -dy) * dragRate, height * maxDragRate);
        moveSpinner(pullingDown ? offset : -offset);
        boolean past = offset >= height;
        if (pullingDown) {
            setState(past ? b_2.ReleaseToRefresh : b_2.PullDownToRefresh);
        } else {
            setState(past ? b_2.ReleaseToLoad : b_2.PullUpToLoad);
        }
        part.onPulling(height == 0 ? 0 : offset / (float) height, offset, height, extendHeight(height));
    }

    private void release() {
        if (state == b_2.ReleaseToRefresh) {
            startRefresh();
        } else if (state == b_2.ReleaseToLoad) {
            startLoadMore();
        } else {
            h part = pullingDown ? header : footer;
            int height = partHeight(part);
            part.onReleasing(0, 0, height, extendHeight(height));
            moveSpinner(0);
            setState(b_2.None);
        }
    }

    // ---- layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child instanceof g && header == null) {
                header = (g) child;
            } else if (child instanceof f && footer == null) {
                footer = (f) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setTranslationY(spinner);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, widthMeasureSpec, unspecified);
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            bottom = top + content.getMeasuredHeight();
        }
        if (header != null) {
            View view = header.getView();
            view.layout(left, top - view.getMeasuredHeight(), left + view.getMeasuredWidth(), top);
            if (changed) {
                header.onInitialized(this, view.getMeasuredHeight(), (int) (view.getMeasuredHeight() * maxDragRate));
            }
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(left, bottom, left + view.getMeasuredWidth(), bottom + view.getMeasuredHeight());
            if (changed) {
                footer.onInitialized(this, view.getMeasuredHeight(), (int) (view.getMeasuredHeight() * maxDragRate));
            }
        }
    }
}
