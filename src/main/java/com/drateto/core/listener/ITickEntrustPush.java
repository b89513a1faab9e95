package com.drateto.core.listener;

import com.drateto.core.bean.TickEntrustData;

/**
 * Receives pushed TickEntrustData of a subscribed code.
 */
public interface ITickEntrustPush extends BaseTcpIPush {
    void push(String code, TickEntrustData data);
}
