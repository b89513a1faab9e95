package com.drateto.core.model;

import com.drateto.core.util.SseSerializable;

import java.util.ArrayList;

/**
 * Trading calendar of one market (sh, sz or hk): the date lists wls, bls and pre6 as sent.
 */
public class TradeDateModel implements SseSerializable {
    public String market;
    public ArrayList<String> wls;
    public ArrayList<String> bls;
    public ArrayList<String> pre6;
}
