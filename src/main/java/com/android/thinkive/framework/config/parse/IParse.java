package com.android.thinkive.framework.config.parse;

/**
 * A parser of one of the framework's XML configuration files.
 */
public interface IParse {

    /** Reads the named XML resource. */
    void parseXml(String xmlName);

    /** Drops what was read. */
    void release();
}
