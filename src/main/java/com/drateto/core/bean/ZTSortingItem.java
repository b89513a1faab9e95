package com.drateto.core.bean;

import com.drateto.core.util.SseSerializable;

import java.util.List;

/**
 * One stock of the limit-up ranking: quote, time of reaching the limit and the queued buy volumes.
 */
public class ZTSortingItem implements SseSerializable {
    public String code;
    public String name;
    public String market;
    public String subtype;
    public String lastPrice;
    public String preClosePrice;
    public String changeRate;
    public String datetime;
    public String ztDatetime;
    public String su;
    public String bu;
    public List<String> buyVolumes;
}
