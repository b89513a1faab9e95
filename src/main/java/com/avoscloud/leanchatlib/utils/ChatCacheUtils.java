/*
 * Holds three static in-memory caches for chat: outgoing messages that failed to send, paths of
 * images that were sent, and per-conversation user profiles. Profiles are parsed from a
 * conversation's user_infos attribute by cachUsers, either directly or on an AsyncTask for a list,
 * and are looked up by conversation ID and account ID to produce display names. Only the user map
 * is synchronized; the image list locks on itself and the failed-message list has no locking.
 */
package com.avoscloud.leanchatlib.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMMessage;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.obdatro.imaster.db.model.ChatUser;
import com.obdatro.imaster.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatCacheUtils {

    /**
     * Shared list; getSendFailedMessage returns this same instance, not a copy.
     */
    private static final List<AVIMMessage> sendFailedMessage = new ArrayList<>();

    private static final List<String> sentImagePathList = new ArrayList<>();

    /**
     * Conversation ID to a map of client ID to ChatUser. The outer map is synchronized, and each
     * inner HashMap is replaced whole by cachUsers rather than edited.
     */
    private static final Map<String, HashMap<String, ChatUser>> conversationUsers =
            Collections.synchronizedMap(new HashMap<String, HashMap<String, ChatUser>>());

    public static void deleteFailedMessage(AVIMMessage message) {
        sendFailedMessage.remove(message);
    }

    /**
     * Adds only when no equal message is present, so saving the same message twice keeps one
     * entry.
     */
    public static void saveFailedMessage(AVIMMessage message) {
        if (!sendFailedMessage.contains(message)) {
            sendFailedMessage.add(message);
        }
    }

    public static void addSentImagePath(String imagePath) {
        synchronized (sentImagePathList) {
            sentImagePathList.add(imagePath);
        }
    }

    /**
     * Deletes each recorded file and drops its path only when deletion succeeds, so paths that
     * fail stay listed for a later call. The index advances only on failure because remove shifts
     * the next path into slot i: for paths [a, b] with a deleted, b moves to index 0 and is
     * checked next.
     */
    public static void clearAllSentImage() {
        synchronized (sentImagePathList) {
            int i = 0;
            while (i < sentImagePathList.size()) {
                String path = sentImagePathList.get(i);
                if (FileUtils.deleteFile(path)) {
                    sentImagePathList.remove(i);
                } else {
                    i++;
                }
            }
        }
    }

    /**
     * Null for an empty ID or for a conversation whose users were never cached.
     */
    public static Map<String, ChatUser> getConversationChatUsers(String convid) {
        if (TextUtils.isEmpty(convid)) {
            return null;
        }
        return conversationUsers.get(convid);
    }

    public static ChatUser getCachedUser(String convid, String accountId) {
        if (TextUtils.isEmpty(convid) || TextUtils.isEmpty(accountId)) {
            return null;
        }
        HashMap<String, ChatUser> userHashMap = conversationUsers.get(convid);
        if (userHashMap == null) {
            return null;
        } else {
            ChatUser chatUser = userHashMap.get(accountId);
            return chatUser;
        }
    }

    /**
     * Returns display_name alone, which may be null or empty; getSingleConversationName falls back
     * to other names.
     */
    public static String getConversationName(String convid, String account_id) {
        if (TextUtils.isEmpty(convid) || TextUtils.isEmpty(account_id)) {
            return null;
        }
        HashMap<String, ChatUser> userHashMap = conversationUsers.get(convid);
        if (userHashMap == null) {
            return null;
        } else {
            ChatUser chatUser = userHashMap.get(account_id);
            if (chatUser == null) {
                return null;
            } else {
                return chatUser.getDisplay_name();
            }
        }
    }

    /**
     * Picks the first non-empty of display_name, nickname and name, else an empty string; null
     * comes back only for empty IDs or an uncached conversation or user. Example: an empty
     * display_name with a nickname set yields the nickname.
     */
    public static String getSingleConversationName(String convid, String account_id) {
        if (TextUtils.isEmpty(convid) || TextUtils.isEmpty(account_id)) {
            return null;
        }
        HashMap<String, ChatUser> userHashMap = conversationUsers.get(convid);
        if (userHashMap == null) {
            return null;
        } else {
            ChatUser chatUser = userHashMap.get(account_id);
            if (chatUser == null) {
                return null;
            } else {
                String result = chatUser.getDisplay_name();
                if (TextUtils.isEmpty(result)) {
                    result = chatUser.getNickname();
                    if (TextUtils.isEmpty(result)) {
                        result = chatUser.getName();
                        if (TextUtils.isEmpty(result)) {
                            return "";
                        }
                    }
                }
                return result;
            }
        }
    }


    /**
     * Runs on the caller's thread, unlike cacheUsers, which hands the list to an AsyncTask.
     */
    public static void cacheUser(AVIMConversation conversation) {
        cachUsers(conversation);
    }

    public static void cacheUsers(List<AVIMConversation> conversationList) {
        new CacheUserTask().execute(conversationList);
    }

    /**
     * Builds a fresh user map from user_infos, which may be a fastjson or an org.json object. Each
     * entry's JSON is mapped to ChatUser with Gson; when client_id is empty the user_infos key
     * fills it in, and the map is keyed by client_id. Nothing is stored if no entries were found,
     * so an earlier map for that conversation stays in place.
     */
    public static void cachUsers(AVIMConversation conversation) {
        if (conversation == null) {
            return;
        }
        Object oUserinfos = conversation.getAttribute("user_infos");
        if (oUserinfos == null) {
            return;
        }
        HashMap<String, ChatUser> userHashMap = new HashMap<>();
        if (oUserinfos instanceof com.alibaba.fastjson.JSONObject) {
            com.alibaba.fastjson.JSONObject userinfos = (com.alibaba.fastjson.JSONObject) oUserinfos;
            Set<String> stringSet = userinfos.keySet();
            for (String key : stringSet) {
                if (!TextUtils.isEmpty(key)) {
                    JSONObject userInfo = userinfos.getJSONObject(key);
                    ChatUser chatUser = new Gson().fromJson(userInfo.toString(), ChatUser.class);
                    if (TextUtils.isEmpty(chatUser.getClient_id())) {
                        chatUser.setClient_id(key);
                    }
                    userHashMap.put(chatUser.getClient_id(), chatUser);
                }
            }
        } else if (oUserinfos instanceof org.json.JSONObject) {
            org.json.JSONObject userinfos = (org.json.JSONObject) oUserinfos;
            Iterator<String> keys = userinfos.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!TextUtils.isEmpty(key)) {
                    org.json.JSONObject userInfo = userinfos.optJSONObject(key);
                    ChatUser chatUser = new Gson().fromJson(userInfo.toString(), ChatUser.class);
                    if (TextUtils.isEmpty(chatUser.getClient_id())) {
                        chatUser.setClient_id(key);
                    }
                    userHashMap.put(chatUser.getClient_id(), chatUser);
                }
            }
        }
        if (!userHashMap.isEmpty()) {
            conversationUsers.put(conversation.getConversationId(), userHashMap);
        }
    }

    public static List<AVIMMessage> getSendFailedMessage() {
        return sendFailedMessage;
    }

    /**
     * Caches users for every conversation in params[0] off the main thread; the returned value is
     * always 0.
     */
    public static class CacheUserTask extends AsyncTask<List<AVIMConversation>, Integer, Integer> {

        @Override
        protected Integer doInBackground(List<AVIMConversation>... params) {
            int result = 0;
            if (params == null || params.length == 0) {
                return result;
            }
            List<AVIMConversation> conversationList = params[0];
            int size = conversationList == null ? 0 : conversationList.size();
            for (int i = 0; i < size; i++) {
                AVIMConversation conversation = conversationList.get(i);
                cachUsers(conversation);
            }
            return result;
        }
    }
}
