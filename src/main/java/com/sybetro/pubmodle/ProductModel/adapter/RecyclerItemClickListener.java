/*
 * Turns touches on a RecyclerView into item click and long-click callbacks that subclasses
 * implement. Every motion event is fed to a GestureDetectorCompat, whose listener maps the touch
 * point to the child view under it and then to that child's ViewHolder. The listener never
 * intercepts, so scrolling and the children's own touch handling go on as usual.
 */
package com.sybetro.pubmodle.ProductModel.adapter;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView Item点击监听
 *
 * 使用方法
 * recyclerView.addOnItemTouchListener(
 *   new RecyclerItemClickListener(recyclerView) {
 *       public void onItemClick(RecyclerView.ViewHolder vh) {
 *           ...
 *       }
 *
 *       public void onItemLongClick(RecyclerView.ViewHolder vh) {
 *           ...
 *       }
 *   }
 *  );
 *
 ***/

public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public RecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector needs a Context, taken from the RecyclerView, which must not be null.
        this.gestureDetector = new GestureDetectorCompat(this.recyclerView.getContext(), new ItemGestureListener());
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Called with the ViewHolder of the tapped row.
     */
    public abstract void onItemClick(RecyclerView.ViewHolder vh);
    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);


    private class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Tapping empty space between or past the rows finds no child, so neither callback
            // fires.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemClick(vh);
            }
            // Returns true whether or not a row was hit.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemLongClick(vh);
            }
        }

    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Returning false lets the gesture reach the RecyclerView and its children; the detector
        // only watches.
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
    }

}
