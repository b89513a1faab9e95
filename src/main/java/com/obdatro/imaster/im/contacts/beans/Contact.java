/*
 * Holds one contact entry: IDs, a display name, comma-joined phone numbers and emails, avatar
 * data, grouping keys and invite fields. addPhoneNumber and addEmail append only values that pass
 * validation. setSortKey derives a first-letter key, which setBucket can fall back on to pick a
 * letter number. compareTo orders contacts by inviteType, highest first. The Parcelable methods
 * write and read every field in one fixed order, so a Contact can be carried in a Bundle or
 * Intent.
 */
package com.obdatro.imaster.im.contacts.beans;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalvirex.android.base.download.util.StringUtil;

/**
 * 通讯录实体
 */
public class Contact implements Comparable<Contact>, SortKey,Parcelable {
    /**
     * Joins several phone numbers or emails into one string.
     */
    public static final String DEFAULT_DATA_SEPARATOR = ",";
    
    
    /**
     * Null until set, unlike the string fields below, which start empty.
     */
    private String clientID;
    /**
     * The search result row shows its broker label when this equals 4.
     */
    private int type;
    private String nickName;
    private String photoData;
    
    
    private Bitmap photoImg;
    private String displayName = "";     //展示名称
    private String phoneNumbers = "";   //手机号（多个已","分割）
    private String email = "";         //邮箱
    private String contactId = "";     //联系人id
    private int version = 0;

    /**
     * Starts empty and is compared by notUpdate.
     */
    private String lastUpdateTimestamp = "";
    /**
     * Stays "#" until setSortKey runs; setBucket reads its first character.
     */
    private String sortKey = "#";
    /**
     * 1 to 26 for a letter group, 0 for anything else.
     */
    private int bucket = 0;

    /**
     * With the default -2, the contact sorts after any contact whose inviteType is larger.
     */
    private int inviteType = -2;
    private String inviteReason = "";
    
    private boolean isAccept;
    
    /**
     * True only when the given timestamp equals the stored one under String.equals, so a null
     * argument gives false.
     */
    public boolean notUpdate(String modifyTimestamp) {

        return lastUpdateTimestamp.equals(modifyTimestamp);
    }

