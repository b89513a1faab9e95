package com.evtanix.android.view.forecast.follow;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

/**
 * Static helper only; the private constructor blocks instances.
 */
public class FollowDataParse {

    private FollowDataParse() {

    }

    /**
     * 格式：<br>
     * {<br>
     *  "data": { <br> 
     *    "stockList": [     <br>    
     *      {      <br>       
     *        "marketId": "17",      <br>        
     *        "riseProbability": "0.339",     <br>         
     *        "stockName": "三行转债",      <br>        
     *        "stockCode": "132001",    <br>       
     *        "intervalGain": "0.01", <br>          
     *        "mostSimilar": { <br>           
     *          "similarStartTime": "1404352512000",   <br>         
     *          "preditctionEndTime": "1404352512000",   <br>           
     *          "similarEndTime": "1404352512000", <br>             
     *          "preditctionStartTime": "1404352512000", <br>          
     *          "intervalGain": "0.01",  <br>           
     *          "marketId": "17",     <br>         
     *          "riseProbability": "0.339", <br>            
     *          "stockName": "三行转债",  <br>         
     *          "stockCode": "132001",    <br>       
     *          "similarityDagree": "1.5678"  <br>   
     *        },  <br>       
     *        "riseNumber": 1, <br>     
     *        "fallNumber": 3   <br>    
     *      } <br>   
     *    ], <br>  
     *    "header": {    <br>   
     *      "maxStockCode": "132001", <br>  
     *      "comprehensiveRiseProbability": "0.88", <br>  
     *      "minStockCode": "1320045" <br>
     *    } <br>  
     *  }, <br>
     *  "errorCode": 0,<br>
     *  "errorMsg": "success"<br>
     * }<br>
     */
    public static FollowReplyModel parseReplyData(String jsonStr) {
        // Null or empty input yields null rather than an empty model, so callers must check.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        Gson gson = new Gson();
        // Gson throws JsonSyntaxException on malformed JSON, and it is not caught here. Keys
        // missing from the input leave fields null or zero.
        FollowReplyModel replyModel = gson.fromJson(jsonStr, FollowReplyModel.class);
        return replyModel;
    }

    /**
     * Gson fills these classes by field name, so every name, unusual spellings included, must
     * match its JSON key exactly. A renamed field is silently left unset.
     */
    public static class FollowReplyModel {
        int errorCode;
        String errorMsg;
        DataModel data;

    }

    public static class DataModel {
        List<StockModel> stockList;
        Header header;
    }

    public static class StockModel {
        int fallNumber;
        String intervalGain;
        String marketId;
        /**
         * Probabilities and gains arrive as strings and are kept unparsed.
         */
        String riseProbability;
        String stockCode;
        String stockName;
        int riseNumber;
        SimilarStock mostSimilar;

    }

    public static class SimilarStock {
        String intervalGain;
        String marketId;
        String preditctionEndTime;
        String preditctionStartTime;
        String riseProbability;
        String stockCode;
        String stockName;
        String similarEndTime;
        String similarStartTime;
        String similarityDagree;
    }

    public static class Header {
        String comprehensiveRiseProbability;
        String maxStockCode;
        String minStockCode;
    }

}
