/*
 * Callable whose call always returns null, whatever T is.
 */
package com.obdatro.imaster.utils;

import java.util.concurrent.Callable;

public class MyCallable<T> implements Callable<T> {
    @Override
    public T call() {
        return null;
    }
}
