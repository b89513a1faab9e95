/*
 * Holds the shared numeric and character constants for the middleware's binary protocol: primitive
 * widths, header offsets, packet and value type codes, bit fields packed into 32-bit words,
 * command words, ports, error codes, and a nested group for the push channel. Most groups pair a
 * mask with values that use only that mask's bits. A field is read as (word & MASK) and compared
 * with a value. It can be replaced by ANDing with its clear mask and ORing in a new value. Several
 * names share one number, so such names cannot be case labels together in one switch. Masks with
 * the top bit set, such as FIX_FLAG at 0x80000000, are negative ints, so test them with != 0 and
 * shift them with >>>.
 */
package com.evtanix.middleware.data;

/**
 * 协议定义。
 */
public final class ProtocolDef {

    /**
     * 固定头标志位（最高位）。
     */
    public static final int FIX_FLAG                       = 0x80000000;

    /* 基本类型所占字节数 */
    public static final int SIZE_OF_BYTE                   = 1;
    /**
     * Widths in bytes of the Java-side types; each unsigned form has the same width as its signed
     * form, and char is 2 bytes, matching Java's UTF-16 char.
     */
    public static final int SIZE_OF_UBYTE                  = 1;
    public static final int SIZE_OF_BOOLEAN                = 1;
    public static final int SIZE_OF_SHORT                  = 2;
    public static final int SIZE_OF_USHORT                 = 2;
    public static final int SIZE_OF_CHAR                   = 2;
    public static final int SIZE_OF_WORD                   = 2;
    public static final int SIZE_OF_INT                    = 4;
    public static final int SIZE_OF_LONG                   = 8;
    public static final int SIZE_OF_DOUBLE                 = 8;
    public static final int SIZE_OF_FLOAT                  = 4;
    public static final int SIZE_OF_ULONG                  = 8;

    /**
     * BYTES_* name fields by bit width, so the byte count is the bit count divided by 8, e.g.
     * INT16 gives 16 / 8 = 2; CHAR8 is 1 byte, unlike SIZE_OF_CHAR, which is 2.
     */
    public static final int BYTES_INT8                     = 1;
    public static final int BYTES_UINT8                    = 1;
    public static final int BYTES_CHAR8                    = 1;
    public static final int BYTES_INT16                    = 2;
    public static final int BYTES_UINT16                   = 2;
    public static final int BYTES_CHAR16                   = 2;
    public static final int BYTES_FLOAT16                  = 2;
    public static final int BYTES_INT32                    = 4;
    public static final int BYTES_UINT32                   = 4;
    public static final int BYTES_FLOAT32                  = 4;
    public static final int BYTES_CHAR32                   = 4;
    public static final int BYTES_INT64                    = 8;

    /**
     * U+00FD lies above 7-bit ASCII, so it takes one byte only in an 8-bit encoding such as
     * ISO-8859-1, and two bytes in UTF-8.
     */
    public static final char FIELD_SEPARATOR               = '\u00fd';
    /**
     * NUL, code 0, unlike the digit character '0' (code 48) used by DATA_FLAG_NONE below.
     */
    public static final char STRING_TERMINATOR             = '\0';

    public static final int FRAME_HEAD_LENGTH              = 13;
    public static final int LOCATION_PARAM                 = 4;
    public static final int PARA_NUM                       = 8;
    /**
     * These flags are single characters; the same letters reappear in PUSH as PUSH_FLAG_FIELD,
     * USER_BEHAVIOR_TYPE and PUSH_FLAG_NONE.
     */
    public static final char DATA_FLAG_FIELD               = 'F';
    public static final int HIGN_THREE_BYTE                = 12;
    public static final char DATA_FLAG_EXTEND              = 'E';
    public static final char DATA_FLAG_NONE                = '0';

    public static final int PROTOCAL_VER_CODE              = 1;
    public static final int PROTOCAL_RESERVED              = 1;
    public static final int FLAG_RESERVED                  = 2;

    /* 包类型 */
    public static final int PT_MASK                        = 0xF000;
    /**
     * PT_BASE is one step of the packet-type field held in the top nibble of a 16-bit word, which
     * PT_MASK selects; each *_PT below is a multiple of it, e.g. DAT_PT 8192 = 2 * 0x1000 =
     * 0x2000.
     */
    public static final int PT_BASE                        = 0x1000;
    /**
     * 0x8FFF is the 16-bit complement of PT_VALUE_MASK 0x7000, so x & PT_CLEAR_MASK zeroes only
     * the three value bits and keeps bit 15 and the low 12 bits, after which a *_PT value can be
     * ORed in.
     */
    public static final int PT_CLEAR_MASK                  = 0x8FFF;
    public static final int PT_VALUE_MASK                  = 0x7000;

