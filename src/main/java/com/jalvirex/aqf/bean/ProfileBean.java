/*
 * Holds a company's Chinese name, listing date, registered place, main business and profile text
 * on top of the inherited name, code, market and type, and copies all nine values through Android
 * Parcels. writeToParcel writes them in a fixed order that the private Parcel constructor reads
 * back, and CREATOR is the only path to that constructor from outside the class.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileBean extends BasicStockBean {

    /**
     * All five strings start null, so a bean from the no-argument constructor returns null from
     * each getter until it is set.
     */
    private String chiname;//企业中文名称
    private String marketTime;//上市日期
    private String registerAdress;//注册地
    private String mainBussiness;//主营业务
    private String companyProfile;//公司简介

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four base fields go first, and the five profile strings follow in declaration order.
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeString(chiname);
        dest.writeString(marketTime);
        dest.writeString(registerAdress);
        dest.writeString(mainBussiness);
        dest.writeString(companyProfile);
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChiname() {
        return chiname;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public String getMainBussiness() {
        return mainBussiness;
    }

    public String getMarketTime() {
        return marketTime;
    }

    public String getRegisterAdress() {
        return registerAdress;
    }

    /**
     * @param chiname THE NEW CHINAME
     */
    public void setChiname(String chiname) {
        this.chiname = chiname;
    }

    /**
     * @param companyProfile THE NEW COMPANYPROFILE
     */
    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    /**
     * @param mainBussiness THE NEW MAINBUSSINESS
     */
    public void setMainBussiness(String mainBussiness) {
        this.mainBussiness = mainBussiness;
    }

    /**
     * @param marketTime THE NEW MARKETTIME
     */
    public void setMarketTime(String marketTime) {
        this.marketTime = marketTime;
    }

    /**
     * @param registerAdress THE NEW REGISTERADRESS
     */
    public void setRegisterAdress(String registerAdress) {
        this.registerAdress = registerAdress;
    }

    public ProfileBean() {

    }

    /**
     * Private, so parcels are turned back into beans only through CREATOR. The reads follow
     * writeToParcel exactly, and a null that was written comes back as null.
     */
    private ProfileBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        chiname = in.readString();
        marketTime = in.readString();
        registerAdress = in.readString();
        mainBussiness = in.readString();
        companyProfile = in.readString();
    }
}
