/*
 * Holds one bank-securities transfer record as plain strings, filled through setters and read by
 * BankFlowingAdapter to build one list row. Any field may stay null; the adapter checks each one
 * before display, so no field is required.
 */
package com.obdatro.imaster.trade.flowing;

/**
 * 
 * 银证转账流水对象
 *
 */
public class BankFlowBean {

	/**
	 * Business date; the adapter shows it alone, or followed by a space and business_time when
	 * that is set, and shows an empty line when it is null.
	 */
	private String business_date;
	/**业务时间*/
	private String business_time;
	/**委托类别名称*/
	private String entrust_name;
	/**状态*/
	private String status;
	/**转账方向 0 转入 1 转出*/
	private String transferDirection;
	/**交易金额*/
	private String tranamt;
	/**银行返回错误信息*/
	private String bank_error_info;
	
	public String getBank_error_info() {
		return bank_error_info;
	}

	public String getBusiness_date() {
		return business_date;
	}
	
	public String getBusiness_time() {
		return business_time;
	}

	public String getEntrust_name() {
		return entrust_name;
	}

	public String getStatus() {
		return status;
	}

	public String getTranamt() {
		return tranamt;
	}

	public String getTransferDirection() {
		return transferDirection;
	}

	public void setBank_error_info(String bank_error_info) {
		this.bank_error_info = bank_error_info;
	}

	public void setBusiness_date(String business_date) {
		this.business_date = business_date;
	}

	public void setBusiness_time(String business_time) {
		this.business_time = business_time;
	}

	public void setEntrust_name(String entrust_name) {
		this.entrust_name = entrust_name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTranamt(String tranamt) {
		this.tranamt = tranamt;
	}

	public void setTransferDirection(String transferDirection) {
		this.transferDirection = transferDirection;
	}

}
