/*
 * Sets up the LeanCloud chat client once per login and then loads the user's conversations.
 * Callers get the singleton and call checkInitStatue, which queues setup on a single background
 * thread. The setup callback then calls requestConversation, which asks the IM server for
 * conversation ids, fetches system rooms and refreshes the cached room list. The static
 * application context, the executor and the isInited flag are shared by all callers. logoutChat
 * clears the flag and the caches, so the next check sets the client up again.
 */
package com.obdatro.imaster.im;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.leancloud.AVException;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMClientCallback;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.controller.ConversationManager;
import com.avoscloud.leanchatlib.model.Room;
import com.avoscloud.leanchatlib.utils.AVIMConversationCacheUtils;
import com.avoscloud.leanchatlib.utils.ChatCacheUtils;
import com.avoscloud.leanchatlib.utils.NotificationUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.push.Push2BrokerHelper;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ImHelper {

  private static final String TAG = "ImHelper";

  /**
   * Replaced with the application context on every getInstance call, so the background task and
   * the callbacks use the latest caller's context.
   */
  private static Context mContext;

  private static ImHelper instance;

  /**
   * Created once in the constructor; being single-threaded, it runs queued setup tasks one after
   * another.
   */
  private static ExecutorService singleThreadExecutor;

  private boolean isInited = false;

  private ImHelper() {
    singleThreadExecutor= Executors.newSingleThreadExecutor();
  }


  public synchronized static ImHelper getInstance(Context context) {
    if (instance == null) {
      instance = new ImHelper();
    }
    mContext=context.getApplicationContext();
    return instance;
  }

  /**
   * 查看初始化情况，未初始化时在后台线程完成初始化以及后续步骤
   */
  public void checkInitStatue() {
    // Every call made while the flag is still false queues another run of the task, and these runs
    // execute in order on the single thread.
    if (!isInited) {
      if (null!=singleThreadExecutor) {
        singleThreadExecutor.execute(runnable);
      }
    }
  }

  /**
   * True only when no exception was passed, so the room callbacks act on successful results only.
   */
  protected boolean filterException(Exception e) {
    return e == null;
  }

  private Runnable runnable = new Runnable() {
    @Override
    public void run() {
      // Waits one second on the background thread before setting up the manager.
      SystemClock.sleep(1000);
      ChatManager chatManager = ChatManager.getInstance();
      String clientId = AccountInfoUtil.getMyChatId(mContext);
      if (TextUtils.isEmpty(clientId)) {
        // An empty chat id is replaced by "0", so the manager is always set up with a non-empty
        // id.
        clientId = "0";
      }
      chatManager.setupManagerWithUserId(mContext, clientId);
      if (chatManager.getSelfId() != null) {
        chatManager.openClient(new AVIMClientCallback() {
          @Override
          public void done(AVIMClient avimClient, AVIMException e) {
            // Set to true whatever the exception, and the conversation request follows.
            isInited = true;
            requestConversation();
          }
        });
      }
    }
  };

  /**
   * 请求对话列表，这里包含所有的会话
   */
  public void requestConversation() {
    // Returns without a request unless a master account is logged in.
    if (!AccountInfoUtil.isMasterlLogin(mContext)) {
      return;
    }
    JSONObject params = new JSONObject();
    try {
      params.put("client_id", PreferencesUtils.getString(mContext, "leancloud_chat_id"));
      NetUtils.addToken(params, mContext);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String url = NetUtils.getIMUrl() + "namelist/getconvlist";
    QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
      @Override
      public void onRequestSuc(int statusCode, String msg, JSONObject rspJSON) {
        // A status of 0 with a data object fetches system rooms and refreshes the room list. Every
        // other response still refreshes the list, while a failed request only logs.
        if (statusCode == 0) {
          if (rspJSON != null) {
            JSONObject dataJson = rspJSON.optJSONObject("data");
            if(null!=dataJson){
              String convsStr = dataJson.optString("convs");
              List<String> convs = new Gson().fromJson(convsStr, new TypeToken<List<String>>() {}.getType());
              String sysConvsStr = dataJson.optString("sys_convs");
              List<String> sysConvs = new Gson().fromJson(sysConvsStr, new TypeToken<List<String>>() {}.getType());
              fetchSystemConv(sysConvs);
              updateConversationList();
              // The muted list is requested only when the need_update_muted_conversation
              // preference is true, and it uses the regular conversation ids.
              if(PreferencesUtils.getBoolean(mContext, "need_update_muted_conversation", false)){
                ConversationHelper.getMutedList(mContext, convs);
              }
            } else {
              updateConversationList();
            }
          } else {
            updateConversationList();
          }
        } else {
          Log.e(TAG, msg);
          updateConversationList();
        }
      }

      @Override
      public void onRequestFail(String failMsg) {
        Log.e(TAG, failMsg);
      }
    });
  }


  private void fetchSystemConv(List<String> sysConvs) {
    // A null or empty id list returns without calling ConversationManager.
    if (sysConvs == null || sysConvs.size() == 0) {
      return;
    }
    ConversationManager.getInstance().findSystemRooms(sysConvs, new Room.MultiRoomsCallback() {
      @Override
      public void done(List<Room> roomList, AVException e) {
        if (filterException(e)) {
          cacheRelatedUsers(roomList);
          checkNewMsgCount(roomList);
          sortRooms(roomList);
        }
      }
    });
  }

  //只拉取最近最新的conversations
  private void updateConversationList() {
    // Needs a context, a logged-in master account and a self id from ChatManager; if any is
    // missing the refresh ends silently.
    if (null==mContext) {
      return;
    }else if(!AccountInfoUtil.isMasterlLogin(mContext)){
      return;
    }
    String selfId = ChatManager.getInstance().getSelfId();
    if (TextUtils.isEmpty(selfId)) {
      return;
    }
    //拉取最新的对话，进行缓存
    ConversationManager.getInstance().findAndCacheRooms(new Room.MultiRoomsCallback() {
      @Override
      public void done(List<Room> roomList, AVException e) {
        if (filterException(e)) {
          cacheRelatedUsers(roomList);
          checkNewMsgCount(roomList);
        }
      }
    });
  }

  /**
   * Returns a new list sorted newest first by last modify time and leaves the input unchanged. For
   * example, with lhs at 100 and rhs at 200 the result is -100, so compare returns 1 and the room
   * at 200 comes first.
   */
  private List<Room> sortRooms(List<Room> rooms) {
    List<Room> sortedRooms = new ArrayList<Room>();
    if (rooms != null) {
      sortedRooms.addAll(rooms);
      Collections.sort(sortedRooms, new Comparator<Room>() {
        @Override
        public int compare(Room lhs, Room rhs) {
          long result = lhs.getLastModifyTime() - rhs.getLastModifyTime();
          if (result > 0) {
            return -1;
          } else if (result < 0) {
            return 1;
          }
          return 0;
        }
      });
    }
    return sortedRooms;
  }

  /**
   * 缓存会话相关的用户信息
   */
  private void cacheRelatedUsers(List<Room> rooms) {
    // A null list returns before ChatCacheUtils is called.
    if (rooms == null) {
      return;
    }
    List<AVIMConversation> conversationList = new ArrayList<>();
    if (rooms != null) {
      for (Room room : rooms) {
        conversationList.add(room.getConversation());
      }
    }
    ChatCacheUtils.cacheUsers(conversationList);
  }

  /**
   * 判断当前 conversations 是否有未读消息
   */
  public boolean checkNewMsgCount(List<Room> rooms) {
    // Stops at the first room with unread messages; null or empty input gives false.
    if (rooms != null && rooms.size() > 0) {
      int count = rooms.size();
      for (int i = 0; i < count; i++) {
        if (rooms.get(i).getUnreadCount() > 0) {
          return true;
        }
      }
    }
    return false;
  }

  public void logoutChat() {
    // Clearing the flag lets a later checkInitStatue rebuild the client after these caches and the
    // push binding are removed.
    isInited = false;
    AVIMConversationCacheUtils.clearCache();
    Push2BrokerHelper.getInstance().unBind();
    NotificationUtils.clearMutedData(mContext.getApplicationContext());
     ChatManager.getInstance().closeWithCallback(null);
  }

  public void setInited(boolean inited) {
    isInited = inited;
  }
}
