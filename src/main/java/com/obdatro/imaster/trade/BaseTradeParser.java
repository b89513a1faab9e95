/*
 * Extends BaseParser by reading error_no, error_info and results from the parsed data, when
 * BaseParser has set one.
 */
package com.obdatro.imaster.trade;

import com.obdatro.imaster.net.BaseParser;

public class BaseTradeParser extends BaseParser{

    @Override
    public void parse(String result) {
        super.parse(result);
        if (data != null) {
            errorCode = data.optInt("error_no");
            errorInfo = data.optString("error_info");
            results = data.optJSONArray("results");
        }
    }

}
