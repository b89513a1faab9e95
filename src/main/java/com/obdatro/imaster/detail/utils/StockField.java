/*
 * Enum that pairs a display label with a numeric field code for the open, high and low prices.
 * simpleName is empty for all three.
 */
package com.obdatro.imaster.detail.utils;

public enum StockField {
    HIGH_PRICE("高", 10, ""),
    LOW_PRICE("低", 11, ""),
    OPEN_PRICE("开", 9, ""),
    ;
    private String name;

    private int field;
    private String simpleName;

    public int getField() {
        return field;
    }

    public String getName() {
        return name;
    }

    public String getSimpleName() {
        return simpleName;
    }

    StockField(String name, int field, String simpleName) {
        this.name = name;
        this.field = field;
        this.simpleName = simpleName;
    }
}
