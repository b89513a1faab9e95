/*
 * Holds one hour-level time slot for the subscription time picker: its display text, its
 * identifying code and the minute slots beneath it. There is no logic; the setter stores the given
 * list itself and the getter returns that same list, so changes made through either show up in the
 * bean.
 */
package com.obdatro.imaster.trade.newStock.beans;

import java.util.ArrayList;

/**
 * 时间分段
 */

public class TimeIntervalBean {
    /**
     * 时间段内容
     */
    private String hourContent;
    /**
     * 时间段唯一标示码
     */
    private String hourCode;
    /**
     * 分钟段列表
     */
    private ArrayList<TimeSubBean> subBeanList;

    public String getHourContent() {
        return hourContent;
    }

    public void setHourContent(String hourContent) {
        this.hourContent = hourContent;
    }

    public String getHourCode() {
        return hourCode;
    }

    public void setHourCode(String hourCode) {
        this.hourCode = hourCode;
    }

    public ArrayList<TimeSubBean> getSubBeanList() {
        return subBeanList;
    }

    public void setSubBeanList(ArrayList<TimeSubBean> subBeanList) {
        this.subBeanList = subBeanList;
    }
}
