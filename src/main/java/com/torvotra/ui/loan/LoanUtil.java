/*
 * Stateless helpers for loan screens. They read a product name from a JSON map cached in
 * preferences and unpack the standard reply, where data[0] holds CODE and MSG and data[1] holds
 * the rows. They also format rates, times and dates for display.
 */
package com.torvotra.ui.loan;

import android.text.TextUtils;

import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融资融券工具类，提供公共业务逻辑以供复用
 */

public class LoanUtil {

    /**
     * 根据loan_product_info 中的数据获取品种名称
     * @param productCode 品种号
     * @param businessName
     * @return
     */
    public static String getProductName(String productCode, int businessName){
        // The lookup key joins the product code and business number with an underscore, so "A1"
        // and 2 give "A1_2"; a missing key yields an empty string from optString.
        String key = productCode +"_"+businessName;
        String loanProductInfo = PreferencesUtils.getString(QuotationApplication.getApp(), "loan_product_info", "");
        // When nothing is stored, the default empty string fails JSON parsing and the method
        // returns an empty string.
        try {
            JSONObject productJsonObj = new JSONObject(loanProductInfo);
            return productJsonObj.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException e1){
            e1.printStackTrace();
        }
        return "";
    }


    /**
     * 获取返回码，取不到时返回 -1
     */
    public static int getResultCode( JSONObject jsonObject ){
        int resultCode = -1 ;
        if( jsonObject != null ){
            JSONArray dataArray = jsonObject.optJSONArray( "data" ) ;
            if( dataArray != null ){
                JSONObject errorJson = dataArray.optJSONObject( 0 ) ;
                if( errorJson != null ){
                    // optInt gives 0 when CODE is missing, so -1 means only that the reply, its
                    // data array or its first object is absent.
                    resultCode = errorJson.optInt( "CODE" ) ;
                }
            }
        }
        return resultCode ;
    }


    /**
     * 获取返回信息
     */
    public static String getResultMsg( JSONObject jsonObject ){
        String errorInfo = "未知错误" ;
        if( jsonObject != null ){
            JSONArray dataArray = jsonObject.optJSONArray( "data" ) ;
            if( dataArray != null ){
                JSONObject errorJson = dataArray.optJSONObject( 0 ) ;
                if( errorJson != null ){
                    // Once the first object exists the default message is replaced, even by an
                    // empty string when MSG is missing.
                    errorInfo = errorJson.optString( "MSG" ) ;
                }
            }
        }
        return errorInfo ;
    }


    /**
     * 获取返回的数据数组
     */
    public static JSONArray getResultData( JSONObject jsonObject ){
        JSONArray resultArray = null ;
        if( jsonObject != null ){
            JSONArray dataArray = jsonObject.optJSONArray( "data" ) ;
            if( dataArray != null ){
                // Returns null when there is no data array or its element 1 is not an array.
                resultArray = dataArray.optJSONArray( 1 ) ;
            }
        }
        return resultArray ;
    }


    /**
     * 利率转为百分比字符串
     * @param rate
     * @return
     */
    public static String parseRateToString( double rate ){
        String rateStr = String.valueOf( rate );
        // Trailing zeros after the point are stripped first, then a bare trailing point: 8.0 gives
        // "8%", and 10.0 gives "10%" because the zero before the point is not at the end of the
        // string. No scaling is done, so 0.05 gives "0.05%".
        if  ( rateStr.indexOf(".") > 0 ){//判断是否有小数点
            rateStr = rateStr.replaceAll("0+?$", "");//去掉多余的0
            rateStr = rateStr.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        rateStr += "%" ;
        return rateStr ;
    }


    /**
     * 时间格式转换
     * @param timeStr
     * @return
     */
    public static String parseTimeToString( String timeStr ){
        // Only six-character input is formatted, so "093015" becomes "09:30:15"; anything else,
        // including null, returns an empty string.
        if( !TextUtils.isEmpty( timeStr ) && timeStr.length() == 6 ){
            timeStr = timeStr.substring( 0, 2 ) + ":" + timeStr.substring( 2, 4 ) +
                    ":" + timeStr.substring( 4, 6 ) ;
        }else {
            timeStr = "" ;
        }
        return timeStr ;
    }


    /**
     * 日期格式转换
     * @param dateInt
     * @return
     */
    public static String parseDateToString( int dateInt ){
        String dateStr = dateInt + "" ;
        // Exactly eight digits are split into year, month and day followed by Chinese unit
        // characters; other lengths, such as the value 0, come back as the plain number text.
        if( !TextUtils.isEmpty( dateStr ) && dateStr.length() == 8 ){
            dateStr = dateStr.substring( 0, 4 ) + "年" + dateStr.substring( 4, 6 ) +
                    "月" + dateStr.substring( 6, 8 ) + "日" ;
        }
        return dateStr ;
    }
}
