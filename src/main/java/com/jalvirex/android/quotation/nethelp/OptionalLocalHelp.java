/*
 * Sends the user's locally ordered watch list to the server and, when every entry is confirmed,
 * replaces the logged-in user's local rows with that order. getAllStockStr numbers the entries 1,
 * 2, 3… in list order and builds the JSON body. The request's parser reports how many positions
 * were saved, and the success callback compares that with the list size. getUploadObject and
 * getOptionalJSONObject build a separate add/delete payload from each bean's pending status.
 */
package com.jalvirex.android.quotation.nethelp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.db.manager.OptionalDBManager;
import com.jalvirex.aqf.services.BaseOptionalServiceImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自选股本地排序与云端同步
 */
public class OptionalLocalHelp{



    /**
     * Wraps the context in a new service instance and hands off to the overload that takes the
     * service.
     */
    public static void updateServerOptional(Context context, String remaxUserId){
        BaseOptionalServiceImpl baseOptionalService = new BaseOptionalServiceImpl(context);
        updateServerOptional(baseOptionalService, remaxUserId,context);
    }



    /**
     * Sends nothing and calls neither callback method when the user id is empty, the user is not
     * logged in, or the list is null. The result arrives later through requestCallback, which may
     * be null.
     */
    public static void updateAllByLocalSort(Activity activity, String remaxUserId, final ArrayList<OptionalBean> optionalList,
                                            final RequestCallback requestCallback){
        // 未登录时无需上传云端服务器
        if(TextUtils.isEmpty(remaxUserId) || !AccountInfoUtil.isMasterlLogin(activity)){
            return;
        }
        if(optionalList == null){
            return;
        }
        // Captured before the request so that the server's saved count can be checked against the
        // full list size.
        final int count = optionalList.size();
        JSONObject uploadJsonObject = new JSONObject();
        try {
            // Besides building the array, this writes each bean's new sort position back into the
            // list, so those beans already hold the new order when they are inserted on success.
            // If the put fails, the request is still sent, without stocks.
            uploadJsonObject.put("stocks",getAllStockStr(optionalList));
        }catch (JSONException e) {
            e.printStackTrace();

        }
        NetUtils.addToken(uploadJsonObject, activity);
        String url = NetUtils.getBaseUrl() + "selfstock/updateposition";
        final Activity context = activity;
        NetUtils.doVolleyRequest(url, uploadJsonObject, new INetCallback<OptionalSortParser>() {
            @Override
            public void onOk(OptionalSortParser parser) {
                // The local table is changed only when the server confirms every entry; a partial
                // count is reported as a failure, and local data stays as it was. Deleting before
                // inserting keeps old rows from mixing with the newly ordered ones.
                if(parser.successCount == count){
                    // 删除本地已登录用户的自选股
                    OptionalDBManager.getInstance(context).deleteLoginStocks();
                    // 插入排序后的自选股
                    OptionalDBManager.getInstance(context).insertIgnoreLocal(optionalList, AccountInfoUtil.getCuserId(QuotationApplication.getApp()));
                    if(requestCallback != null){
                        requestCallback.onSuccess();
                    }
                }else{
                    if(requestCallback != null){
                        requestCallback.onFail(parser.getMsg());
                    }
                }
            }

            @Override
            public void onFail(OptionalSortParser parser) {
                if(requestCallback != null){
                    // The failure parser can be null, in which case onFail gets a null message.
                    requestCallback.onFail(parser != null ? parser.getMsg() : null);
                }
            }
        }, new OptionalSortParser());
    }


    /**
     * Missing code, name or market values are sent as empty strings. The position is the list
     * index plus one, so null entries are skipped but still use up their number.
     */
    public static JSONArray getAllStockStr(List<OptionalBean> optionalList){
        JSONArray array = new JSONArray();
        int size = optionalList.size();
        for (int i =0;i<size;i++){
            OptionalBean bean = optionalList.get(i);
            if(bean!=null){
                try {
                    // For [A, null, C], A gets position 1 and C gets position 3, and the array
                    // holds two objects.
                    bean.setSort(i+1);
                    JSONObject object = new JSONObject();
                    object.put("code", TextUtils.isEmpty(bean.getCode()) ? "" : bean.getCode());
                    object.put("name", TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                    object.put("market", TextUtils.isEmpty(bean.getMarket()) ? "" : bean.getMarket());
                    object.put("type", bean.getType());
                    object.put("clickedCount", bean.getClickedCount());
                    object.put("position", bean.getSort());
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }

    public interface RequestCallback {
        public void onSuccess();

        public void onFail(String msg);
    }

    /**
     * Returns null for a null or empty list; otherwise it returns an object with a token and "add"
     * and "delete" arrays, either of which may be empty.
     */
    private static JSONObject getUploadObject(List<OptionalBean> optionalList,Context context) {
        int dataSize;
        if (optionalList == null) {
            dataSize = 0;
        } else {
            dataSize = optionalList.size();
        }
        if (dataSize == 0) {
            return null;
        }
        JSONArray addArray = new JSONArray();
        JSONArray deletedArray = new JSONArray();
        for (int i = 0; i < dataSize; i++) {
            OptionalBean bean = optionalList.get(i);
            if (bean != null) {
                // Only the statuses -1 and 1 are sent; beans with any other status are left out of
                // both arrays.
                int status = bean.getStatus();
                JSONObject optionalJSONObject = getOptionalJSONObject(bean);
                // -1: 待删除, 1: 待添加
                if (status == -1) {
                    deletedArray.put(optionalJSONObject);
                } else if (status == 1) {
                    addArray.put(optionalJSONObject);
                }
            }
        }
        JSONObject uploadJsonObject = new JSONObject();
        try {
            NetUtils.addToken(uploadJsonObject, context);
            uploadJsonObject.put("add", addArray);
            uploadJsonObject.put("delete", deletedArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uploadJsonObject;
    }

    /**
     * Unlike getAllStockStr, this sends the bean's values as they are and includes no position.
     */
    private static JSONObject getOptionalJSONObject(OptionalBean optionalBean) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", optionalBean.getCode());
            object.put("name", optionalBean.getName());
            object.put("market", optionalBean.getMarket());
            object.put("type", optionalBean.getType());
            object.put("clickedCount", optionalBean.getClickedCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static void updateServerOptional(BaseOptionalServiceImpl baseOptionalService, String remaxUserId, Context context){
    }
}
