package com.drateto.core.bean;

import com.drateto.core.util.SseSerializable;

/**
 * One order of the order-by-order detail: sequence number, time, price, volume and side.
 */
public class TickEntrustItem implements SseSerializable {
    public String sn;
    public String time;
    public String price;
    public String volume;
    public String bs;
}
