/*
 * Shared string and integer constants for the communication layer, held in a final class whose
 * constructor always throws.
 */
package com.evtanix.lib.communication.data;

public final class CommunicationConstants {
    public static final String EMPTY_STRING = "";
    public static final String NULL_STRING = "null";
    public static final String DOUBLE_DASH = "--";
    public static final String CHARSET_UTF8 = "utf-8";
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_PORT = 8000;

    /**
     * NOT_SET_A, INVALID_INDEX, UNSPECIFIED, NO_LIMIT, INVALID_ID and INVALID_VALUE are all -1, so
     * a comparison against any one of them also matches the others.
     */
    public static final int NOT_SET_A = -1;
    public static final int INVALID_INDEX = -1;
    public static final int UNSPECIFIED = -1;
    public static final int ALT_INVALID = -2;
    public static final int ZERO_COUNT = 0;
    public static final int ONE = 1;
    public static final int NO_LIMIT = -1;
    public static final int INVALID_ID = -1;
    public static final int INVALID_VALUE = -1;
    public static final int MASK_LOW_16 = 0x0000FFF0;
    public static final int FLAG_FRAME_TYPE = 0x1000;
    public static final int MASK_TYPE_FIELD = 0x0000F000;
    public static final int TYPE_PREFIX_A = 0x09000000;
    public static final int TYPE_PREFIX_B = 0x0B000000;
    public static final int HEAD_SIZE = 0x00000090;
    //grpc行情连接
    public static final int CONNECTION_TYPE_HQ = 6;

    /**
     * 工具类不允许实例化
     */
    public CommunicationConstants() {
        // The constructor is public, so creating an instance compiles but always fails at run time
        // with this exception.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

}
