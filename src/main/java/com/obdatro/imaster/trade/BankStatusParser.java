/*
 * Parses a bank-status reply and sets isOk to false only when the first result object has
 * need_third_deposit equal to 1, true for any other value.
 */
package com.obdatro.imaster.trade;

import org.json.JSONObject;

/**
 * 便捷入金接口解析类
 **/

public class BankStatusParser extends BaseTradeParser {

    /**
     * Stays false until a parse finds a first result object; a later parse without one keeps the
     * earlier value.
     */
    private boolean isOk;

    public boolean isOk() {
        return isOk;
    }

    @Override
    public void parse(String strData) {
        super.parse(strData);
        if (null != results) {
            JSONObject jo = results.optJSONObject(0);
            if (null != jo) {
                int need_third_deposit = jo.optInt("need_third_deposit");
                // 0:正常，不用走流程;1:需要三方存管升级
                if (need_third_deposit == 1) {
                    isOk = false;
                } else {
                    isOk = true;
                }
            }
        }
    }

}
