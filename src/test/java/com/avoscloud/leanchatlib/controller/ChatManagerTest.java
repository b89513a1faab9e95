package com.avoscloud.leanchatlib.controller;

import cn.leancloud.AVException;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.model.Room;
import com.avoscloud.leanchatlib.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** H1: the chat manager's user setup, rooms table and room loading before the client is open. */
@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {

    @Test
    public void setupKeepsUserAndRoomsPerUser() {
        ChatManager manager = ChatManager.getInstance();
        manager.setupManagerWithUserId(RuntimeEnvironment.getApplication(), "u1");
        assertEquals("u1", manager.getSelfId());
        assertNotNull(ChatManager.getContext());

        RoomsTable table = manager.getRoomsTable();
        table.insertRoom("c1");
        table.insertRoom("c1");
        Room room = table.getRoom("c1");
        room.setUnreadCount(3);
        assertEquals(1, table.selectRooms().size());
        table.clearUnread("c1");
        assertEquals(0, table.getRoom("c1").getUnreadCount());

        // The same user keeps the table; another user starts empty.
        manager.setupManagerWithUserId(RuntimeEnvironment.getApplication(), "u1");
        assertSame(table, manager.getRoomsTable());
        manager.setupManagerWithUserId(RuntimeEnvironment.getApplication(), "u2");
        assertTrue(manager.getRoomsTable().selectRooms().isEmpty());

        manager.getRoomsTable().insertRoom("c2");
        manager.getRoomsTable().deleteRoom("c2");
        assertTrue(manager.getRoomsTable().selectRooms().isEmpty());
    }

    @Test
    public void roomsWithoutConversationAreNotRecent() {
        ChatManager manager = ChatManager.getInstance();
        manager.setupManagerWithUserId(RuntimeEnvironment.getApplication(), "u3");
        manager.getRoomsTable().insertRoom("unknown");
        assertTrue(manager.findRecentRooms().isEmpty());
        // No client open yet: no query and no conversation.
        assertNull(manager.getConversationQuery());
        assertNull(manager.getConversation("unknown"));
    }

    @Test
    public void findAndCacheRoomsWithoutClientGivesEmptyList() {
        ChatManager.getInstance().setupManagerWithUserId(RuntimeEnvironment.getApplication(), "u4");
        final AtomicReference<List<Room>> got = new AtomicReference<>();
        final AtomicReference<AVException> error = new AtomicReference<>();
        ConversationManager.getInstance().findAndCacheRooms(new Room.MultiRoomsCallback() {
            @Override
            public void done(List<Room> roomList, AVException exception) {
                got.set(roomList);
                error.set(exception);
            }
        });
        assertNotNull(got.get());
        assertTrue(got.get().isEmpty());
        assertNull(error.get());

        final AtomicReference<List<Room>> system = new AtomicReference<>();
        ConversationManager.getInstance().findSystemRooms(new ArrayList<String>(), new Room.MultiRoomsCallback() {
            @Override
            public void done(List<Room> roomList, AVException exception) {
                system.set(roomList);
            }
        });
        assertTrue(system.get().isEmpty());
    }

    @Test
    public void extendTypeIsReadFromTypeAttribute() {
        AVIMTextMessage message = new AVIMTextMessage();
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("type", 101);
        message.setAttrs(attrs);
        assertEquals(101, MessageHelper.getExtendMsgType(message));
        attrs.put("type", "7");
        assertEquals(7, MessageHelper.getExtendMsgType(message));
        attrs.put("type", "x");
        assertEquals(MessageHelper.TYPE_NONE, MessageHelper.getExtendMsgType(message));
        assertEquals(MessageHelper.TYPE_NONE, MessageHelper.getExtendMsgType(new AVIMTextMessage()));
    }

    @Test
    public void todayShowsOnlyTime() {
        long now = System.currentTimeMillis();
        assertEquals(Utils.getDateString(now, "HH:mm"), Utils.millisecsToDateString(now));
        assertEquals("2001-02-03 04:05", Utils.millisecsToDateString(
                new java.util.GregorianCalendar(2001, 1, 3, 4, 5).getTimeInMillis()));
    }
}
