package com.drateto.core.listener;

import com.drateto.core.bean.ThousandsData;

/**
 * Receives pushed ThousandsData of a subscribed code.
 */
public interface IThousandsPush extends BaseTcpIPush {
    void push(String code, ThousandsData data);
}
