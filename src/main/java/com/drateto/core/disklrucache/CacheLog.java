package com.drateto.core.disklrucache;

/** Log of the SDK's disk cache; shares the switch of {@link L}. */
public class CacheLog {

    public static void printStackTrace(Throwable t) {
        L.printStackTrace(t);
    }
}
