/*
 * Static helpers that build request bodies for friend and group-invite endpoints on the IM server,
 * and for quote lookups on the quotation server. Each passes its body to NetUtils.doVolleyRequest
 * together with a parser for the response and the caller's callback. IM requests are JSON objects
 * that every IM method passes through NetUtils.addToken. Most of them also call NetUtil.addToken
 * and carry the current user's chat id, read from AccountInfoUtil or the "leancloud_chat_id"
 * preference. Quote requests use a flat string map with a function number, version, stock list and
 * field list, and carry no token. Results arrive only through the callback.
 */
package com.obdatro.imaster.im.friends;

import android.content.Context;

import com.obdatro.imaster.im.contacts.AddFriendParser;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友相关服务器接口
 */
public class FriendServerInterface {

    /**
     * 好友详情
     */
    public static void getFriendDetail(String clientId, INetCallback<FriendDetailParser> iNetCallback, Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is only logged, and the request is still sent without the
            // target id.
            jsonObject.put("target_client_id", clientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parser type decides what object the callback receives.
        FriendDetailParser parser = new FriendDetailParser();
        // Unlike the other IM calls, this one adds only the NetUtils token, not the NetUtil one.
        NetUtils.addToken(jsonObject, context);
        NetUtils.doVolleyRequest(NetUtils.getIMUrl() + "namelist/getimuserdetail", jsonObject, iNetCallback, parser);
    }
    /**
     * 删除好友
     */
    public static void deleteFriend(String clientId, int deleteType, INetCallback<BaseParser> iNetCallback
            , Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If any put in this block throws, the rest of it, including NetUtil.addToken, is
            // skipped. NetUtils.addToken and the request below still run.
            jsonObject.put("fromid", AccountInfoUtil.getMyChatId(context));
            jsonObject.put("targetid", clientId);
            jsonObject.put("deletetype", deleteType);
            NetUtil.addToken(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseParser parser = new BaseParser();
        NetUtils.addToken(jsonObject, context);
        NetUtils.doVolleyRequest(NetUtils.getIMUrl() + "friend/frienddelete", jsonObject, iNetCallback, parser);
    }


    public static void addFriend(String leancloudChatId, int targetType, String applyReason, String comment
            , final int sourceType
            , INetCallback<AddFriendParser> iNetCallback
            , Context context) {
        JSONObject params = new JSONObject();
        try {
            // The sender id falls back to an empty string when the preference is missing, so the
            // request is still sent rather than refused here.
            params.put("fromid", PreferencesUtils.getString(context, "leancloud_chat_id", ""));
            // All numeric fields go as strings; fromtype is always "2". For example, targetType 1
            // is sent as "1".
            params.put("fromtype", String.valueOf(2));
            params.put("targetid", leancloudChatId);
            params.put("targettype", String.valueOf(targetType));
            params.put("applyreason", applyReason);
            params.put("comment", comment);
            params.put("sourcetype", String.valueOf(sourceType));
            NetUtil.addToken(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AddFriendParser parser = new AddFriendParser();
        NetUtils.addToken(params, context);
        NetUtils.doVolleyRequest(NetUtils.getIMUrl() + "friend/friendapply", params, iNetCallback, parser);
    }

    public static void applyFriend(String fClientId, int isAgree, INetCallback<FriendApplyParser> iNetCallback, Context context) {
        JSONObject params = new JSONObject();
        try {
            // The keys here use camelCase (myClientId, fClientId), unlike the lowercase keys of
            // the other friend calls; each endpoint expects its own key names.
            params.put("myClientId", PreferencesUtils.getString(context, "leancloud_chat_id", ""));
            params.put("fClientId", fClientId);
            // The agree flag is sent as the string form of the int, for example 1 becomes "1".
            params.put("agree", String.valueOf(isAgree));
            NetUtil.addToken(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FriendApplyParser parser = new FriendApplyParser();
        NetUtils.addToken(params, context);
        NetUtils.doVolleyRequest(NetUtils.getIMUrl() + "friend/confirmfriend", params, iNetCallback, parser);
    }

    /**
     * 设置备注
     */
    public static void setFriendRemark(Context context,INetCallback<BaseParser> iNetCallback,String fClientId,String remark) {
        JSONObject jsonObject = new JSONObject();
        // The user's own id is read before the try block. The friend's id goes under fClientId and
        // the remark text as given.
        String clientId= AccountInfoUtil.getMyChatId(context);
        try {
            jsonObject.put("client_id", clientId);
            jsonObject.put("fClientId", fClientId);
            jsonObject.put("remark", remark);
            NetUtil.addToken(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseParser parser = new BaseParser();
        NetUtils.addToken(jsonObject, context);
        NetUtils.doVolleyRequest(NetUtils.getIMUrl() + "friend/addfriendsremark", jsonObject, iNetCallback, parser);
    }

    /**
     * 管理员确认邀请入群
     * @param gid 组ID
     * @param targetClientId 被邀请入群人ID
     * @param fromClientId 邀请人ID
     */
    public static void managerConfirmInvitation(Context context, String targetClientId,  String fromClientId, String agree, String gid, String invId,INetCallback<BaseParser> iNetCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client_id", AccountInfoUtil.getMyChatId(context));
            // The manager endpoint uses "tclient_id" and "fclient_id", while the user endpoint
            // below uses "fclientid"; keys must match each endpoint as written.
            jsonObject.put("tclient_id", targetClientId);
            jsonObject.put("fclient_id", fromClientId);
            // Agree is passed through as the caller's string without conversion.
            jsonObject.put("agree", agree);
            jsonObject.put("gid", gid);
            jsonObject.put("invid", invId);
            NetUtil.addToken(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AddFriendParser parser = new AddFriendParser();
        NetUtils.addToken(jsonObject, context);
        NetUtils.doVolleyRequest(NetUtils.getIMUrl() + "group/managerconfirm", jsonObject, iNetCallback, parser);
    }

    /**
     * 用户确认入群
     *
     * @param gid           组ID
     * @param fromClientId  邀请人ID
     * @param noticeId      通知ID
     */
    public static void confirmGroupInvitation(Context context, String agree, String fromClientId, String gid,  String noticeId, INetCallback<BaseParser> iNetCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client_id", AccountInfoUtil.getMyChatId(context));
            jsonObject.put("agree", agree);
            jsonObject.put("fclientid", fromClientId);
            jsonObject.put("gid", gid);
            // The notice id is sent under the same "invid" key that the manager call uses for its
            // invitation id.
            jsonObject.put("invid", noticeId);
            NetUtil.addToken(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AddFriendParser parser = new AddFriendParser();
        NetUtils.addToken(jsonObject, context);
        NetUtils.doVolleyRequest(NetUtils.getIMUrl() + "group/userconfirm", jsonObject, iNetCallback, parser);
    }


    public static void getHkStockDetails(String stocks,INetCallback<StockParser> iNetCallback){
        // A null, empty or whitespace-only list returns at once without a request or any callback
        // call, so the caller is never notified.
        if (StringUtils.isTrimEmpty(stocks)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The Hong Kong lookup differs from the Shanghai/Shenzhen one only in this function
        // number; version, stock list and field list are built the same way.
        params.put("funcno", "50000");
        params.put("version", "1");
        params.put("stock_list", stocks);
        params.put("field", "1:2:21:22:23:24:28:45:46:48");
        StockParser parser = new StockParser();
        // Quote requests go to the quotation URL as a string map and are not given an IM token.
        NetUtils.doVolleyRequest(NetUtils.getQuotationUrl(), params, iNetCallback, parser);
    }

    public static void getSHSZStockDetails(String stocks,INetCallback<StockParser> iNetCallback){
        if (StringUtils.isTrimEmpty(stocks)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Same as the Hong Kong request except for this function number.
        params.put("funcno", "20000");
        params.put("version", "1");
        params.put("stock_list", stocks);
        params.put("field", "1:2:21:22:23:24:28:45:46:48");
        StockParser parser = new StockParser();
        NetUtils.doVolleyRequest(NetUtils.getQuotationUrl(), params, iNetCallback, parser);
    }

}
