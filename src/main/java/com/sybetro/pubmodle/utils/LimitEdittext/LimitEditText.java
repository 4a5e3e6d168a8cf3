package com.sybetro.pubmodle.utils.LimitEdittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.sybetro.pubmodle.utils.ClearEditText;

public class LimitEditText extends ClearEditText {
    private Context context;
    public LimitEditText(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        init();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return new ChineseInputConnection(connection, false,context);
    }

    private void init() {
        setCustomSelectionActionModeCallback(new NoActionModeCallback());
        setLongClickable(false);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    private class NoActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode actionMode,
                                          Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode,
                                           Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode,
                                           MenuItem menuItem) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
        }
    }
}
