package com.evtanix.liveeventbus.ipc;

/** Kind of value an event carries across processes (its ordinal travels in the intent). */
public enum DataType {
    STRING,
    INTEGER,
    BOOLEAN,
    LONG,
    FLOAT,
    DOUBLE,
    PARCELABLE,
    SERIALIZABLE,
    BUNDLE,
    JSON,
    UNKNOWN
}
