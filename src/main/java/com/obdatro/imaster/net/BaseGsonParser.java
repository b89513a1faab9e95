package com.obdatro.imaster.net;

import com.obdatro.imaster.net.interfaces.IParser;

/**
 * Base of the parsers that keep the answer's payload node: subclasses fill code, msgInfo, the
 * payload text (dataStr) and its parsed value (data, a JSONObject, JSONArray or plain value).
 */
public abstract class BaseGsonParser implements IParser {

    /** -1 until an answer is parsed. */
    protected int code = -1;
    protected String msgInfo = "";
    protected String dataStr;
    protected Object data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msgInfo;
    }

    /** Code 0 is success. */
    public boolean isValid() {
        return code == 0;
    }

    /** The payload node as text. */
    public String getSrcData() {
        return dataStr;
    }

    public Object getData() {
        return data;
    }
}
