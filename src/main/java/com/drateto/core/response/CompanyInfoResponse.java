package com.drateto.core.response;

import org.json.JSONObject;

/**
 * Company profile reply of /companymain: the reply's JSON object as sent.
 */
public class CompanyInfoResponse extends Response {
    public JSONObject info;
}
