package com.evtanix.fun.database.vo;

/** State of a {@link Result}. */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
