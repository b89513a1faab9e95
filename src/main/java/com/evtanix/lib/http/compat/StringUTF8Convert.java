package com.evtanix.lib.http.compat;

import com.evtanix.lib.http.convert.Converter;

import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

/** Body as text decoded as UTF-8 whatever charset the server names. */
public class StringUTF8Convert implements Converter<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : new String(body.bytes(), StandardCharsets.UTF_8);
    }
}
