/*
 * Holds one trade row as private strings behind getters and setters. Nothing here parses, formats
 * or checks a value, so each getter returns exactly what was last set, or null. The futures
 * open-interest fields and the index range fields sit beside the common trade fields in every
 * item, and whichever the filling code does not set stay null.
 */
package com.drateto.core.bean;

import com.drateto.core.util.SseSerializable;

/**
 * One trade of the tick list: time, price, volume, direction, and for futures the open-interest
 * figures; index ticks carry the range of the index.
 */
public class TickItem implements SseSerializable {

    private String transactionTime;
    private String transactionPrice;
    private String singleVolume;
    private String transactionStatus;
    private String type;
    /**
     * openInterest, openInterestDiff and closeInterest are independent strings; nothing here keeps
     * the difference consistent with the other two.
     */
    private String openInterest;
    private String openInterestDiff;
    private String closeInterest;
    private String maxValueOfIndexRange;
    private String minValueOfIndexRange;
    /** HK trade type (AMS status) of the trade, as display text. */
    private String aMSStatus;

    public String getTransactionTime() { return transactionTime; }
    public void setTransactionTime(String v) { transactionTime = v; }
    public String getTransactionPrice() { return transactionPrice; }
    public void setTransactionPrice(String v) { transactionPrice = v; }
    public String getSingleVolume() { return singleVolume; }
    public void setSingleVolume(String v) { singleVolume = v; }
    public String getTransactionStatus() { return transactionStatus; }
    public void setTransactionStatus(String v) { transactionStatus = v; }
    /**
     * The accessors use AMSStatus while the field is aMSStatus, so code that matches properties by
     * accessor name sees AMSStatus; rename both together or neither.
     */
    public String getAMSStatus() { return aMSStatus; }
    public void setAMSStatus(String v) { aMSStatus = v; }
    public String getType() { return type; }
    public void setType(String v) { type = v; }
    public String getOpenInterest() { return openInterest; }
    public void setOpenInterest(String v) { openInterest = v; }
    public String getOpenInterestDiff() { return openInterestDiff; }
    public void setOpenInterestDiff(String v) { openInterestDiff = v; }
    public String getCloseInterest() { return closeInterest; }
    public void setCloseInterest(String v) { closeInterest = v; }
    public String getMaxValueOfIndexRange() { return maxValueOfIndexRange; }
    public void setMaxValueOfIndexRange(String v) { maxValueOfIndexRange = v; }
    public String getMinValueOfIndexRange() { return minValueOfIndexRange; }
    public void setMinValueOfIndexRange(String v) { minValueOfIndexRange = v; }
}
