/*
 * Maps the numeric currency codes 0, 1 and 2 to the display names for CNY, USD and HKD.
 */
package com.obdatro.imaster.bondtrade;

/**
 * 货币类型
 */
public enum MoneyType {
    CNY(0, "人民币"),
    USD(1, "美元"),
    HKD(2, "港币");

    private int type;
    private String name;

    MoneyType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }


    /**
     * Parses the code from text, so "1" gives the USD name; non-numeric input or any other number
     * returns an empty string.
     */
    public static String getTypeName(String type) {
        try {
            int t = Integer.parseInt(type);
            if (t == 0) {
                return CNY.name;
            } else if (t == 1) {
                return USD.name;
            } else if (t == 2) {
                return HKD.name;
            }
        } catch (Exception e) {
        }
        return "";
    }
}
