package com.avoscloud.leanchatlib.controller;

import com.avoscloud.leanchatlib.model.Room;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The recent conversations of the signed-in chat user, kept in memory by conversation id.
 */
public class RoomsTable {
    private final Map<String, Room> rooms = new LinkedHashMap<>();

    /** Adds an empty entry for the id unless one is there already. */
    public synchronized void insertRoom(String conversationId) {
        if (conversationId != null && !rooms.containsKey(conversationId)) {
            rooms.put(conversationId, new Room(conversationId));
        }
    }

    /** Stores the room, replacing any entry for the same conversation. */
    public synchronized void insertOrUpdateRoom(Room room) {
        if (room != null && room.getConversationId() != null) {
            rooms.put(room.getConversationId(), room);
        }
    }

    public synchronized void deleteRoom(String conversationId) {
        if (conversationId != null) {
            rooms.remove(conversationId);
        }
    }

    public synchronized void clearUnread(String conversationId) {
        Room room = conversationId == null ? null : rooms.get(conversationId);
        if (room != null) {
            room.setUnreadCount(0);
        }
    }

    public synchronized Room getRoom(String conversationId) {
        return conversationId == null ? null : rooms.get(conversationId);
    }

    public synchronized List<Room> selectRooms() {
        return new ArrayList<>(rooms.values());
    }

    public synchronized void clear() {
        rooms.clear();
    }
}
