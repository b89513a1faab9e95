package com.drateto.core.bean;

import com.drateto.core.util.SseSerializable;

import java.util.ArrayList;

/**
 * Pushed large orders ("thousands" board) of one code.
 */
public class ThousandsData implements SseSerializable {
    public String code;
    public ArrayList<TickEntrustItem> items;
}
