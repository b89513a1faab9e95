/*
 * Describes a listed company's profile as eight free-form strings on top of the inherited name,
 * code, market and type, all written to a Parcel by position. No value is parsed or checked:
 * prices, volumes and dates stay as text exactly as they were set. writeToParcel writes the four
 * inherited values first and the eight profile values after them, and the private Parcel
 * constructor reads them in that same sequence. Adding a field therefore means putting it at the
 * same position in both methods.
 */
package com.jalvirex.aqf.info.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 档案的实体
 */
public class ProfileBean extends BasicInfoBean {

    /**
     * Every profile field defaults to null; Parcel.writeString accepts null and readString returns
     * it, so a null survives a round trip as null.
     */
    private String company_name;        //公司名称
    private String list_date;             //上市时间
    private String issue_price;         //发行价
    private String issuevol;            //发行量
    private String state;               //主营方向
    private String onelevel_name;       //所属行业
    /**
     * businessMajor has no comment of its own and is written and read between onelevel_name and
     * company_text.
     */
    private String businessMajor;
    private String company_text;        //实际控制人


    /**
     * Looked up by Android under the name CREATOR; createFromParcel hands the Parcel to the
     * private constructor, which is the only way to rebuild a bean from it.
     */
    public static final Parcelable.Creator<ProfileBean> CREATOR = new Parcelable.Creator<ProfileBean>() {

        @Override
        public ProfileBean createFromParcel(Parcel source) {
            return new ProfileBean(source);
        }

        @Override
        public ProfileBean[] newArray(int size) {
            return new ProfileBean[size];
        }
    };

    public ProfileBean() {
    }

    /**
     * Twelve reads that match the twelve writes in writeToParcel; if one is dropped, for example
     * the read of state, then onelevel_name receives the state text and every later field shifts
     * by one.
     */
    private ProfileBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        company_name = in.readString();
        list_date = in.readString();
        issue_price = in.readString();
        issuevol = in.readString();
        state = in.readString();
        onelevel_name = in.readString();
        businessMajor = in.readString();
        company_text = in.readString();
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getList_date() {
        return list_date;
    }

    public void setList_date(String list_date) {
        this.list_date = list_date;
    }

    public String getIssue_price() {
        return issue_price;
    }

    public void setIssue_price(String issue_price) {
        this.issue_price = issue_price;
    }

    public String getIssuevol() {
        return issuevol;
    }

    public void setIssuevol(String issuevol) {
        this.issuevol = issuevol;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOnelevel_name() {
        return onelevel_name;
    }

    public void setOnelevel_name(String onelevel_name) {
        this.onelevel_name = onelevel_name;
    }

    public String getBusinessMajor() {
        return businessMajor;
    }

    public void setBusinessMajor(String businessMajor) {
        this.businessMajor = businessMajor;
    }

    public String getCompany_text() {
        return company_text;
    }

    public void setCompany_text(String company_text) {
        this.company_text = company_text;
    }

    @Override
    public int describeContents() {
        return 12;
    }

    /**
     * This order defines the layout in the Parcel: positions 1 to 4 are the inherited values and 5
     * to 12 are the profile fields; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeString(company_name);
        dest.writeString(list_date);
        dest.writeString(issue_price);
        dest.writeString(issuevol);
        dest.writeString(state);
        dest.writeString(onelevel_name);
        dest.writeString(businessMajor);
        dest.writeString(company_text);
    }
}
