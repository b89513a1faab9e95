/*
 * A symmetric cipher over values of type T, where each implementation reports its own version
 * number.
 */
package com.evtanix.securitylib.encryption;

public interface IEncryption<T> {

    T decrypt(T data, T key);

    T encrypt(T data, T key);

    int getVersion();
}
