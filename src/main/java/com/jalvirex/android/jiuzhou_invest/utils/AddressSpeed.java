/*
 * Holds one probed address, its measured reply time in milliseconds and its position in the probed
 * list; ERROR_SPEED marks a failed probe.
 */
package com.jalvirex.android.jiuzhou_invest.utils;

public class AddressSpeed {
    public String address;
    public long speed;
    public int index;
    public static final int ERROR_SPEED = 99999999;

    public AddressSpeed(String address, long speed, int index) {
        this.address = address;
        this.speed = speed;
        this.index = index;
    }
}
