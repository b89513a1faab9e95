/*
 * Holds seven text properties for a commission entry, including branchno, brokerage and the two
 * fare-kind strings, with a getter and setter for each and no logic between them. Every field
 * starts as null, so each getter returns null until its setter runs.
 */
package com.obdatro.business.opening.bean;

public class OpeningCommissionBean {

    private String address;
    private String branchno;
    private String brokerFareKindStr;
    /**
     * A String kept separately from the brokerage field of OpeningBrokerBean. Nothing here copies
     * or compares the two, and no numeric parsing or range check is done on it.
     */
    private String brokerage;
    private String commFareKindStr;
    /**
     * Stored as text exactly as given. Nothing here checks that it matches branchno or either
     * fare-kind string, so the caller must keep these fields consistent.
     */
    private String commTmplId;
    private String name;

    public String getAddress() {
        return address;
    }

    public String getBranchno() {
        return branchno;
    }

    public String getBrokerFareKindStr() {
        return brokerFareKindStr;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public String getCommFareKindStr() {
        return commFareKindStr;
    }

    public String getCommTmplId() {
        return commTmplId;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBranchno(String branchno) {
        this.branchno = branchno;
    }

    public void setBrokerFareKindStr(String brokerFareKindStr) {
        this.brokerFareKindStr = brokerFareKindStr;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    public void setCommFareKindStr(String commFareKindStr) {
        this.commFareKindStr = commFareKindStr;
    }

    public void setCommTmplId(String commTmplId) {
        this.commTmplId = commTmplId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