    /**
     * Values run from 0 to 7 in steps of 0x1000 and all fit inside PT_VALUE_MASK; SRT_PT 28672 =
     * 0x7000 is the largest.
     */
    public static final int REQ_PT                          =    0;
    public static final int RES_PT                          = 4096;
    public static final int DAT_PT                          = 8192;
    public static final int PSH_PT                          = 12288;
    public static final int RTP_PT                          = 16384;
    public static final int RTR_PT                          = 20480;
    public static final int SAT_PT                          = 24576;
    public static final int SRT_PT                          = 28672;

    public static final int HEAD_TYPE_OFFSET               = 2;
    public static final int HEAD_LENGTH_OFFSET             = 4;
    public static final int HEAD_PAGE_OFFSET               = 5;

    public static final int NO_EXDATA                      = 0;
    public static final int HAS_EXDATA                     = 1;
    public static final int PROTOCAL_VER                   = 0;

    /**
     * The two masks split one byte into nibbles: 0x23 gives main type 0x23 & 0xF0 = 0x20
     * (DAT_TYPE) and sub type 0x23 & 0x0F = 3.
     */
    public static final int SUB_TYPE_MASK                  = 0x0F;
    public static final int MAIN_TYPE_MASK                 = 0xF0;

    /**
     * Each *_TYPE equals its *_PT shifted right by 8, e.g. RES_PT 0x1000 >> 8 = 0x10 = RES_TYPE,
     * so the two forms convert by shifting.
     */
    public static final int REQ_TYPE                       = 0x00;
    public static final int RES_TYPE                       = 0x10;
    public static final int DAT_TYPE                       = 0x20;
    public static final int PSH_TYPE                       = 0x30;
    public static final int RTP_TYPE                       = 0x40;
    public static final int RTR_TYPE                       = 0x50;
    public static final int SAT_TYPE                       = 0x60;
    public static final int SRT_TYPE                       = 0x70;

    /* 值类型 */
    public static final int VALUE_TYPE_MASK                = 15;

    /**
     * Value-type codes fit the four bits of VALUE_TYPE_MASK (15); VT_UINT takes the largest code,
     * 15, so no further code fits that mask.
     */
    public static final int VT_NULL                        = 0;
    public static final int VT_BYTE                        = 1;
    public static final int VT_SHORT                       = 2;
    public static final int VT_INT                         = 3;
    public static final int VT_LONG                        = 4;
    public static final int VT_FLOAT                       = 5;
    public static final int VT_DOUBLE                      = 6;
    public static final int VT_STRING                      = 7;
    public static final int VT_BYTES                       = 9;
    public static final int VT_TIME                        = 10;
    public static final int VT_DATE                        = 11;
    public static final int VT_BOOLEAN                     = 12;
    public static final int VT_UBYTE                       = 13;
    public static final int VT_USHORT                      = 14;
    public static final int VT_UINT                        = 15;

    /**
     * 15 is the largest value a 4-bit field holds; PRIORITY_CLEAR_MASK 0xFFF0 zeroes exactly those
     * low four bits of a 16-bit word.
     */
    public static final int PRIORITY_LOWEST                = 15;

    /**
     * MASK_EXDATA, EXDATA_FLAG, EXDATA_MASK and COMPRESS_FLAG are all bit 20 (0x00100000), so one
     * bit test cannot tell them apart; REQ_UNIQUE_FLAG, REQ_UNIQUE_MASK and UNIQUE_REQUEST_FLAG
     * likewise share bit 27.
     */
    public static final int MASK_EXDATA                    = 0x00100000;
    public static final int REQ_UNIQUE_FLAG                = 0x08000000;
    public static final int REQ_NO_FLAG                    = 0;
    public static final int REQ_UNIQUE_MASK                = 0x08000000;
    public static final int EXDATA_FLAG                    = 0x00100000;
    public static final int EXDATA_MASK                    = 0x00100000;

    /**
     * Level is a 2-bit field at bits 8 and 9: (x & LEVEL_MASK) >> 8 yields 0 to 3, e.g.
     * LEVEL_MIDDLE 0x0200 gives 2; these bits lie inside TYPE_MASK 0x0000FF00.
     */
    public static final int LEVEL_MASK                     = 0x0300;
    public static final int LEVEL_NONE                     = 0;
    public static final int LEVEL_LOW                      = 0x0100;
    public static final int LEVEL_MIDDLE                   = 0x0200;
    public static final int LEVEL_HIGH                     = 0x0300;

