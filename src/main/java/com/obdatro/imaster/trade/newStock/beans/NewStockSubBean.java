/*
 * Extends the stock bean with one subscription's later stages: the apply result, the number
 * allotment and the winning details, each with a message and an int status. Parceling chains onto
 * the parent. The Parcel constructor calls super(in) and writeToParcel calls super.writeToParcel
 * before handling this class's 21 fields, so the parent's fields come first in the stream. Reading
 * and writing share one order, which differs from the order the fields are declared in, and both
 * must change together.
 */
package com.obdatro.imaster.trade.newStock.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances must be read back through this class's CREATOR; the base class's creator would rebuild
 * only the parent part.
 */
public class NewStockSubBean extends NewStockBean implements Parcelable{

    private String applyDate; // 申购日期
    private String applyMsg; // 申购信息
    private boolean isApplySuccess; // 是否申购成功
    private String applyFailMsg; // 申购失败原因
    private int applyStatus; // 申购信息状态 0-素色 1-灰色 2-绿色 3-橙色

    private String contractNo; // 合同编号
    private String allotDate; // 配号日期
    private String allotNum; // 配号数目
    private String allotName; // 配号名称 有多少中签号码
    private String allotMsg; // 配号信息
    private int allotStatus; // 配号信息状态
    /**
     * Only stored as set; nothing in this class computes it from needAmount and ownAmount.
     */
    private boolean isOpenHold; // 是否可开户购买--根据中签数目和资金是否够判断

    /**
     * Amounts stay strings, so comparing needAmount with ownAmount is left to the caller after
     * parsing.
     */
    private String needAmount; // 中签需要金额
    private String ownAmount; // 目前已有资金
    private String achieveDate; // 中签日期
    private String achieveMsg; // 中签信息
    private int achieveStatus; // 中签信息状态
    private boolean isAchieve; // 是否中签
    private boolean isPublishAchieve; // 是否公布中签率
    private String achievePrice; // 中签价
    private String achievePayDate; // 中签交款日期

    /**
     * Builds an empty bean to be filled through the setters declared here and those inherited.
     */
    public NewStockSubBean() {
    }

    /**
     * Private, so outside code gets an instance from a Parcel only through CREATOR. super(in) must
     * run first because the parent's fields lead the stream; needAmount is the string written
     * right after the parent's stockRightsValue.
     */
    private NewStockSubBean(Parcel in) {
        super(in);
        needAmount = in.readString();
        ownAmount = in.readString();
        achievePayDate = in.readString();
        // Booleans come back as single bytes, and any nonzero value reads as true.
        isOpenHold = in.readByte() != 0;
        isApplySuccess = in.readByte() != 0;
        applyStatus = in.readInt();
        applyDate = in.readString();
        applyMsg = in.readString();
        applyFailMsg = in.readString();
        contractNo = in.readString();
        allotStatus = in.readInt();
        allotName = in.readString();
        allotDate = in.readString();
        allotNum = in.readString();
        allotMsg = in.readString();
        isPublishAchieve = in.readByte() != 0;
        isAchieve = in.readByte() != 0;
        achieveStatus = in.readInt();
        achieveDate = in.readString();
        achievePrice = in.readString();
        achieveMsg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first to match the super(in) call in the constructor; moving this call
        // would make every field read back into the wrong member.
        super.writeToParcel(dest, flags);
        dest.writeString(needAmount);
        dest.writeString(ownAmount );
        dest.writeString(achievePayDate );
        dest.writeByte((byte) (isOpenHold ? 1 : 0));
        dest.writeByte((byte) (isApplySuccess ? 1 : 0));
        dest.writeInt(applyStatus );
        dest.writeString(applyDate );
        dest.writeString(applyMsg );
        dest.writeString(applyFailMsg );
        dest.writeString(contractNo );
        dest.writeInt(allotStatus );
        dest.writeString(allotName);
        dest.writeString(allotDate );
        dest.writeString(allotNum );
        dest.writeString(allotMsg);
        dest.writeByte((byte) (isPublishAchieve ? 1 : 0));
        dest.writeByte((byte) (isAchieve ? 1 : 0));
        dest.writeInt(achieveStatus );
        dest.writeString(achieveDate );
        dest.writeString(achievePrice );
        dest.writeString(achieveMsg );
    }

