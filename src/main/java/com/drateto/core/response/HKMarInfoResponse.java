package com.drateto.core.response;

/**
 * HK-connect daily quota: initial and remaining quota and status, for Shanghai and Shenzhen.
 */
public class HKMarInfoResponse extends Response {
    public String shInitialQuota;
    public String shRemainQuota;
    public String shStatus;
    public String szInitialQuota;
    public String szRemainQuota;
    public String szStatus;
}
