/*
 * Maps an exchange digit to a market code and back: "2" pairs with "SH" and "0" pairs with "SZ".
 * Any other input falls back to the Shanghai value.
 */
package com.obdatro.imaster.ctrade;

public class MarketUtils{
    public static String numberToCode(String number){
        // A switch on a null String throws NullPointerException, so neither method accepts null.
        switch(number){
            case "2"://上海
                return "SH";
            case "0"://深圳
                return "SZ";
            default://默认上海
                return "SH";
        }
    }

    public static String codeToNumber(String code){
        switch(code){
            case "SH"://上海
                return "2";
            case "SZ"://深圳
                return "0";
            default://默认上海
                return "2";
        }
    }
}
