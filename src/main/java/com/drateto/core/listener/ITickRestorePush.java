package com.drateto.core.listener;

import com.drateto.core.bean.TickRestoreData;

/**
 * Receives pushed TickRestoreData of a subscribed code.
 */
public interface ITickRestorePush extends BaseTcpIPush {
    void push(String code, TickRestoreData data);
}
