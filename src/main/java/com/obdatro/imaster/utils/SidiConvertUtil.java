/*
 * Maps an exchange-type code to a market: "0", "1" and "6" give "SZ", "2" and "3" give "SH". Any
 * other value gives an empty string, null included, since the literal-first equals calls never
 * throw.
 */
package com.obdatro.imaster.utils;

/**
 * @filename:SidiCovertUtil
 * @function: 基本信息页面的cqgs转换为业务可接受的市场
 */
public class SidiConvertUtil {

    /**
     * 1、账户属性
     * 也就是所谓的资金账户一经，二经。
     * 0:深A 1:深B 2:沪A 3:沪B 6:新机构（原深圳见证）-》SZ
     * */
    public static String exchangeTypeToMarket(String exchageType){

        String markertCode = "";
        if("0".equals(exchageType) || "1".equals(exchageType) || "6".equals(exchageType)){
            markertCode = "SZ";
        }else if("2".equals(exchageType) || "3".equals(exchageType)){
            markertCode = "SH";
        }

        return markertCode;
    }
}
