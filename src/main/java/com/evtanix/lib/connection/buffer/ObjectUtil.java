/*
 * A null check that throws NullPointerException carrying the argument's name and otherwise returns
 * the value, so it can wrap an assignment.
 */
package com.evtanix.lib.connection.buffer;

/** Argument checks of the buffers. */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
