/*
 * Turns a JSON response body into account fields, after BaseParser.parse has filled data. The
 * top-level "code" and "msg" go to errorCode and errorInfo, and the fields come from the nested
 * "data" object. It is Serializable so the account fragment can pass it in a Bundle or an Intent
 * extra.
 */
package com.obdatro.imaster.trade.zhuanqian;

import com.obdatro.imaster.net.BaseParser;

import java.io.Serializable;

import org.json.JSONObject;

public class AccountInfoParser extends BaseParser implements Serializable {
    public String market;
    public String secuid;
    public int istradingtime;
    public String SIGN_CLS;
    public String SIGN_DATE;

    @Override
    public void parse(String body) {
        super.parse(body);
        // When the body gave no data object, nothing is set here and the fields keep their earlier
        // values.
        if (data != null) {
            this.errorCode = data.optInt("code");
            this.errorInfo = data.optString("msg");

            // If "data" is missing, the five fields stay as they were. If only a key is missing,
            // org.json's optString gives "" and optInt gives 0.
            JSONObject d = data.optJSONObject("data");
            if (d != null) {
                market = d.optString("market");
                secuid = d.optString("secuid");
                // The fragment reads this as a flag: only the value 1 turns code -40 into a dialog
                // instead of the out-of-date page.
                istradingtime = d.optInt("istradingtime");
                SIGN_CLS = d.optString("SIGN_CLS");
                SIGN_DATE = d.optString("SIGN_DATE");
            }
        }
    }

    public String getMarket() {
        return market;
    }

    public String getSIGN_CLS() {
        return SIGN_CLS;
    }

    public String getSIGN_DATE() {
        return SIGN_DATE;
    }

    public String getSecuid() {
        return secuid;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setSIGN_CLS(String SIGN_CLS) {
        this.SIGN_CLS = SIGN_CLS;
    }

    public void setSIGN_DATE(String SIGN_DATE) {
        this.SIGN_DATE = SIGN_DATE;
    }

    public void setSecuid(String secuid) {
        this.secuid = secuid;
    }
}
