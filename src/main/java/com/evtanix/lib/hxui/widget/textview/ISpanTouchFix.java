package com.evtanix.lib.hxui.widget.textview;

/**
 * Description: 输出规定的span点击状态标记
 */
public interface ISpanTouchFix {
    /**
     * 设置span点击状态
     * @param touchSpanHit true if touch on span
     */
    void setTouchSpanHit(boolean touchSpanHit);
}
