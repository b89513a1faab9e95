/*
 * Parses a fund account query response into two lists of fund company beans, split by whether each
 * entry has a TA account, and returns both lists directly.
 */
package com.obdatro.imaster.fund;

import android.text.TextUtils;

import com.obdatro.imaster.fund.bean.FundCompanyBean;
import com.obdatro.imaster.net.BaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: FundAccoutParser
 * @Description: 开户查询基金账户解析
 */

public class FundAccoutParser extends BaseParser {
    /**
     * These lists are never cleared, so repeated parse calls append to earlier results.
     */
    private List<FundCompanyBean> openedList = new ArrayList<>();
    private List<FundCompanyBean> notOpenList = new ArrayList<>();


    @Override
    public void parse(String respString) {
        super.parse(respString);

        // Reads the data object inherited from BaseParser after the base parse; if it or its data
        // array is missing, both lists stay as they were.
        if (data != null) {
            JSONArray listArray = data.optJSONArray("data");
            if (listArray != null) {
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject jo = listArray.optJSONObject(i);
                    FundCompanyBean bean = new FundCompanyBean();
                    bean.setName(jo.optString("taname"));
                    bean.setCode(jo.optString("tacode"));
                    String taacc = jo.optString("taacc");
                    bean.setTaacc(taacc);
                    // An empty or missing taacc, which optString returns as an empty string, marks
                    // the company as not opened.
                    if (TextUtils.isEmpty(taacc)) {
                        bean.setOpened(false);
                        notOpenList.add(bean);
                    } else {
                        bean.setOpened(true);
                        openedList.add(bean);
                    }
                }
            }
        }
    }

    public List<FundCompanyBean> getNotOpenList() {
        return notOpenList;
    }

    public List<FundCompanyBean> getOpenedList() {
        return openedList;
    }

}
