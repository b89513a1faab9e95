/*
 * Plain data holder for one entry of an account-opening list: eight string fields, each with a
 * getter and setter and no logic between them.
 */
package com.obdatro.business.opening.bean;

/**
 * No constructor sets defaults, so every getter returns null until its setter runs. Setters store
 * any value, including null or empty, unchanged.
 */
public class AccountOpenListBean {
	private String custName;
	private String idno;
	private String shacctStatus;
	private String shacctStatusDesc;
	private String stkbd;
	private String stkex;
	private String trdacct;
	private String ymtCode;

	public String getCustName() {
		return custName;
	}

	public String getIdno() {
		return idno;
	}

	public String getShacctStatus() {
		return shacctStatus;
	}

	public String getShacctStatusDesc() {
		return shacctStatusDesc;
	}

	public String getStkbd() {
		return stkbd;
	}

	public String getStkex() {
		return stkex;
	}

	public String getTrdacct() {
		return trdacct;
	}

	public String getYmtCode() {
		return ymtCode;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public void setShacctStatus(String shacctStatus) {
		this.shacctStatus = shacctStatus;
	}

	public void setShacctStatusDesc(String shacctStatusDesc) {
		this.shacctStatusDesc = shacctStatusDesc;
	}

	public void setStkbd(String stkbd) {
		this.stkbd = stkbd;
	}

	public void setStkex(String stkex) {
		this.stkex = stkex;
	}

	public void setTrdacct(String trdacct) {
		this.trdacct = trdacct;
	}

	public void setYmtCode(String ymtCode) {
		this.ymtCode = ymtCode;
	}
}
