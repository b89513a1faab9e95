/*
 * Carries one group notice record as twenty string fields and lets Android pass it between
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR routes each incoming parcel to that constructor, so both
 * lists must always change together.
 */
package com.obdatro.imaster.im.chat.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupNoticeBean implements Parcelable {

    public String fusername;
    public String tusername;
    public String user_status;
    public String manager_status;
    public String inv_reason;
    public String inv_time;
    public String gid;
    public String t_user_client_id;
    public String user_client_id;
    public String user_client_type;
    public String t_user_type;
    public String gname;
    public String type;
    public String title;
    public String message;
    public String inv_type;
    /**
     * The "0" default does not survive unparcelling: the Parcel constructor overwrites it with
     * whatever was written, which is null if the sender's field was null.
     */
    public String in_group = "0";
    public String avater;
    public String data_type;
    public String invid;


    /**
     * Reads strings by position, so adding, removing or reordering a field here without the same
     * change in writeToParcel shifts every later field into the wrong member.
     */
    protected GroupNoticeBean(Parcel in) {
        fusername = in.readString();
        tusername = in.readString();
        user_status = in.readString();
        manager_status = in.readString();
        inv_reason = in.readString();
        inv_time = in.readString();
        gid = in.readString();
        t_user_client_id = in.readString();
        user_client_id = in.readString();
        user_client_type = in.readString();
        t_user_type = in.readString();
        gname = in.readString();
        type = in.readString();
        title = in.readString();
        message = in.readString();
        inv_type = in.readString();
        in_group = in.readString();
        avater = in.readString();
        data_type = in.readString();
        invid = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays of
     * this class from a Parcel.
     */
    public static final Creator<GroupNoticeBean> CREATOR = new Creator<GroupNoticeBean>() {
        @Override
        public GroupNoticeBean createFromParcel(Parcel in) {
            return new GroupNoticeBean(in);
        }

        @Override
        public GroupNoticeBean[] newArray(int size) {
            return new GroupNoticeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fusername);
        dest.writeString(tusername);
        dest.writeString(user_status);
        dest.writeString(manager_status);
        dest.writeString(inv_reason);
        dest.writeString(inv_time);
        dest.writeString(gid);
        dest.writeString(t_user_client_id);
        dest.writeString(user_client_id);
        dest.writeString(user_client_type);
        dest.writeString(t_user_type);
        dest.writeString(gname);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(inv_type);
        dest.writeString(in_group);
        dest.writeString(avater);
        dest.writeString(data_type);
        dest.writeString(invid);
    }
}
