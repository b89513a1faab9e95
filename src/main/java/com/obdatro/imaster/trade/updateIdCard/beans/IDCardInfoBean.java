package com.obdatro.imaster.trade.updateIdCard.beans;

import java.io.Serializable;

/** What was read from an ID card (front: person, back: issuer and validity). */
public class IDCardInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String identity_no;
    public String idcard_address;
    /** Ethnic group. */
    public String people;
    public String sex;
    public String birthday;
    public String issue_authority;
    public String start_time;
    public String end_time;
}
