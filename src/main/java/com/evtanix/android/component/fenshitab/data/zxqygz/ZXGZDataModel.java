/*
 * Holds the three display strings produced by ZXGZCalculateUtils.getZXGZDataModel: price, first
 * volume and second volume. The no-argument constructor fills all three with "--". There are no
 * setters, so the values are fixed once the object is built.
 */
package com.evtanix.android.component.fenshitab.data.zxqygz;

/**
 * 展示数据类型
 */
public class ZXGZDataModel {

    private String strCKCJJ;
    private String strWPPL;
    private String strPPL;
    private static final String DEFAULT_VALUE = "--";

    public ZXGZDataModel() {
        strCKCJJ = DEFAULT_VALUE;
        strPPL = DEFAULT_VALUE;
        strWPPL = DEFAULT_VALUE;
    }

    public ZXGZDataModel(String ckcjj, String ppl, String wppl) {
        strCKCJJ = ckcjj;
        strPPL = ppl;
        strWPPL = wppl;
    }

    public String getStrCKCJJ() {
        return strCKCJJ;
    }

    public String getStrPPL() {
        return strPPL;
    }

    public String getStrWPPL() {
        return strWPPL;
    }
}
