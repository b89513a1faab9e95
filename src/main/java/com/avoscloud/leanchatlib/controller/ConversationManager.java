/*
 * Bridges the LeanCloud conversation cache and the chat rooms handed to screens. Both methods
 * start an asynchronous fetch in AVIMConversationCacheUtils and answer the caller's
 * MultiRoomsCallback from inside that utility's callback. findAndCacheRooms relies on
 * ChatManager's rooms table to choose which cached conversations become rooms, while
 * findSystemRooms builds rooms straight from the fetched list.
 */
package com.avoscloud.leanchatlib.controller;

import cn.leancloud.AVException;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMConversationQueryCallback;

import com.avoscloud.leanchatlib.model.Room;
import com.avoscloud.leanchatlib.utils.AVIMConversationCacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads conversations from the server into the cache and hands them out as rooms.
 */
public class ConversationManager {
    private static volatile ConversationManager instance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static ConversationManager getInstance() {
        if (instance == null) {
            synchronized (ConversationManager.class) {
                if (instance == null) {
                    instance = new ConversationManager();
                }
            }
        }
        return instance;
    }

    /** Fetches and caches the user's conversations, then answers with the recent rooms. */
    public void findAndCacheRooms(final Room.MultiRoomsCallback callback) {
        AVIMConversationCacheUtils.cacheConversations(new AVIMConversationCacheUtils.CacheConversationCallback() {
            @Override
            public void done(AVException e) {
                if (callback == null) {
                    return;
                }
                // On failure the callback still fires, with an empty list and the error.
                if (e != null) {
                    callback.done(new ArrayList<Room>(), e);
                } else {
                    callback.done(ChatManager.getInstance().findRecentRooms(), null);
                }
            }
        });
    }

    /** Fetches the system conversations with the given keys and answers with one room each. */
    public void findSystemRooms(List<String> systemKeys, final Room.MultiRoomsCallback callback) {
        AVIMConversationCacheUtils.findSystemConversations(systemKeys, new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                List<Room> rooms = new ArrayList<>();
                // A failed or empty fetch yields an empty list, and the error, which may be null,
                // is passed on unchanged; null entries in the list are skipped.
                if (e == null && list != null) {
                    for (AVIMConversation conversation : list) {
                        if (conversation == null) {
                            continue;
                        }
                        // Caching each conversation first lets later lookups by id, such as
                        // ChatManager.getConversation, find it without a server call.
                        AVIMConversationCacheUtils.putConversationCache(conversation.getConversationId(), conversation);
                        rooms.add(new Room(conversation));
                    }
                }
                if (callback != null) {
                    callback.done(rooms, e);
                }
            }
        });
    }
}
