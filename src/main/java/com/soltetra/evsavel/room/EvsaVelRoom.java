/*
 * Keeps one shared object for the room the user is in. enterRoom empties the member set and asks
 * the core to enter. The caller's callback is answered once: at once when the core refuses,
 * otherwise later through OnEvsaVelEnterRoomMessage. The core's enter/leave and link-close
 * callbacks update the member set under its own lock and then tell every registered
 * EvsaVelRoomEvent. Text messages go to the same listeners.
 */
package com.soltetra.evsavel.room;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.main.EvsaVelCallbackEvent;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.EvsaVelErrorMsg;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The room this user is in: enters and leaves through the core, keeps who is present from the
 * core's enter/leave messages, sends text, and passes room happenings to the registered events.
 */
public class EvsaVelRoom {

    private static EvsaVelRoom sInstance;

    /**
     * Insertion-ordered, so getRoomUsers lists users in the order they entered; every access locks
     * the set itself.
     */
    private final Set<Integer> users = new LinkedHashSet<>();
    /**
     * Copy-on-write, so a listener can register or unregister while a callback loop is running
     * without breaking that loop.
     */
    private final CopyOnWriteArraySet<EvsaVelRoomEvent> roomEvents = new CopyOnWriteArraySet<>();
    private EvsaVelCallbackEvent enterCallback;
    private String roomId;
    private int onlineUserNum;

    public static synchronized EvsaVelRoom getInstance() {
        if (sInstance == null) {
            sInstance = new EvsaVelRoom();
        }
        return sInstance;
    }

    public void enterRoom(String roomId, String password, EvsaVelCallbackEvent callback) {
        this.roomId = roomId;
        this.enterCallback = callback;
        synchronized (users) {
            users.clear();
        }
        // A non-zero return means the core refused at once, so the callback is answered here; on 0
        // the answer comes later from OnEvsaVelEnterRoomMessage.
        int ret = EvsaVelCoreSDK.EnterRoomEx(roomId, password);
        if (ret != 0) {
            answerEnter(ret);
        }
    }

    /** Users in the room other than myUserId. */
    public List<Integer> getRoomUsers(int myUserId) {
        List<Integer> list = new ArrayList<>();
        synchronized (users) {
            for (Integer id : users) {
                // id is unboxed here, so this compares values, not Integer identity.
                if (id != myUserId) list.add(id);
            }
        }
        return list;
    }

    /** Sends the text to each target, or to everyone when no target is given. */
    public void sendMsg(String msg, List<Integer> targetUsers) {
        if (targetUsers == null || targetUsers.isEmpty()) {
            // -1 is the target used when no user is named.
            EvsaVelCoreSDK.SendTextMessage(-1, 0, msg);
            return;
        }
        for (Integer target : targetUsers) {
            if (target != null) EvsaVelCoreSDK.SendTextMessage(target, 0, msg);
        }
    }

    public void leaveRoom() {
        EvsaVelCoreSDK.LeaveRoom(-1);
        synchronized (users) {
            users.clear();
        }
        roomId = null;
    }

    public void registerRoomEvent(EvsaVelRoomEvent event) {
        if (event != null) roomEvents.add(event);
    }

    public void unregisterRoomEvent(EvsaVelRoomEvent event) {
        if (event != null) roomEvents.remove(event);
    }

    // ---- core callbacks ----
    public void OnEvsaVelEnterRoomMessage(int dwRoomId, int errorCode) {
        answerEnter(errorCode);
    }

    public void OnEvsaVelOnlineUserMessage(int userNum, int dwRoomId) {
        // Only the count arrives here; who is present comes with the enter/leave messages.
        onlineUserNum = userNum;
    }

    public int getOnlineUserNum() {
        return onlineUserNum;
    }

    public void OnEvsaVelUserAtRoomMessage(int userId, boolean enter) {
        synchronized (users) {
            // Set semantics make a repeated enter or leave for the same user harmless.
            if (enter) users.add(userId); else users.remove(userId);
        }
        for (EvsaVelRoomEvent event : roomEvents) {
            event.onRoomUserInAndOut(userId, enter);
        }
    }

    public void OnEvsaVelLinkCloseMessage(int errorCode) {
        synchronized (users) {
            users.clear();
        }
        for (EvsaVelRoomEvent event : roomEvents) {
            event.onRoomLinkClose(errorCode);
        }
    }

    public void OnEvsaVelTextMessage(int fromUserId, int toUserId, boolean secret, String message) {
        for (EvsaVelRoomEvent event : roomEvents) {
            // Only the sender and the text are forwarded; toUserId and secret are not passed on.
            event.onRoomUserMsgReceived(fromUserId, message);
        }
    }

    private void answerEnter(int errorCode) {
        // Taking the callback and clearing it first means each enterRoom is answered at most once,
        // even if both a failed return and a later enter message arrive; roomId is sent as "" when
        // leaveRoom ran before the answer.
        EvsaVelCallbackEvent callback = enterCallback;
        enterCallback = null;
        if (callback == null) return;
        JSONObject data = new JSONObject();
        data.put("roomId", roomId == null ? "" : roomId);
        callback.onCallbackEvent(new EvsaVelResult(errorCode, EvsaVelErrorMsg.getErrorMsg(errorCode)), data);
    }
}