    /**
     * Same value as the parent: the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hides the parent's CREATOR field. Parcel looks the creator up on the concrete class, so
     * subclass objects come back with all their fields.
     */
    public static final Creator<NewStockSubBean> CREATOR = new Creator<NewStockSubBean>() {
        @Override
        public NewStockSubBean createFromParcel(Parcel in) {
            return new NewStockSubBean(in);
        }

        @Override
        public NewStockSubBean[] newArray(int size) {
            return new NewStockSubBean[size];
        }
    };

    public String getAchieveDate() {
        return achieveDate;
    }

    public String getAchieveMsg() {
        return achieveMsg;
    }

    public String getAchievePayDate() {
        return achievePayDate;
    }

    public String getAchievePrice() {
        return achievePrice;
    }

    public int getAchieveStatus() {
        return achieveStatus;
    }

    public String getAllotDate() {
        return allotDate;
    }

    public String getAllotMsg() {
        return allotMsg;
    }

    public String getAllotName() {
        return allotName;
    }

    public String getAllotNum() {
        return allotNum;
    }

    public int getAllotStatus() {
        return allotStatus;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getApplyFailMsg() {
        return applyFailMsg;
    }

    public String getApplyMsg() {
        return applyMsg;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getNeedAmount() {
        return needAmount;
    }

    public String getOwnAmount() {
        return ownAmount;
    }

    /**
     * isAchieve and isPublishAchieve are separate flags, and neither setter changes the other.
     */
    public boolean isAchieve() {
        return isAchieve;
    }

    public boolean isApplySuccess() {
        return isApplySuccess;
    }

    public boolean isOpenHold() {
        return isOpenHold;
    }

    public boolean isPublishAchieve() {
        return isPublishAchieve;
    }

    public void setAchieve(boolean achieve) {
        isAchieve = achieve;
    }

    public void setAchieveDate(String achieveDate) {
        this.achieveDate = achieveDate;
    }

    public void setAchieveMsg(String achieveMsg) {
        this.achieveMsg = achieveMsg;
    }

    public void setAchievePayDate(String achievePayDate) {
        this.achievePayDate = achievePayDate;
    }

    public void setAchievePrice(String achievePrice) {
        this.achievePrice = achievePrice;
    }

    public void setAchieveStatus(int achieveStatus) {
        this.achieveStatus = achieveStatus;
    }

    public void setAllotDate(String allotDate) {
        this.allotDate = allotDate;
    }

    public void setAllotMsg(String allotMsg) {
        this.allotMsg = allotMsg;
    }

    public void setAllotName(String allotName) {
        this.allotName = allotName;
    }

    public void setAllotNum(String allotNum) {
        this.allotNum = allotNum;
    }

    public void setAllotStatus(int allotStatus) {
        this.allotStatus = allotStatus;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setApplyFailMsg(String applyFailMsg) {
        this.applyFailMsg = applyFailMsg;
    }

    public void setApplyMsg(String applyMsg) {
        this.applyMsg = applyMsg;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplySuccess(boolean applySuccess) {
        isApplySuccess = applySuccess;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setNeedAmount(String needAmount) {
        this.needAmount = needAmount;
    }

    /**
     * Stored as given, with no check against the amount fields.
     */
    public void setOpenHold(boolean openHold) {
        isOpenHold = openHold;
    }

    public void setOwnAmount(String ownAmount) {
        this.ownAmount = ownAmount;
    }

    /**
     * Set on its own; it does not change isAchieve or the achieve texts.
     */
    public void setPublishAchieve(boolean publishAchieve) {
        isPublishAchieve = publishAchieve;
    }
}