    /**
     * Needs a non-null contactId and a phone number string that is not blank; the default ""
     * contactId passes the first test.
     */
    public boolean isValid() {
        if (null == contactId)
            return false;
        if (!StringUtil.isTrimEmpty(phoneNumbers)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Input that fails validation leaves phoneNumbers unchanged; the first number is stored on its
     * own and later ones get a leading comma, so adding A and then B gives "A,B".
     */
    public void addPhoneNumber(String phoneNumber) {
        if (!StringUtil.isPhone(phoneNumber))
            return;
        String pureNumber = StringUtil.extractPhoneNumber(phoneNumber);
        phoneNumbers += (StringUtil.isTrimEmpty(this.phoneNumbers) ? pureNumber
                : DEFAULT_DATA_SEPARATOR + pureNumber);
    }

    /**
     * Uses the same append rule as phone numbers, but keeps the address as given instead of
     * extracting it.
     */
    public void addEmail(String email) {
        if (!StringUtil.isEmail(email))
            return;
        this.email += (StringUtil.isTrimEmpty(this.email) ? email
                : DEFAULT_DATA_SEPARATOR + email);
    }

    /**
     * 设置排序字符串, 如果传入的pinyinWords为空串，就截取displayName的首字符.
     */
    public void setSortKey(String pinyinWords) {
        // The result replaces sortKey, which setBucket reads when the bucket passed to it is not a
        // letter number.
        this.sortKey = com.torvotra.utils.StringUtils
                .getFirstLetter(StringUtil.isTrimEmpty(pinyinWords) ? displayName
                        : pinyinWords);
    }

    public void setBucket(int bucket) {

        // 64 is ASCII '@', so bucket 3 tests 'C' and is kept; otherwise the value comes from
        // sortKey, where 'M' gives 77 - 64 = 13 and the default "#" gives 0.
        if (StringUtil.isCaseAtoZ((char) (64 + bucket))) {
            this.bucket = bucket;
        } else {

            char c = sortKey.toUpperCase().charAt(0);
            if (StringUtil.isCaseAtoZ(c)) {
                this.bucket = c - 64;
            } else {
                this.bucket = 0;
            }
        }
    }

    /**
     * Leaves out the client ID, type, nickname, photo, invite fields and accept flag.
     */
    @Override
    public String toString() {
        return "Contact{" + //$NON-NLS-1$
                "  displayName='" + displayName + '\'' + //$NON-NLS-1$
                ", phoneNumbers='" + phoneNumbers + '\'' + //$NON-NLS-1$
                ", email='" + email + '\'' + //$NON-NLS-1$
                ", contactId='" + contactId + '\'' + //$NON-NLS-1$
                ", version=" + version + //$NON-NLS-1$
                ", lastUpdateTimestamp='" + lastUpdateTimestamp + '\'' + //$NON-NLS-1$
                ", sortKey='" + sortKey + '\'' + //$NON-NLS-1$
                ", bucket=" + bucket + //$NON-NLS-1$
                '}';
    }

    /**
     * Puts the larger inviteType first: with this at 1 and another at -2 the result is -2 - 1 =
     * -3, so this contact sorts earlier.
     */
    @Override
    public int compareTo(Contact another) {
        return another.inviteType - this.inviteType;
    }

	public int getBucket() {
		return bucket;
	}

	public String getClientID() {
		return clientID;
	}

	public String getContactId() {
		return contactId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getEmail() {
		return email;
	}

	public String getInviteReason() {
		return inviteReason;
	}

	public int getInviteType() {
		return inviteType;
	}

	public String getLastUpdateTimestamp() {
		return lastUpdateTimestamp;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhoneNumbers() {
		return phoneNumbers;
	}

	public String getPhotoData() {
		return photoData;
	}
	

	public Bitmap getPhotoImg() {
		return photoImg;
	}

	public String getSortKey() {
		return sortKey;
	}

	public int getType() {
		return type;
	}

	public int getVersion() {
		return version;
	}

    public boolean isAccept() {
        return isAccept;
    }
    

	public void setAccept(boolean isAccept) {
        this.isAccept = isAccept;
    }

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setInviteReason(String inviteReason) {
		this.inviteReason = inviteReason;
	}

	public void setInviteType(int inviteType) {
		this.inviteType = inviteType;
	}

	public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
		this.lastUpdateTimestamp = lastUpdateTimestamp;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPhotoData(String photoData) {
		this.photoData = photoData;
	}

	public void setPhotoImg(Bitmap photoImg) {
		this.photoImg = photoImg;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	
	
	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// All fields are written; createFromParcel reads them back in the same order.
		dest.writeString(clientID);
		dest.writeInt(type);
		dest.writeString(nickName);
		dest.writeString(photoData);
		// writeParcelable accepts a null bitmap, and readParcelable returns null for it.
		dest.writeParcelable(photoImg, flags);
		dest.writeString(displayName);
		dest.writeString(phoneNumbers);
		dest.writeString(email);
		dest.writeString(contactId);
		dest.writeInt(version);
		dest.writeString(lastUpdateTimestamp);
		dest.writeString(sortKey);
		dest.writeInt(bucket);
		dest.writeInt(inviteType);
		dest.writeString(inviteReason);
		// The boolean is written as 1 or 0 and read back as true for any non-zero value.
		dest.writeInt(isAccept ? 1 : 0);
	}
	
	/**
	 * Builds a default Contact and sets each field directly, which skips the checks in
	 * addPhoneNumber and addEmail.
	 */
	public static final Creator<Contact> CREATOR = new Creator<Contact>() {

        @Override
        public Contact createFromParcel(Parcel source) {
            Contact ct = new Contact();
            ct.clientID = source.readString();
            ct.type = source.readInt();
            ct.nickName = source.readString();
            ct.photoData = source.readString();
            // Bitmap's class loader is used to rebuild the image.
            ct.photoImg = source.readParcelable(Bitmap.class.getClassLoader());
            ct.displayName = source.readString();
            ct.phoneNumbers = source.readString();
            ct.email = source.readString();
            ct.contactId = source.readString();
            ct.version = source.readInt();
            ct.lastUpdateTimestamp = source.readString();
            ct.sortKey = source.readString();
            ct.bucket = source.readInt();
            ct.inviteType = source.readInt();
            ct.inviteReason = source.readString();
            ct.isAccept = source.readInt() != 0;
            
            return ct;
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
	
}
