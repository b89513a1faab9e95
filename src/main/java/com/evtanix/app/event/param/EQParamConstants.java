/*
 * Shared int codes and string key names for use with EQParam. Each CODE_n constant has the value
 * n. The header says codes for requests that return a result must be unique, while plain client
 * navigation uses them only as markers. CODE_100_ALT repeats CODE_100's value, so a returned 100
 * may mean either. The string constants fix the exact spelling of each key.
 */
package com.evtanix.app.event.param;

/**
 * EQParam常量参数类
 * 所有的类型都应该使用此中间类转化一下写成极有意义得字段名
 * 全局统一
 * CODE_XXX 带有整型返回标识，的请求需要使用此唯一码，客户端跳转只需使用标记(不具备唯一性)
 * CODE_XXX_ALT 表示CODE_XXX存在另外一种相同码的含义,返回码必须注意区分
 */
public final class EQParamConstants {

    /**
     * Not every number has a constant. 50, 55, 66, 68, 77, 80 to 90, 93, 99, 101, 104 to 107 and
     * 109 to 116 are absent, so check before reusing a number as if it were free.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_24 = 24;
    public static final int CODE_25 = 25;
    public static final int CODE_26 = 26;
    public static final int CODE_27 = 27;
    public static final int CODE_28 = 28;
    public static final int CODE_29 = 29;
    public static final int CODE_30 = 30;
    public static final int CODE_31 = 31;
    public static final int CODE_32 = 32;
    public static final int CODE_33 = 33;
    public static final int CODE_34 = 34;
    public static final int CODE_35 = 35;
    public static final int CODE_36 = 36;
    public static final int CODE_37 = 37;
    public static final int CODE_38 = 38;
    public static final int CODE_39 = 39;
    public static final int CODE_40 = 40;
    public static final int CODE_41 = 41;
    public static final int CODE_42 = 42;
    public static final int CODE_43 = 43;
    public static final int CODE_44 = 44;
    public static final int CODE_45 = 45;
    public static final int CODE_46 = 46;
    public static final int CODE_47 = 47;
    public static final int CODE_48 = 48;
    public static final int CODE_49 = 49;
    public static final int CODE_51 = 51;
    public static final int CODE_52 = 52;
    public static final int CODE_53 = 53;
    public static final int CODE_54 = 54;
    public static final int CODE_56 = 56;
    public static final int CODE_57 = 57;
    public static final int CODE_58 = 58;
    public static final int CODE_59 = 59;
    /**
     * Declared out of numeric order among the 50s and 60s; the order of declarations does not
     * affect any value.
     */
    public static final int CODE_108 = 108;
    public static final int CODE_60 = 60;
    public static final int CODE_61 = 61;
    public static final int CODE_62 = 62;
    public static final int CODE_63 = 63;
    public static final int CODE_64 = 64;
    public static final int CODE_65 = 65;
    public static final int CODE_67 = 67;
    /**
     * Also out of numeric order; only the assigned value matters.
     */
    public static final int CODE_98 = 98;
    public static final int CODE_69 = 69;
    public static final int CODE_70 = 70;
    public static final int CODE_71 = 71;
    public static final int CODE_72 = 72;
    public static final int CODE_73 = 73;
    public static final int CODE_74 = 74;
    public static final int CODE_75 = 75;
    public static final int CODE_76 = 76;
    public static final int CODE_78 = 78;
    public static final int CODE_79 = 79;
    /**
     * Declared before CODE_91; order is irrelevant, but a new code must not repeat an existing
     * value unless it is meant as an ALT.
     */
    public static final int CODE_92 = 92;
    public static final int CODE_91 = 91;
    public static final int CODE_94 = 94;
    public static final int CODE_95 = 95;
    public static final int CODE_96 = 96;
    public static final int CODE_97 = 97;
    public static final int CODE_100 = 100;
    /**
     * Has the same value as CODE_100, so one switch cannot list both as case labels because Java
     * rejects duplicate case constants. A 100 result must be told apart by other context.
     */
    public static final int CODE_100_ALT = 100;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_117 = 117;
    public static final int CODE_118 = 118;
    public static final int CODE_666 = 666;

    /**
     * Key spellings mix camelCase and snake_case, and lookups match the exact string. Always use
     * the constant rather than retyping the literal.
     */
    public static final String BIND_TYPE_KEY = "bindType";
    public static final String FXJS_SORTS = "fxjsorts";
    public static final String LOAD_THEME_JS = "loadThemeJs";
    public static final String URL_KEY = "url";
    public static final String ACCOUNT_KEY = "account";
    public static final String NEED_SHOW_BANKUAI = "need_show_bankuai";
    public static final String QUICK_PWD_LISTENER = "quick_pwd_listener";
    public static final String QJBJ_ZBWT_PAGER_INDEX = "qjbj_zbwt_pager_index";
    public static final String HAS_IFUND = "hasIfund";
    public static final String ETF_MEMBER_INDEX = "etf_member_index";
    public static final String EXT_LINKS = "extlinks";
    public static final String SAVE_FINGERPRINT = "save_fingerprint";
    public static final String RZRQ_MULTIPLE_INDEX = "rzrq_multiple_index";
    public static final String IS_HIDDEN_NAVIGATION_BAR = "isHiddenNavigationBar";
    public static final String IS_RZRQ = "is_rzrq";
    public static final String RISK_SHOW = "risk_show";
    public static final String GUONEIQIHUO_SUBTAB = "guoneiqihuo_subtab";
}
