package com.drateto.core.bean;

import com.drateto.core.util.SseSerializable;

import java.util.ArrayList;

/**
 * A push of tick-by-tick trade details for one code.
 */
public class TickDetailData implements SseSerializable {
    public String code;
    public ArrayList<TickDetailItem> tickDetailItems;
}
