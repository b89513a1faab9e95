// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.record.recordtag;

/**
 * Settings of the tag file opened when a recording starts: its file name and the business
 * (trade) number it belongs to.
 */
public class StartRecordTagOpt {

    private String tagFileName;
    private String tradeNo;

    public String getTagFileName() {
        return tagFileName;
    }

    public void setTagFileName(String tagFileName) {
        this.tagFileName = tagFileName;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
