/*
 * Carries the descriptive fields of one product as strings, each set and read through a plain
 * accessor. Only the risk-level name getter changes what it returns: it strips the literal 等级 from
 * the stored name on each read. The field itself keeps the original text, so repeated reads give
 * the same result.
 */
package com.obdatro.imaster.am.bean;

public class PropertyMatchBean {

	private String netValue;// 净值
	private String prodCode;// 产品代码
	private String prodCodeType;// 产品代码类型
	private String prodManager;// 所属管理人
	private String prodName;// 产品名称
	private String prodRiskLevel;// 产品风险等级
	private String prodRiskLevelName;// 产品风险等级名称
	private String prodStatus;// 产品状态
	private String prodStatusName;
	private String prodTaNo;// 该代码对应的TANO
	private String prodType;// 产品类型
	private String profitRate;// 预期收益率

	/**
	 * Requires a non-null stored name, because replace is called on it directly; the trimmed value
	 * is built anew on every call and never written back.
	 */
	public String getProdRiskLevelName() {
		String riskLevelName=dealRiskLevelName(prodRiskLevelName);
		return riskLevelName;
	}
	private String dealRiskLevelName(String prodRiskLevelName) {
		// String.replace removes every occurrence, so a stored X等级 comes back as X, and a name
		// without the literal comes back unchanged.
		String name = prodRiskLevelName.replace("等级","");
		return name;
	}
	public String getNetValue() {
		return netValue;
	}

	public String getProdCode() {
		return prodCode;
	}

	public String getProdCodeType() {
		return prodCodeType;
	}

	public String getProdManager() {
		return prodManager;
	}

	public String getProdName() {
		return prodName;
	}

	public String getProdRiskLevel() {
		return prodRiskLevel;
	}

	public String getProdStatus() {
		return prodStatus;
	}

	public String getProdStatusName() {
		return prodStatusName;
	}

	public String getProdTaNo() {
		return prodTaNo;
	}

	public String getProdType() {
		return prodType;
	}

	public String getProfitRate() {
		return profitRate;
	}

	public void setNetValue(String netValue) {
		this.netValue = netValue;
	}

	public void setProdCode(String prodCode) {
		this.prodCode = prodCode;
	}

	public void setProdCodeType(String prodCodeType) {
		this.prodCodeType = prodCodeType;
	}

	public void setProdManager(String prodManager) {
		this.prodManager = prodManager;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void setProdRiskLevel(String prodRiskLevel) {
		this.prodRiskLevel = prodRiskLevel;
	}

	public void setProdRiskLevelName(String prodRiskLevelName) {
		this.prodRiskLevelName = prodRiskLevelName;
	}

	public void setProdStatus(String prodStatus) {
		this.prodStatus = prodStatus;
	}

	public void setProdStatusName(String prodStatusName) {
		this.prodStatusName = prodStatusName;
	}

	public void setProdTaNo(String prodTaNo) {
		this.prodTaNo = prodTaNo;
	}

	public void setProdType(String prodType) {
		this.prodType = prodType;
	}

	public void setProfitRate(String profitRate) {
		this.profitRate = profitRate;
	}

}
