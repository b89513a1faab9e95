package com.jalvirex.aqf.exceptions;

/**
 * The record to add is already stored (e.g. a stock already in the optional list).
 */
public class RecordAlreadyExistException extends RuntimeException {

    public RecordAlreadyExistException() {
        super();
    }

    public RecordAlreadyExistException(String message) {
        super(message);
    }
}