    /**
     * The error codes are all negative: FAILED -1, TIMEOUT -2, CANCELED -3, NETWORK -4, so they
     * cannot clash with any non-negative result.
     */
    public static final int ERROR_CANCELED                 = -3;

    /**
     * 0x1001 is RES_PT (0x1000) with 1 in its low 12 bits, so RESPONSE_ACK & PT_MASK equals
     * RES_PT.
     */
    public static final int RESPONSE_ACK                   = 0x1001;

    /* 以下是分包信息 */
    public static final int INFO_TYPE_MASK                 = 0x000F0000;
    /**
     * Info codes sit in bits 16 to 19 as n << 16, e.g. INFO_CURVE 0x00080000 = 8 << 16, and are
     * read as (x & INFO_PART_MASK) >>> 16; INFO_TYPE_MASK, INFO_PART_MASK and CMD_MASK all have
     * this same value.
     */
    public static final int INFO_PART_MASK                 = 0x000F0000;

    public static final int INFO_FIXED                      = 0x00000000;

    public static final int INFO_DEFAULT_SEQUENCE          = 1;

    public static final int INFO_LINE                       = 0x00010000;

    public static final int REQ_RESOURCE_FLAG               = 0x01000000;

    /**
     * REQ_LOGON equals INFO_LINE (0x00010000), just as INFO_FLOAT equals INFO_TABLE and
     * INFO_COMPLETE equals INFO_TEXT, so neither name of a pair can be told apart from the other
     * by value.
     */
    public static final int REQ_LOGON                       = 0x00010000;

    public static final int INFO_FLOAT                      = 0x00020000;

    public static final int INFO_TABLE                      = 0x00020000;

    public static final int INFO_SMALL                      = 0x00030000;

    public static final int INFO_COMPLETE                   = 0x00040000;

    public static final int INFO_TEXT                       = 0x00040000;

    public static final int INFO_INCREMENTAL                = 0x00050000;

    public static final int INFO_QUIK                       = 0x00060000;

    public static final int INFO_LINE_S                     = 0x00070000;

    public static final int INFO_CURVE                      = 0x00080000;

    public static final int INFO_RESOURCE                   = 0x00090000;

    public static final int INFO_CTRL                       = 0x000C0000;

    public static final int INFO_INTERACT                   = 0x000D0000;

    /**
     * This is Integer.MAX_VALUE, as is INVALID_VALUE; adding 1 to it wraps to -2147483648.
     */
    public static final int MAX_REQUEST_ID                 = 2147483647;

    public static final int UNIQUE_REQUEST_FLAG            = 0x08000000;

    /**
     * Keeps the low 16 bits, e.g. CMD_SUBSCRIBE 0x00120002 & 0xFFFF = 2.
     */
    public static final int LOW_WORD_MASK                  = 0xFFFF;

    public static final int COMPRESS_FLAG                  = 0x00100000;

    /* 命令 */
    public static final int CMD_QUERY                      = 0x00130000;
    /**
     * Command words carry bit 20 plus a code in bits 16 to 19, with any extra value in the low
     * word, e.g. CMD_SUBSCRIBE & CMD_MASK = 0x00020000. Bit 20 is the EXDATA and COMPRESS bit, so
     * those masks test non-zero for each 0x001x0000 command here.
     */
    public static final int CMD_SUBSCRIBE                  = 0x00120002;
    public static final int CMD_UPLOAD                     = 0x00160000;
    /**
     * The heartbeat pair uses only the low word, and the reply is the request plus one (0xFF00 + 1
     * = 0xFF01).
     */
    public static final int CMD_HEART                      = 0xFF00;
    public static final int CMD_HEART_REPLY                = 0xFF01;
    public static final int CMD_LOGON                      = 0x00110000;
    public static final int CMD_MASK                       = 0x000F0000;
    /**
     * CMD_TABLE and CMD_TEXT have the same value as CMD_QUERY, 0x00130000.
     */
    public static final int CMD_TABLE                      = 0x00130000;
    public static final int CMD_PUSH                       = 0x00170000;
    public static final int CMD_TEXT                       = 0x00130000;

    /**
     * Bit 26, apart from REQ_RESOURCE_FLAG at bit 24, the unique bit 27 and the request kind in
     * bits 28 to 31.
     */
    public static final int REQ_PUBLISH_FLAG                = 0x04000000;

    /* 端口号 */
    public static final int TABLE_PORT = 8888;

    /**
     * Every port number here is below 65536, the limit of a 16-bit port field.
     */
    public static final int PRO_PORT = 8889;

