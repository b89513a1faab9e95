/*
 * Reports the current frame id; the period defaults to an empty string.
 */
package com.evtanix.android.framework.provider.ui;

public interface IScreenChange {

    /**
     * 获取当前frame id
     */
    int getCurFrameid();

    /**
     * 获取当前周期
     */
    default String getCurPeriod() {
        return "";
    }
}
