/*
 * Lets the user pick a recent chat, a friend or a group, sends a shared item into the chosen
 * conversation, then closes with RESULT_OK. On start it loads the friend and group lists from the
 * IM server into fields and asks ConversationManager for the cached rooms, which are filtered,
 * sorted newest first and shown in contactsLv. Typing in the search box swaps that list for
 * friendAndGroupLv, filled by matching the loaded friends and groups against the text. A tap on
 * either list ends in share(), which picks the message kind from the "from" extra. When a local
 * image path is passed, a confirmation popup comes first and onClick completes the share.
 */
package com.obdatro.imaster.portfolio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.leancloud.AVException;
import cn.leancloud.im.v2.AVIMConversation;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.controller.ConversationManager;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.model.Room;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.chat.ChatHelper;
import com.obdatro.imaster.im.friends.beans.IMFriend;
import com.obdatro.imaster.im.group.GroupQrcodeConfirmPopWindow;
import com.obdatro.imaster.im.group.beans.FriendAndGroup;
import com.obdatro.imaster.im.group.beans.IMGroup;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.portfolio.beans.PortfolioStockBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.common.IOSSearchView;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectRecentlyContactsActivity extends BaseActivity implements TextWatcher {
    private LinearLayout recentChatItem;
    private ListView contactsLv;
    private ListView friendAndGroupLv;
    /**
     * Adapter for the recent-rooms list; updateConversationList fills it after filtering and
     * sorting.
     */
    private contactsAdatper adatper;
    /**
     * Adapter for the search results; onTextChanged refills it on each edit of the search box.
     */
    private friendAndGroupAdapter searchAdapter;
    private ConversationManager conversationManager;
    /**
     * Portfolio data from open(); share() reads it only in its fallback branch, that is for any
     * "from" value other than 5 to 9.
     */
    private Portfolio portfolio;
    private ArrayList<PortfolioStockBean> portfolioStockBeanList;
    /**
     * Share mode read from the "from" extra. share() maps 6, 5, 7, 8 and 9 to their own ChatHelper
     * calls, and any other value to the portfolio share. 3 is the value used when the extra is
     * missing.
     */
    private int from = 3;
    /**
     * This user's chat id, compared with the keys of a conversation's "user_infos" attribute to
     * tell the user's own entry from the other members' entries.
     */
    private String myClientId;
    private String shareUrl;
    private String shareContent;
    private String shareTitle;
    private String shareIconUrl;
    /**
     * Path of a local image to share; a non-empty value switches the activity into group-QR mode
     * (isShareGroupQrcode).
     */
    private String shareLocalPath;
    private String shareType;
    private IOSSearchView searchEt;
    private TextView noDataTv;
    private TextView noDataTv1;
    private TextView titleBackTv;
    /**
     * Filled asynchronously by requestFriendList and null until a successful response arrives, so
     * a search typed before then finds no friends.
     */
    private List<IMFriend> friendList;
    /**
     * Filled asynchronously by requestGroupList; it stays null, or keeps its last list, when the
     * response carries no groups.
     */
    private List<IMGroup> groupList;

    private LinearLayout emptyLayout;
    /**
     * A new popup is built on every popConfirmWindow call; the cancel button in onClick dismisses
     * the latest one.
     */
    private GroupQrcodeConfirmPopWindow qrWindow;
    /**
     * Last room tapped in the recent list, kept so that onClick can share it once the QR popup is
     * confirmed.
     */
    private Room roomItem;
    /**
     * Last entry tapped in the search list, kept for the same confirmation step.
     */
    private FriendAndGroup friendAndGroupItem;
    // true,朋友列表； false，        群聊列表——分享群聊二维码 这个功能用到了
    private boolean isFriendsList;
    // true，当前为群二维码分享
    private boolean isShareGroupQrcode;

    /**
     * Starts the picker for sharing a portfolio. The arguments are cast to Portfolio and ArrayList
     * here, so objects of other types throw ClassCastException before any Intent is sent. The
     * bundle key is spelled "protfolioBean" because initView reads it back under that exact
     * spelling. Key becomes the "from" mode that share() dispatches on.
     */
    public static void open(Context context, Object portfolio, Object portfolioStockBeanList, int Key) {
        Intent intent = new Intent(context, SelectRecentlyContactsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("protfolioBean", (Portfolio) portfolio);
        intent.putExtras(bundle);
        intent.putParcelableArrayListExtra("portfolioStockBeanList", (ArrayList) portfolioStockBeanList);
        intent.putExtra("from", Key);
        context.startActivity(intent);
    }

    /**
     * Starts the picker in forward mode: "from" is 6, so share() calls ChatHelper.forward on the
     * chosen conversation. No other extras are set.
     */
    public static void openForForward(Context context) {
        Intent intent = new Intent(context, SelectRecentlyContactsActivity.class);
        intent.putExtra("from", 6);
        context.startActivity(intent);
    }

    @Override
    public void initTitle() {
        this.setScreenTitle(R.string.sel_contact);
        this.registerTitleBack();
    }

    /**
     * Builds both lists and their tap handlers, then reads the Intent extras, and finally starts
     * the two server requests and the room lookup. The handlers read isShareGroupQrcode only when
     * tapped, so it is fine that the flag is set further down.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // finish() only schedules the close, so the rest of initView still runs after the login
        // screen is started.
        if (!AccountInfoUtil.isMasterlLogin(this)) {
            AccountUtils.loginMaster(this, null);
            finish();
        }
        conversationManager = ConversationManager.getInstance();
        myClientId = PreferencesUtils.getString(this, "leancloud_chat_id");
        setContentView(R.layout.act_select_recently_contacts);
        titleBackTv = (TextView) findView(R.id.title_back);
        titleBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recentChatItem = (LinearLayout) findView(R.id.ll_recently_chat_item);
        contactsLv = (ListView) findView(R.id.lv_recently_contacts);
        noDataTv = (TextView) findView(R.id.no_contact_title);
        // The empty-state title is fixed here; the subtitle is hidden, and emptyLayout is shown or
        // hidden later by the room callback and by onTextChanged.
        noDataTv.setText("暂无结果");
        noDataTv1 = (TextView) findView(R.id.no_contact_subtitle);
        noDataTv1.setVisibility(View.GONE);

        friendAndGroupLv = (ListView) findView(R.id.lv_friend_group);
        searchEt = (IOSSearchView) findView(R.id.et_contacts_search);
        emptyLayout = (LinearLayout) findViewById(R.id.no_contact_layout);
        // The activity is its own TextWatcher; every edit runs onTextChanged, which switches lists
        // and re-runs the local search.
        searchEt.addTextChangedListener(this);
        searchAdapter = new friendAndGroupAdapter(this);
        friendAndGroupLv.setAdapter(searchAdapter);
        friendAndGroupLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns null for a position beyond the data, and the non-QR branch
                // checks for that before sharing.
                friendAndGroupItem = searchAdapter.getItem(position);

                // 如果是分享群二维码
                if (isShareGroupQrcode) {
                    isFriendsList = true;
                    hideKeyboard(searchEt);
                    popConfirmWindow();
                } else {
                    if (friendAndGroupItem != null) {
                        // Search entries carry only a conversation id; ChatManager resolves it to
                        // a conversation, and share() ignores a null result.
                        AVIMConversation conversation = ChatManager.getInstance().getConversation(friendAndGroupItem.conversationid);
                        share(conversation);
                    }
                }
            }
        });

        adatper = new contactsAdatper(this);
        contactsLv.setAdapter(adatper);
        contactsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                roomItem = adatper.getItem(position);

                if (isShareGroupQrcode) {
                    // false tells onClick that roomItem, not friendAndGroupItem, is the item to
                    // share after confirmation.
                    isFriendsList = false;
                    hideKeyboard(searchEt);
                    popConfirmWindow();
                } else {
                    if (roomItem != null) {
                        AVIMConversation conversation = roomItem.getConversation();
                        share(conversation);
                    }
                }
            }
        });
        // Portfolio extras are absent when the activity is started by openForForward, so these
        // fields are then null.
        portfolio = (Portfolio) getIntent().getSerializableExtra("protfolioBean");
        portfolioStockBeanList = getIntent().getParcelableArrayListExtra("portfolioStockBeanList");
        // A missing "from" extra keeps the default 3, which share() handles through its portfolio
        // branch.
        from = getIntent().getIntExtra("from", 3);

        shareUrl = getIntent().getStringExtra("url");
        shareContent = getIntent().getStringExtra("content");
        shareTitle = getIntent().getStringExtra("title");
        shareLocalPath = getIntent().getStringExtra("localPath");
        shareIconUrl = getIntent().getStringExtra("iconUrl");
        shareType = getIntent().getStringExtra("type");
        // Both null and "" leave QR mode off; any other path turns it on for the whole session.
        if (this.shareLocalPath != null && !"".equals(this.shareLocalPath)) {
            isShareGroupQrcode = true;
        }

        // Both requests are asynchronous and fill friendList and groupList whenever their
        // responses arrive; nothing waits for them.
        requestFriendList();
        requestGroupList();
        // With an empty keyword every contains("") check is true, so every group room with the
        // user's own entry and every single chat with a named peer is listed.
        updateConversationList("");
    }

    /**
     * super.onClick runs first; the switch then handles only the two button ids of the QR
     * confirmation popup and ignores every other view.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_qrcode_share_cancel:
                qrWindow.dismiss();
                break;
            case R.id.tv_qrcode_share_sure:
                // The flag set by the last list tap decides which saved item is shared. A null
                // saved item or an unresolved conversation makes the confirm button do nothing.
                if (isFriendsList) {
                    if (friendAndGroupItem != null) {
                        AVIMConversation conversation = ChatManager.getInstance().getConversation(friendAndGroupItem.conversationid);
                        share(conversation);
                    }
                } else {
                    if (roomItem != null) {
                        AVIMConversation conversation = roomItem.getConversation();
                        share(conversation);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the confirmation popup centered over the whole window. setFocusable is called after
     * showAtLocation, so update() is needed to apply the new focus setting to the popup that is
     * already showing.
     */
    private void popConfirmWindow() {
        View noticeView = LayoutInflater.from(this).inflate(R.layout.act_add_friends, null);
        qrWindow = new GroupQrcodeConfirmPopWindow(this, this, shareUrl);
        qrWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        qrWindow.setFocusable(true);
        qrWindow.update();
    }

    /**
     * Static helper; any view attached to the window works, because only its context and
     * application window token are used.
     */
    public static void hideKeyboard(View paramView) {
        InputMethodManager localInputMethodManager =
                (InputMethodManager) paramView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() is checked first, so the hide request is skipped when the input method is not
        // active.
        if (localInputMethodManager.isActive()) {
            localInputMethodManager.hideSoftInputFromWindow(paramView.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the item to the conversation in the form chosen by "from", then closes. Example: after
     * openForForward, from is 6 and only ChatHelper.forward runs, with no toast. A QR share
     * started with "from" 7 posts the local image path. A null conversation returns at once, so
     * the activity stays open for another choice.
     */
    private void share(AVIMConversation conversation) {
        if (conversation == null) {
            return;
        }
        if (from == 6) {
            ChatHelper.forward(conversation);
        } else if (from == 5) {
            ToastUtils.Toast(this, "分享成功");
            ChatHelper.shareReport(conversation, shareTitle, shareContent, shareUrl);
        } else if (from == 7) {
            ToastUtils.Toast(this, "分享成功");
            ChatHelper.shareQrcode(conversation, shareLocalPath);
        }else if (from == 8) {
            ToastUtils.Toast(this, "分享成功");
            ChatHelper.shareWeb(conversation, shareTitle, shareContent, shareUrl, shareIconUrl,shareTitle);
        }else if (from == 9) {
            ToastUtils.Toast(this, "分享成功");
            ChatHelper.shareInvestNews(conversation, shareTitle, shareContent, shareUrl, shareIconUrl,shareTitle, shareType);
        }else {
            // Fallback for every other "from" value, including the default 3 and whatever Key
            // open() passes; from is forwarded so ChatHelper receives the same mode.
            ChatHelper.sharePortfolioToCircle(conversation, portfolio, portfolioStockBeanList, from, shareIconUrl);
            ToastUtils.Toast(this, "分享成功");
        }
        // Every branch that gets here reports RESULT_OK to a caller that used
        // startActivityForResult, and then closes the picker.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Asks the IM server for the friend list of this chat id. On code 0 with a "data" object, it
     * parses data.friends with Gson into a List of IMFriend that replaces friendList. A failed
     * request or a parse error leaves the previous list as it was.
     */
    public void requestFriendList() {
        JSONObject json = new JSONObject();
        try {
            json.put("client_id", PreferencesUtils.getString(this, "leancloud_chat_id"));
            // An exception while adding the token is only printed, so the request is still sent
            // with whatever the JSON holds.
            NetUtils.addToken(json, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "namelist/getfriendlist", json,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject result) {
                        if (code == 0 && result != null) {
                            JSONObject data = result.optJSONObject("data");
                            if (data != null && code == 0) {
                                try {
                                    JSONArray arr = data.getJSONArray("friends");
                                    Gson gson = new Gson();
                                    // The TypeToken carries the generic element type, so Gson
                                    // builds IMFriend objects instead of generic maps.
                                    friendList = gson.fromJson(arr.toString(),
                                            new TypeToken<List<IMFriend>>() {
                                            }.getType());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(String msg) {
                    }
                });
    }

    /**
     * Fetches the groups and maps each object in the "data" array onto a new IMGroup field by
     * field. A new groupList is created only when the array has at least one entry; an empty or
     * missing array keeps the old value, which may be null.
     */
    public void requestGroupList() {
        JSONObject json = new JSONObject();
        NetUtil.addLoanAgreementParam(json);
        QuotationApplication.doVolleyRequest(
                NetUtils.getIMUrl() + "group/grouplist",
                json, new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject result) {
                        if (code == 0 && result != null) {
                            try {
                                JSONObject temp;
                                JSONArray list = result.optJSONArray("data");
                                if (list != null && list.length() > 0) {
                                    groupList = new ArrayList<>();
                                    for (int i = 0; i < list.length(); i++) {
                                        temp = list.optJSONObject(i);
                                        // Array slots that are not JSON objects are skipped, so
                                        // groupList can be shorter than the response array.
                                        if (temp != null) {
                                            IMGroup item = new IMGroup();
                                            item.setGroupID(temp.optString("gid"));
                                            item.setGroupName(temp.optString("gname"));
                                            item.setGroupAvater(temp.optString("portrait"));
                                            item.setCreateClientAuth(temp.optInt("user_auth"));
                                            item.setCreateClientType(temp.optInt("user_type"));
                                            item.setGroupStatus(temp.optInt("status"));
                                            item.setGroupRemark(temp.optString("comment"));
                                            // The nested "portfolio" object is optional; groups
                                            // without it keep the IMGroup defaults for portfolio
                                            // name and gain.
                                            JSONObject portfolio = temp.optJSONObject("portfolio");
                                            if (portfolio != null) {
                                                item.setPortfolioName(portfolio.optString("name"));
                                                item.setPortfolioRate(portfolio.optString("total_gain"));
                                            }

                                            groupList.add(item);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }

                    @Override
                    public void onRequestFail(String msg) {
                    }
                });
    }

    /**
     * Returns null for null or empty text, which onTextChanged treats as no friend results.
     * Otherwise it does a case-sensitive substring match on name, display_name and nickname, and
     * shows display_name even when only the nickname matched. Example: friends named "Ann", "Bob"
     * and "Annie" with the text "Ann" give two entries, and only the first is flagged with isTitle
     * 1 so the adapter draws the "好友" header above it.
     */
    public List<FriendAndGroup> searchFromFriendList(String text) {
        if (text == null) {
            return null;
        }
        if (text.isEmpty()) {
            return null;
        }

        List<FriendAndGroup> data = new ArrayList<>();

        if (friendList != null && friendList.size() > 0) {
            int size = friendList.size();
            IMFriend temp;
            FriendAndGroup friendAndGroup;
            int j = 0;
            for (int i = 0; i < size; i++) {
                temp = friendList.get(i);
                if ((temp.name != null && temp.name.contains(text))
                        || (temp.display_name != null && temp.display_name.contains(text))
                        || (temp.nickname != null && temp.nickname.contains(text))
                        ) {

                    friendAndGroup = new FriendAndGroup();
                    friendAndGroup.conversationid = temp.conv_id;
                    friendAndGroup.icon = temp.avater;
                    friendAndGroup.name = temp.display_name;
                    // Type 0 makes the search adapter load the icon with the personal image
                    // options.
                    friendAndGroup.type = 0;
                    // j counts the matches so far, so only the first match is marked as the
                    // section start.
                    if (j == 0) {
                        friendAndGroup.isTitle = 1;
                    }

                    data.add(friendAndGroup);
                    j++;

                }
            }
        }
        return data;
    }

    /**
     * Same contract as the friend search, applied to groups. Groups whose status is the assistant
     * or the system type are never offered. A group matches on its name or its remark, and the
     * first match gets isTitle 2 for the "群组" header.
     */
    public List<FriendAndGroup> searchFromGroupList(String text) {
        if (text == null) {
            return null;
        }
        if (text.isEmpty()) {
            return null;
        }

        List<FriendAndGroup> data = new ArrayList<>();

        if (groupList != null && groupList.size() > 0) {
            int size = groupList.size();
            IMGroup temp;
            int status;
            FriendAndGroup friendAndGroup;
            int j = 0;
            for (int i = 0; i < size; i++) {
                temp = groupList.get(i);

                status = temp.getGroupStatus();
                if (status != IMGroup.GROUP_TYPE_ASSISTANT
                        && status != IMGroup.GROUP_TYPE_SYS) {

                    if ((temp.getGroupName() != null && temp.getGroupName().contains(text))
                            || (temp.getGroupRemark() != null && temp.getGroupRemark().contains(text))
                            ) {

                        friendAndGroup = new FriendAndGroup();
                        friendAndGroup.conversationid = temp.getGroupID();
                        friendAndGroup.icon = temp.getGroupAvater();
                        friendAndGroup.name = temp.getGroupName();
                        // The group status becomes the entry type; the search adapter picks the
                        // default-group options for type 1 and the group options for type 2.
                        friendAndGroup.type = status;
                        if (j == 0) {
                            friendAndGroup.isTitle = 2;
                        }

                        data.add(friendAndGroup);
                        j++;

                    }

                }

            }
        }
        return data;
    }

    /**
     * Loads the cached rooms and keeps those whose relevant display name contains the keyword. For
     * group chats that is the user's own entry in "user_infos", and for single chats the other
     * member's entry. The result is sorted newest first and handed to the recent-contacts adapter.
     * All of this runs later, in the callback.
     */
    private void updateConversationList(final String keyword) {
        if (!AccountInfoUtil.isMasterlLogin(this)) {
            return;
        }

        conversationManager.findAndCacheRooms(new Room.MultiRoomsCallback() {
            @Override
            public void done(List<Room> roomList, AVException exception) {
                // When the lookup reports an exception, the adapter and emptyLayout are left
                // exactly as they were.
                if (filterException(exception)) {
                    List<Room> showingRooms = new ArrayList<>();
                    if (roomList != null && roomList.size() > 0) {
                        int size = roomList.size();
                        for (int i = 0; i < size; i++) {
                            Room room = roomList.get(i);
                            AVIMConversation conversation = room.getConversation();
                            // Rooms whose conversation object is null cannot be matched or shown,
                            // so they are dropped.
                            if (conversation == null) {
                                continue;
                            }

//---------------ConversationType.GroupSelf ||  ConversationType.GroupDefault---start
                            if (ConversationHelper.typeOfConversation(conversation) == ConversationType.GroupSelf
                                    || ConversationHelper.typeOfConversation(conversation) == ConversationType.GroupDefault) {
                                // 群聊按自己在群中的显示名匹配

                                // 判断兼容性
                                Object object = conversation.getAttribute("user_infos");
                                if (object instanceof com.alibaba.fastjson.JSONObject) {
                                    com.alibaba.fastjson.JSONObject json = (com.alibaba.fastjson.JSONObject) object;
                                    if (json != null) {
                                        com.alibaba.fastjson.JSONObject friendJson;
                                        String key;
                                        for (Iterator<String> friends = json.keySet().iterator(); friends.hasNext(); ) {
                                            key = friends.next();
                                            friendJson = json.getJSONObject(key);
                                            if (friendJson == null) {
                                                continue;
                                            }
                                            // Only the user's own entry counts for a group: the
                                            // name the user has in that group, which is matched
                                            // instead of the members' names.
                                            if (!key.equals(myClientId)) {
                                                continue;
                                            }

                                            String displayName = friendJson.getString("display_name");
                                            // A missing or empty own display name falls back to
                                            // the conversation name; when that is null too, the
                                            // loop moves on to later keys.
                                            if (displayName == null || StringUtils.isEmpty(displayName)) {
                                                displayName = conversation.getName();
                                                if (displayName == null) {
                                                    continue;
                                                }
                                            }
                                            // The keyword is trimmed for group matching, so "  abc
                                            // " matches like "abc".
                                            if (displayName.contains(keyword.trim())) {
                                                showingRooms.add(room);
                                            }
                                            // Stops at the user's own entry, so a group room is
                                            // added at most once.
                                            break;
                                        }
                                    }
                                } else if (object instanceof JSONObject) {
                                    JSONObject json = (JSONObject) object;
                                    if (json != null) {
                                        JSONObject friendJson;
                                        String key;
                                        for (Iterator it = json.keys(); it.hasNext(); ) {
                                            key = (String) it.next();
                                            if (!key.equals(myClientId)) {
                                                continue;
                                            }
                                            try {
                                                friendJson = json.getJSONObject(key);
                                                if (friendJson == null) {
                                                    continue;
                                                }

                                                // optString gives "" for a missing name, which still
                                                // matches an empty keyword.
                                                String displayName = friendJson.optString("display_name");
                                                if (displayName.contains(keyword.trim())) {
                                                    showingRooms.add(room);
                                                }
                                                break;
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                            } else if (ConversationHelper.typeOfConversation(conversation) == ConversationType.Single) {
//---------------ConversationType.GroupSelf ||  ConversationType.GroupDefault---end
//---------------ConversationType.Single ------------------------start------------
                                // 判断兼容性
                                Object objectSingleConversation = conversation.getAttribute("user_infos");
                                if (objectSingleConversation instanceof com.alibaba.fastjson.JSONObject) {
                                    com.alibaba.fastjson.JSONObject json = (com.alibaba.fastjson.JSONObject) objectSingleConversation;
                                    if (json != null) {
                                        com.alibaba.fastjson.JSONObject friendJson;// 对方信息
                                        String key;
                                        for (Iterator<String> friends = json.keySet().iterator(); friends.hasNext(); ) {
                                            key = friends.next();
                                            if (key.equals(myClientId)){
                                                continue;
                                            }
                                            friendJson = json.getJSONObject(key);
                                            if (friendJson == null) {
                                                continue;
                                            }
                                            String displayName = "";
                                            if (ConversationHelper.typeOfConversation(conversation) == ConversationType.Single) {
                                                displayName = friendJson.getString("display_name");
                                            }
                                            if (displayName == null) {
                                                continue;
                                            }
                                            // The keyword is not trimmed here. The room is added
                                            // once for each other member whose name contains it.
                                            if (displayName.contains(keyword)) {
                                                showingRooms.add(room);
                                            }
                                        }
                                    }
                                } else if (objectSingleConversation instanceof JSONObject) {
                                    JSONObject json = (JSONObject) objectSingleConversation;
                                    if (json != null) {
                                        JSONObject friendJson;// 对方信息
                                        String key;
                                        for (Iterator it = json.keys(); it.hasNext(); ) {
                                            key = (String) it.next();
                                            if (key.equals(myClientId)) {
                                                continue;
                                            }
                                            try {
                                                friendJson = json.getJSONObject(key);
                                                if (friendJson == null) {
                                                    return;
                                                }
                                                String displayName = "";
                                                if (ConversationHelper.typeOfConversation(conversation) == ConversationType.Single) {
                                                    displayName = friendJson.optString("display_name");
                                                }
                                                if (displayName.contains(keyword)) {
                                                    showingRooms.add(room);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }


//---------------ConversationType.Single ------------------------end------------
                            }
                        }
                    }
                    // The empty hint shows when no room survived the filter, including when the
                    // lookup returned no rooms at all.
                    if (showingRooms.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    // setData already calls notifyDataSetChanged, so the notify call after it
                    // repeats the refresh.
                    List<Room> listRoom = sortRooms(showingRooms);
                    adatper.setData(listRoom);
                    adatper.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Returns a sorted copy, leaving the passed list untouched, ordered by last modify time from
     * newest to oldest. A null list gives an empty list. Example: times 200 and 100 give a
     * difference of 100, so compare returns -1 and the room with 200 comes first. Only the sign of
     * the long difference is returned, so the long is never narrowed to int.
     */
    private List<Room> sortRooms(List<Room> list) {
        List<Room> newList = new ArrayList<>();
        if (list != null) {
            newList.addAll(list);
            Collections.sort(newList, new Comparator<Room>() {
                @Override
                public int compare(Room lh, Room rh) {
                    long result = lh.getLastModifyTime() - rh.getLastModifyTime();
                    if (result > 0) {
                        return -1;
                    } else if (result < 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        return newList;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Empty text brings back the recent-rooms list and its header; any text shows the search list
     * instead. The visibility checks make repeated edits in the same state leave the views alone.
     * The search then runs on the loaded lists.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (StringUtils.isEmpty(s.toString())) {
            if (contactsLv.getVisibility() == View.GONE) {
                contactsLv.setVisibility(View.VISIBLE);
                recentChatItem.setVisibility(View.VISIBLE);
                friendAndGroupLv.setVisibility(View.GONE);
            }
            emptyLayout.setVisibility(View.GONE);
        } else {
            if (contactsLv.getVisibility() == View.VISIBLE) {
                contactsLv.setVisibility(View.GONE);
                recentChatItem.setVisibility(View.GONE);
                friendAndGroupLv.setVisibility(View.VISIBLE);
            }
            emptyLayout.setVisibility(View.GONE);
        }
        // For empty text both searches return null, so data stays empty and the search adapter is
        // cleared.
        List<FriendAndGroup> data = new ArrayList<>();

        // Friend matches go in before group matches, so each header sits above its own block of
        // entries.
        List<FriendAndGroup> friendList = searchFromFriendList(s.toString());
        if (friendList != null) {
            data.addAll(friendList);
        }
        List<FriendAndGroup> groupList = searchFromGroupList(s.toString());
        if (friendList != null) {
            data.addAll(groupList);
        }
        if (searchAdapter != null) {
            searchAdapter.setData(data);
        }

        // "No result" is shown only for non-empty text with zero matches. Example: typing "a"
        // before either list has loaded shows emptyLayout.
        if (!StringUtils.isEmpty(s.toString())) {
            if (data.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * True only when there was no exception; updateConversationList acts on the room list only in
     * that case.
     */
    protected boolean filterException(Exception e) {
        return e == null;
    }

    /**
     * Recent-room rows. Each row shows the display name and avatar taken from the conversation
     * attributes, using the same own-entry and peer-entry rules as the filter in
     * updateConversationList.
     */
    class contactsAdatper extends BaseAdapter {
        private List<Room> rooms;
        private Context context;

        public contactsAdatper(Context context) {
            this.context = context;
        }

        public void setData(List<Room> rooms) {
            this.rooms = rooms;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rooms == null ? 0 : rooms.size();
        }

        @Override
        public Room getItem(int position) {
            // Returns null instead of throwing when the position is past the end or no data is
            // set; both tap handlers rely on that.
            return rooms != null && rooms.size() > position ? rooms.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the ViewHolder tag. The name, icon and scale label are
         * reset before they are filled, so a reused row shows none of its old content.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_recently_contact, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Room room = rooms.get(position);
            AVIMConversation conversation = room.getConversation();
            // Read from preferences on every row, not from the activity's myClientId field.
            String myClientId = PreferencesUtils.getString(context, "leancloud_chat_id");
            if (conversation == null) {
                return convertView;
            }
            holder.name.setText("");
            holder.icon.setImageResource(R.drawable.default_avatar);
            holder.groupScale.setVisibility(View.GONE);
//---------------ConversationType.GroupSelf ||  ConversationType.GroupDefault---start
            if (ConversationHelper.typeOfConversation(conversation) == ConversationType.GroupSelf
                    || ConversationHelper.typeOfConversation(conversation) == ConversationType.GroupDefault) {

                // 判断兼容性
                Object object = conversation.getAttribute("user_infos");
                if (object instanceof com.alibaba.fastjson.JSONObject) {
                    com.alibaba.fastjson.JSONObject json = (com.alibaba.fastjson.JSONObject) object;
                    if (json != null) {
                        com.alibaba.fastjson.JSONObject friendJson;
                        String key;
                        for (Iterator<String> friends = json.keySet().iterator(); friends.hasNext(); ) {
                            key = friends.next();
                            friendJson = json.getJSONObject(key);
                            if (friendJson == null) {
                                continue;
                            }
                            if (!key.equals(myClientId)) {
                                continue;
                            }

                            // For groups the row shows the user's own display name in the group,
                            // or the conversation name when that is empty.
                            String displayName = friendJson.getString("display_name");
                            if (displayName != null && !StringUtils.isEmpty(displayName)) {
                                // 备注名
                                holder.name.setText(displayName);
                            } else if (conversation.getName() != null) {
                                holder.name.setText(conversation.getName());
                            }
                            break;
                        }
                    }
                } else if (object instanceof JSONObject) {
                    JSONObject json = (JSONObject) object;
                    if (json != null) {
                        JSONObject friendJson;
                        String key;
                        for (Iterator it = json.keys(); it.hasNext(); ) {
                            key = (String) it.next();
                            if (!key.equals(myClientId)) {
                                continue;
                            }
                            try {
                                friendJson = json.getJSONObject(key);
                                if (friendJson == null) {
                                    continue;
                                }

                                String displayName = friendJson.optString("display_name");
                                if (displayName != null && !StringUtils.isEmpty(displayName)) {
                                    // 备注名
                                    holder.name.setText(displayName);
                                } else {
                                    holder.name.setText(conversation.getName());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }

                // Group avatars come from the conversation's "avater" attribute and are shown only
                // when "user_infos" was a JSON object of either type. GroupSelf rooms use
                // defaultGroupImageOptions and GroupDefault rooms use groupImageOptions.
                if (object instanceof com.alibaba.fastjson.JSONObject || object instanceof JSONObject) {
                    String avatar = conversation.getAttribute("avater") == null ? null : conversation.getAttribute("avater").toString();
                    if (ConversationHelper.typeOfConversation(conversation) == ConversationType.GroupSelf) {
                        ImageLoader.getInstance().displayImage(avatar, holder.icon, StringUtils.defaultGroupImageOptions);
                    } else {
                        ImageLoader.getInstance().displayImage(avatar, holder.icon, StringUtils.groupImageOptions);
                    }
                }

            } else if (ConversationHelper.typeOfConversation(conversation) == ConversationType.Single) {

//---------------ConversationType.GroupSelf ||  ConversationType.GroupDefault---end

//---------------ConversationType.Single ------------------------start------------
                // 判断兼容性
                Object objectSingleConversation = conversation.getAttribute("user_infos");
                if (objectSingleConversation instanceof com.alibaba.fastjson.JSONObject) {
                    com.alibaba.fastjson.JSONObject json = (com.alibaba.fastjson.JSONObject) objectSingleConversation;
                    if (json != null) {
                        com.alibaba.fastjson.JSONObject friendJson;// 对方信息
                        String key;
                        // Every other member's entry writes the name and the icon, so with several
                        // peers the last one in key order is what the row shows.
                        for (Iterator<String> friends = json.keySet().iterator(); friends.hasNext(); ) {
                            key = friends.next();
                            friendJson = json.getJSONObject(key);
                            if (friendJson == null) {
                                continue;
                            }
                            if (key.equals(myClientId)) {
                                continue;
                            }
                            if (friendJson.getString("display_name") != null) {
                                holder.name.setText(friendJson.getString("display_name"));
                            }

                            // An empty or missing peer avatar shows the bundled default instead of
                            // starting an image load.
                            if (friendJson.getString("avater") != null && !StringUtils.isEmpty(friendJson.getString("avater"))) {
                                ImageLoader.getInstance().displayImage(friendJson.getString("avater"), holder.icon, StringUtils.personalImageOptions);
                            } else {
                                holder.icon.setImageResource(R.drawable.default_avatar);
                            }
                        }
                    }
                } else if (objectSingleConversation instanceof JSONObject) {
                    JSONObject json = (JSONObject) objectSingleConversation;
                    if (json != null) {
                        JSONObject friendJson;// 对方信息
                        String key;
                        for (Iterator it = json.keys(); it.hasNext(); ) {
                            key = (String) it.next();
                            if (key.equals(myClientId)) {
                                continue;
                            }
                            try {
                                friendJson = json.getJSONObject(key);
                                if (friendJson == null) {
                                    continue;
                                }
                                // optString never returns null, so this branch always sets the
                                // name, possibly to "".
                                if (friendJson.optString("display_name") != null) {
                                    holder.name.setText(friendJson.optString("display_name"));
                                }

                                if (friendJson.optString("avater") != null && !StringUtils.isEmpty(friendJson.optString("avater"))) {
                                    ImageLoader.getInstance().displayImage(friendJson.optString("avater"), holder.icon, StringUtils.personalImageOptions);
                                } else {
                                    holder.icon.setImageResource(R.drawable.default_avatar);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }


//---------------ConversationType.Single ------------------------end------------

            }

            return convertView;
        }


        /**
         * Caches the row's child views so getView does not look them up again for a recycled row.
         */
        class ViewHolder {
            ImageView icon;
            TextView name;
            TextView groupScale;

            ViewHolder(View view) {
                icon = (ImageView) view.findViewById(R.id.iv_contact_icon);
                name = (TextView) view.findViewById(R.id.tv_contact_name);
                groupScale = (TextView) view.findViewById(R.id.tv_group_scale);
            }
        }
    }

    /**
     * Search-result rows. Each entry may start a section, and its icon style follows its type.
     */
    class friendAndGroupAdapter extends BaseAdapter {
        private List<FriendAndGroup> beans;
        private Context context;

        public friendAndGroupAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<FriendAndGroup> beans) {
            this.beans = beans;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return beans == null ? 0 : beans.size();
        }

        @Override
        public FriendAndGroup getItem(int position) {
            // Returns null past the end, which the search tap handler checks before it uses the
            // entry.
            return beans != null && beans.size() > position ? beans.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_recently_contact_for_search, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // isTitle 0 hides the section header, 1 shows "好友" and 2 shows "群组"; any other value
            // leaves the header as the recycled row had it.
            FriendAndGroup beans = this.beans.get(position);
            if (beans != null) {
                if (beans.isTitle == 0) {
                    holder.container.setVisibility(View.GONE);
                } else {
                    if (beans.isTitle == 1) {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.title.setText("好友");
                    } else if (beans.isTitle == 2) {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.title.setText("群组");
                    }
                }

                // Types 0, 1 and 2 choose the personal, default-group or group image options; any
                // other type leaves the image view as it was.
                if (beans.type == 0) {//个人
                    ImageLoader.getInstance().displayImage(beans.icon, holder.icon, StringUtils.personalImageOptions);
                } else if (beans.type == 1) {
                    ImageLoader.getInstance().displayImage(beans.icon, holder.icon, StringUtils.defaultGroupImageOptions);
                } else if (beans.type == 2) {
                    ImageLoader.getInstance().displayImage(beans.icon, holder.icon, StringUtils.groupImageOptions);
                }
                holder.name.setText(beans.name);
            }

            return convertView;
        }


        /**
         * Caches the header container, title, icon and name views for the search rows.
         */
        class ViewHolder {
            LinearLayout container;
            TextView title;
            ImageView icon;
            TextView name;
            TextView groupScale;

            ViewHolder(View view) {
                container = (LinearLayout) view.findViewById(R.id.ll_item_container);
                title = (TextView) view.findViewById(R.id.tv_item_title);
                icon = (ImageView) view.findViewById(R.id.iv_contact_icon);
                name = (TextView) view.findViewById(R.id.tv_contact_name);
                groupScale = (TextView) view.findViewById(R.id.tv_group_scale);
            }
        }
    }

}
