/*
 * Maps exchange-type names to one-character string codes. As interface constants they are
 * implicitly public static final, and because they are Strings they must be compared with equals.
 */
package com.obdatro.imaster.trade;

public interface ITradeExchangeType {
    String SZ_A = "0";
    String SH_A = "1";
    String SZ_B = "2";
    String SH_B = "3";

    String HGT = "5";//沪港通
    String GZ_A = "6";
    String GZ_B = "7";

    String SGT = "S";//深港通

    String OPEN_FUND  = "J";//开放式基金

}
