/*
 * Shows the logged-in user's conversation list in a RecyclerView, with rooms sorted newest first.
 * requestConversation asks the IM server for conversation ids. On success it sets a preference
 * flag, loads system rooms and local rooms into the adapter, and may refresh the muted list. On
 * failure it falls back to local rooms. A preference flag decides whether a later show goes back
 * to the server or only rebuilds from ChatManager's recent rooms. EventBus events (registered in
 * onActivityCreated, unregistered in onDestroyView) trigger reloads, open chat screens and add
 * sent messages. A Handler retries requestConversation one second after a room load fails, folding
 * repeated failures into one retry.
 */
package com.obdatro.imaster.im.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVException;
import cn.leancloud.im.v2.AVIMConversation;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.controller.ConversationManager;
import com.avoscloud.leanchatlib.event.ChatListShowViewEvent;
import com.avoscloud.leanchatlib.event.ConversationChangedEvent;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.model.Room;
import com.avoscloud.leanchatlib.utils.ChatCacheUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.ImHelper;
import com.obdatro.imaster.im.chat.activity.GroupChatActivity;
import com.obdatro.imaster.im.chat.activity.GroupNoticeListActivity;
import com.obdatro.imaster.im.chat.activity.SingleChatActivity;
import com.obdatro.imaster.im.chat.adapter.ConversationListAdapter;
import com.obdatro.imaster.im.event.ConversationItemClickEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseNormalFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.AccountUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click handler for the login entry points and as a ChatManager connection listener;
 * onConnectionChanged is left empty.
 */
public class BaseChatListFragment extends BaseNormalFragment implements View.OnClickListener, ChatManager.ConnectionListener {


    /**
     * Shown instead of refreshLayout when no account is logged in; showView switches between the
     * two.
     */
    private LinearLayout noLoginView;
    private TextView loginTv;
    /**
     * recyclerView  呈现会话列表
     */
    private RecyclerView recyclerView;
    /**
     * 下拉刷新
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * 服务端返回无数据 布局
     */
    private LinearLayout noLoginItem;
    /**
     * 布局管理器
     */
    private LinearLayoutManager layoutManager;
    /**
     * Its data list is replaced as a whole on each load, followed by notifyDataSetChanged.
     */
    private ConversationListAdapter<Room> itemAdapter;
    //标记会话列表是否已从服务器初始化
    public static final String SP_KEY_CON_INITED = "sp_key_con_inited";
    //会话管理类
    private ConversationManager conversationManager;

