/*
 * Generic listener registry: add one, remove one, or drop all listeners of type T.
 */
package com.evtanix.lib.connection;

public interface IRegister<T> {
    void register(T listener);
    void unregister(T listener);
    void clear();
}
