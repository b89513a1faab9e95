/*
 * Carries thirteen string fields with plain getters and setters, and packs them into an Android
 * Parcel so the record can be put into an Intent or Bundle. writeToParcel writes the fields in a
 * fixed sequence, and the Parcel constructor reads them back in exactly that sequence, which is
 * not the declaration order. CREATOR is the entry point Android uses to rebuild instances. Any
 * field may be null, because Parcel string reads and writes carry null through.
 */
package com.obdatro.imaster.otc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OtcDataBean implements Parcelable {

    private String otcCode;                           //代码
    private String otcName;                           //名称
    private String otcPrice;                          //净值
    private String otcRate;                           //收益率
    private String otcDesc;                           //描述
    private String otcStatus;                         //状态
    /**
     * Unlike its neighbours it has no label; in the parcel it is written after entrustTime, not in
     * declaration order.
     */
    private String otcType;
    private String entrustPrice;                      //委托金额
    private String entrustTime;                       //委托时间
    private String cancelType;                        //撤单标识
    private String submitNo;                          //合同序号
    private String submitDate;                        //申请日期
    private String transAcct;                         //基金账号

    /**
     * Required static factory that Android's Parcel machinery looks up by name to unmarshal single
     * OtcDataBean objects and arrays of them.
     */
    public static final Creator<OtcDataBean> CREATOR = new Creator<OtcDataBean>() {

        @Override
        public OtcDataBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the strings in the same order
            // writeToParcel produced them.
            return new OtcDataBean(in);
        }

        @Override
        public OtcDataBean[] newArray(int size) {
            // Returns an array of nulls that the framework then fills element by element.
            return new OtcDataBean[size];
        }
    };

    /**
     * Reads the thirteen strings by position: name before code, then price, rate, desc, status,
     * entrust price, entrust time, type, cancel type, submit no, submit date and account. Swapping
     * any two reads here without the same change in writeToParcel would silently put values into
     * the wrong fields.
     */
    protected OtcDataBean(Parcel parcel) {
        otcName = parcel.readString();
        otcCode = parcel.readString();
        otcPrice = parcel.readString();
        otcRate = parcel.readString();
        otcDesc = parcel.readString();
        otcStatus = parcel.readString();
        entrustPrice = parcel.readString();
        entrustTime = parcel.readString();
        otcType = parcel.readString();
        cancelType = parcel.readString();
        submitNo = parcel.readString();
        submitDate = parcel.readString();
        transAcct = parcel.readString();
    }

    /**
     * Empty constructor for building a record through setters; every field starts null.
     */
    public OtcDataBean() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(otcName);
        parcel.writeString(otcCode);
        parcel.writeString(otcPrice);
        parcel.writeString(otcRate);
        parcel.writeString(otcDesc);
        parcel.writeString(otcStatus);
        parcel.writeString(entrustPrice);

        parcel.writeString(entrustTime);
        parcel.writeString(otcType);
        parcel.writeString(cancelType);
        parcel.writeString(submitNo);
        parcel.writeString(submitDate);
        parcel.writeString(transAcct);

    }

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    public String getCancelType() {
        return cancelType;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public String getEntrustTime() {
        return entrustTime;
    }

    public String getOtcCode() {
        return otcCode;
    }

    public String getOtcDesc() {
        return otcDesc;
    }

    public String getOtcName() {
        return otcName;
    }

    public String getOtcPrice() {
        return otcPrice;
    }

    public String getOtcRate() {
        return otcRate;
    }

    public String getOtcStatus() {
        return otcStatus;
    }

    public String getOtcType() {
        return otcType;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getSubmitNo() {
        return submitNo;
    }

    public String getTransAcct() {
        return transAcct;
    }


    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public void setEntrustTime(String entrustTime) {
        this.entrustTime = entrustTime;
    }

    public void setOtcCode(String otcCode) {
        this.otcCode = otcCode;
    }

    public void setOtcDesc(String otcDesc) {
        this.otcDesc = otcDesc;
    }

    public void setOtcName(String otcName) {
        this.otcName = otcName;
    }

    public void setOtcPrice(String otcPrice) {
        this.otcPrice = otcPrice;
    }

    public void setOtcRate(String otcRate) {
        this.otcRate = otcRate;
    }

    public void setOtcStatus(String otcStatus) {
        this.otcStatus = otcStatus;
    }

    public void setOtcType(String otcType) {
        this.otcType = otcType;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public void setSubmitNo(String submitNo) {
        this.submitNo = submitNo;
    }

    public void setTransAcct(String transAcct) {
        this.transAcct = transAcct;
    }


}
