/*
 * Holds one statement record as 37 public string fields and supports both Java serialization and
 * Android Parcel transfer. The Parcel path is symmetric: writeToParcel emits every field as a
 * string in a fixed order, and CREATOR hands the parcel to the protected constructor, which reads
 * them back in that same order. No keys are written, so position alone ties each value to its
 * field, and both method bodies must change together.
 */
package com.obdatro.imaster.hktrade.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HKAccountStatement implements Serializable ,Parcelable{

    /**
     * Values are kept as the received text; amounts, prices and dates are not parsed here.
     */
    public String init_date;
    public String entrust_date;
    public String business_flag;
    public String business_type;
    public String business_type_name;
    public String exchange_type;
    public String exchange_type_name;
    public String fund_account;
    public String money_type;
    public String money_type_name;
    public String stock_account;
    public String stock_code;
    public String stock_name;
    public String entrust_bs;
    public String business_price;
    public String occur_amount;
    public String business_balance;
    public String business_amount;
    public String occur_balance;
    public String clear_balance;
    public String post_balance;
    public String post_amount;
    public String entrust_no;
    public String business_no;
    public String business_time;
    public String business_name;
    public String fare0;
    public String fare1;
    public String fare2;
    public String fare3;
    public String farex;
    public String fare_portfolio;
    public String remark;
    public String report_no;
    public String exchange_rate;
    public String order_id;
    public String business_id;

    /**
     * Each readString call must line up with the matching writeString in writeToParcel; if
     * stock_code were written but not read, stock_name would receive the stock code and every
     * later field would shift by one.
     */
    protected HKAccountStatement(Parcel in) {
        init_date = in.readString();
        entrust_date = in.readString();
        business_flag = in.readString();
        business_type = in.readString();
        business_type_name = in.readString();
        exchange_type = in.readString();
        exchange_type_name = in.readString();
        fund_account = in.readString();
        money_type = in.readString();
        money_type_name = in.readString();
        stock_account = in.readString();
        stock_code = in.readString();
        stock_name = in.readString();
        entrust_bs = in.readString();
        business_price = in.readString();
        occur_amount = in.readString();
        business_balance = in.readString();
        business_amount = in.readString();
        occur_balance = in.readString();
        clear_balance = in.readString();
        post_balance = in.readString();
        post_amount = in.readString();
        entrust_no = in.readString();
        business_no = in.readString();
        business_time = in.readString();
        business_name = in.readString();
        fare0 = in.readString();
        fare1 = in.readString();
        fare2 = in.readString();
        fare3 = in.readString();
        farex = in.readString();
        fare_portfolio = in.readString();
        remark = in.readString();
        report_no = in.readString();
        exchange_rate = in.readString();
        order_id = in.readString();
        business_id = in.readString();
    }

    /**
     * The platform finds this factory through the public static CREATOR name when unparcelling;
     * newArray only allocates an array of the given size with null entries.
     */
    public static final Creator<HKAccountStatement> CREATOR = new Creator<HKAccountStatement>() {
        @Override
        public HKAccountStatement createFromParcel(Parcel in) {
            return new HKAccountStatement(in);
        }

        @Override
        public HKAccountStatement[] newArray(int size) {
            return new HKAccountStatement[size];
        }
    };

    /**
     * Zero tells the platform the parcel carries no file descriptors, matching the string-only
     * writes below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 37 fields, null values included, in the constructor's read order; flags is not
     * consulted because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(init_date);
        dest.writeString(entrust_date);
        dest.writeString(business_flag);
        dest.writeString(business_type);
        dest.writeString(business_type_name);
        dest.writeString(exchange_type);
        dest.writeString(exchange_type_name);
        dest.writeString(fund_account);
        dest.writeString(money_type);
        dest.writeString(money_type_name);
        dest.writeString(stock_account);
        dest.writeString(stock_code);
        dest.writeString(stock_name);
        dest.writeString(entrust_bs);
        dest.writeString(business_price);
        dest.writeString(occur_amount);
        dest.writeString(business_balance);
        dest.writeString(business_amount);
        dest.writeString(occur_balance);
        dest.writeString(clear_balance);
        dest.writeString(post_balance);
        dest.writeString(post_amount);
        dest.writeString(entrust_no);
        dest.writeString(business_no);
        dest.writeString(business_time);
        dest.writeString(business_name);
        dest.writeString(fare0);
        dest.writeString(fare1);
        dest.writeString(fare2);
        dest.writeString(fare3);
        dest.writeString(farex);
        dest.writeString(fare_portfolio);
        dest.writeString(remark);
        dest.writeString(report_no);
        dest.writeString(exchange_rate);
        dest.writeString(order_id);
        dest.writeString(business_id);
    }
}
