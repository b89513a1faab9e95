/*
 * Declares queries and commands for a curve chart: whether it is in normal, transitional or locked
 * status, resetting its shift, remeasuring, and checking base-position tracking.
 */
package com.evtanix.android.component.curve.view.landkcurve;

public interface CurveStatusInterface {
    /**
     * 当前是否处于正常的状态
     */
    boolean isInNormalStatus();

    /**
     * 当前是否处于向左/向右平移的过渡动画中
     */
    boolean isInOverStatus();

    /**
     * 当时是否处于锁定时刻
     */
    boolean isViewLock();

    /**
     * 让曲线图恢复到滑动之前的状态，回到未平移的状态
     */
    void doResetStatus();

    /**
     * 通知图表需要重新计算大小
     */
    void notifyResetMeasure();

    /**
     * 现在是否需要进行基准位置的统计，用于后面的移动
     */
    boolean baseStartPositionForMeasure();
}
