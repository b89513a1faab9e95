/*
 * Gson model pairing a plate, given by plateName and plateCode, with one news item: its title,
 * content, id and an int newsType, plus a moneyFlow string. Values are stored as received, with no
 * logic beyond getters and setters.
 */
package com.obdatro.imaster.shortline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StrongPlateBean implements Serializable {

    private static final long serialVersionUID = -5084703158447628349L;

    @SerializedName("newsTitle")
    private String newsTitle;
    /**
     * The only field without SerializedName; Gson then matches the key by the field name itself by
     * default, so renaming this field changes which key it reads.
     */
    private String moneyFlow;
    @SerializedName("newsContent")
    private String newsContent;
    /**
     * An int, so a missing key reads as 0 and cannot be told apart from a 0 that was sent.
     */
    @SerializedName("newsType")
    private int newsType;
    @SerializedName("plateName")
    private String plateName;
    @SerializedName("plateCode")
    private String plateCode;
    @SerializedName("newsId")
    private String newsId;

    public String getMoneyFlow() {
        return moneyFlow;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setMoneyFlow(String moneyFlow) {
        this.moneyFlow = moneyFlow;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }


}
