/*
 * Describes one minute-level slot inside an hour slot, holding its own code and text plus the text
 * of the interval it belongs to. Because it extends TimeIntervalBean, each minute slot also
 * carries the hour fields and a sub-list of its own, which stay null unless something sets them.
 */
package com.obdatro.imaster.trade.newStock.beans;

/**
 * 分钟段
 */

public class TimeSubBean extends TimeIntervalBean{
    /**
     * 分钟段唯一标示码
     */
    private String minuteCode;
    /**
     * 分钟段内容
     */
    private String minuteContent;
    /**
     * 时间段内容
     */
    private String intervalContent;

    public String getMinuteCode() {
        return minuteCode;
    }

    public void setMinuteCode(String minuteCode) {
        this.minuteCode = minuteCode;
    }

    public String getMinuteContent() {
        return minuteContent;
    }

    public void setMinuteContent(String minuteContent) {
        this.minuteContent = minuteContent;
    }

    public String getIntervalContent() {
        return intervalContent;
    }

    public void setIntervalContent(String intervalContent) {
        this.intervalContent = intervalContent;
    }
}
