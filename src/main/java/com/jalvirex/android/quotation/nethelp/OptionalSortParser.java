/*
 * Reads the sort-update response: it copies the reply's code and msg into the base error fields
 * and stores data.count as the number of saved positions.
 */
package com.jalvirex.android.quotation.nethelp;

import com.obdatro.imaster.net.BaseParser;

import org.json.JSONObject;

public class OptionalSortParser extends BaseParser{

    /**
     * Package-private so that OptionalLocalHelp can read it. It stays 0 when the body or its data
     * object is missing, which then counts as a failure unless the list was empty.
     */
    int successCount = 0;

    @Override
    public void parse(String result) {
        super.parse(result);
        if (this.data != null) {
            this.errorCode = this.data.optInt("code");
            this.errorInfo = this.data.optString("msg");
            JSONObject dataObject = this.data.optJSONObject("data");
            if (dataObject != null) {
                successCount = dataObject.optInt("count",0);
            }
        }
    }
}
