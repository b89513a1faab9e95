/*
 * Gson model of a purchasable package, read from JSON fields such as time_type and mn, and kept
 * Serializable. All fields are plain strings; isMonth, isDays and getTimeUnit interpret timeType
 * so a duration can be shown as mn followed by a unit.
 */
package com.obdatro.imaster.level2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product  implements Serializable  {
    /** 套餐产品id */
    @SerializedName("id")
    private String id;
    /** 结束时间 */
    @SerializedName("end_time")
    private String endTime;
    /** 开始时间 */
    @SerializedName("start_time")
    private String startTime;
    /** 套餐价格 */
    @SerializedName("price")
    private String price;
    /** 时长 如 1, 指代 时长 1天 1个月等 */
    @SerializedName("mn")
    private String mn;
    /** 时间类型 month days */
    @SerializedName("time_type")
    private String timeType;

    /**
     * A fixed UID keeps stored instances readable while the class stays compatible, instead of
     * relying on a computed one.
     */
    private static final long serialVersionUID = 2510794058595897746L;

    public boolean isMonth() {
        // The constant comes first, so a null timeType gives false rather than an exception.
        return "month".equals(timeType);
    }

    public boolean isDays() {
        return "days".equals(timeType);
    }

    public String getTimeUnit() {
        // A string switch on a null timeType throws NullPointerException. "days" gives 天 and every
        // other value, known or not, gives 个月, so mn "3" with "days" reads 3天.
        switch (timeType) {
            case "days":
                return "天";
            case "month":
            default:
                return "个月";

        }
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getMn() {
        return mn;
    }

    public String getPrice() {
        return price;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

}
