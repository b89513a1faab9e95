/*
 * Holds one bank account entry filled in by QueryBankParser, which leaves is_selection false.
 */
package com.obdatro.imaster.trade.banking;

public class QueryBankBean {
    public String transfer_direction;
    public String bank_account;
    public String bank_code;
    public String bank_name;
    public int money_type;
    public boolean is_selection;//非接口返回
}
