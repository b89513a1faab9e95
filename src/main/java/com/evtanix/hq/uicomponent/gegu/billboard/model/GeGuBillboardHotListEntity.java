/*
 * Holds one entry of the chip-structure, hot and popularity list responses as a plain bean. Every
 * scalar field is a String, including values that look numeric such as order, rankChange and rate.
 * The getters and setters read and write the fields directly and do no parsing or checks.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.model;

import java.util.List;

/**
 * 筹码结构，热门，人气榜请求数据的接口
 */
public class GeGuBillboardHotListEntity {
    private String code;
    private String hotTag;
    private String market;
    private String name;
    private String order;
    private String rankChange;
    private String rate;
    /**
     * Stored as the same list reference that setTags receives. It may be null if it was never set.
     */
    private List<String> tags;

    public String getCode() {
        return code;
    }

    public String getHotTag() {
        return hotTag;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }

    public String getRankChange() {
        return rankChange;
    }

    public String getRate() {
        return rate;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHotTag(String hotTag) {
        this.hotTag = hotTag;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setRankChange(String rankChange) {
        this.rankChange = rankChange;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
