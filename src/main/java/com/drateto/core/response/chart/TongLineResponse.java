package com.drateto.core.response.chart;

import com.drateto.core.bean.HKTItem;
import com.drateto.core.response.Response;

import java.util.List;

/**
 * Stock-connect (HK-Tong) flow line reply: one HKTItem per time point.
 */
public class TongLineResponse extends Response {
    public List<HKTItem> hktItems;
}
