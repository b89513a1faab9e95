package com.evtanix.lib.connection.util;

import com.evtanix.lib.connection.ConnectionInfo;
import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.IConnection;

import java.util.concurrent.TimeUnit;

/**
 * Helpers of the connection layer: state events carrying the connection's address, argument
 * checks and names for logs.
 */
public final class ConnectionUtil {

    /** Highest valid TCP port. */
    public static final int MAX_PORT = 65535;

    private ConnectionUtil() {
    }

    /** A state event (code, no error) with the connection's current address (type 0; -1 without one). */
    public static ConnectionState createStateEvent(IConnection connection, int code) {
        return createStatusMessage(connection, code, 0);
    }

    public static ConnectionState createStatusMessage(IConnection connection, int code) {
        return createStatusMessage(connection, code, 0);
    }

    public static ConnectionState createStatusMessage(IConnection connection, int code, int errorCode) {
        ConnectionInfo info = connection == null ? null : connection.getInfo();
        if (info == null) {
            return new ConnectionState(code, errorCode);
        }
        return new ConnectionState(info.addressInfo, info.remoteAddress, info.rawAddress,
                0, code, errorCode);
    }

    /** An error event: the error code is reported as both the state code and the error code. */
    public static ConnectionState createErrorEvent(IConnection connection, int errorCode) {
        return createStatusMessage(connection, errorCode, errorCode);
    }

    public static boolean isValidPort(int port) {
        return port > 0 && port <= MAX_PORT;
    }

    /**
     * The duration in the given unit as whole milliseconds (int); negative values and values
     * beyond Integer.MAX_VALUE milliseconds are refused.
     */
    public static int checkDuration(String name, long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException(name + " < 0");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(name + " too large");
        }
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException(name + " too small");
        }
        return (int) millis;
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }

    public static String simpleClassName(Class<?> cls) {
        if (cls == null) {
            return "null_class";
        }
        String name = cls.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(dot + 1);
    }

    public static String simpleName(Object o) {
        return o == null ? "null_object" : simpleClassName(o.getClass());
    }
}
