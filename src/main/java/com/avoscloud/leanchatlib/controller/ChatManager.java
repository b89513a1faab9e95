package com.avoscloud.leanchatlib.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.leancloud.AVException;
import cn.leancloud.callback.AVCallback;
import cn.leancloud.core.AVOSCloud;
import cn.leancloud.core.AppConfiguration;
import cn.leancloud.im.AVIMOptions;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMConversationsQuery;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMClientCallback;
import cn.leancloud.im.v2.callback.AVIMConversationCreatedCallback;
import cn.leancloud.internal.ThreadModel;
import cn.leancloud.network.NetworkingDetector;
import cn.leancloud.session.AVConnectionManager;

import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.model.Room;
import com.avoscloud.leanchatlib.utils.AVIMConversationCacheUtils;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.business.search.BuildConfig;
import com.obdatro.imaster.net.NetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the chat user's LeanCloud client, the recent rooms and the connection state.
 */
public class ChatManager {
    private static volatile ChatManager instance;
    private static Context context;

    private String selfId;
    private AVIMClient imClient;
    private RoomsTable roomsTable;
    private ConnectionListener connectionListener;
    private boolean connected;

    public interface ConnectionListener {
        void onConnectionChanged(boolean connected);
    }

    private ChatManager() {
    }

    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /** Binds the manager to a chat user; a new user starts with an empty rooms table. */
    public synchronized void setupManagerWithUserId(Context ctx, String userId) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
        if (roomsTable == null || !TextUtils.equals(selfId, userId)) {
            roomsTable = new RoomsTable();
            imClient = null;
        }
        selfId = userId;
    }

    public String getSelfId() {
        return selfId;
    }

    public RoomsTable getRoomsTable() {
        if (roomsTable == null) {
            roomsTable = new RoomsTable();
        }
        return roomsTable;
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
        if (connectionListener != null) {
            connectionListener.onConnectionChanged(connected);
        }
    }

    /** Opens the client of the current user; the callback gets the client and any error. */
    public void openClient(final AVIMClientCallback callback) {
        if (TextUtils.isEmpty(selfId)) {
            if (callback != null) {
                callback.done(null, new AVIMException(0, "no chat user"));
            }
            return;
        }
        initLeanCloud();
        final AVIMClient client = AVIMClient.getInstance(selfId);
        imClient = client;
        // The session opens over the library's realtime connection, which is started first.
        AVConnectionManager.getInstance().startConnection(new AVCallback<Object>() {
            @Override
            protected void internalDone0(Object nothing, AVException connectError) {
                client.open(new AVIMClientCallback() {
                    @Override
                    public void done(AVIMClient avimClient, AVIMException e) {
                        setConnected(e == null);
                        if (callback != null) {
                            callback.done(avimClient, e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets the chat library up once: the app's LeanCloud keys, the host config's LeanCloud server, the
     * library's files under the app's own files folder, the network state and callbacks on the main thread.
     */
    private static void initLeanCloud() {
        if (!TextUtils.isEmpty(AVOSCloud.getApplicationId()) || context == null) {
            return;
        }
        String dir = context.getFilesDir().getAbsolutePath() + "/leancloud/";
        AppConfiguration.configCacheSettings(dir + "data/", dir + "doc/", dir + "file/", dir + "query/",
                dir + "command/", dir + "stats/", AppConfiguration.getDefaultSetting());
        // The library asks the phone's network state, and its callbacks reach the screens on the main thread.
        AppConfiguration.setGlobalNetworkingDetector(new NetworkingDetector() {
            @Override
            public boolean isConnected() {
                return NetUtils.isNetworkConnected(context);
            }

            @Override
            public NetworkType getNetworkType() {
                switch (NetUtils.getNetWorkStatus(context)) {
                    case NET_WORK_NO:
                        return NetworkType.None;
                    case NET_WORK_WIFI:
                        return NetworkType.WIFI;
                    default:
                        return NetworkType.Mobile;
                }
            }
        });
        final Handler main = new Handler(Looper.getMainLooper());
        AVCallback.setMainThreadChecker(new ThreadModel.MainThreadChecker() {
            @Override
            public boolean isMainThread() {
                return Looper.myLooper() == Looper.getMainLooper();
            }
        }, new ThreadModel.ThreadShuttle() {
            @Override
            public void launch(Runnable runnable) {
                main.post(runnable);
            }
        });
        // Message history comes from the server: no local message database is set up for the library.
        AVIMOptions.getGlobalOptions().setMessageQueryCacheEnabled(false);
        AVOSCloud.initialize(BuildConfig.LEAN_CLOUD_APP_ID_VALUE, BuildConfig.LEAN_CLOUD_APP_KEY_VALUE,
                EnvironmentConfig.getLeanCloudUrl());
    }

    /** Closes the client if one is open and forgets the rooms; the callback is optional. */
    public void closeWithCallback(final AVIMClientCallback callback) {
        final AVIMClient client = imClient;
        imClient = null;
        if (roomsTable != null) {
            roomsTable.clear();
        }
        if (client == null) {
            setConnected(false);
            if (callback != null) {
                callback.done(null, null);
            }
            return;
        }
        client.close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                setConnected(false);
                if (callback != null) {
                    callback.done(avimClient, e);
                }
            }
        });
    }

    /** A query over the user's conversations, or null before the client is opened. */
    public AVIMConversationsQuery getConversationQuery() {
        return imClient == null ? null : imClient.getConversationsQuery();
    }

    /** The cached conversation, else the client's conversation object, else null. */
    public AVIMConversation getConversation(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        AVIMConversation cached = AVIMConversationCacheUtils.getCacheConversation(conversationId);
        if (cached != null) {
            return cached;
        }
        return imClient == null ? null : imClient.getConversation(conversationId);
    }

    /**
     * The rooms of the table, each with its conversation filled from the cache where known;
     * rooms whose conversation is still unknown are left out. No network call.
     */
    public List<Room> findRecentRooms() {
        if (roomsTable == null) {
            return new ArrayList<>();
        }
        List<Room> result = new ArrayList<>();
        for (Room room : roomsTable.selectRooms()) {
            if (room.getConversation() == null) {
                AVIMConversation conversation =
                        AVIMConversationCacheUtils.getCacheConversation(room.getConversationId());
                if (conversation == null) {
                    continue;
                }
                room.setConversation(conversation);
            }
            result.add(room);
        }
        return result;
    }

    /** Creates (or reuses, being unique) the single chat between the user and another user. */
    public void fetchConversationWithUserId(String userId, AVIMConversationCreatedCallback callback) {
        if (imClient == null || TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.done(null, new AVIMException(0, "chat client not open"));
            }
            return;
        }
        List<String> members = new ArrayList<>(Collections.singletonList(userId));
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(ConversationType.TYPE_KEY, ConversationType.Single.getValue());
        imClient.createConversation(members, "", attrs, false, true, callback);
    }
}
