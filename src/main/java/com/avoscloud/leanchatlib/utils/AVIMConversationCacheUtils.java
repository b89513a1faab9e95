/*
 * Keeps a process-wide in-memory map from conversation ID to AVIMConversation and wraps the
 * LeanCloud conversation queries that fill it. The find methods configure the query obtained from
 * ChatManager and run it in the background. cacheConversations and cacheConversation pass the
 * results into the map, the former also writing each one to the rooms table, and then report to a
 * CacheConversationCallback. The setter methods edit cached conversations, changing the name, the
 * avatar attribute or display names inside the user_infos attribute, so they only have an effect
 * once a conversation is cached. All state is static, and the map is a plain HashMap with no
 * locking.
 */
package com.avoscloud.leanchatlib.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.leancloud.AVException;
import cn.leancloud.AVQuery;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMConversationsQuery;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMConversationQueryCallback;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.model.Room;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class AVIMConversationCacheUtils {

    /**
     * Cache keyed by conversation ID; filled by putConversationCache, cacheConversations and
     * cacheConversation, and read by the getters and setters below.
     */
    private static Map<String, AVIMConversation> conversationMap = new HashMap<>();
    private static HashMap<String, Integer> conversationQueryMap = new HashMap<>();

    public static abstract class CacheConversationCallback {
        public abstract void done(AVException avException);
    }

    /**
     * Empties the map but keeps the same instance, so later puts still work.
     */
    public static void clearCache() {
        if (conversationMap != null) {
            conversationMap.clear();
        }
    }

    public static AVIMConversation getCacheConversation(String conversationId) {
        return conversationMap.get(conversationId);
    }

    public static void deleteCacheConversation(String conversationId) {
        if (conversationMap != null && conversationMap.containsKey(conversationId)) {
            conversationMap.remove(conversationId);
        }
    }

    /**
     * Renames the cached conversation object locally; nothing here saves it to the server. Unknown
     * IDs and a null name are ignored.
     */
    public static void setGroupName(String convid, String name) {
        if (conversationMap != null) {
            AVIMConversation conversation = conversationMap.get(convid);
            if (conversation != null && name != null) {
                conversation.setName(name);
            }
        }
    }

    /**
     * Stores the avatar under the attribute key spelled "avater"; a null or empty value leaves the
     * attribute unchanged.
     */
    public static void setGroupIcon(String convid, String avatar) {
        if (conversationMap != null) {
            AVIMConversation conversation = conversationMap.get(convid);
            if (conversation != null && avatar != null && !StringUtils.isEmpty(avatar)) {
                conversation.setAttribute("avater", avatar);
            }
        }
    }

    /**
     * Sets display_name on the current user's entry in user_infos, the current user being the ID
     * stored in preferences under leancloud_chat_id. The attribute may come back as either a
     * fastjson or an org.json object, so both are handled; any other type, a null context or an
     * uncached conversation leaves everything unchanged. Nothing is saved to the server.
     */
    public static void setGroupDisplayName(Context context, String convid, String displayName) {
        if (conversationMap != null && context != null) {
            AVIMConversation conversation = conversationMap.get(convid);
            if (conversation == null) {
                return;
            }
            String currentId = PreferencesUtils.getString( context,
                    "leancloud_chat_id");
            Object userInfos = conversation.getAttribute("user_infos");

            if (userInfos instanceof com.alibaba.fastjson.JSONObject) {
                com.alibaba.fastjson.JSONObject jsonObjectUserInfos = (com.alibaba.fastjson.JSONObject) userInfos;
                if (jsonObjectUserInfos != null) {
                    Set<String> set = jsonObjectUserInfos.keySet();
                    for (String tempId : set) {
                        com.alibaba.fastjson.JSONObject jsonUser = jsonObjectUserInfos.getJSONObject(tempId);
                        if (jsonUser != null
                                && tempId.equals(currentId)) {
                            jsonUser.put("display_name", displayName);
                            break;
                        }
                    }
                }
            } else if (userInfos instanceof org.json.JSONObject) {
                org.json.JSONObject jsonObjectUserInfos = (org.json.JSONObject) userInfos;
                if (jsonObjectUserInfos != null) {
                    Iterator<String> keys = jsonObjectUserInfos.keys();
                    while (keys.hasNext()) {
                        String tempId = keys.next();
                        // Only the entry whose key equals the current ID is written; the loop
                        // keeps iterating but skips every other key.
                        if(!tempId.equals(currentId)){
                            continue;
                        }
                        try {
                            org.json.JSONObject jsonUser = jsonObjectUserInfos.getJSONObject(tempId);
                            if(jsonUser == null){
                                break;
                            }
                            jsonUser.put("display_name", displayName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of setGroupDisplayName that targets the first user_infos entry whose key differs from
     * the current user ID, then stops.
     */
    public static void setPersonDisplayName(Context context, String convid, String displayName) {
        if (conversationMap != null) {
            AVIMConversation conversation = conversationMap.get(convid);
            if (conversation == null) {
                return;
            }
            String currentId = PreferencesUtils.getString(context,
                    "leancloud_chat_id");
            Object userInfos = conversation.getAttribute("user_infos");

            if (userInfos instanceof com.alibaba.fastjson.JSONObject) {
                com.alibaba.fastjson.JSONObject jsonObjectUserInfos = (com.alibaba.fastjson.JSONObject) userInfos;
                if (jsonObjectUserInfos != null) {
                    Set<String> set = jsonObjectUserInfos.keySet();
                    for (String tempId : set) {
                        com.alibaba.fastjson.JSONObject jsonUser = jsonObjectUserInfos.getJSONObject(tempId);
                        if (jsonUser != null
                                && !tempId.equals(currentId)) {
                            jsonUser.put("display_name", displayName);
                            break;
                        }
                    }
                }
            } else if (userInfos instanceof org.json.JSONObject) {
                org.json.JSONObject jsonObjectUserInfos = (org.json.JSONObject) userInfos;
                if (jsonObjectUserInfos != null) {
                    Iterator<String> keys = jsonObjectUserInfos.keys();
                    while (keys.hasNext()) {
                        String tempId = keys.next();
                        if(tempId.equals(currentId)){
                            continue;
                        }
                        try {
                            org.json.JSONObject jsonUser = jsonObjectUserInfos.getJSONObject(tempId);
                            if(jsonUser == null){
                                break;
                            }
                            jsonUser.put("display_name", displayName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Breaks after the first non-current entry whether or not the write
                        // succeeded, so at most one entry changes.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Queries up to 1000 conversations, newest updatedAt first, with last messages refreshed,
     * trying the network before the local cache. When ChatManager has no query object the callback
     * gets an empty list and a null error, so callers see success with no results.
     */
    public static void findAllConversations(AVIMConversationQueryCallback callback) {
        AVIMConversationsQuery conversationsQuery = ChatManager.getInstance().getConversationQuery();
        if (null != conversationsQuery) {
            conversationsQuery.setLimit(1000);
            conversationsQuery.orderByDescending("updatedAt");
            conversationsQuery.setWithLastMessagesRefreshed(true);
            conversationsQuery.setQueryPolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            conversationsQuery.findInBackground(callback);
        } else {
            if (null != callback) {
                callback.done(new ArrayList<AVIMConversation>(), null);
            }
        }
    }

    /**
     * Same settings as findAllConversations, restricted to conversations whose objectId is in the
     * given list.
     */
    public static void findConversationsByConversationIds(List<String> convids, AVIMConversationQueryCallback callback) {
        AVIMConversationsQuery conversationsQuery = ChatManager.getInstance().getConversationQuery();
        if (null != conversationsQuery) {
            conversationsQuery.whereContainsIn("objectId", convids);
            conversationsQuery.setLimit(1000);
            conversationsQuery.setWithLastMessagesRefreshed(true);
            conversationsQuery.orderByDescending("updatedAt");
            conversationsQuery.setQueryPolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            conversationsQuery.findInBackground(callback);
        } else {
            if (null != callback) {
                callback.done(new ArrayList<AVIMConversation>(), null);
            }
        }
    }

    /**
     * imKey is only checked for emptiness; the query itself matches every conversation whose sys
     * field is true. Both early exits report a null list rather than an empty one.
     */
    public static void findSystemConversations(List<String> imKey, AVIMConversationQueryCallback callback) {
        if (null == imKey || imKey.size() == 0) {
            callback.done(null, null);
            return;
        }
        AVIMConversationsQuery conversationsQuery = ChatManager.getInstance().getConversationQuery();
        if (null != conversationsQuery) {
            conversationsQuery.setLimit(1000);
            conversationsQuery.whereEqualTo("sys", true);
            conversationsQuery.setWithLastMessagesRefreshed(true);
            conversationsQuery.setQueryPolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            conversationsQuery.findInBackground(callback);
        } else {
            if (null != callback) {
                callback.done(null, null);
            }
        }
    }

    /**
     * Looks up one conversation by objectId; an empty ID or a missing query object reports a null
     * list with a null error, so callers must null-check the list.
     */
    public static void findUniqueConversation(String convid, final AVIMConversationQueryCallback callback) {
        if (TextUtils.isEmpty(convid)) {
            callback.done(null, null);
            return;
        }
        AVIMConversationsQuery conversationsQuery = ChatManager.getInstance().getConversationQuery();
        if (null != conversationsQuery) {
            conversationsQuery.whereEqualTo("objectId", convid);
            conversationsQuery.setWithLastMessagesRefreshed(true);
            conversationsQuery.setQueryPolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            conversationsQuery.findInBackground(callback);
        } else {
            if (null != callback) {
                callback.done(null, null);
            }
        }
    }

    /**
     * Returns false and stores nothing when the ID is empty or the conversation is null; an
     * existing entry for the same ID is replaced.
     */
    public static boolean putConversationCache(String convid, AVIMConversation conversation) {
        if (!TextUtils.isEmpty(convid) && conversation != null && conversationMap != null) {
            conversationMap.put(convid, conversation);
            return true;
        }
        return false;
    }

    /**
     * Loads all conversations and, on success, caches each one with a non-empty ID and writes a
     * Room built from it to the rooms table. The callback runs in every case with the query error,
     * null on success, so it must not be null.
     */
    public static void cacheConversations(final CacheConversationCallback callback) {
        findAllConversations(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                if (e == null) {
                    for (AVIMConversation conversation : list) {
                        if (conversation != null && !TextUtils.isEmpty(conversation.getConversationId())) {
                            putConversationCache(conversation.getConversationId(), conversation);
                            ChatManager.getInstance().getRoomsTable().insertOrUpdateRoom(new Room(conversation));
                        }
                    }
                }
                callback.done(e);
            }
        });
    }

    /**
     * Refreshes only the given IDs in the map. A null or empty list finishes at once with
     * done(null) and runs no query.
     */
    public static void cacheConversation(List<String> convids, final CacheConversationCallback callback) {
        if (convids == null || convids.size() == 0) {
            callback.done(null);
            return;
        }
        findConversationsByConversationIds(convids, new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                if (e == null) {
                    for (AVIMConversation conversation : list) {
                        // Each result is keyed by its own conversation ID, replacing any object
                        // already cached for it.
                        String convid = conversation.getConversationId();
                        if (conversationMap.containsKey(conversation.getConversationId())) {
                            conversationMap.remove(convid);
                        }
                        conversationMap.put(convid, conversation);
                    }
                }
                callback.done(e);
            }
        });
    }

    /**
     * Returns a new list of the cached IDs in no particular order; later changes to the cache do
     * not affect it.
     */
    public static List<String> getConversationIds() {
        Set<String> stringSet = conversationMap.keySet();
        Iterator<String> iterable = stringSet.iterator();
        List<String> list = new ArrayList<>(stringSet.size());
        while (iterable.hasNext()) {
            list.add(iterable.next());
        }
        return list;
    }
}
