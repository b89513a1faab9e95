package com.jalvirex.aqf.exceptions;

/**
 * The local quote database was not available when a service needed it.
 */
public class DataBaseNullPointerException extends RuntimeException {

    public DataBaseNullPointerException() {
        super();
    }

    public DataBaseNullPointerException(String message) {
        super(message);
    }
}
