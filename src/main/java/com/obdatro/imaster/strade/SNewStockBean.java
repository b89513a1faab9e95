/*
 * Holds one new-stock subscription record, with plain getters and setters. It covers the listing
 * data, limits and dates, the amount and price entered for an application, and the outcome. It
 * implements Parcelable so a record can travel in a Bundle or Intent: writeToParcel writes every
 * field in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. All prices, limits, quantities and dates are kept as strings exactly as set,
 * without parsing.
 */
package com.obdatro.imaster.strade;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Any field added here must be written in writeToParcel and read in the Parcel constructor at the
 * same position, or every later field is read from the wrong slot.
 */
public class SNewStockBean implements Parcelable {

    private String xsbName;
    private String xsbCode;
    private String stockCode;
    private String publishNum;

    private String topPrice;
    private String downPrice;
    private String topLimit;
    private String downLimit;

    private String topInquiry;
    private String downInquiry;
    private String beginDate;
    private String endDate;
    /***
     * 显示的权限值
     */
    private int rightsValue;
    /**
     * These start as empty strings for a new bean, but a null set before parceling comes back as
     * null.
     */
    private String rightsMsg = "";
    private String sgctrlMsg = "";


    private String applyNum = "";
    private String applyPrice = "";

    /**
     * Carried through parceling, so the selected flag survives being passed between screens along
     * with the record.
     */
    private boolean isSelected;
    /*** 申购编号*********************************************************/
    private String contractNo;
    /***失败原因*********************************************************/
    private String failReason;
    /**申购是否成功*********************************************************/
    private boolean isApplySuccess;
    /**申购状态*************************************************************/
    private String tradeStatus;
    /**申购日期***************************************************************/
    private String applyDate;
    private String stbIssueWayTxt;
    /**
     * Defaults to 0 until set, and is written and read as an int after stbIssueWayTxt.
     */
    private int stbIssueWay = 0;


    /**
     * Strings without defaults are left as null; callers fill the record through the setters.
     */
    public SNewStockBean() {
    }


    /**
     * Reads in exactly the order writeToParcel writes. Example: the 13th value is the int
     * rightsValue, so swapping it with rightsMsg in only one of the two methods would misread it
     * and every later value.
     */
    protected SNewStockBean(Parcel in) {
        xsbName = in.readString();
        xsbCode = in.readString();
        stockCode = in.readString();
        publishNum = in.readString();
        topPrice = in.readString();
        downPrice = in.readString();
        topLimit = in.readString();
        downLimit = in.readString();
        topInquiry = in.readString();
        downInquiry = in.readString();
        beginDate = in.readString();
        endDate = in.readString();
        rightsValue = in.readInt();
        rightsMsg = in.readString();
        sgctrlMsg = in.readString();
        applyNum = in.readString();
        applyPrice = in.readString();
        // Booleans travel as a single byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isSelected = in.readByte() != 0;
        contractNo = in.readString();
        failReason = in.readString();
        isApplySuccess = in.readByte() != 0;
        tradeStatus = in.readString();
        applyDate = in.readString();
        stbIssueWayTxt = in.readString();
        stbIssueWay = in.readInt();
    }

    /**
     * The flags argument is not used; every field is written unconditionally in the fixed order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xsbName);
        dest.writeString(xsbCode);
        dest.writeString(stockCode);
        dest.writeString(publishNum);
        dest.writeString(topPrice);
        dest.writeString(downPrice);
        dest.writeString(topLimit);
        dest.writeString(downLimit);
        dest.writeString(topInquiry);
        dest.writeString(downInquiry);
        dest.writeString(beginDate);
        dest.writeString(endDate);
        dest.writeInt(rightsValue);
        dest.writeString(rightsMsg);
        dest.writeString(sgctrlMsg);
        dest.writeString(applyNum);
        dest.writeString(applyPrice);
        // Pairs with the byte read in the constructor; isApplySuccess below is encoded the same
        // way.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(contractNo);
        dest.writeString(failReason);
        dest.writeByte((byte) (isApplySuccess ? 1 : 0));
        dest.writeString(tradeStatus);
        dest.writeString(applyDate);
        dest.writeString(stbIssueWayTxt);
        dest.writeInt(stbIssueWay);
    }

    /**
     * Returns 0 because the record holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild records from a Parcel.
     */
    public static final Creator<SNewStockBean> CREATOR = new Creator<SNewStockBean>() {
        @Override
        public SNewStockBean createFromParcel(Parcel in) {
            return new SNewStockBean(in);
        }

        // Lets Parcel build typed arrays; the slots start as null and are filled by
        // createFromParcel.
        @Override
        public SNewStockBean[] newArray(int size) {
            return new SNewStockBean[size];
        }
    };

    public String getApplyDate() {
        return applyDate;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getApplyPrice() {
        return applyPrice;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getDownInquiry() {
        return downInquiry;
    }

    public String getDownLimit() {
        return downLimit;
    }

    public String getDownPrice() {
        return downPrice;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getPublishNum() {
        return publishNum;
    }

    public String getRightsMsg() {
        return rightsMsg;
    }

    /**
     * Returns the int as written or parceled; no mapping to rightsMsg is done here.
     */
    public int getRightsValue() {
        return rightsValue;
    }

    public String getSgctrlMsg() {
        return sgctrlMsg;
    }

    public int getStbIssueWay() {
        return stbIssueWay;
    }

    public String getStbIssueWayTxt() {
        return stbIssueWayTxt;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getTopInquiry() {
        return topInquiry;
    }

    public String getTopLimit() {
        return topLimit;
    }

    public String getTopPrice() {
        return topPrice;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getXsbCode() {
        return xsbCode;
    }

    public String getXsbName() {
        return xsbName;
    }

    /**
     * The setters for boolean fields drop the is prefix, so isApplySuccess pairs with
     * setApplySuccess and isSelected with setSelected.
     */
    public boolean isApplySuccess() {
        return isApplySuccess;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setApplyPrice(String applyPrice) {
        this.applyPrice = applyPrice;
    }

    public void setApplySuccess(boolean applySuccess) {
        isApplySuccess = applySuccess;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setDownInquiry(String downInquiry) {
        this.downInquiry = downInquiry;
    }

    public void setDownLimit(String downLimit) {
        this.downLimit = downLimit;
    }

    public void setDownPrice(String downPrice) {
        this.downPrice = downPrice;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setPublishNum(String publishNum) {
        this.publishNum = publishNum;
    }

    /**
     * Stores the value as given, including null, which replaces the empty-string default.
     */
    public void setRightsMsg(String rightsMsg) {
        this.rightsMsg = rightsMsg;
    }

    public void setRightsValue(int rightsValue) {
        this.rightsValue = rightsValue;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSgctrlMsg(String sgctrlMsg) {
        this.sgctrlMsg = sgctrlMsg;
    }

    /**
     * Kept separate from setStbIssueWayTxt; setting one does not update the other.
     */
    public void setStbIssueWay(int stbIssueWay) {
        this.stbIssueWay = stbIssueWay;
    }

    public void setStbIssueWayTxt(String stbIssueWayTxt) {
        this.stbIssueWayTxt = stbIssueWayTxt;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setTopInquiry(String topInquiry) {
        this.topInquiry = topInquiry;
    }

    public void setTopLimit(String topLimit) {
        this.topLimit = topLimit;
    }

    public void setTopPrice(String topPrice) {
        this.topPrice = topPrice;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setXsbCode(String xsbCode) {
        this.xsbCode = xsbCode;
    }

    public void setXsbName(String xsbName) {
        this.xsbName = xsbName;
    }
}
