/*
 * Plain mutable holder for one trade of a trade detail; setters store values as given, with no
 * parsing, checks or copying, so numeric-looking fields such as price and number stay strings.
 */
package com.drateto.core.request;

import com.drateto.core.util.SseSerializable;

import java.util.List;

/**
 * One trade of a trade detail: status flag, time, volume, price, tag and the disclosure rows.
 */
public class Data implements SseSerializable {
    private String status;
    private String time;
    private String number;
    private String price;
    private String tag;
    private List<DataItem> dataItem;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    /**
     * Returns the same list object that was set, so changes made through either reference are seen
     * by both; it is null until set.
     */
    public List<DataItem> getDataItem() { return dataItem; }
    public void setDataItem(List<DataItem> dataItem) { this.dataItem = dataItem; }
}
