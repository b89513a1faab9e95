/*
 * Forwards quality-tag submission, quality-score submission, trade updates and quality-video
 * registration to EvsaVelBusiness. Each method passes a callback that relays the response JSON or
 * the EvsaVelResult to the caller's BusinessEvent. The relay is skipped when the event is null, so
 * callers that need no result may pass null. Two of the methods build their parameter maps from
 * the current trade held by GetBusinessDataUtils.
 */
package com.evsavel.aiselfrecordsdk.util.business;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.transfer.BusinessTransferCallBack;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.HashMap;

/**
 * 描述: 提交业务数据
 */
public class SubmitBusinessDataUtils {

    /**
     * 方法说明: 提交质检打标数据
     */
    public static void submitQualityTag(String tagData, BusinessEvent businessEvent) {
        // The tag string is forwarded unchanged; no parsing or checking happens here.
        EvsaVelBusiness.addQualityTag(tagData, new BusinessTransferCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (businessEvent != null) {
                    businessEvent.onBusinessSuccess(jsonObject);
                }
            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                if(businessEvent != null){
                    businessEvent.onBusinessFail(evsaVelResult);
                }
            }
        });
    }

    /**
     * 方法说明: 提交质检评分数据
     */
    public static void submitQualityScore(String scoreData, BusinessEvent businessEvent) {
        // scoreData can be the string produced by QualityItemUtil.getSendQualityItemScoreData and
        // is forwarded unchanged.
        EvsaVelBusiness.addQualityScore(scoreData, new BusinessTransferCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (businessEvent != null) {
                    businessEvent.onBusinessSuccess(jsonObject);
                }
            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                if(businessEvent != null){
                    businessEvent.onBusinessFail(evsaVelResult);
                }
            }
        });
    }

    public static void updateTrade(HashMap<String, Object> params, BusinessEvent businessEvent) {
        // The caller supplies the full parameter map; unlike the overload below, nothing is filled
        // from the current trade.
        EvsaVelBusiness.updateTradeBusiness(params, new BusinessTransferCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if(businessEvent != null){
                    businessEvent.onBusinessSuccess(jsonObject);
                }
            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                if(businessEvent != null){
                    businessEvent.onBusinessFail(evsaVelResult);
                }
            }
        });
    }

    /**
     * 方法说明: 更新业务状态
     */
    public static void updateTrade(int nameId, int stage, int serviceType, BusinessEvent businessEvent) {
        // The trade number and id are read from the GetBusinessDataUtils singleton at call time.
        // stage is written to both status and businessStatus, and serviceType to qualityStatus.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tradeNo", GetBusinessDataUtils.getInstance().getTradeNo());
        params.put("id", GetBusinessDataUtils.getInstance().getTradeId());
        params.put("status", stage);
        params.put("businessStatus", stage);
        params.put("qualityStatus", serviceType);
        // nameId is not put into the map but is passed as a separate argument to the
        // EvsaVelBusiness overload.
        EvsaVelBusiness.updateTradeBusiness(nameId, params, new BusinessTransferCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if(businessEvent != null){
                    businessEvent.onBusinessSuccess(jsonObject);
                }
            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                if(businessEvent != null){
                    businessEvent.onBusinessFail(evsaVelResult);
                }
            }
        });
    }

    public static void addAndGetQualityVideo(String createTime, String videoName,BusinessEvent businessEvent) {
        HashMap<String, Object> params = new HashMap<>();
        // The video is tied to the current trade number, with createTime sent under "name" and
        // videoName under "path".
        params.put("tradeNo", GetBusinessDataUtils.getInstance().getTradeNo());
        params.put("name", createTime);
        params.put("path",videoName);
        EvsaVelBusiness.addAndGetQualityVideo(params, new BusinessTransferCallBack() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if(businessEvent != null){
                    businessEvent.onBusinessSuccess(jsonObject);
                }
            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                if(businessEvent != null){
                    businessEvent.onBusinessFail(evsaVelResult);
                }
            }
        });
    }

    /***
     * 业务回调事件
     */
    public interface BusinessEvent {
        /**
         * The wrappers above call this with the response JSON on success and call onBusinessFail
         * with the error result on failure.
         */
        public void onBusinessSuccess(JSONObject param);

        public void onBusinessFail(EvsaVelResult evsaVelResult);
    }
}
