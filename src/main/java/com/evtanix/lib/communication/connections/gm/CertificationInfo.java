/*
 * Mutable record of one account's certificate validity window. HsslManager builds it from the
 * native start and end times, and every field can be reassigned after construction.
 */
package com.evtanix.lib.communication.connections.gm;

public class CertificationInfo  {
    public String accountName;
    public long validFrom;
    public long validTo;

    public CertificationInfo(String accountName, long validFrom, long validTo) {
        this.accountName = accountName;
        this.validFrom = validFrom;
        this.validTo = validTo;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public long getValidFrom() {
        return validFrom;
    }

    public void setValidTo(long validTo) {
        this.validTo = validTo;
    }

    public long getValidTo() {
        return validTo;
    }
}
