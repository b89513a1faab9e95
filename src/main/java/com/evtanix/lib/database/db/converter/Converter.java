/*
 * Static helpers that normalize stock names and codes before they are stored or searched. They
 * strip asterisks, spaces and special characters, build upper-case pinyin and phone-keypad digit
 * forms, map market codes to a type, and join code and market into a lookup key. toUpperPinyin
 * chains the cleaning steps in a fixed order, and the string and int market mappers hold the same
 * table.
 */
package com.evtanix.lib.database.db.converter;

import android.text.TextUtils;

import com.evtanix.lib.database.db.entity.StockEntity;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.database.util.PinyinSpecialChar;
import com.evtanix.lib.database.util.PinyinUtils;
import com.evtanix.lib.database.util.Utils;

import java.util.Arrays;
import java.util.Date;

public class Converter {
    /**
     * Null or empty input gives null, unlike the other cleaners, which return ""; otherwise every
     * asterisk is dropped, so "*ST01" becomes "ST01".
     */
    public static String removeAsterisk(String code){
        if (TextUtils.isEmpty(code)){
            return null;
        }
        return code.replace("*","");
    }

    /**
     * Drops each character found in the special-code table; Arrays.binarySearch needs that table
     * in ascending order, and each char is widened to int for the lookup.
     */
    public static String removeSpecialChars(String stockName){
        if(TextUtils.isEmpty(stockName)){
            return "";
        }
        char[] values = stockName.toCharArray();
        int[] codes = PinyinSpecialChar.getSortedSpecialCodes();
        boolean hasSpecial = false;
        for(int index = 0;index< values.length;index++){
            if(Arrays.binarySearch(codes,values[index])>=0){
                // Matches are marked with NUL and removed in one pass below, so the array never
                // shrinks inside the loop; a five-character name with one match comes back with
                // four.
                values[index]=0;
                hasSpecial = true;
            }
        }
        // With no match the input string itself is returned.
        if(hasSpecial){
            return String.valueOf(values).replace("\0","");
        }
        return stockName;
    }

    /**
     * Null or any other code falls through to "0"; keep this table equal to marketIdToType.
     */
    public static String marketCodeToType(String marketCode){
        if("17".equals(marketCode)){
            return "2";
        }else if("33".equals(marketCode)){
            return "1";
        }else{
            return "0";
        }
    }

    /**
     * Order matters: the text is cleaned, special characters are removed, then it is converted to
     * pinyin and upper-cased with the default locale.
     */
    public static String toUpperPinyin(String stockName){
        return PinyinUtils.toPinyin(removeSpecialChars(Utils.cleanText(stockName))).toUpperCase();
    }

    /**
     * Joins code and market with an underscore, so code "600000" and market 1 give "600000_1"; a
     * null stockInfo throws, and a null code becomes the text "null".
     */
    public static String stockKey(StockInfo stockInfo){
        return stockInfo.code+"_"+stockInfo.market;
    }

    /**
     * Null or empty gives ""; otherwise the name is trimmed, every plain space is removed (tabs
     * and other space characters stay), and then cleanName runs.
     */
    public static String normalizeName(String name){
        return TextUtils.isEmpty(name) ? "" : Utils.cleanName(name.trim().replaceAll(" ",""));
    }

    /**
     * Builds the key in the same code_market shape as the StockInfo overload.
     */
    public static String stockKey(StockEntity stockInfo){
        return stockInfo.code+"_"+stockInfo.market;
    }

    // Maps letters to the digits of a phone keypad; other characters are kept as they are
    public static String toT9Digits(String content){
        StringBuffer sb = new StringBuffer();
        if(!TextUtils.isEmpty(content)){
            // Lower-cases first so capitals map too; null or empty input gives "", and "Ab1"
            // traces to 2, 2, 1, giving "221".
            content = content.toLowerCase();
            for(int i=0;i<content.length();i++){
                char c = content.charAt(i);
                switch (c){
                    case 'a':
                    case 'b':
                    case 'c': sb.append("2");
                        break;
                    case 'd':
                    case 'e':
                    case 'f': sb.append("3");
                        break;
                    case 'g':
                    case 'h':
                    case 'i': sb.append("4");
                        break;
                    case 'j':
                    case 'k':
                    case 'l': sb.append("5");
                        break;
                    case 'm':
                    case 'n':
                    case 'o': sb.append("6");
                        break;
                    case 'p':
                    case 'q':
                    case 'r':
                    case 's': sb.append("7");
                        break;
                    case 't':
                    case 'u':
                    case 'v': sb.append("8");
                        break;
                    case 'w':
                    case 'x':
                    case 'y':
                    case 'z': sb.append("9");
                        break;
                    default:sb.append(content.charAt(i));
                }
            }
        }
        return sb.toString();
    }

    public static Date now(){
        return new Date();
    }

    /**
     * Int form of marketCodeToType: 17 gives 2, 33 gives 1, and anything else gives 0.
     */
    public static int marketIdToType(int marketId){
        if(17==marketId){
            return 2;
        }else if(33==marketId){
            return 1;
        }else{
            return 0;
        }
    }
}
