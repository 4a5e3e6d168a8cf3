package com.sybetro.pubmodle.View;

import android.content.Context;
import android.util.AttributeSet;

import com.lanmevel.module.loanmarket.fqd.activity.city.MyLetterListView;

/**
 * The city list's letter index: the loan market's index bar, reporting to a LetterListViewListener.
 */
public class CityListLetterView extends MyLetterListView {

    public interface LetterListViewListener {
        void onLetterChanged(String s);
    }

    public CityListLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(final LetterListViewListener listener) {
        setOnTouchingLetterChangedListener(new OnLetterTouchListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                listener.onLetterChanged(s);
            }
        });
    }
}
