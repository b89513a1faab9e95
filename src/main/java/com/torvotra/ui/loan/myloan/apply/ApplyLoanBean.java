/*
 * Holds one loan application record as public fields and lets Android pass it between components
 * either as a Parcelable or through Java serialization. writeToParcel flattens the fields in a
 * fixed sequence, and the private constructor, reached through CREATOR, reads them back in that
 * same sequence, so the two lists must always be edited together.
 */
package com.torvotra.ui.loan.myloan.apply;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ApplyLoanBean implements Parcelable, Serializable {

    public String reqsno; //申请编号
    public String reqdate; //申请日期
    public String reqtime; //申请时间
    public String reqbiz; //申请类型
    public String market; //市场
    public String stkname; //标的名称
    public String stkcode; //标的代码
    public String secuid; //股东号
    public int orderqty; //委托数量
    public double orderamt; //委托金额
    public double duerate; //年化利息
    public String producttype; //借款用途
    public int ghdays; //借款日期
    public int targetdate; //目标日期
    public String funduse; //资金用途
    public String dealstatus; //处理状态
    public String orderstatus; //终态委托状态
    public String dealmsg; //处理意见
    public String gpzysno; //国票申请编号
    public String orderid; //委托编号
    public String reqbiztype; // 申请分类
    public String remark; // 备注

    /**
     * Rebuilds a bean from a parcel. A parcel carries no field names, so each read must match the
     * type and position of the corresponding write in writeToParcel; a skipped or reordered line
     * shifts every later value.
     */
    private ApplyLoanBean(Parcel in) {
        reqsno = in.readString();
        reqdate = in.readString();
        reqtime = in.readString();
        reqbiz = in.readString();
        market = in.readString();
        stkname = in.readString();
        stkcode = in.readString();
        secuid = in.readString();
        // Ints and doubles are mixed in among the strings, so a type mismatch against the write
        // side misaligns every read from here on.
        orderqty = in.readInt();
        orderamt = in.readDouble();
        duerate = in.readDouble();
        producttype = in.readString();
        ghdays = in.readInt();
        targetdate = in.readInt();
        funduse = in.readString();
        dealstatus = in.readString();
        orderstatus = in.readString();
        dealmsg = in.readString();
        gpzysno = in.readString();
        orderid = in.readString();
        reqbiztype = in.readString();
        remark = in.readString();
    }

    /**
     * Android looks up this public static field by name to unparcel the class. newArray only
     * allocates an empty array of the given length.
     */
    public static final Creator<ApplyLoanBean> CREATOR = new Creator<ApplyLoanBean>() {
        @Override
        public ApplyLoanBean createFromParcel(Parcel in) {
            return new ApplyLoanBean(in);
        }

        @Override
        public ApplyLoanBean[] newArray(int size) {
            return new ApplyLoanBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reqsno);
        dest.writeString(reqdate);
        dest.writeString(reqtime);
        dest.writeString(reqbiz);
        dest.writeString(market);
        dest.writeString(stkname);
        dest.writeString(stkcode);
        dest.writeString(secuid);
        dest.writeInt(orderqty);
        dest.writeDouble(orderamt);
        dest.writeDouble(duerate);
        dest.writeString(producttype);
        dest.writeInt(ghdays);
        dest.writeInt(targetdate);
        dest.writeString(funduse);
        dest.writeString(dealstatus);
        dest.writeString(orderstatus);
        dest.writeString(dealmsg);
        dest.writeString(gpzysno);
        dest.writeString(orderid);
        dest.writeString(reqbiztype);
        dest.writeString(remark);
    }
}
