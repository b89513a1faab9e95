package com.obdatro.imaster.ctrade.parser;

import com.google.gson.reflect.TypeToken;

public class BaseTypeParser<T> extends BaseCreditParser {

    private T mDataObj = null;

    public BaseTypeParser() {
        super();
    }

    @Override
    public void parse(String result) {
        // The Gson conversion runs only when isValid holds; on a fresh parser getData otherwise
        // returns null.
        super.parse(result);
        if (isValid()) {
            String src = getSrcData();
            mDataObj = sGson.fromJson(src, new TypeToken<T>() {}.getType());
        }
    }

    public T getData() {
        return mDataObj;
    }
}
