package com.jalvirex.adf.core;

import java.util.Iterator;
import java.util.Map;

/**
 * The answer of an adf invocation: an error code and message plus rows of named values, read
 * row by row through next() or by index through getResult().
 */
public interface Results {

    Iterator iterator();

    /** Moves back before the first row. */
    void reset();

    /** Moves to the next row; false when there is none. */
    boolean next();

    String getString(String name);

    String getString(String name, String defaultValue);

    Integer getInteger(String name);

    Integer getInteger(String name, int defaultValue);

    Double getDouble(String name);

    Double getDouble(String name, double defaultValue);

    boolean getBoolean(String name);

    boolean getBoolean(String name, boolean defaultValue);

    Object getObject(String name);

    int size();

    Map<String, Object> getResult(int index);

    int errorCode();

    String errorMessage();
}
