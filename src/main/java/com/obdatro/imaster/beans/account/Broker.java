/*
 * Holds one broker's profile, contact state and recommendation fields, and lets it travel either
 * through Java serialization or as an Android Parcel. The Parcel constructor and writeToParcel
 * mirror each other field by field in the same order. CREATOR is the entry point Android uses to
 * rebuild a Broker from a Parcel.
 */
package com.obdatro.imaster.beans.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Broker implements Serializable, Parcelable {
    public String id;
    public String name;
    public String avater;
    public String mobilephone;
    public String sacid;
    public String conversaionId;
    public String broker_level;//经纪人级别
    public String edu;
    public String addr;
    public String job;
    public String email;
    public String roleName;
    public String roles;
    public String desc;
    public String sacAddr;
    public double commission;
    public int isContacted; //0 加入    1   已申请  2  已联系
    public int isRecommand;
    public String role;
    public String roleDistrict;
    public String roleCity;
    public String roleProvince;
    public String roleCode;
    public String region;
    public String contractStartExpire;
    public String contractExpire;
    public String authority;
    public int recommBrokerStatus;
    public int recommBrokerIdStatus;
    public String recommBrokerID;
    public String recommBrokerName;
    public String recommBrokerRoleName;

    public Broker() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side without the other shifts every
     * later value and corrupts the object.
     */
    protected Broker(Parcel in) {
        id = in.readString();
        name = in.readString();
        avater = in.readString();
        mobilephone = in.readString();
        sacid = in.readString();
        conversaionId = in.readString();
        broker_level=in.readString();
        edu = in.readString();
        addr = in.readString();
        job = in.readString();
        email = in.readString();
        roleName = in.readString();
        roles = in.readString();
        desc = in.readString();
        sacAddr = in.readString();
        // Primitive reads must match the writer's types as well: this double, then the two ints,
        // are read at the same positions where writeDouble and writeInt put them.
        commission = in.readDouble();
        isContacted = in.readInt();
        isRecommand = in.readInt();
        role = in.readString();
        roleDistrict = in.readString();
        roleCity = in.readString();
        roleProvince = in.readString();
        roleCode = in.readString();
        region = in.readString();
        contractStartExpire = in.readString();
        contractExpire = in.readString();
        authority = in.readString();
        recommBrokerStatus = in.readInt();
        recommBrokerIdStatus = in.readInt();
        recommBrokerID = in.readString();
        recommBrokerName = in.readString();
        recommBrokerRoleName = in.readString();
    }

    /**
     * Writes all 32 fields, 27 strings, one double and four ints, and ignores flags; this order is
     * the format the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(avater);
        dest.writeString(mobilephone);
        dest.writeString(sacid);
        dest.writeString(conversaionId);
        dest.writeString(broker_level);
        dest.writeString(edu);
        dest.writeString(addr);
        dest.writeString(job);
        dest.writeString(email);
        dest.writeString(roleName);
        dest.writeString(roles);
        dest.writeString(desc);
        dest.writeString(sacAddr);
        dest.writeDouble(commission);
        dest.writeInt(isContacted);
        dest.writeInt(isRecommand);
        dest.writeString(role);
        dest.writeString(roleDistrict);
        dest.writeString(roleCity);
        dest.writeString(roleProvince);
        dest.writeString(roleCode);
        dest.writeString(region);
        dest.writeString(contractStartExpire);
        dest.writeString(contractExpire);
        dest.writeString(authority);
        dest.writeInt(recommBrokerStatus);
        dest.writeInt(recommBrokerIdStatus);
        dest.writeString(recommBrokerID);
        dest.writeString(recommBrokerName);
        dest.writeString(recommBrokerRoleName);
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel a Broker; createFromParcel delegates
     * to the protected constructor.
     */
    public static final Creator<Broker> CREATOR = new Creator<Broker>() {
        @Override
        public Broker createFromParcel(Parcel in) {
            return new Broker(in);
        }

        // Returns an empty array of the given size, which Android uses when unparcelling arrays of
        // Broker.
        @Override
        public Broker[] newArray(int size) {
            return new Broker[size];
        }
    };
}
