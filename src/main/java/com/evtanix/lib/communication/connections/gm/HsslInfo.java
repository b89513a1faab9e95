package com.evtanix.lib.communication.connections.gm;

/**
 * The login the secure (HSSL) connections open with: the trade account and its PIN.
 */
public class HsslInfo {

    private final String tradeAccount;
    private final String pinCode;

    public HsslInfo(String tradeAccount, String pinCode) {
        this.tradeAccount = tradeAccount;
        this.pinCode = pinCode;
    }

    public String getTradeAccount() {
        return tradeAccount;
    }

    /** Same as {@link #getTradeAccount()}. */
    public String getAccount() {
        return tradeAccount;
    }

    public String getPinCode() {
        return pinCode;
    }

    @Override
    public String toString() {
        // The PIN is never printed.
        return "HsslInfo{account=" + tradeAccount + "}";
    }
}
