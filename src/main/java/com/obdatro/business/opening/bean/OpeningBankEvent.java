/*
 * Carries a bank's name, zzispwd value and code in public, non-final fields set by its
 * constructor.
 */
package com.obdatro.business.opening.bean;

public class OpeningBankEvent {
    public String bankName;
    public String zzispwd;
    public String bankCode;

    public OpeningBankEvent(String bankName, String zzispwd, String bankCode) {
        this.bankName = bankName;
        this.zzispwd = zzispwd;
        this.bankCode = bankCode;
    }
}
