/*
 * Reads the code/data/msg envelope into fields inherited from BaseGsonParser. The data member is
 * kept both as raw text and as the value that JSONTokener makes of it.
 */
package com.obdatro.imaster.net;

import android.text.TextUtils;

import com.obdatro.imaster.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * json-{"code":0,"data":{object},"msg":"info"}
 *
 */
public class DataParser extends BaseGsonParser{
    @Override
    public void parse(String content) {
        if (!TextUtils.isEmpty(content) ) {
            try {
                JSONObject data = new JSONObject(content);
                code = data.optInt("code");
                msgInfo = data.optString("msg");
                dataStr = data.optString("data");
                Logger.info("data content:"+dataStr);
                // nextValue yields an object, array, string, number or boolean, depending on the
                // text. When data is missing, dataStr is empty and nextValue throws; code and
                // msgInfo are already set by then.
                this.data = new JSONTokener(dataStr).nextValue();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
