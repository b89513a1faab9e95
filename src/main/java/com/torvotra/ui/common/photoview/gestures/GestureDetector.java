/*
 * Contract for a touch-gesture detector: takes motion events, reports whether a scale or drag is
 * under way, and passes gestures to a listener.
 */
package com.torvotra.ui.common.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    public boolean onTouchEvent(MotionEvent ev);

    public boolean isScaling();

    public boolean isDragging();

    public void setOnGestureListener(OnGestureListener listener);

}
