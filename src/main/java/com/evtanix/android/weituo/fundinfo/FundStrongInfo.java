/*
 * Pairs a fund name with a boolean strong flag, both public and set by the constructor.
 */
package com.evtanix.android.weituo.fundinfo;

public class FundStrongInfo {
    public String fundName;
    public boolean strong;

    public FundStrongInfo(String fundName, boolean strong) {
        this.fundName = fundName;
        this.strong = strong;
    }
}
