/*
 * Single callback; LogBuilder hands it to every log adapter it builds.
 */
package com.evtanix.hq.plat.android.database.interfaces;

public interface OnLogChangeListener {
    /**
     * 监听日志个数变化
     */
    void onChange(int size);
}
