package com.evtanix.lib.http.convert;

import okhttp3.ResponseBody;

/** Body as text, in the charset the response names (UTF-8 otherwise). */
public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
