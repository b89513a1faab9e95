package com.drateto.core.bean;

import com.drateto.core.util.SseSerializable;

import java.util.ArrayList;

/**
 * Pushed order-by-order entrusts of one code.
 */
public class TickEntrustData implements SseSerializable {
    public String code;
    public ArrayList<TickEntrustItem> tickEntrustItems;
}
