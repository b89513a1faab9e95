/*
 * Holds the order number returned after a collateral shift request. The nested parser reads that
 * number into its own field, not into an outer bean, and takes it from the first element of the
 * response array when the response is valid.
 */
package com.obdatro.imaster.ctrade.bean;

import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;

import org.json.JSONObject;

public class CollateralShiftBean extends BaseBean {

    public String entrust_no;// 5615

    public static class CollateralShiftParser extends BaseCreditParser {
        public String entrust_no;

        @Override
        public void parse(String source) {
            super.parse(source);
            if (this.isValid()) {
                JSONObject jo = getArrayData().optJSONObject(0);
                // The number stays null when the first element is missing or lacks an entrust_no
                // key.
                if (jo != null && jo.has("entrust_no")) {
                    entrust_no = jo.optString("entrust_no");
                }
            }
        }
    }
}