    /**
     * Handler message code used only to schedule a delayed requestConversation.
     */
    final int MSG_REQ_CON = 1;
    private void sendReqConMsg() {
        // Removing any pending message first folds repeated failures into one request: two
        // failures 300 ms apart give a single request about 1000 ms after the second.
        handler.removeMessages(MSG_REQ_CON);
        handler.sendEmptyMessageDelayed(MSG_REQ_CON, 1000);
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * requestConversation runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            switch (msg.what) {
                case MSG_REQ_CON:
                    requestConversation();
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // greenrobot EventBus rejects a second register of the same subscriber, so the check lets
        // onActivityCreated run again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定会话管理类  ->conversationManager
        conversationManager = ConversationManager.getInstance();

        //填充视图xml
        View view= inflater.inflate(R.layout.fragment_im_chat, null);
        refreshLayout=(SmartRefreshLayout)view.findViewById(R.id.layout_refresh);
        recyclerView=(RecyclerView) view.findViewById(R.id.lv_fragment_im_chat_list);
        noLoginView=(LinearLayout)view.findViewById(R.id.rl_no_login);
        loginTv=(TextView)view.findViewById(R.id.tv_login_master);
        noLoginItem=(LinearLayout)view.findViewById(R.id.ll_nodata_item);
        //绑定布局管理器
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts empty and shows rows only after a load calls setDataList.
        itemAdapter = new ConversationListAdapter<>(getActivity());
        recyclerView.setAdapter(itemAdapter);

        loginTv.setOnClickListener(this);
        //无登陆 或者 无数据 前往登陆页面
        noLoginItem.setOnClickListener(this);
        //刷新加载事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //从服务器上  异步拉取 群聊  系统消息等 所有的会话内容
                requestConversation();
            }
        });

        //会话列表未初始化时从服务器拉取
        if (!PreferencesUtils.getBoolean(getContext(), SP_KEY_CON_INITED, false)) {
            // Until the flag is set, onResume runs the same check right after this, so a first
            // showing can start two requests.
            requestConversation();
        }
        return view;
    }



    @Override
    public void onResume() {
        super.onResume();

        // Once the server list has loaded, resuming only rebuilds from ChatManager's in-memory
        // recent rooms, with no network call.
        if (!PreferencesUtils.getBoolean(getContext(), SP_KEY_CON_INITED, false)) {
            requestConversation();
        } else {
            updateMessage();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the pending retry keeps requestConversation from touching views after they are
        // destroyed.
        handler.removeMessages(MSG_REQ_CON);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onConnectionChanged(boolean connected) {
    }


    /**
     * 判断是否显示 页面
     */
    private void showView(boolean isShow) {
        // Hiding the list also clears the adapter, so a logged-out user sees no stale rows from
        // the previous account.
        if (isShow) {
            refreshLayout.setVisibility(View.VISIBLE);
            noLoginView.setVisibility(View.GONE);
        } else {
            noLoginView.setVisibility(View.VISIBLE);
            itemAdapter.setDataList(new ArrayList<Room>());
            itemAdapter.notifyDataSetChanged();
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 从服务器上  异步拉取 全部会话数据
     */
    public void requestConversation() {

        // Login gates the whole request; when logged out the no-login view is shown and nothing is
        // fetched.
        if (AccountInfoUtil.isMasterlLogin(getActivity())) {
            showView(true);
            //接口请求参数配置
            JSONObject jsonObject = new JSONObject();
            try {
                // The body carries the stored chat client id plus the token added by NetUtils; if
                // building it throws, the error is only printed and the request is still sent.
                jsonObject.put("client_id", PreferencesUtils.getString(getActivity(), "leancloud_chat_id"));
                NetUtils.addToken(jsonObject,getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }

            //请求会话列表
            QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "namelist/getconvlist",
                    jsonObject, new BaseRequestListener() {

                        @Override
                        public void onRequestFail(String msg) {
                            // Responses can arrive after the fragment is gone; isAlive stops the
                            // callback before it uses getActivity or the views.
                            if (!isAlive()) {
                                return;
                            }
                            ToastUtils.Toast(getActivity(), msg);
                            //获取数据失败 从本地获取数据
                            updateConversationList();
                            // Ends the pull-to-refresh animation after a 100 ms delay; the success
                            // path does the same after each of its branches.
                            refreshLayout.finishRefresh(100);
                        }

                        @Override
                        public void onRequestSuc(int retCode, String retMsg, JSONObject data) {
                            // Same lifetime guard as in onRequestFail.
                            if (!isAlive()) {
                                return;
                            }
                            //返回结果正确
                            if (retCode == 0) {
                                //判断返回的data  是否有效
                                if (data != null) {
                                    //不为空  保存SP_KEY_CON_INITED到缓存里
                                    PreferencesUtils.putBoolean(getContext(),SP_KEY_CON_INITED, true);
                                    // The ids sit under data.data as JSON array strings "convs"
                                    // and "sys_convs". A missing key gives "", which Gson parses
                                    // to null, and fetchSystemConv returns at once on null.
                                    JSONObject dataObj = data.optJSONObject("data");
                                    if (dataObj != null) {
                                        //获取全部会话 convs 的  json数据
                                        String convs = dataObj.optString("convs");
                                        List<String> conv = new Gson().fromJson(convs,
                                                new TypeToken<List<String>>() {}.getType());
                                        //获取系统消息  sys_convs json
                                        String sysconvs = dataObj.optString("sys_convs");
                                        List<String> sysconv = new Gson().fromJson(sysconvs,
                                                new TypeToken<List<String>>() {}.getType());
                                        //为获取到的系统消息  填充列表控件
                                        fetchSystemConv(sysconv);
                                        //从本地获取会话并刷新列表
                                        updateConversationList(sysconv);
                                        //判断是否需要更新免打扰会话
                                        boolean isUpdate = PreferencesUtils.getBoolean(getContext(),"need_update_muted_conversation", false);
                                        //获取免打扰会话列表
                                        if(isUpdate){
                                            // The muted list is fetched only when the
                                            // need_update_muted_conversation preference is true.
                                            ConversationHelper.getMutedList(getActivity(), conv);
                                        }
                                    } else {
                                        updateConversationList();
                                    }

                                    //返回数据为空
                                } else {
                                    //从本地库 获取所有会话数据 加载进入列表
                                    updateConversationList();
                                }
                            } else {
                                //请求错误  从本地库 获取所有会话数据 加载进入列表
                                ToastUtils.Toast(getActivity(), retMsg);
                                // A non-zero retCode shows the server message and then falls back
                                // to the locally stored rooms.
                                updateConversationList();
                            }
                            //刷新事件完成
                            refreshLayout.finishRefresh(100);
                        }
                    });

        } else {
            showView(false);
        }
    }

    /**
     * Any conversation change reloads everything from the server rather than patching one row.
     */
    public void onEvent(ConversationChangedEvent event) {
        requestConversation();
    }

    /**
     * The event's convType picks the screen: group types open the group chat, System opens the
     * notice list with the id under "conv_id", the four assistant-style types open a system single
     * chat, and all else opens a normal single chat. The room's unread count is cleared
     * afterwards.
     */
    public void onEvent(ConversationItemClickEvent event) {
        //判断不同的会话 属性  进入不同页面
        if (event.convType == ConversationType.GroupDefault.getValue()
                || event.convType == ConversationType.GroupSelf.getValue()) {
            GroupChatActivity.open(getActivity(), event.conversationId);
        } else if (event.convType ==  ConversationType.System.getValue()) {
            Intent intent=new Intent(getActivity(),GroupNoticeListActivity.class);
            intent.putExtra("conv_id",event.conversationId);
            startActivity(intent);
        } else if (event.convType == ConversationType.MarketMsg.getValue()
                || event.convType == ConversationType.SystemMsg.getValue()
                || event.convType == ConversationType.DozenNew.getValue()
                || event.convType == ConversationType.TradeAssistant.getValue()) {
            SingleChatActivity.openSystem(getActivity(), event.conversationId);
        } else {
            SingleChatActivity.open(getActivity(), event.conversationId);
        }
        if (event != null) {
            ChatManager.getInstance().getRoomsTable().clearUnread(event.conversationId);
        }
    }

    /**
     * A sent message (posted by ChatHelper) is written into the rooms table before the list is
     * rebuilt, so the row shows the new message without a server call.
     */
    public void onEvent(ImTypeMessageEvent event) {
        if (event != null) {
            ChatManager.getInstance().getRoomsTable().insertOrUpdateRoom(new Room(event.conversation));
            updateMessage();
        }
    }

    /**
     * Lets other screens toggle between the list and the no-login view.
     */
    public void onEvent(ChatListShowViewEvent event) {
        showView(event.isShow);
    }
    /***
     * 从本地获取数据
     */
    private void updateConversationList() {
        // Called from network callbacks that can outlive the fragment's attachment, hence the null
        // check.
        if (getActivity() == null) {
            return;
        }
        if (!AccountInfoUtil.isMasterlLogin(getActivity())) {
            return;
        }

        //从本地数据库获取所有会话数据
        conversationManager.findAndCacheRooms(new Room.MultiRoomsCallback() {
            @Override
            public void done(List<Room> roomList, AVException exception) {
                // With a non-null exception the list is left as it is; this variant schedules no
                // retry.
                if (filterException(exception)) {
                    //显示新消息提醒
                    ImHelper.getInstance(getContext()).checkNewMsgCount(roomList);
                    //会话内容排序
                    List<Room> rooms = sortRooms(roomList);
                    //更新列表
                    itemAdapter.setDataList(rooms);
                    itemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取系统会话并刷新列表
     */
    private void fetchSystemConv(List<String> list) {
        // Null or empty id lists skip the lookup, leaving the adapter untouched.
        if (list == null || list.size() == 0) {
            return;
        }

        conversationManager.findSystemRooms(list, new Room.MultiRoomsCallback() {
            @Override
            public void done(List<Room> roomList, AVException exception) {
                if (filterException(exception)) {
                    // Users tied to each room are cached before the rows are drawn.
                    cacheRelatedUsers(roomList);
                    //显示新消息提醒
                    ImHelper.getInstance(getContext()).checkNewMsgCount(roomList);
                    //room排序
                    List<Room> rooms = sortRooms(roomList);
                    //更新列表
                    itemAdapter.setDataList(rooms);
                    itemAdapter.notifyDataSetChanged();

                } else {
                    // A failed lookup schedules a full requestConversation one second later
                    // through the debounced handler.
                    sendReqConMsg();
                }
            }
        });
    }

    /**
     * 从本地获取会话并刷新列表，失败时稍后重新请求
     */
    private void updateConversationList(List<String> list) {
        // Unlike the no-argument overload, this one also needs a chat self id, so it does nothing
        // until the chat client has one; its list argument is not read.
        if (getActivity() == null) {
            return;
        }
        if (!AccountInfoUtil.isMasterlLogin(getActivity())) {
            return;
        }
        if (TextUtils.isEmpty(ChatManager.getInstance().getSelfId())) {
            return;
        }

        conversationManager.findAndCacheRooms(new Room.MultiRoomsCallback() {
            @Override
            public void done(List<Room> roomList, AVException exception) {
                if (filterException(exception)) {
                    cacheRelatedUsers(roomList);
                    //显示新消息提醒
                    ImHelper.getInstance(getContext()).checkNewMsgCount(roomList);
                    //会话排序
                    List<Room> rooms = sortRooms(roomList);
                    //更新会话列表
                    itemAdapter.setDataList(rooms);
                    itemAdapter.notifyDataSetChanged();
                } else {
                    // Unlike the no-argument overload, a failure here triggers the delayed retry.
                    sendReqConMsg();
                }
            }
        });
    }

    /**
     * 会话数据根据时间戳 逆序排序  封装进入list 返回
     * @return List<Room>
     */
    private List<Room> sortRooms(List<Room> roomsInfo) {
        // Sorting a copy leaves the caller's list untouched; null input gives an empty list.
        List<Room> rooms = new ArrayList<Room>();
        if (roomsInfo != null) {
            rooms.addAll(roomsInfo);
            Collections.sort(rooms, new Comparator<Room>() {
                @Override
                public int compare(Room lhs, Room rhs) {
                    //时间排序 逆序
                    long value = lhs.getLastModifyTime() - rhs.getLastModifyTime();
                    if (value > 0) {
                        return -1;
                    } else if (value < 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                }

            });
        }
        return rooms;
    }

    /**
     * Gathers each room's conversation so ChatCacheUtils can cache their users in one call.
     */
    private void cacheRelatedUsers(List<Room> rooms) {
        if (rooms == null) {
            return;
        }
        List<AVIMConversation> conversations = new ArrayList<AVIMConversation>();
        if (rooms != null) {
            for (Room room : rooms) {
                conversations.add(room.getConversation());
            }
        }
        ChatCacheUtils.cacheUsers(conversations);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the no-data row and the login text open the login page.
            case R.id.ll_nodata_item:
            case R.id.tv_login_master:
                AccountUtils.loginJumpPage(getActivity(), null, false);
                break;
        }
    }
    /**
     * A null exception counts as success; subclasses may override this to accept some errors.
     */
    protected boolean filterException(Exception e) {
        return e == null;
    }

    /**
     * Rebuilds synchronously from ChatManager's recent rooms, and updates the new-message count
     * before sorting and showing them.
     */
    private void updateMessage() {
        List<Room> roomList = ChatManager.getInstance().findRecentRooms();
        ImHelper.getInstance(getContext()).checkNewMsgCount(roomList);
        List<Room> rooms = sortRooms(roomList);
        itemAdapter.setDataList(rooms);
        itemAdapter.notifyDataSetChanged();
    }
}
