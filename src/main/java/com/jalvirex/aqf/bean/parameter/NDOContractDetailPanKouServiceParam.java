package com.jalvirex.aqf.bean.parameter;

/**
 * Quote panel parameters of one option contract: its security id.
 */
public class NDOContractDetailPanKouServiceParam extends BasicServiceParameter {

    private String securityID = "";

    public String getSecurityID() {
        return securityID;
    }

    public void setSecurityID(String securityID) {
        this.securityID = securityID;
    }
}
