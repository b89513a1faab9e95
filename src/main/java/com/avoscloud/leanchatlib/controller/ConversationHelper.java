/*
 * Static helpers that validate and classify LeanCloud conversations by their "conv_type" attribute
 * and member list, find the other party of a one-to-one chat, pick a display name, and sync
 * per-conversation muting with the IM backend. typeOfConversation, otherIdOfConversation and
 * nameOfConversation all go through isValidConversation first, and fall back to the Single type,
 * the current user's id or an empty name when it fails. mute and unmute post the setting to the
 * server, then update the in-memory silent set and persist it through NotificationUtils. A
 * successful mute post sets the "need_update_muted_conversation" preference to true, and
 * getMutedList clears it after it downloads and saves the server's muted list.
 */
package com.avoscloud.leanchatlib.controller;

import android.content.Context;
import android.text.TextUtils;

import cn.leancloud.im.v2.AVIMConversation;

import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatCacheUtils;
import com.avoscloud.leanchatlib.utils.LogUtils;
import com.avoscloud.leanchatlib.utils.NotificationUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.db.model.ChatUser;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: ConversationHelper
 * 对聊天会话的辅助类
 */
public class ConversationHelper {

    /**
     * 判断 AVIMConversation 有效性的方法
     */
    public static boolean isValidConversation(AVIMConversation conversation) {
        if (null == conversation) {
            LogUtils.d("invalid reason : conversation is null");
            return false;
        }
        // A missing conv_type makes the conversation invalid, whatever its members are.
        Object object = conversation.getAttribute("conv_type");
        if (object == null){
            return  false;
        }
        // Only an Integer conv_type is accepted; a value of any other class, such as a Long or a
        // String, falls through to the final false.
        if (object instanceof Integer) {
            int typeInt = (int) object;
            // Types below 2 need at least one member, while types 2 and above pass even with an
            // empty or null member list.
            if (typeInt < 2 && (null == conversation.getMembers() || conversation.getMembers().size() == 0)) {
                LogUtils.d("invalid reason : conversation members null or empty");
                return false;
            }
            if (null == object) {
                LogUtils.d("invalid reason : type is null");
                return false;
            }
            // The type is valid only if it equals the value of one of these ten ConversationType
            // constants; any other number is logged and rejected.
            if (typeInt == ConversationType.Single.getValue() || typeInt == ConversationType.GroupDefault.getValue()
                    || typeInt == ConversationType.GroupSelf.getValue() || typeInt == ConversationType.System.getValue()
                    || typeInt == ConversationType.Assistant.getValue() || typeInt == ConversationType.StkWarn.getValue()
                    || typeInt == ConversationType.MarketMsg.getValue() || typeInt == ConversationType.SystemMsg.getValue()
                    || typeInt == ConversationType.DozenNew.getValue() || typeInt == ConversationType.TradeAssistant.getValue()) {
                return true;
            } else {
                LogUtils.d("invalid reason : typeInt wrong");
                return false;
            }
        }
        return false;
    }

    /**
     * 获取 AVIMConversation 中 attribute 部分定义的类型
     */
    public static ConversationType typeOfConversation(AVIMConversation conversation) {
        if (ConversationHelper.isValidConversation(conversation)) {
            // The cast holds because isValidConversation accepted only an Integer conv_type.
            return ConversationType.fromInt((Integer) conversation.getAttribute("conv_type"));
        } else {
            LogUtils.e("invalid conversation ");
            // Invalid conversations are reported as Single, so a caller can't tell them from a
            // real one-to-one chat by type alone.
            return ConversationType.Single;
        }
    }

    /**
     * 获取 AVIMConversation 的好友 id
     */
    public static String otherIdOfConversation(AVIMConversation conversation) {
        // Returning the caller's own id instead of null signals that there is no other party, both
        // for group types and for invalid conversations.
        if (!isValidConversation(conversation) || typeOfConversation(conversation) != ConversationType.Single) {
            return ChatManager.getInstance().getSelfId();
        }

        //先从服务器上取一下
        List<String> members = conversation.getMembers();

        // With two members, the one that isn't self is returned: members [me, B] give B and [A,
        // me] give A; if neither is self, [A, B] gives A.
        if (members.size() == 2) {
            if (members.get(0).equals(ChatManager.getInstance().getSelfId())) {
                return members.get(1);
            } else {
                return members.get(0);
            }
        }

        // A single member is read from the chat-user cache, keyed by conversation id.
        if (members.size() == 1) {

            //可能是刚创建的单聊会话（会话创建的时候服务器上members只用创建者自己），就要从缓存里面去读
            Map<String, ChatUser> maps = ChatCacheUtils.getConversationChatUsers(conversation.getConversationId());
            if (null != maps && maps.size() > 0) {
                // The first cached id that differs from self is returned, so with several such ids
                // the map's iteration order decides.
                for (String chatId : maps.keySet()) {
                    if (!ChatManager.getInstance().getSelfId().equals(chatId)) {
                        return chatId;
                    }
                }
            }
        }

        // Reached when the member count is neither 1 nor 2, or when the cache holds only self or
        // is empty.
        return ChatManager.getInstance().getSelfId();
    }

    /**
     *   通过会话获取另外一个人的id
     * */
    public static String getOtherPersonId(AVIMConversation conversation){
        // Unlike otherIdOfConversation, this skips the validity and type checks, so the
        // conversation and its member list must be non-null.
        List<String> members = conversation.getMembers();
        if (members.size() == 2) {
            if (members.get(0).equals(ChatManager.getInstance().getSelfId())) {
                return members.get(1);
            } else {
                return members.get(0);
            }
        }
        return ChatManager.getInstance().getSelfId();
    }

