// Stand-in for SmartRefreshLayout: what its classic text header (d.b_2) and text footer (c.b_2)
// share, a line that tells the user what pulling will do and how it went.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;

public abstract class TextRefreshPart extends TextView implements h {
    private final b_2 pulling, release, working;
    private final String pullingText, releaseText, workingText, doneText, failedText;

    protected TextRefreshPart(Context context, b_2 pulling, String pullingText, b_2 release, String releaseText,
            b_2 working, String workingText, String doneText, String failedText) {
        super(context);
        this.pulling = pulling;
        this.release = release;
        this.working = working;
        this.pullingText = pullingText;
        this.releaseText = releaseText;
        this.workingText = workingText;
        this.doneText = doneText;
        this.failedText = failedText;
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setText(pullingText);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public c_2 getSpinnerStyle() {
        return c_2.Translate;
    }

    /** colors[0] is the background, colors[1] (if given) the text. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onInitialized(i kernel, int height, int maxDragHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleased(j layout, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(j layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(j layout, boolean success) {
        setText(success ? doneText : failedText);
        return 0;
    }

    @Override
    public void onStateChanged(j refreshLayout, b_2 oldState, b_2 newState) {
        if (newState == pulling) {
            setText(pullingText);
        } else if (newState == release) {
            setText(releaseText);
        } else if (newState == working) {
            setText(workingText);
        }
    }
}
