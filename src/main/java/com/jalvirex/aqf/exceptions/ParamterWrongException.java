package com.jalvirex.aqf.exceptions;

/**
 * A service method was called with missing or wrong parameters.
 */
public class ParamterWrongException extends RuntimeException {

    public ParamterWrongException() {
        super();
    }

    public ParamterWrongException(String message) {
        super(message);
    }
}
