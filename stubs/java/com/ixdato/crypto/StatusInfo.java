// Stand-in for the crypto part of the safe keyboard SDK: only the members this app calls.
package com.ixdato.crypto;

/** Result of a licence check: a status code and its description. */
public class StatusInfo {

    private final int statusCode;
    private final String statusDescribe;

    public StatusInfo(int statusCode, String statusDescribe) {
        this.statusCode = statusCode;
        this.statusDescribe = statusDescribe;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusDescribe() {
        return statusDescribe;
    }

    @Override
    public String toString() {
        return "StatusInfo{" + statusCode + ", " + statusDescribe + "}";
    }
}
