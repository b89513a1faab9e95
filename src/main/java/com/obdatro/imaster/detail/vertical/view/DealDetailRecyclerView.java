/*
 * Keeps a RecyclerView's drag from being taken over by its ancestors. While a gesture is down or
 * moving, it asks its parent to stop intercepting touches, and it lifts that request when the
 * gesture ends. The parent is looked up on the first touch and cached in a public field.
 */
package com.obdatro.imaster.detail.vertical.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DealDetailRecyclerView extends RecyclerView {
    public ViewParent parent;
    public DealDetailRecyclerView(Context context) {
        super(context);
    }

    public DealDetailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting the request again on every move keeps it in force through the gesture, and ViewGroup
     * passes it up through every ancestor. UP and CANCEL both release it so later gestures can be
     * intercepted again. RecyclerView then handles the event as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if(parent == null){
            parent = getParent();
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private ViewParent findParentView(ViewParent viewParent) {
        if(viewParent == null){
            return null;
        }else{
            if(viewParent instanceof SmartRefreshLayout){
                return viewParent;
            }else{
                return findParentView(viewParent.getParent());
            }
        }

    }
}
