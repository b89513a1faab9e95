/*
 * Key names and fixed strings shared by the account code; LocalWtAccount uses these keys to read
 * the yyblist array, each entry's accountlist and the per-entry fields of the new third-party JSON
 * file.
 */
package com.evtanix.component.wt.account.trans;

public class WeituoConstant {
    public static final String WILDCARD = "*";
    public static final String EMPTY = "";
    public static final String DASH_PLACEHOLDER = "--";
    public static final String LOGIN_PREFIX = "wt_login_";

    public static final String VERSION = "version";
    /**
     * Several of these keys also exist as separate constants with the same text in WeituoUserInfo,
     * so changing one copy does not change the other.
     */
    public static final String WT_ID = "wtid";
    public static final String QS_ID = "qsid";

    public static final String COUNT = "count";
    // 营业部列表
    public static final String YYB_LIST = "yyblist";
    public static final String YYB = "yyb";
    public static final String YYB_NAME = "yybname";
    public static final String YYB_FUNC = "yybfunc";
    public static final String YYB_TYPE = "yybtype";
    // 账户列表
    public static final String ACCOUNT_LIST = "accountlist";
    public static final String ACCOUNT = "account";
    public static final String AREA = "area";
    public static final String QS_NAME = "qsname";
    public static final String PINYIN = "pinyin";
    public static final String ACCOUNT_TYPE = "accounttype";
    public static final String DTKL_TYPE = "dtkltype";
    public static final String GET_ZB = "getzb";
    public static final String ZZ_TYPE = "zztype";

    public static final String SELECT_ACCOUNT_NAME = "selectaccountname";
    public static final String SELECT_ACCOUNT_TYPE = "selectaccounttype";

    public static final String SELECT_ACCOUNT_NATURE_TYPE = "selectaccountnaturetype";

    public static final String COMP_PWD = "compwd";
    public static final String SAVE_COMP_PWD = "savecompwd";

}
