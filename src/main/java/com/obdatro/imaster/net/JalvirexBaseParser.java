/*
 * Runs BaseParser's JSON parse, then takes the status from error_no and error_info and the record
 * array from results.
 */
package com.obdatro.imaster.net;

/**
 * 返回类型为
 * {"error_no":0,"error_info":"","attach":{},[数据对象节点]}
 */
public class JalvirexBaseParser extends BaseParser {

    @Override
    public void parse(String content) {
        super.parse(content);
        if (data != null) {
            errorCode = data.optInt("error_no");
            errorInfo = data.optString("error_info");
            results = data.optJSONArray("results");
        }

    }

}
