/*
 * Keeps BaseParser's code/msg handling and also exposes the data member as results, but only when
 * that member is a JSON array.
 */
package com.obdatro.imaster.net;

/**
 * 通常返回类型为
 * {"code":0,"data":{object},"msg":"info"}
 *
 */
public class CappBaseParser extends BaseParser {

    public CappBaseParser() {

    }

    public void parse(String result) {
        super.parse(result);
        if (data != null) {
            errorCode = data.optInt("code");
            errorInfo = data.optString("msg");
            results = data.optJSONArray("data");
        }
    }
}
