/*
 * Parses a trade reply into an error number, error information and the "msgok" text of the first
 * results entry. getCode reports error_no, not errorCode. Empty input, or JSON that fails to
 * parse, leaves the defaults of -1 and empty strings.
 */
package com.obdatro.imaster.trade;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CostPriceParser implements IParser {
    private int errorCode = -1;//网络访问失败错误码
    private int errorNo = -1;//交易成功后的错误码
    private String errorInfo = "";//交易成功后的错误信息
    private String dataResult = "";//返回的数据信息

    protected JSONObject data = null;


    @Override
    public void parse(String result) {
        if (!TextUtils.isEmpty(result)){
            try {
                data = new JSONObject(result);
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                errorNo= data.optInt("error_no");
                // msgok is read only when error_no is 0 and results has an object as its first
                // entry; otherwise getDataMsg returns an empty string. If results is not an array,
                // the exception is caught below, and error_no and error_info keep the values
                // already read.
                if (errorNo == 0) {
                    if (data.has("results")) {
                        JSONArray resultArr = data.getJSONArray("results");
                        if (resultArr != null && resultArr.length() > 0) {
                            JSONObject info = resultArr.optJSONObject(0);
                            if (info != null) {
                                dataResult = info.optString("msgok", "");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCode() {
        return errorNo;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    public String getDataMsg() {
        return dataResult;
    }
}
