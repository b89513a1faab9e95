package com.evtanix.android.component.curve.view.listener;

/**
 * Every callback gets the screen Y coordinate of the gesture.
 */
public interface OnGraphMovingListener {

    void onGraphMoveStart(int screenY);    //屏幕触摸开始;

    void onGraphMoveStep(int screenY);        //屏幕滑动

    void onGraphMoveEnd(int screenY);    //屏幕松开

    void onGraphZoomIn(int screenY);        //双击、双指张开  图形放大

    void onGraphZoomOut(int screenY);    //双击、双指合拢  图形缩小


}
