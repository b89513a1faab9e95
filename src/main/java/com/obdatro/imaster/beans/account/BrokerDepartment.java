/*
 * Carries a broker department's role codes and location as seven strings that can be passed
 * between Android components as a Parcel. The Parcel constructor reads the fields in the same
 * order writeToParcel writes them, and CREATOR rebuilds instances from a Parcel.
 */
package com.obdatro.imaster.beans.account;

import android.os.Parcel;
import android.os.Parcelable;

public class BrokerDepartment implements Parcelable {
    public String role;
    public String roleCode;
    public String roleName;
    public String province;
    public String city;
    public String district;
    public String address;

    public BrokerDepartment() {
    }

    /**
     * The read order must match the write order below exactly, since Parcel values are positional;
     * a mismatch would put, for example, the city into province.
     */
    protected BrokerDepartment(Parcel in) {
        role = in.readString();
        roleCode = in.readString();
        roleName = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(role);
        dest.writeString(roleCode);
        dest.writeString(roleName);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrokerDepartment> CREATOR = new Creator<BrokerDepartment>() {
        @Override
        public BrokerDepartment createFromParcel(Parcel in) {
            return new BrokerDepartment(in);
        }

        @Override
        public BrokerDepartment[] newArray(int size) {
            return new BrokerDepartment[size];
        }
    };
}
