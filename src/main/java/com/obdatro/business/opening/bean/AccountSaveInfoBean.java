/*
 * Holds ten independent strings: an account id, a bank account, type and cnType fields for
 * ShangHai and ShenZhen, and several fields ending in New. All of them are reached only through
 * plain getters and setters.
 */
package com.obdatro.business.opening.bean;

/**
 * Fields do not depend on each other. Setting typeShangHai, for example, leaves cnTypeShangHai
 * untouched, so callers must keep paired fields consistent themselves.
 */
public class AccountSaveInfoBean {
	/**
	 * There is no constructor, so every field starts null and stays null until set.
	 */
	private String accountId;
	private String bankAccount;
	private String cnTypeShangHai;
	private String cnTypeShenZhen;
	private String hacnaccountNew;
	private String shaaccountNew;
	private String szaaccountNew;
	private String typeShangHai;
	private String typeShenZhen;
	private String zacnaccountNew;

	public String getAccountId() {
		return accountId;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public String getCnTypeShangHai() {
		return cnTypeShangHai;
	}

	public String getCnTypeShenZhen() {
		return cnTypeShenZhen;
	}

	public String getHacnaccountNew() {
		return hacnaccountNew;
	}

	public String getShaaccountNew() {
		return shaaccountNew;
	}

	public String getSzaaccountNew() {
		return szaaccountNew;
	}

	public String getTypeShangHai() {
		return typeShangHai;
	}

	public String getTypeShenZhen() {
		return typeShenZhen;
	}

	public String getZacnaccountNew() {
		return zacnaccountNew;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setCnTypeShangHai(String cnTypeShangHai) {
		this.cnTypeShangHai = cnTypeShangHai;
	}

	public void setCnTypeShenZhen(String cnTypeShenZhen) {
		this.cnTypeShenZhen = cnTypeShenZhen;
	}

	public void setHacnaccountNew(String hacnaccountNew) {
		this.hacnaccountNew = hacnaccountNew;
	}

	public void setShaaccountNew(String shaaccountNew) {
		this.shaaccountNew = shaaccountNew;
	}

	public void setSzaaccountNew(String szaaccountNew) {
		this.szaaccountNew = szaaccountNew;
	}

	public void setTypeShangHai(String typeShangHai) {
		this.typeShangHai = typeShangHai;
	}

	public void setTypeShenZhen(String typeShenZhen) {
		this.typeShenZhen = typeShenZhen;
	}

	public void setZacnaccountNew(String zacnaccountNew) {
		this.zacnaccountNew = zacnaccountNew;
	}
}
