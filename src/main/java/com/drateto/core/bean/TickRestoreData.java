package com.drateto.core.bean;

import com.drateto.core.util.SseSerializable;

import java.util.ArrayList;

/**
 * Pushed restored (re-sent) trades of one code.
 */
public class TickRestoreData implements SseSerializable {
    public String code;
    public ArrayList<TickItem> tickItems;
}
