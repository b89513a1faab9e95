/*
 * Pairs a channel name with a rate, both kept as text. rate starts as the empty string while
 * channelName starts as null, so a fresh bean reports "" for rate.
 */
package com.obdatro.business.opening.bean;

public class OpeningChannelBean {

    private String channelName;
    private String rate = "";

    public String getChannelName() {
        return channelName;
    }

    public String getRate() {
        return rate;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
