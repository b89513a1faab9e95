/*
 * Holds one customer record as public String fields with no behaviour, so dates, statuses and
 * commission stay as text for callers to parse.
 */
package com.obdatro.imaster.beans.account;

public class Fund {
	public String cust_id;
	public String customer_type;
	public String custname;
	public String status;
	public String nationality;
	public String idno;
	public String idtype;
	public String idbegindate;
	public String idenddate;
	public String mobileno;
	public String identity_checkstat;
	public String commission;
	public String create_time;
	public String update_time;
	public String addr;
	public String c_user_id;
	public String sd_id;
	public String sd_status;
	public String id;
}
