package com.drateto.core.bean.log;

import com.drateto.core.disklrucache.L;

import java.util.Arrays;

/**
 * Log lines of the push (MQTT) connection: a step name followed by its details
 * (market, address, topic ...); a Throwable among the details is printed too.
 */
public class SseMqttLog {

    public static void info(String tag, String step, Object... details) {
        L.i(tag, step + " " + Arrays.toString(details));
    }

    public static void error(String tag, String step, Object... details) {
        L.e(tag, step + " " + Arrays.toString(details));
        if (details != null) {
            for (Object d : details) {
                if (d instanceof Throwable) {
                    L.printStackTrace((Throwable) d);
                }
            }
        }
    }
}
