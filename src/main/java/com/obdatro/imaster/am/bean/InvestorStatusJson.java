/*
 * Holds three integer status values for an investor as a plain getter and setter bean; nothing
 * here checks or interprets them, so any int passes through unchanged and each starts at zero.
 */
package com.obdatro.imaster.am.bean;

public class InvestorStatusJson {
	private int investorFlag;
	private int commitmentStatus;
	private int engagementStatus;

	public int getCommitmentStatus() {
		return commitmentStatus;
	}

	public int getEngagementStatus() {
		return engagementStatus;
	}

	public int getInvestorFlag() {
		return investorFlag;
	}

	public void setCommitmentStatus(int commitmentStatus) {
		this.commitmentStatus = commitmentStatus;
	}

	public void setEngagementStatus(int engagementStatus) {
		this.engagementStatus = engagementStatus;
	}

	public void setInvestorFlag(int investorFlag) {
		this.investorFlag = investorFlag;
	}

}
