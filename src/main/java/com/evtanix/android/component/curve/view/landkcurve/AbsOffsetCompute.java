package com.evtanix.android.component.curve.view.landkcurve;

/**
 * applyOverScroll adds the returned step to currentOffset.
 */
public abstract class AbsOffsetCompute {
    /**
     * 根据 lastRawOffset 来计算本次真实增量
     *
     * @param lastRawOffset 本次 Offset 的上一次 Offset
     * @param currentOffset 本次 Offset
     */
    public abstract int compute(int lastRawOffset, int currentOffset);
}
