package com.drateto.core.bean;

import com.drateto.core.util.SseSerializable;

/**
 * Daily quota of the Shanghai/Shenzhen-Hong Kong connect: initial, remaining and inflow amounts.
 */
public class HKTItem implements SseSerializable {
    public String datetime;
    public String shInitAmount;
    public String shRemainingAmount;
    public String shInflowAmount;
    public String szInitAmount;
    public String szRemainingAmount;
    public String szInflowAmount;
    public String shSzInflowAmount;
}
