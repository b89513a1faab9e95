/*
 * Describes one group tab, which Gson reads from id, groupName and position, and which moves
 * between Android components either as Serializable or as Parcelable. The parcel carries id,
 * groupName and position in that order, and the Parcel constructor reads them back in the same
 * order. A tab's identity rests on id and groupName together.
 */
package com.obdatro.imaster.optional.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class GroupTabBean implements Serializable,Parcelable {

    private static final long serialVersionUID = 2433930029900178316L;

    @SerializedName("id")
    private String id;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("position")
    private String position;

    /**
     * Gson does not map this flag and writeToParcel does not write it, so a tab rebuilt from a
     * parcel always comes back unselected.
     */
    private boolean isSelected;

    public GroupTabBean(String id, String groupName) {
        this.id = id;
        this.groupName = groupName;
    }

    /**
     * Leaves id null; such a tab equals another only if that one's id is also null and the names
     * match.
     */
    public GroupTabBean(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.groupName);
        dest.writeString(this.position);
    }

    /**
     * The read order must match writeToParcel exactly, or values land in the wrong fields.
     */
    protected GroupTabBean(Parcel in) {
        this.id = in.readString();
        this.groupName = in.readString();
        this.position = in.readString();
    }

    public static final Parcelable.Creator<GroupTabBean> CREATOR = new Parcelable.Creator<GroupTabBean>() {
        @Override
        public GroupTabBean createFromParcel(Parcel source) {
            return new GroupTabBean(source);
        }

        @Override
        public GroupTabBean[] newArray(int size) {
            return new GroupTabBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupTabBean that = (GroupTabBean) o;
        // Ignores position and the selection flag, so two tabs with the same id and name are equal
        // even at different positions; hashCode uses the same two fields to stay consistent.
        return Objects.equals(id, that.id) && Objects.equals(groupName, that.groupName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, groupName);
    }
}
