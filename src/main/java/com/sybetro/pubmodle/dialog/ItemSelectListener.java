package com.sybetro.pubmodle.dialog;

/**
 * Callback for ListDialog. It receives the adapter position of the row that was tapped.
 */
public abstract class ItemSelectListener {
    // @param index start at 0;
    public abstract void onIndexSelected(int index);
}
