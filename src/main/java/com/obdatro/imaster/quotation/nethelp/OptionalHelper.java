/*
 * Talks to the server about the user's saved stock list. queryServerOptional sends a token-only
 * request for a logged-in user, and an OptionalQueryHandler built around the given service parses
 * the reply. The callback receives that handler only when the reply code is 0. getUploadObject and
 * getOptionalJSONObject turn local entries into an upload body, sorting pending entries into "add"
 * and "delete" arrays.
 */
package com.obdatro.imaster.quotation.nethelp;

import android.content.Context;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.capp.util.NetUtil;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.services.BaseOptionalServiceImpl;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class OptionalHelper {
    public static void queryServerOptional(final ICallBack callBack, final BaseOptionalServiceImpl baseOptionalService, final Context context) {
        // When not logged in the method returns without calling callBack, so the caller gets no
        // answer at all.
        if(!AccountInfoUtil.isMasterlLogin(context)){
            return;
        }
        //查询服务器自选
        JSONObject jsonObject = new JSONObject();
        NetUtil.addToken(jsonObject);
        String baseUrl = NetUtils.getBaseUrl();
        // The endpoint path is joined to the base URL with no separator added.
        String url = baseUrl + "selfstock/getallstocks";
        // onOk forwards the handler only for code 0. Other codes, and onFail, end with no
        // callback.
        NetUtils.doVolleyRequest(url, jsonObject, new INetCallback<OptionalQueryHandler>() {
            @Override
            public void onOk(OptionalQueryHandler data) {
                int code = data.getCode();
                if (code == 0) {
                    callBack.successCallBack(data);
                }
            }

            @Override
            public void onFail(OptionalQueryHandler data) {

            }
        }, new OptionalQueryHandler(baseOptionalService));
    }

    public static void updateServerOptional(BaseOptionalServiceImpl baseOptionalService, String operationFlag, Context context){
        updateServerOptional(baseOptionalService,operationFlag,context,false);
    }

    public static void updateServerOptional(BaseOptionalServiceImpl baseOptionalService, String operationFlag, Context context, boolean isSync){

    }

    public static void logoutUpdateServerOptional(BaseOptionalServiceImpl baseOptionalService, String operationFlag, Context context) {

    }

    private static JSONObject getUploadObject(List<OptionalBean> dataList) {

        // A null or empty list yields null rather than an object with empty arrays.
        int size = dataList == null ? 0 : dataList.size();
        if (size == 0)
            return null;

        JSONArray added = new JSONArray();
        JSONArray deleted = new JSONArray();
        for (int i = 0; i < size; i++) {
            OptionalBean bean = dataList.get(i);
            if (bean == null) {
                continue;
            }

            // Status -1 goes to "delete" and 1 goes to "add"; any other status is left out, and
            // null beans are skipped. For example, statuses [1, 0, -1] give one added and one
            // deleted entry.
            int status = bean.getStatus();
            JSONObject jsonObject = getOptionalJSONObject(bean);
            // -1: 待删除, 1: 待添加
            if (status == -1) {
                deleted.put(jsonObject);
            } else if (status == 1) {
                added.put(jsonObject);
            }
        }

        JSONObject rootObj = new JSONObject();
        try {
            // A JSONException is only printed, and the object is still returned with whatever keys
            // were set before the failure.
            NetUtil.addToken(rootObj);
            rootObj.put("add", added);
            rootObj.put("delete", deleted);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootObj;
    }

    private static JSONObject getOptionalJSONObject(OptionalBean bean) {
        // Each entry carries code, name, market, type and clickedCount. A put failure is printed
        // and the partly filled object is returned.
        JSONObject subObject = new JSONObject();
        try {
            subObject.put("code", bean.getCode());
            subObject.put("name", bean.getName());
            subObject.put("market", bean.getMarket());
            subObject.put("type", bean.getType());
            subObject.put("clickedCount", bean.getClickedCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subObject;
    }
}
