/*
 * Holds one new-stock subscription entry as plain fields with getters and setters, and copies
 * itself through an Android Parcel so it can be passed between components. The Parcel constructor
 * must read values in exactly the order writeToParcel writes them, because a Parcel carries no
 * field names; CREATOR connects the two for the framework. stbIssueWay, stbIssueWayTxt and
 * hasSetDefaultPrice are not written. An instance rebuilt from a parcel therefore has 0, null and
 * false for them, whatever the sender held.
 */
package com.obdatro.imaster.bjtrade;

import android.os.Parcel;
import android.os.Parcelable;

public class BjNewStockBean implements Parcelable {

    /** 申购代码 */
    private String xsbCode;
    /** 申购名称 */
    private String xsbName;
    /** 证券代码 */
    private String stockCode;
    /** 发行量 */
    private String publishNum;
    /** 最高申购价*/
    private String topPrice;
    /** 最低申购价*/
    private String downPrice;
    /** 最高申购量*/
    private String topLimit;
    /** 最低申购量*/
    private String downLimit;
    /** 最高申购量约束*/
    private String topInquiry;
    /** 最低申购量约束*/
    private String downInquiry;
    /** 申购开始日期*/
    private String beginDate;
    /** 申购结束日期*/
    private String endDate;
    /**权益*/
    private int rightsValue;
    /** 申购中签权益信息*/
    private String rightsMsg = "";
    /** 申购上市权益信息 */
    private String sgctrlMsg = "";

    /**
     * Like rightsMsg and sgctrlMsg, these start as empty strings, so a new bean returns "" rather
     * than null from their getters until a setter or a parcel overwrites them. A parcel still
     * brings back null if null was written.
     */
    private String applyNum = "";
    private String applyPrice = "";
    /** 申购日期 */
    private String applyDate;
    /** 是否选中 */
    private boolean isSelected;
    /** 发行模式 */
    private int stbIssueWay = 0;
    /** 发行模式文本 */
    private String stbIssueWayTxt;


    /** 是否已设置默认的申购价格 */
    private boolean hasSetDefaultPrice;
    /** 申购合同编号 */
    private String contractNo;
    /** 失败原因 */
    private String failReason;


    /**
     * Carried through the parcel as a single byte and read back as true for any non-zero value.
     */
    private boolean isApplySuccess;
    /**成交状态*/
    private String tradeStatus;

    /**
     * Leaves every String without an initializer null and the other fields at their declared
     * defaults; callers fill the bean through the setters.
     */
    public BjNewStockBean() {
    }

    /**
     * Reads in the same sequence writeToParcel uses: xsbName comes before xsbCode, unlike the
     * declaration order, and applyDate comes last. Adding, removing or reordering a value on one
     * side only shifts every later value into the wrong field, so both methods must change
     * together.
     */
    protected BjNewStockBean(Parcel in) {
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
        // Booleans travel as a byte: writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        isSelected = in.readByte() != 0;
        contractNo = in.readString();
        failReason = in.readString();
        isApplySuccess = in.readByte() != 0;
        tradeStatus = in.readString();
        applyDate = in.readString();
    }

    /**
     * Writes 23 values (20 strings, one int and two bytes for the booleans) in the order the
     * Parcel constructor reads them.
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
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(contractNo);
        dest.writeString(failReason);
        dest.writeByte((byte) (isApplySuccess ? 1 : 0));
        dest.writeString(tradeStatus);
        dest.writeString(applyDate);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<BjNewStockBean> CREATOR = new Creator<BjNewStockBean>() {
        @Override
        public BjNewStockBean createFromParcel(Parcel in) {
            return new BjNewStockBean(in);
        }

        @Override
        public BjNewStockBean[] newArray(int size) {
            return new BjNewStockBean[size];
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

    /**
     * This flag is not part of the parcel, so it reads false on any copy made by CREATOR.
     */
    public boolean isHasSetDefaultPrice() {
        return hasSetDefaultPrice;
    }

    public String getPublishNum() {
        return publishNum;
    }

    public String getRightsMsg() {
        return rightsMsg;
    }

    public int getRightsValue() {
        return rightsValue;
    }

    public String getSgctrlMsg() {
        return sgctrlMsg;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Defaults to 0 and, like stbIssueWayTxt, is not parceled, so both are lost when the bean
     * crosses a parcel.
     */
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

    public String getXsbCode() {
        return xsbCode;
    }

    public String getXsbName() {
        return xsbName;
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

    public void setHasSetDefaultPrice(boolean hasSetDefaultPrice) {
        this.hasSetDefaultPrice = hasSetDefaultPrice;
    }

    public void setPublishNum(String publishNum) {
        this.publishNum = publishNum;
    }

    public void setRightsMsg(String rightsMsg) {
        this.rightsMsg = rightsMsg;
    }

    public void setRightsValue(int rightsValue) {
        this.rightsValue = rightsValue;
    }

    /**
     * Kept in the parcel, so a selection made before the bean is passed on survives on the
     * receiving side.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSgctrlMsg(String sgctrlMsg) {
        this.sgctrlMsg = sgctrlMsg;
    }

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

    public void setXsbCode(String xsbCode) {
        this.xsbCode = xsbCode;
    }

    public void setXsbName(String xsbName) {
        this.xsbName = xsbName;
    }
    public boolean isApplySuccess() {
        return isApplySuccess;
    }

    public void setApplySuccess(boolean applySuccess) {
        isApplySuccess = applySuccess;
    }
    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
}
