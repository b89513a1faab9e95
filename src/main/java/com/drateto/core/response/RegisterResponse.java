package com.drateto.core.response;

/**
 * Result of a successful registration with the quote site.
 */
public class RegisterResponse extends Response {
    public String token;
    public String message;
}
