package com.obdatro.imaster.level2.model;

import com.google.gson.annotations.SerializedName;

/**
 * A Level-2 order: the bought (or coupon-activated) package with its order time and the member
 * days left after it. An order paid by an experience coupon carries the coupon's id.
 */
public class Order extends Product {

    private static final long serialVersionUID = -3046410986415366271L;

    /** 下单时间 */
    @SerializedName("time")
    private String time;
    /** 剩余天数 */
    @SerializedName("remain_days")
    private String remainDays;
    /** 使用的体验券id, empty for a bought order */
    @SerializedName("coupon_id")
    private String couponId;
    /** Row state of the order list (details shown), not from the server. */
    private transient boolean isExpand;

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getRemainDays() { return remainDays; }
    public void setRemainDays(String remainDays) { this.remainDays = remainDays; }
    public String getCouponId() { return couponId; }
    public void setCouponId(String couponId) { this.couponId = couponId; }

    /** Whether the order came from an experience coupon (no payment). */
    public boolean isCoupon() {
        return couponId != null && !couponId.isEmpty() && !"0".equals(couponId);
    }

    public boolean getIsExpand() { return isExpand; }
    public void setIsExpand(boolean isExpand) { this.isExpand = isExpand; }
}
