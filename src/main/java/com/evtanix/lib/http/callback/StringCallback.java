/*
 * Reads the body as text with a StringConvert and closes the response once it is read.
 */
package com.evtanix.lib.http.callback;

import com.evtanix.lib.http.convert.StringConvert;

/** Delivers the body as text. */
public abstract class StringCallback extends AbsCallback<String> {

    private final StringConvert convert = new StringConvert();

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        String s = convert.convertResponse(response);
        response.close();
        return s;
    }
}
