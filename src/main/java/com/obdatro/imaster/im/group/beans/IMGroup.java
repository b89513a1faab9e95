/*
 * Holds one group's data and makes it sortable into alphabetical buckets. setSortKey reduces a
 * name to its first letter through StringUtils, and setBucket turns a bucket number, or failing
 * that that letter, into an integer that compareTo sorts on. Because setSortKey may fall back on
 * groupName and setBucket may fall back on sortKey, callers should set the name, then the sort
 * key, then the bucket. The remaining members are plain accessors.
 */
package com.obdatro.imaster.im.group.beans;

import com.obdatro.imaster.im.contacts.beans.SortKey;
import com.torvotra.utils.StringUtils;

public class IMGroup implements Comparable<IMGroup>, SortKey {
	public static int GROUP_TYPE_CREATE = 1;
	public static int GROUP_TYPE_SYS = 2;
	public static int GROUP_TYPE_ASSISTANT = 3;

	public static int GROUP_TYPE_DEFAULT = 4;

	private String portfolioID;

	private String portfolioName;

	private String portfolioRate;

	private String groupID;

	private String groupName;

	private String groupAvater;

	private int createClientType;

	private String createClientId;

	private String groupRemark;

	private String createClientName;

	private int createClientAuth;

	/**
	 * Stays -1 until setGroupStatus is called.
	 */
	private int groupStatus = -1;
	

	private String sortKey = "#";
	private int bucket = 0;

	@Override
	public int compareTo(IMGroup another) {
		// Ascending by bucket, so bucket 0 (non-letter keys) sorts before 1 for 'A'; items in the
		// same bucket compare equal.
		return bucket - another.bucket;
	}

	public void setSortKey(String sortKey) {
		// When the given key is blank per isTrimEmpty, groupName is used instead, so groupName
		// should be set first; only the first letter is kept.
		this.sortKey = StringUtils.getFirstLetter(StringUtils
				.isTrimEmpty(sortKey) ? groupName : sortKey);
	}

	public String getCreateClientId() {
		return createClientId;
	}

	public String getCreateClientName() {
		return createClientName;
	}

	public int getBucket() {
		return bucket;
	}

	public int getCreateClientAuth() {
		return createClientAuth;
	}

	public String getGroupAvater() {
		return groupAvater;
	}

	public String getGroupID() {
		return groupID;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupRemark() {
		return groupRemark;
	}

	public int getGroupStatus() {
		return groupStatus;
	}

	public String getPortfolioID() {
		return portfolioID;
	}

	public String getPortfolioName() {
		return portfolioName;
	}

	public String getPortfolioRate() {
		return portfolioRate;
	}

	@Override
	public String getSortKey() {
		return sortKey;
	}

	public void setBucket(int bucket) {
		// A bucket counts as valid when bucket + 'A' - 1 passes isCaseAtoZ, e.g. 2 maps to 'B' and
		// is kept as given.
		if (StringUtils.isCaseAtoZ((char) (bucket + 'A' - 1))) {
			this.bucket = bucket;
		} else {
			// Otherwise the bucket comes from the sort key's first character uppercased, e.g. "c"
			// becomes 'C', 67 - 65 + 1 = 3; a non-letter such as the default "#" gives 0. sortKey
			// needs at least one character here.
			String firstLetter = String.valueOf(sortKey.toUpperCase()
					.charAt(0));
			if (StringUtils.isCaseAtoZ(firstLetter.charAt(0))) {
				this.bucket = (int) firstLetter.charAt(0) - (int) 'A' + 1;
			} else {
				this.bucket = 0;
			}
		}
	}

	public void setCreateClientId(String createClientId) {
		this.createClientId = createClientId;
	}

	public void setCreateClientName(String createClientName) {
		this.createClientName = createClientName;
	}

	public void setCreateClientAuth(int createClientAuth) {
		this.createClientAuth = createClientAuth;
	}

	public void setGroupAvater(String groupAvater) {
		this.groupAvater = groupAvater;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupRemark(String groupRemark) {
		this.groupRemark = groupRemark;
	}

	public void setGroupStatus(int groupStatus) {
		this.groupStatus = groupStatus;
	}

	public void setPortfolioID(String portfolioID) {
		this.portfolioID = portfolioID;
	}

	public void setPortfolioName(String portfolioName) {
		this.portfolioName = portfolioName;
	}

	public void setPortfolioRate(String portfolioRate) {
		this.portfolioRate = portfolioRate;
	}

	public int getCreateClientType() {
		return createClientType;
	}

	public void setCreateClientType(int createClientType) {
		this.createClientType = createClientType;
	}

}
