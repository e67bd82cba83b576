/*
 * Turns touches on a RecyclerView into item clicks by looking at each touch as it is offered for
 * interception, while never consuming any.
 */
package com.evtera.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Called with the tapped cell view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    // A touch that ends on a cell of a list at rest is a tap
    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // findChildViewUnder gives null for a point between or past the cells, and such touches
        // are ignored.
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && e.getAction() == MotionEvent.ACTION_UP && view.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // getChildAdapterPosition can be RecyclerView.NO_POSITION for a cell that is being
            // removed, and that value is passed on unchanged.
            listener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // Returning false leaves the gesture with the list, so scrolling still works, and
        // onTouchEvent is never called for this listener.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