    public static final int DEF_PORT = 8890;

    public static final int PRO1_PORT = 8891;

    public static final int PRO2_PORT = 8892;

    public static final int PRO4_PORT = 8893;

    public static final int PRO5_PORT = 8894;

    public static final int STK_PORT = 2199;

    public static final int STK_SSL_PORT = 2200;

    public static final int TEST_PORT = 9999;

    public static final int CTRL_PORT = 9001;

    public static final int TYPE_MASK                       = 0x0000FF00;

    public static final int DEFAULT_FRAME_ID                = 1254;

    public static final int PRO3_PORT = 11111;

    /* 错误码 */
    public static final int ERROR_FAILED                   = -1;
    public static final int ERROR_TIMEOUT                  = -2;
    public static final int ERROR_NETWORK                  = -4;

    public static final int INVALID_VALUE                  = 2147483647;

    /**
     * Location indices step by 16, which fills the high nibble of a byte: DATA 0, FIELD 16, TABLE
     * 32, TEXT 48, EXTEND 64, and HEAD 240 = 0xF0, the same value as MAIN_TYPE_MASK.
     */
    public static final int DATA_LOC_INDEX_IN_PROTOCAL_HEAD = 240;
    public static final int DATA_LOC_INDEX_IN_PROTOCAL_DATA = 0;
    public static final int DATA_LOC_INDEX_IN_PROTOCAL_FIELD = 16;
    public static final int DATA_LOC_INDEX_IN_PROTOCAL_TABLE = 32;
    public static final int DATA_LOC_INDEX_IN_PROTOCAL_TEXT = 48;
    public static final int DATA_LOC_INDEX_IN_PROTOCAL_EXTEND = 64;

    /* 请求类别（最高4位） */
    public static final int REQ_KIND_MASK                  = 0xF0000000;
    /**
     * The request kind is the top nibble, with kind n stored as n << 28 and read as (x &
     * REQ_KIND_MASK) >>> 28, e.g. REQ_KIND_BATCH 0xA0000000 >>> 28 = 10, whereas a plain >> would
     * sign-extend to -6.
     */
    public static final int REQ_KIND_NONE                  = 0;
    /**
     * REQ_FIX_FLAG is kind 1. FIX_FLAG 0x80000000 is bit 31, which BATCH (0xA) and LOCAL (0xB)
     * also set, so ANDing with FIX_FLAG alone is non-zero for those kinds.
     */
    public static final int REQ_FIX_FLAG                    = 0x10000000;
    public static final int REQ_KIND_SUBSCRIBE             = 0x20000000;
    public static final int REQ_KIND_REFRESH               = 0x50000000;
    public static final int REQ_KIND_REPEAT                = 0x30000000;
    public static final int REQ_KIND_QUERY                 = 0x40000000;
    public static final int REQ_KIND_PUSH                  = 0x60000000;
    public static final int REQ_KIND_STOP                  = 0x70000000;
    public static final int REQ_KIND_BATCH                 = 0xA0000000;
    public static final int REQ_KIND_LOCAL                 = 0xB0000000;

    public static final int SPECIAL_FRAME_ID               = 0x8008;

    public static final int MODEL_TYPE_GERNERAL             = 0;

    public static final int MODEL_TYPE_COMPRESS             = 1;

    /**
     * 增量更新。
     */
    public static final int DYNAMIC_TAYBLE_PART_UPDATE     = 200;

    /**
     * 重新分配表。
     */
    public static final int DYNAMIC_TAYBLE_REALLOC         = 201;

    /**
     * 交互，弹出界面。
     */
    public static final int INTERACTIVE_ID = 300;

    public static final int INTERACTIVE_REPLY_ID = 301;

    /**
     * 主题ID。
     */
    public static final int PROTOCAL_ID_THEME = 801;

    /**
     * PROTOCAL_ID_TABLE and PROTOCAL_ID_THEME are both 801.
     */
    public static final int PROTOCAL_ID_TABLE = 801;

    /**
     * 动态表头项ID。
     */
    public static final int HEAD_ID                        = 34068;

    public static final int EXDATA_LOCATION_DEFAULT        = 4;

    public static final int DYNAMIC_HEAD_ID                = 34338;

    /**
     * INVALID_HEAD_ID and INVALID_INDEX use -1, below the non-negative ids defined here such as
     * HEAD_ID and DEFAULT_TABLE_ID.
     */
    public static final int INVALID_HEAD_ID                = -1;

    public static final int DEFAULT_TABLE_ID               = 2605;

    public static final int INVALID_INDEX                  = -1;

    public static final int PRIORITY_CLEAR_MASK            = 0xFFF0;

