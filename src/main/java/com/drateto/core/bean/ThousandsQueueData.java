package com.drateto.core.bean;

import com.drateto.core.util.SseSerializable;

import java.util.ArrayList;

/**
 * Pushed order queue at one price of one code.
 */
public class ThousandsQueueData implements SseSerializable {
    public String code;
    public String price;
    /** order volumes waiting at the price, in queue order */
    public ArrayList<String> volumes;
}
