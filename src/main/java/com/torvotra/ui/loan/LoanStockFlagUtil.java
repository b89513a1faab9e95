/*
 * Keeps an in-memory set of stock keys of the form code_market that are eligible for margin loans,
 * and answers canLoan lookups against it. getLoanStockList fills the set from a JSON reply cached
 * in preferences when that cache was saved today; otherwise it requests the list from the server.
 * LoanStockParser parses a reply into the set and saves the raw text with today's date, so a later
 * call on the same day reads the cache. The single shared instance comes from getInstance.
 */
package com.torvotra.ui.loan;

import android.text.TextUtils;

import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanStockFlagUtil {
    private static LoanStockFlagUtil instance;
    /**
     * Entries are only ever added, never removed; each looks like "000001_0", with the market code
     * exactly as the server sends it.
     */
    private HashSet<String> loanStocks = new HashSet<>();
    private static final String KEY_DATE = "last_update_loan_stock_list_date";
    private static final String KEY_DATA = "last_update_loan_stock_list";

    private LoanStockFlagUtil() {
    }

    /**
     * @param code
     * @param market 市场标识，"1" 转为 "0"，"2" 转为 "1" 后再查找
     */
    public boolean canLoan(String code, String market) {

            // Market "1" is mapped to "0" and "2" to "1" so the key matches the stored form; for
            // example canLoan("000001", "1") looks up "000001_0". Any other market value is used
            // unchanged.
            if(!TextUtils.isEmpty(market)){
                if(market.equals("1")){
                    market = "0" ;
                }else if(market.equals("2")){
                    market = "1" ;
                }
            }

        String key = code + "_" + market;
        if (loanStocks.contains(key)) {
            return true;
        }

        return false;
    }

    public static LoanStockFlagUtil getInstance() {
        if (instance == null) {
            instance = new LoanStockFlagUtil();
        }
        return instance;
    }

    /**
     * Packs the local date into one integer as year*10000 + month*100 + day; Calendar months start
     * at 0, hence the +1, so month 3 day 5 adds 305 to year*10000.
     */
    private static int today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DATE);
    }

    /**
     * 获取可融资的股票列表
     * 对于相同日期的，会从缓存里面取
     */
    public void getLoanStockList() {

        // The stored date combines year, month and day, so a cache only matches on the same calendar day.
        int currDate = today();
        int lastGetDate = PreferencesUtils.getInt(QuotationApplication.getApp(), KEY_DATE);
        String data = PreferencesUtils.getString(QuotationApplication.getApp(), KEY_DATA);
        // An empty stored reply forces a network fetch even when the stored date matches today.
        if (currDate != lastGetDate || TextUtils.isEmpty(data)) {
            getDataFromNet();
        } else {
            // On a cache hit the set is rebuilt by parsing the stored text directly, and parse
            // rewrites the date and data keys again.
            new LoanStockParser().parse(data);
        }

    }

    private void getDataFromNet() {
        HashMap<String, String> params = new HashMap<>();
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "loan/f410628", params, new INetCallback<LoanStockParser>() {
            @Override
            public void onOk(LoanStockParser parser) {
                // The raw reply is saved only when the parser reports code 0; otherwise the
                // previous cache stays in place, and onFail does nothing.
                if (parser.getCode() == 0) {
                    int currDate = today();
                    PreferencesUtils.putInt(QuotationApplication.getApp(), KEY_DATE, currDate);
                    PreferencesUtils.putString(QuotationApplication.getApp(), KEY_DATA, parser.data);
                }
            }

            @Override
            public void onFail(LoanStockParser parser) {

            }
        }, new LoanStockParser());
    }

    class LoanStockParser extends BaseParser {
        private String data;

        @Override
        public void parse(String json) {
            // The raw text is kept before parsing, so it is available for saving even if the JSON
            // turns out to be malformed.
            data = json;
            try {
                super.parse(json);
                JSONObject object = new JSONObject(json);
                JSONArray ja = object.optJSONArray("data");
                // The list sits at data[1] and data[0] is skipped; a reply with fewer than two
                // elements adds nothing to the set.
                if (ja == null || ja.length() <=1 ) {
                    return;
                }
                ja = ja.optJSONArray(1);
                int count = ja != null ? ja.length() : 0;
                if (ja != null && count > 0) {
                    for (int i = 0; i < count; i++) {
                        JSONObject jo = ja.optJSONObject(i);
                        String code = jo.optString("stkcode");
                        String market = jo.optString("market");
                        loanStocks.add(code + "_" + market);
                    }

                    // Saving here happens only when at least one stock was read, so this path
                    // never caches an empty list.
                    int currDate = today();
                    PreferencesUtils.putInt(QuotationApplication.getApp(), KEY_DATE, currDate);
                    PreferencesUtils.putString(QuotationApplication.getApp(), KEY_DATA, data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * getCode and getMsg return the errorCode and errorInfo fields inherited from BaseParser.
         */
        @Override
        public int getCode() {
            return errorCode;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }
}