    /**
     * 获取 AVIMConversation 的显示名称
     * 优先从缓存中获取
     */
    public static String nameOfConversation(AVIMConversation conversation) {

        // An invalid conversation gets this empty name.
        String nameStr = "";

        if (isValidConversation(conversation)) {
            String conversationId = conversation.getConversationId();
            //先从缓存中获取 conv Name
            //由于单聊可能对方已经更新了他的信息，需要比对缓存数据，若有必要可能需要更新名字
            if (ConversationHelper.typeOfConversation(conversation) == ConversationType.Single) {

                // Single chats are cached under the other party's id, while other types are cached
                // under the caller's own id.
                nameStr = ChatCacheUtils.getSingleConversationName(conversationId, otherIdOfConversation(conversation));
            } else {
                nameStr = ChatCacheUtils.getConversationName(conversationId, ChatManager.getInstance().getSelfId());
            }

            //缓存中没有，再直接获取
            if (TextUtils.isEmpty(nameStr)) {
                // Falls back to the name stored on the conversation itself when the cache gives
                // nothing.
                nameStr = conversation.getName();
            }
        }
        return nameStr;
    }

    //静音，内存中也要保存一份
    public static void mute(Context context, String conversationId) {
        // Status 0 asks the server to mute; the local silent tag below is added whatever the
        // server answers.
        requestMute(context, 0, conversationId);
        NotificationUtils.addSilentTag(conversationId);
        // Persists the updated in-memory silent set, so a restart keeps the mute.
        NotificationUtils.saveMutedConversation(context);
    }

    //取消静音
    public static void unmute(Context context, String conversationId) {
        // Status 1 asks the server to unmute, and the local silent tag is removed right away.
        requestMute(context, 1, conversationId);
        NotificationUtils.cancelSilent(conversationId);
        NotificationUtils.saveMutedConversation(context);
    }

    /**
     * 接口类型： 禁言API
     * 接口描述：禁言/取消禁言群
     * 请求类型： post
     */
    public static void requestMute(final Context context, final int status, String conversationId) {
        String url = NetUtils.getIMUrl() + "group/setmuteone";
        JSONObject jo = new JSONObject();
        try {
            jo.put("status", status);     //  0 禁言   1取消禁言
            jo.put("client_id", AccountInfoUtil.getMyChatId(context));
            jo.put("gid", conversationId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token is added only after the body fields are in place.
        NetUtils.addToken(jo, context);
        NetUtils.doVolleyRequest(url, jo, new INetCallback<BaseParser>() {
            @Override
            public void onOk(BaseParser object) {
                // Only a response code of 0 marks the muted list as stale; failures change no
                // preference.
                if (0 == object.getCode()) {
                    PreferencesUtils.putBoolean(context, "need_update_muted_conversation", true);
                }
            }

            @Override
            public void onFail(BaseParser e) {

            }
        }, new BaseParser());
    }

    /**
     * 接口类型： 获取禁言会话
     * 接口描述： 该接口负责查询被自己禁言的群组
     *请求类型： post
     **/
    public static void getMutedList(final Context context,List<String> conversationIds){
        // Without a login no request is sent, and the stale flag is left as it is.
        if (!AccountInfoUtil.isMasterlLogin(context)) {
            return;
        }
        String url = NetUtils.getIMUrl() + "group/androidgetnodisturblistmember";
        JSONObject jo = new JSONObject();
        try {
            jo.put("client_id",AccountInfoUtil.getMyChatId(context));
            JSONArray conv_ids = new JSONArray();
            // Ids are sent in the given order; an empty list sends an empty array.
            for (String conv:conversationIds){
                conv_ids.put(conv);
            }
            jo.put("conv_ids",conv_ids);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.addToken(jo, context);
        NetUtils.doVolleyRequest(url, jo, new INetCallback<BaseParser>() {
            @Override
            public void onOk(BaseParser object) {
                // Here the result code is read from inside the data object, unlike requestMute,
                // which uses the parser's own code.
                JSONObject joResult  =  object.getData();
                int code = joResult.optInt("code",-1);
                if (0  == code){
                    // Clearing the flag here, while requestMute sets it, means only a later
                    // successful mute marks the list stale again.
                    PreferencesUtils.putBoolean(context,"need_update_muted_conversation",false);
                    JSONArray ids = joResult.optJSONArray("data");
                    Gson gson = new Gson();
                    // Gson turns the JSON array of ids into a List<String>, which is then handed
                    // to NotificationUtils to save.
                    List<String> mutedConversationIds = gson.fromJson(ids.toString(),new TypeToken<List<String>>(){}.getType());
                    NotificationUtils.saveMutedConversation(context,mutedConversationIds);
                }
            }

            @Override
            public void onFail(BaseParser e) {

            }
        }, new BaseParser());

    }

    /**
     * Recognises the stock-warning conversation by requiring both its StkWarn type and a match
     * with the conversation id stored under "conv_stk_warn_id". The type is compared as text, so
     * an Integer attribute and a String attribute with the same digits both match the StkWarn
     * value.
     */
    public static boolean isStockWarnConversation(Context ctx,AVIMConversation conversation) {

        if (null == conversation) {
            LogUtils.d("invalid reason : conversation is null");
            return false;
        }

        Object objType = conversation.getAttribute("conv_type");
        if (objType == null) {
            return false;
        }

        String typeStr = objType.toString();
        if (!("" + ConversationType.StkWarn.getValue()).equals(typeStr)) {
            return false;
        }

        String stkWarnConvId = PreferencesUtils.getString(ctx, "conv_stk_warn_id", "");
        return TextUtils.equals(conversation.getConversationId(), stkWarnConvId);
    }

}