    /**
     * Push-channel constants, reached as ProtocolDef.PUSH.NAME; several repeat top-level values
     * under new names.
     */
    public static final class PUSH
    {
        public static final char PUSH_FLAG_FIELD = 'F';
        public static final char USER_BEHAVIOR_TYPE = 'E';
        /**
         * '0' is the digit character (code 48), not NUL.
         */
        public static final char PUSH_FLAG_NONE = '0';
        /**
         * These equal the top-level LOCATION_PARAM 4 and PARA_NUM 8.
         */
        public static final int PUSH_LOCATION_PARAM = 4;
        public static final int PUSH_PARA_NUM = 8;
        public static final int VERIFY_IDENTITY = 13;
        public static final int MIG_ID = 1;
        /**
         * STRING 'E' is the same char as USER_BEHAVIOR_TYPE, so the two cannot both be case labels
         * in one switch on a char.
         */
        public static final char BYTE_ARRAY = 'S';
        public static final char STRING = 'E';

        public static final String IS_BALANCED_KEY = "isbalanced";
        public static final String APP_KEY = "app";
        public static final String APP_VER_KEY = "AppVer";
        public static final String APP_CODE_KEY = "appCode";
        public static final String IMEI_KEY = "imei";
        public static final String USER_ID_KEY = "userid";
        public static final String ACCOUNT_KEY = "account";
        public static final String IP_KEY = "ip";
        public static final String SALE_ID_KEY = "saleid";
        public static final String USER_LEVEL_KEY = "userleve";
        public static final int BEHAVIOUR_WHITE_ANDROID_V25 = 10;
        public static final int BEHAVIOR_CLICK_EVENT = 11;
        public static final int BEHAVIOR_SIMOD_CONFIG = 12;
        public static final String PLATFORM_ANDROID = "android";
        /**
         * OPERATION_KEY 0x10 has the same value as REQUEST_REGISTER 16.
         */
        public static final int OPERATION_KEY = 0x10;
        public static final int BEHAVIOUR_WHITE_LIST = 1;
        public static final int BEHAVIOUR_WHITE_LIST_ALTERNATES = 2;
        public static final int WINBOWS_CLIENT = 3;
        public static final int BEHAVIOUR_BETWEEN_EDGES = 4;
        public static final int APP_INFO = 5;

        /* 消息类型 */
        public static final int MSG_TYPE_NOTICE = 32;
        public static final int MSG_TYPE_NEWS = 55;
        public static final int MSG_TYPE_WARNING = 80;
        public static final int MSG_TYPE_TRADE = 65;
        public static final int MSG_TYPE_ORDER = 66;
        public static final int MSG_TYPE_DEAL = 67;
        public static final int MSG_TYPE_SYSTEM = 41;
        public static final int MSG_TYPE_STATUS = 83;

        /* 推送连接状态 */
        public static final int STATE_CONNECTING = 1;
        public static final int STATE_CONNECTED = 2;
        public static final int STATE_DISCONNECTED = 3;
        public static final int STATE_REGISTERING = 4;
        public static final int STATE_REGISTERED = 5;
        public static final int STATE_RECONNECTING = 6;
        public static final int STATE_CLOSED = 7;
        public static final int STATE_ERROR = 9;

        /**
         * The request codes run 16, 17 and 18, that is 0x10 to 0x12.
         */
        public static final int REQUEST_REGISTER = 16;
        public static final int REQUEST_UNREGISTER = 17;
        public static final int REQUEST_HEART = 18;

        /**
         * PUSH_INFO_LINE_S and PUSH_INFO_LINE equal INFO_LINE_S and INFO_LINE, and
         * PUSH_INFO_EXTEND equals INFO_CURVE (8 << 16); PUSH_TYPE_MASK keeps only the low nibble,
         * 0 to 15.
         */
        public static final int PUSH_INFO_LINE_S = 0x00070000;
        public static final int PUSH_INFO_EXTEND = 0x00080000;
        public static final int PUSH_INFO_LINE = 0x00010000;
        public static final int PUSH_TYPE_MASK = 15;

        /**
         * DATA_PUSH_CONN_SUCCESS and DATA_PUSH_DEFAULT are both 0, so a zero value alone cannot
         * tell them apart.
         */
        public static final int DATA_PUSH_CONN_SUCCESS = 0;
        public static final int DATA_PUSH_DEFAULT = 0;
        public static final int DATA_PUSH_STOCK = 6;
        public static final int DATA_PUSH_LAST_DIARY = 7;
        public static final int DATA_PUSH_NOTICE = 10;
    }
}
