/*
 * Holds one customer account record as public string fields: identity document data, contact
 * details, status flags, timestamps and a commission value. It has no behaviour, so callers read
 * and write the fields directly.
 */
package com.torvotra.ui.mine.bean;

public class Fund {
    public String id;
    public String cust_id;
    public String c_user_id;
    public String idno;
    public String custname;
    public String nationality;
    public String mobileno;
    public String customer_type;
    public String status;
    public String sd_id;
    public String sd_status;
    public String create_time;
    public String update_time;
    public String idbegindate;
    public String idenddate;
    public String idtype;
    public String identity_checkstat;
    public String addr;
    public String commission;

}
