/*
 * Describes one contact for a group picker and sends it between Android components as a
 * Parcelable. setSortKey reduces a name to its first letter, and compareTo orders contacts by
 * bucket, which setBucket stores unchecked. writeToParcel and CREATOR must read and write the same
 * fields in the same order. isImport, sortKey, bucket and joData are not parcelled, so a copy read
 * back from a Parcel holds their defaults: false, "#", 0 and null.
 */
package com.obdatro.imaster.im.group.contacts.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdatro.imaster.im.contacts.beans.SortKey;
import com.torvotra.utils.StringUtils;

import org.json.JSONObject;

/**
 * 
 * 联系人对象
 * 
 */
public class GroupContact implements Comparable<GroupContact>, SortKey,
		Parcelable {
	// 是否已导入
	private boolean isImport = false;

	private String clientID;

	private String photoData;

	private String personalNumber;

	/**
	 * Starts at -2 until setInviteType or unparcelling replaces it.
	 */
	private int inviteType = -2;

	private int type;

	private String nickName = "";

	private String displayName = "";

	private String commitName = "";

	private int nickType;

	private String sortKey = "#";
	private int bucket = 0;
	
	private JSONObject joData;

	@Override
	public int compareTo(GroupContact another) {
		// Ascending by bucket; contacts in the same bucket compare equal, so callers must set
		// bucket before sorting.
		return bucket - another.bucket;
	}

	public void setSortKey(String sortKey) {
		// A blank key falls back to displayName, so set the display name first; only its first
		// letter is stored.
		this.sortKey = StringUtils.getFirstLetter(StringUtils
				.isTrimEmpty(sortKey) ? displayName : sortKey);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is displayName, clientID, personalNumber, photoData, type, inviteType, nickType,
		// nickName, commitName; createFromParcel reads in this same order, so any change must be
		// made in both places.
		dest.writeString(displayName);
		dest.writeString(clientID);
		dest.writeString(personalNumber);
		dest.writeString(photoData);
		dest.writeInt(type);
		dest.writeInt(inviteType);
		dest.writeInt(nickType);
		dest.writeString(nickName);
		dest.writeString(commitName);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Rebuilds contacts field by field in writeToParcel's order; the fields it skips keep their
	 * initial values.
	 */
	public static final Parcelable.Creator<GroupContact> CREATOR = new Parcelable.Creator<GroupContact>() {

		@Override
		public GroupContact createFromParcel(Parcel source) {
			GroupContact contact = new GroupContact();
			contact.displayName =  source.readString();
			contact.clientID = source.readString();
			contact.personalNumber = source.readString();
			contact.photoData = source.readString();
			contact.type = source.readInt();
			contact.inviteType = source.readInt();
			contact.nickType = source.readInt();
			contact.nickName = source.readString();
			contact.commitName = source.readString();
			return contact;
		}

		@Override
		public GroupContact[] newArray(int size) {
			return new GroupContact[size];
		}
	};
	
	public int getBucket() {
		return bucket;
	}

	public String getClientID() {
		return clientID;
	}

	public String getCommitName() {
		return commitName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getInviteType() {
		return inviteType;
	}

	public JSONObject getJoData() {
		return joData;
	}

	public String getNickName() {
		return nickName;
	}

	public int getNickType() {
		return nickType;
	}

	/**
	 * Phone number accessors read and write personalNumber, which is also the field that gets
	 * parcelled.
	 */
	public String getPhoneNumber() {
		return personalNumber;
	}

	public String getPhotoData() {
		return photoData;
	}

	@Override
	public String getSortKey() {
		return sortKey;
	}

	public int getType() {
		return type;
	}

	public boolean isImport() {
		return isImport;
	}

	public void setBucket(int bucket) {
		// Stored as given, with no range check, and read by compareTo.
		this.bucket = bucket;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public void setCommitName(String commitName) {
		this.commitName = commitName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setInviteType(int inviteType) {
		this.inviteType = inviteType;
	}

	public void setIsImport(boolean isImport) {
		this.isImport = isImport;
	}

	public void setJoData(JSONObject joData) {
		this.joData = joData;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setNickType(int nickType) {
		this.nickType = nickType;
	}

	public void setPhoneNumber(String personalNumber) {
		this.personalNumber = personalNumber;
	}

	public void setPhotoData(String photoData) {
		this.photoData = photoData;
	}


	public void setType(int type) {
		this.type = type;
	}

	

}
