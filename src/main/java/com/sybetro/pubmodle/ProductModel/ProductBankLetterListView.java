package com.sybetro.pubmodle.ProductModel;

import android.content.Context;
import android.util.AttributeSet;

import com.lanmevel.module.loanmarket.fqd.activity.city.MyLetterListView;

/**
 * The bank and city lists' letter index: the loan market's index bar under this module's name.
 */
public class ProductBankLetterListView extends MyLetterListView {

    public interface LetterChangeListener extends OnLetterTouchListener {
    }

    public ProductBankLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
