package unnamed;

/**
 * Integer codes named by their own values. CODE_LIST holds a single entry, 144, which has no named
 * constant.
 */
public class ActionCodes {

    public static final int CODE_16 = 16;

    public static final int CODE_17 = 17;

    public static final int CODE_18 = 18;

    public static final int CODE_22 = 22;

    public static final int CODE_32 = 32;

    public static final int CODE_33 = 33;

    public static final int CODE_34 = 34;

    public static final int CODE_41 = 41;

    public static final int CODE_48 = 48;

    public static final int CODE_49 = 49;

    public static final int CODE_73 = 73;

    public static final int CODE_169 = 169;

    public static final int CODE_177 = 177;

    public static final int CODE_178 = 178;

    public static final int CODE_179 = 179;

    public static final int CODE_180 = 180;

    public static final int CODE_181 = 181;

    public static final int CODE_182 = 182;

    public static final int CODE_185 = 185;

    public static final int[] CODE_LIST = {144};
}
