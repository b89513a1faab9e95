/*
 * Holds one new share of the new-share calendar as twenty text fields and carries it between
 * Android components as a Parcel. Dates, prices, ratios and amounts are all kept as the strings
 * they arrive in, so nothing here parses, checks or compares them. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, and CREATOR is how Android rebuilds
 * the bean from that stream. The getters and setters only store and return values.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One new share of the new-share calendar: code, subscription and ballot dates, listing date, price and issue details.
 */
public class NewStockCalendarBean implements Parcelable {
    /**
     * Fields start null, and the no-argument constructor leaves them so until the setters run;
     * null values survive parcelling as null.
     */
    private String code;
    private String name;
    private String market;
    private String subscribeCode;
    /**
     * The date fields get no format check here, so their layout is whatever the setter was given.
     */
    private String subscribeDate;
    private String applyMaxOnline;
    private String ballotDate;
    private String ballotRate;
    private String ballotNum;
    private String refundmentDate;
    private String listDate;
    private String issuePrice;
    private String dilutedPeRatio;
    private String issueVol;
    private String sharesOnline;
    private String subscribeMaxMoney;
    private String briefIntroText;
    private String businessMajor;
    private String issueStartDate;
    private String issueEndDate;

    public NewStockCalendarBean() {
    }

    /**
     * Each readString pairs by position with a writeString. Dropping the read of ballotNum, for
     * example, would give refundmentDate the ballot number and give each later field the value
     * meant for the one before it.
     */
    protected NewStockCalendarBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        market = in.readString();
        subscribeCode = in.readString();
        subscribeDate = in.readString();
        applyMaxOnline = in.readString();
        ballotDate = in.readString();
        ballotRate = in.readString();
        ballotNum = in.readString();
        refundmentDate = in.readString();
        listDate = in.readString();
        issuePrice = in.readString();
        dilutedPeRatio = in.readString();
        issueVol = in.readString();
        sharesOnline = in.readString();
        subscribeMaxMoney = in.readString();
        briefIntroText = in.readString();
        businessMajor = in.readString();
        issueStartDate = in.readString();
        issueEndDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the stream layout the Parcel constructor relies on, so add each new
        // field at the same position in both methods.
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(market);
        dest.writeString(subscribeCode);
        dest.writeString(subscribeDate);
        dest.writeString(applyMaxOnline);
        dest.writeString(ballotDate);
        dest.writeString(ballotRate);
        dest.writeString(ballotNum);
        dest.writeString(refundmentDate);
        dest.writeString(listDate);
        dest.writeString(issuePrice);
        dest.writeString(dilutedPeRatio);
        dest.writeString(issueVol);
        dest.writeString(sharesOnline);
        dest.writeString(subscribeMaxMoney);
        dest.writeString(briefIntroText);
        dest.writeString(businessMajor);
        dest.writeString(issueStartDate);
        dest.writeString(issueEndDate);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR; newArray returns an array of the given size
     * whose slots are null.
     */
    public static final Creator<NewStockCalendarBean> CREATOR = new Creator<NewStockCalendarBean>() {
        @Override
        public NewStockCalendarBean createFromParcel(Parcel in) {
            return new NewStockCalendarBean(in);
        }

        @Override
        public NewStockCalendarBean[] newArray(int size) {
            return new NewStockCalendarBean[size];
        }
    };

    /**
     * The accessors hand out and keep the strings unchanged, and since strings are immutable,
     * callers cannot alter the bean through a returned value.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getSubscribeCode() {
        return subscribeCode;
    }

    public void setSubscribeCode(String subscribeCode) {
        this.subscribeCode = subscribeCode;
    }

    public String getSubscribeDate() {
        return subscribeDate;
    }

    public void setSubscribeDate(String subscribeDate) {
        this.subscribeDate = subscribeDate;
    }

    public String getApplyMaxOnline() {
        return applyMaxOnline;
    }

    public void setApplyMaxOnline(String applyMaxOnline) {
        this.applyMaxOnline = applyMaxOnline;
    }

    public String getBallotDate() {
        return ballotDate;
    }

    public void setBallotDate(String ballotDate) {
        this.ballotDate = ballotDate;
    }

    public String getBallotRate() {
        return ballotRate;
    }

    public void setBallotRate(String ballotRate) {
        this.ballotRate = ballotRate;
    }

    public String getBallotNum() {
        return ballotNum;
    }

    public void setBallotNum(String ballotNum) {
        this.ballotNum = ballotNum;
    }

    public String getRefundmentDate() {
        return refundmentDate;
    }

    public void setRefundmentDate(String refundmentDate) {
        this.refundmentDate = refundmentDate;
    }

    public String getListDate() {
        return listDate;
    }

    public void setListDate(String listDate) {
        this.listDate = listDate;
    }

    /**
     * The issue price stays text, so any arithmetic on it needs the caller to parse it from the
     * format it arrives in.
     */
    public String getIssuePrice() {
        return issuePrice;
    }

    public void setIssuePrice(String issuePrice) {
        this.issuePrice = issuePrice;
    }

    public String getDilutedPeRatio() {
        return dilutedPeRatio;
    }

    public void setDilutedPeRatio(String dilutedPeRatio) {
        this.dilutedPeRatio = dilutedPeRatio;
    }

    public String getIssueVol() {
        return issueVol;
    }

    public void setIssueVol(String issueVol) {
        this.issueVol = issueVol;
    }

    public String getSharesOnline() {
        return sharesOnline;
    }

    public void setSharesOnline(String sharesOnline) {
        this.sharesOnline = sharesOnline;
    }

    public String getSubscribeMaxMoney() {
        return subscribeMaxMoney;
    }

    public void setSubscribeMaxMoney(String subscribeMaxMoney) {
        this.subscribeMaxMoney = subscribeMaxMoney;
    }

    /**
     * The introduction text crosses the Parcel whole, with no trimming here.
     */
    public String getBriefIntroText() {
        return briefIntroText;
    }

    public void setBriefIntroText(String briefIntroText) {
        this.briefIntroText = briefIntroText;
    }

    public String getBusinessMajor() {
        return businessMajor;
    }

    public void setBusinessMajor(String businessMajor) {
        this.businessMajor = businessMajor;
    }

    public String getIssueStartDate() {
        return issueStartDate;
    }

    public void setIssueStartDate(String issueStartDate) {
        this.issueStartDate = issueStartDate;
    }

    public String getIssueEndDate() {
        return issueEndDate;
    }

    /**
     * Like the other setters, accepts null or any text without checks.
     */
    public void setIssueEndDate(String issueEndDate) {
        this.issueEndDate = issueEndDate;
    }
}
