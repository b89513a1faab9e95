/*
 * Describes one entry of an OpeningConstantJson list as five independent strings, set and read
 * with no conversion or checks.
 */
package com.obdatro.business.opening.bean;

public class OpeningConstantListBean {
    private String enumType;
    private String itemName;
    private String itemValue;
    /**
     * Held as a String like the other fields; if it is compared as text rather than parsed, 10
     * sorts before 9.
     */
    private String orderline;
    private String tips;

    public String getEnumType() {
        return enumType;
    }

    public void setEnumType(String enumType) {
        this.enumType = enumType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getOrderline() {
        return orderline;
    }

    public void setOrderline(String orderline) {
        this.orderline = orderline;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
