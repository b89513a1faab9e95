/*
 * Extends NewStockBean with rights-exercise details: dates, quantities, application and exercise
 * prices, amount payable, abandoned quantity and status, all as strings. The whole object is
 * Parcelable so it can travel in a Bundle or Intent. writeToParcel writes the superclass state and
 * then the seven local fields. The private Parcel constructor reads them back in exactly that
 * order.
 */
package com.obdatro.imaster.ctrade.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdatro.imaster.trade.newStock.beans.NewStockBean;

/**
 * 配股权证数据
 */
public class CreditAchieveBean extends NewStockBean implements Parcelable {
    private String achieveDate;//行权日期
    private String achieveNum;//行权数量
    private String applyPrice;//申请价格
    private String achievePrice;//行权价格
    private String payPrice;//应付金额
    private String abandonNum;//放弃数量
    private String achieveStatus;//行权状态

    /**
     * A no-argument constructor for building instances from query data. All local fields start as
     * null.
     */
    public CreditAchieveBean() {
    }

    /**
     * super(in) must run first, because the superclass state sits ahead of the local fields in the
     * Parcel. After that, the reads must match the writes one for one; swapping any two would
     * shift every later string into the wrong field.
     */
    private CreditAchieveBean(Parcel in) {
        super(in);
        achieveDate = in.readString();
        achieveNum = in.readString();
        applyPrice = in.readString();
        achievePrice = in.readString();
        payPrice = in.readString();
        abandonNum = in.readString();
        achieveStatus = in.readString();
    }

    public String getAbandonNum() {
        return abandonNum;
    }

    public String getAchieveDate() {
        return achieveDate;
    }

    public String getAchieveNum() {
        return achieveNum;
    }

    public String getAchievePrice() {
        return achievePrice;
    }

    public String getAchieveStatus() {
        return achieveStatus;
    }

    public String getApplyPrice() {
        return applyPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setAbandonNum(String abandonNum) {
        this.abandonNum = abandonNum;
    }

    public void setAchieveDate(String achieveDate) {
        this.achieveDate = achieveDate;
    }

    public void setAchieveNum(String achieveNum) {
        this.achieveNum = achieveNum;
    }

    public void setAchievePrice(String achievePrice) {
        this.achievePrice = achievePrice;
    }

    public void setAchieveStatus(String achieveStatus) {
        this.achieveStatus = achieveStatus;
    }

    public void setApplyPrice(String applyPrice) {
        this.applyPrice = applyPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the superclass first keeps the layout the Parcel constructor expects. A new
        // field has to be added at the same position in both places.
        super.writeToParcel(dest, flags);
        dest.writeString(achieveDate);
        dest.writeString(achieveNum);
        dest.writeString(applyPrice);
        dest.writeString(achievePrice);
        dest.writeString(payPrice);
        dest.writeString(abandonNum);
        dest.writeString(achieveStatus);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<CreditAchieveBean> CREATOR = new Creator<CreditAchieveBean>() {
        @Override
        public CreditAchieveBean createFromParcel(Parcel in) {
            return new CreditAchieveBean(in);
        }

        @Override
        public CreditAchieveBean[] newArray(int size) {
            return new CreditAchieveBean[size];
        }
    };

    /**
     * Returning 0 declares no special contents such as file descriptors in the parceled data.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
