/*
 * Turns each inner array of the parsed results into a StockBean, skipping any entry for which
 * formJSONArray returns null.
 */
package com.obdatro.imaster.im.friends;

import com.obdatro.imaster.im.friends.beans.StockBean;
import com.obdatro.imaster.net.JalvirexBaseParser;

import java.util.ArrayList;

import org.json.JSONArray;

public class StockParser extends JalvirexBaseParser {
    /**
     * Beans accumulate across calls: a second parse appends to this list rather than replacing it.
     */
    private ArrayList<StockBean> stockBeans = new ArrayList<>(20);


    @Override
    public void parse(String json) {
        super.parse(json);
        if (results != null && results.length() > 0) {
            for (int i = 0; i < results.length(); i++) {
                JSONArray ja = results.optJSONArray(i);
                StockBean bean = StockBean.formJSONArray(ja);
                if (bean != null) {
                    stockBeans.add(bean);
                }
            }
        }
    }

    public ArrayList<StockBean> getResult() {
        return stockBeans;
    }


}
