package com.obdatro.imaster.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.net.interfaces.IParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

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

    /** The payload when it is an object, else null. */
    public JSONObject getObjData() {
        return data instanceof JSONObject ? (JSONObject) data : null;
    }

    /** The payload when it is an array, else null. */
    public JSONArray getArrayData() {
        return data instanceof JSONArray ? (JSONArray) data : null;
    }

    /** The payload array as beans (empty when the payload is no array). */
    public <T> List<T> parseJsonArr(Class<T> clazz) {
        return parseJsonArr(getArrayData(), clazz);
    }

    /** Each object of the array as a bean of the given class. */
    public <T> List<T> parseJsonArr(JSONArray array, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        List<T> parsed = GSON.fromJson(array.toString(),
                TypeToken.getParameterized(List.class, clazz).getType());
        if (parsed != null) {
            list.addAll(parsed);
        }
        return list;
    }

    /** The payload object as a bean; an array payload gives its first row; null when empty. */
    public <T> T parseJsonObj(Class<T> clazz) {
        JSONObject obj = getObjData();
        if (obj == null && getArrayData() != null) {
            obj = getArrayData().optJSONObject(0);
        }
        return obj == null ? null : GSON.fromJson(obj.toString(), clazz);
    }

    private static final Gson GSON = new Gson();
}
