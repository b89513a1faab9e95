/*
 * Robolectric tests of the chat module. The first two drive the UI end to end: they store a
 * logged-in user with chat id u100, run the application's chat setup, wait until the manager
 * reports connected, then open the chat list and follow a row into a single or group chat. Each
 * wait calls idle, which sleeps 100 ms and drains the main looper, for at most 150 rounds, about
 * 15 seconds. The remaining tests call ChatManager, RoomsTable, ConversationManager, MessageHelper
 * and Utils directly, with no open chat client.
 */
package com.avoscloud.leanchatlib.controller;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVException;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.model.Room;
import com.avoscloud.leanchatlib.utils.Utils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.ImActivity;
import com.obdatro.imaster.im.chat.activity.GroupChatActivity;
import com.obdatro.imaster.im.chat.activity.SingleChatActivity;
import com.obdatro.imaster.im.group.GroupDetailActivity;
import com.obdatro.imaster.utils.ChatConstants;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * H1: the chat list shows the chat server's conversations and a typed message appears in the chat; the group chat's
 * title control opens 群详情; the chat manager's user setup, rooms table and room loading before the client is open.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {

    @Test
    public void chatListShowsTheServersConversationsAndASentMessage() throws Exception {
        // Started first, before the preferences and the chat setup below, so that the setup finds
        // it running.
        standin.StandIns.start(new File("src/test/resources/standin/h1-chat"));
        // Writes the main-login flag and chat id u100 into preferences before initChatManager
        // runs, so the setup sees a logged-in user.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), AccountInfoUtil.IS_LOGIN_MAIN, true);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), AccountInfoUtil.SP_KEY_IM_ID, "u100");
        // The start's chat set-up for a user whose chat id is stored.
        QuotationApplication.getApp().initChatManager();
        // Gives up after 150 rounds without failing; a connection that never comes shows up as
        // failures in the list assertions below.
        for (int wait = 0; wait < 150 && !ChatManager.getInstance().isConnected(); wait++) {
            idle();
        }

        // setup() takes the activity through create, start and resume, so the chat list is
        // attached and can start loading.
        ImActivity im = Robolectric.buildActivity(ImActivity.class).setup().get();
        RecyclerView list = im.findViewById(R.id.lv_fragment_im_chat_list);
        // Two rows are expected, so the wait ends as soon as the list has laid out at least two
        // children.
        for (int wait = 0; wait < 150 && list.getChildCount() < 2; wait++) {
            idle();
        }
        // rowText reads the first child of each row, so these checks fix the order in which the
        // list shows the two conversations.
        assertEquals("王经理", rowText(list, 0));
        assertEquals("价值投资群", rowText(list, 1));

        // Under Robolectric the click only records the started Intent; the chat activity is built
        // from that Intent in the next lines.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(im).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), opened.getComponent().getClassName());
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, opened).setup().get();
        assertEquals("王经理", ((TextView) chat.findViewById(R.id.title_name)).getText().toString());
        // The chat view is the view of the fragment with id fragment_chat; findView takes the
        // first RecyclerView, EditText and Button in depth-first order from it.
        View fragment = chat.getSupportFragmentManager().findFragmentById(R.id.fragment_chat).getView();
        RecyclerView messages = findView(fragment, RecyclerView.class);
        for (int wait = 0; wait < 150 && messages.getChildCount() < 1; wait++) {
            idle();
        }
        // texts joins every TextView in the row, so the check passes wherever inside the row the
        // message text sits.
        assertTrue(texts(messages.getChildAt(0)).contains("您好，今天开户进度如何？"));

        EditText input = findView(fragment, EditText.class);
        input.setText("收到，谢谢");
        // The first Button found depth-first in the fragment is used as the send control.
        findView(fragment, Button.class).performClick();
        // Waits for a second row, which the sent message adds after the received one.
        for (int wait = 0; wait < 150 && messages.getChildCount() < 2; wait++) {
            idle();
        }
        assertTrue(texts(messages.getChildAt(1)).contains("收到，谢谢"));

        // The title bar's back control shows and closes the chat.
        View back = chat.findViewById(R.id.title_back);
        // Measures and lays out the window at 1080 by 1920 pixels; without a layout pass every
        // view has width 0 and the size check below could not pass.
        chat.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        // The cast requires title_back to be an ImageView; it must be shown, have a width and
        // carry a drawable.
        assertTrue(back.isShown() && back.getWidth() > 0 && ((android.widget.ImageView) back).getDrawable() != null);
        back.performClick();
        // isFinishing turns true once the click has finished the activity.
        assertTrue(chat.isFinishing());
    }

    @Test
    public void groupChatShowsItsPortfolioAndOpensGroupDetail() throws Exception {
        // Same fixture, login flag and chat id as the first test.
        standin.StandIns.start(new File("src/test/resources/standin/h1-chat"));
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), AccountInfoUtil.IS_LOGIN_MAIN, true);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), AccountInfoUtil.SP_KEY_IM_ID, "u100");
        // The rise colour, as the launcher's first start stores it.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "KeyValueUp", "#ff443c");
        QuotationApplication.getApp().initChatManager();
        for (int wait = 0; wait < 150 && !ChatManager.getInstance().isConnected(); wait++) {
            idle();
        }
        ImActivity im = Robolectric.buildActivity(ImActivity.class).setup().get();
        RecyclerView list = im.findViewById(R.id.lv_fragment_im_chat_list);
        for (int wait = 0; wait < 150 && list.getChildCount() < 2; wait++) {
            idle();
        }
        // Row 1 is the group conversation, which opens GroupChatActivity instead of
        // SingleChatActivity.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(im).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), opened.getComponent().getClassName());
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, opened).setup().get();
        // group/getfolio answers the group's portfolio, which drops down under the title.
        PopupWindow portfolio = null;
        // Waits until the application has shown any popup window; if none appears, portfolio stays
        // null and the next line throws.
        for (int wait = 0; wait < 150 && portfolio == null; wait++) {
            idle();
            portfolio = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertTrue(portfolio.isShowing());
        assertEquals("价值精选组合", ((TextView) portfolio.getContentView().findViewById(R.id.tv_item_name)).getText().toString());

        // The title bar's group control shows at a finger's size and opens the group's detail.
        View group = chat.findViewById(R.id.title_group);
        chat.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        // 40 dp converted to pixels through the display density; at density 2.0 the group control
        // must be at least 80 by 80 pixels after layout.
        float finger = 40 * chat.getResources().getDisplayMetrics().density;
        assertTrue(group.isShown() && group.getWidth() >= finger && group.getHeight() >= finger);
        group.performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the conversation to show through the CONVERSATION_ID extra.
        assertEquals("c-group-1", detail.getStringExtra(ChatConstants.CONVERSATION_ID));
    }

    /**
     * Sleeps first so background work can post its results, then runs everything queued on the
     * main looper.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects each row to be a ViewGroup whose first child is the TextView with the row's title.
     */
    private static String rowText(RecyclerView list, int row) {
        return ((TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(0)).getText().toString();
    }

    /**
     * Depth-first search: returns root itself if it matches, else the first match among its
     * children in order, or null when nothing in the tree matches.
     */
    private static <T extends View> T findView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Concatenates the text of every TextView under root in depth-first order, each followed by a
     * newline; other leaf views add nothing. EditText and Button are TextViews, so their text is
     * included too.
     */
    private static String texts(View root) {
        StringBuilder all = new StringBuilder();
        if (root instanceof TextView) {
            all.append(((TextView) root).getText()).append('\n');
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void setupKeepsUserAndRoomsPerUser() {
        // ChatManager is a singleton shared by all tests, so each test sets it up with its own
        // user id to get a table of its own.
        ChatManager manager = ChatManager.getInstance();
        manager.setupManagerWithUserId(RuntimeEnvironment.getApplication(), "u1");
        assertEquals("u1", manager.getSelfId());
        assertNotNull(ChatManager.getContext());

        RoomsTable table = manager.getRoomsTable();
        // Inserting c1 twice must still leave a single room, which the size check below confirms.
        table.insertRoom("c1");
        table.insertRoom("c1");
        Room room = table.getRoom("c1");
        // The count is set on the returned Room; clearUnread must bring the count read back
        // through getRoom to 0.
        room.setUnreadCount(3);
        assertEquals(1, table.selectRooms().size());
        table.clearUnread("c1");
        assertEquals(0, table.getRoom("c1").getUnreadCount());

        // The same user keeps the table; another user starts empty.
        manager.setupManagerWithUserId(RuntimeEnvironment.getApplication(), "u1");
        assertSame(table, manager.getRoomsTable());
        manager.setupManagerWithUserId(RuntimeEnvironment.getApplication(), "u2");
        assertTrue(manager.getRoomsTable().selectRooms().isEmpty());

        // Deleting the room just inserted leaves the new user's table empty again.
        manager.getRoomsTable().insertRoom("c2");
        manager.getRoomsTable().deleteRoom("c2");
        assertTrue(manager.getRoomsTable().selectRooms().isEmpty());
    }

    @Test
    public void roomsWithoutConversationAreNotRecent() {
        ChatManager manager = ChatManager.getInstance();
        manager.setupManagerWithUserId(RuntimeEnvironment.getApplication(), "u3");
        // A room whose conversation cannot be found is left out of findRecentRooms.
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
        // The result is asserted right after the call, so without an open client findAndCacheRooms
        // must answer before returning, with an empty list and no error.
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
        // Same for system rooms with an empty id list; only the list is checked.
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
        // Traced cases: Integer 101 gives 101, the string "7" gives 7, the non-numeric "x" gives
        // TYPE_NONE, and a message with no attrs gives TYPE_NONE.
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
        // A time from today formats as HH:mm only; an older time gets the full date and time.
        long now = System.currentTimeMillis();
        assertEquals(Utils.getDateString(now, "HH:mm"), Utils.millisecsToDateString(now));
        // GregorianCalendar months start at 0, so month 1 is February and the expected text is
        // 2001-02-03 04:05.
        assertEquals("2001-02-03 04:05", Utils.millisecsToDateString(
                new java.util.GregorianCalendar(2001, 1, 3, 4, 5).getTimeInMillis()));
    }
}
