package com.drateto.core.listener;

import com.drateto.core.bean.ThousandsQueueData;

/**
 * Receives the pushed order queue at one price of a subscribed code.
 */
public interface IThousandsQueuePush extends BaseTcpIPush {
    void push(String code, String price, ThousandsQueueData data);
}
