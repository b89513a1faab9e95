/*
 * Names request parameter keys. FUNC_NO_ZX holds the same string as FUNC_NO.
 */
package com.jalvirex.android.jiuzhou_invest.constants.bus.function;

public class Function {
    public static final String FUNC_NO = "funcNo";
    public static final String FUNC_NO_ZX = "funcNo";
    public static final String FUNC_ID = "funcId";
}
