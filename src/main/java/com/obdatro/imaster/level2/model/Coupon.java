package com.obdatro.imaster.level2.model;

import com.google.gson.annotations.SerializedName;

/**
 * A Level-2 experience coupon: the package it unlocks (product id, period) and its validity.
 * Activating it buys that package at the coupon's pay price.
 */
public class Coupon extends Product {

    private static final long serialVersionUID = 5125473218307386032L;

    @SerializedName("product_id")
    private String productId;
    @SerializedName("pay_price")
    private String payPrice;

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getPayPrice() { return payPrice; }
    public void setPayPrice(String payPrice) { this.payPrice = payPrice; }
}
