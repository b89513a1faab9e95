package com.drateto.core.bean;

import com.drateto.core.util.SseSerializable;

/**
 * One trade of the tick-by-tick detail: time (HHmmssSS), price, volume, buy/sell flag and the
 * trade's sequence index, plus the buy/sell order numbers and quantities behind it.
 */
public class TickDetailItem implements SseSerializable {

    private String transactionTime;
    private String transactionPrice;
    private String singleVolume;
    /** direction flag of the trade */
    private String transactionStatus;
    /** sequence number of the trade, for merging pages and pushes */
    private String index;
    private String bn;
    private String on;
    private String bq;
    private String oq;

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(String transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public String getSingleVolume() {
        return singleVolume;
    }

    public void setSingleVolume(String singleVolume) {
        this.singleVolume = singleVolume;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getOn() {
        return on;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public String getBq() {
        return bq;
    }

    public void setBq(String bq) {
        this.bq = bq;
    }

    public String getOq() {
        return oq;
    }

    public void setOq(String oq) {
        this.oq = oq;
    }
}
