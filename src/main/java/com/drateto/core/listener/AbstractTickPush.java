package com.drateto.core.listener;

import com.drateto.core.bean.TickData;

/**
 * Receives pushed ticks of a subscribed code.
 */
public abstract class AbstractTickPush implements BaseTcpIPush {
    public abstract void pushTick(String code, TickData data);
}
