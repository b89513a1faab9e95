package com.obdatro.imaster.trade.updateIdCard.beans;

/**
 * The ID card data on record for the customer, with the state of a pending update
 * (process "0" none, "1" under review, "2" review failed, with its reason).
 */
public class OldIDCardInfoBean {
    public String custname;
    public String idbegindate;
    public String idenddate;
    public String idno;
    public String addr;
    public String policeorg;
    public String sex;
    public String birthday;
    public String process;
    public String reason;
}
