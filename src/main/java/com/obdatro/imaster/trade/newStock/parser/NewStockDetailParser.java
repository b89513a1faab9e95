/*
 * Turns a new-stock detail response into a NewStockDetailBean with Gson, taking the object under
 * the "data" key of the JSON that the superclass parse leaves in data. After mapping, one trailing
 * CRLF is trimmed from the company introduction and main business texts. getResult returns the
 * bean, or null if none was mapped.
 */
package com.obdatro.imaster.trade.newStock.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.trade.newStock.beans.NewStockDetailBean;

import org.json.JSONObject;

public class NewStockDetailParser extends BaseParser {

    /**
     * Not cleared at the start of parse, so when a later response has no "data" object the bean
     * from an earlier call is still returned.
     */
    NewStockDetailBean bean;

    @Override
    public void parse(String jsonStr) {
        super.parse(jsonStr);
        if (data != null) {
            Gson gson = new Gson();
            JSONObject temp = data.optJSONObject("data");
            if (temp != null) {
                bean = gson.fromJson(temp.toString(), NewStockDetailBean.class);
            }
            if (bean == null) {
                return;
            }

            // Only the final line break is removed: "abc\r\n\r\n" becomes "abc\r\n", because
            // lastIndexOf finds the last pair, which endsWith has shown ends the string.
            if (!TextUtils.isEmpty(bean.briefintro_text) && bean.briefintro_text.endsWith("\r\n")) {
                bean.briefintro_text = bean.briefintro_text.substring(0, bean.briefintro_text.lastIndexOf("\r\n"));
            }

            if (!TextUtils.isEmpty(bean.business_major) && bean.business_major.endsWith("\r\n")) {
                bean.business_major = bean.business_major.substring(0, bean.business_major.lastIndexOf("\r\n"));
            }
        }
    }

    public NewStockDetailBean getResult() {
        return bean;
    }
}
