/*
 * Returns the results text of the response exactly as received, without deserializing it.
 */
package com.obdatro.imaster.ctrade.parser;

public class BaseStringParser extends BaseCreditParser
{
    private String mDataObj = null;

    public BaseStringParser()
    {
    }

    public String getData() {
        return getSrcData();
    }
}
