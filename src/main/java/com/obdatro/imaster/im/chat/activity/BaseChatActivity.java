/*
 * Base class for chat screens that open one LeanCloud conversation by id and set up a ChatFragment
 * for its kind. onCreate reads the intent extras, lets the subclass set the layout and title,
 * finds the fragment, then loads the conversation; onNewIntent repeats the read and the load.
 * Loading applies the client's conversation at once and again after the cache call succeeds, and
 * updateConversation sets the title, the input bar and the name display by conversation type.
 */
package com.obdatro.imaster.im.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import cn.leancloud.AVException;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMConversationCreatedCallback;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.event.ConversationChangedEvent;
import com.avoscloud.leanchatlib.event.LeftChatItemClickEvent;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.AVIMConversationCacheUtils;
import com.avoscloud.leanchatlib.utils.ChatCacheUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.event.DeleteFriendEvent;
import com.obdatro.imaster.im.friends.FriendDetailActivity;
import com.obdatro.imaster.utils.ChatConstants;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChatActivity extends AVBaseActivity {
    protected String conversationId;
    protected ChatFragment chatFragment;
    protected AVIMConversation conversation;
    /**
     * Stays Single until updateConversation derives the real type from a conversation.
     */
    protected ConversationType type = ConversationType.Single;
    /**
     * Consulted only when the conversation type falls to the default branch.
     */
    protected boolean isStkWarn = false;

    public static final String KEY_PAGE_TYPE_SYSTEM = "page_type_system";
    public static final int PAGE_SYSTEM = 1;
    protected int pageType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        setContent();
        initTitle();
        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_chat);
        initConversation();
    }

    /**
     * Each field is overwritten only when its key is present, so a new intent that lacks a key
     * keeps the earlier value.
     */
    private void getIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(ChatConstants.CONVERSATION_ID)) {
                conversationId = extras.getString(ChatConstants.CONVERSATION_ID);
            }
            if (extras.containsKey(ChatConstants.IS_STK_WARN_TYPE)) {
                isStkWarn = extras.getBoolean(ChatConstants.IS_STK_WARN_TYPE, false);
            }
            if (extras.containsKey(KEY_PAGE_TYPE_SYSTEM)) {
                pageType = extras.getInt(KEY_PAGE_TYPE_SYSTEM, 0);
            }
        }
    }

    public abstract void initTitle();

    public abstract void setContent();

    /**
     * An empty id does nothing. The client's conversation is applied at once and the cached one
     * after the cache call, so updateConversation can run twice; a cache error skips the second
     * pass.
     */
    public void initConversation() {
        if (!TextUtils.isEmpty(conversationId)) {
            AVIMClient imClient = AVIMClient.getInstance(ChatManager.getInstance().getSelfId());
            if (null != imClient) {
                updateConversation(imClient.getConversation(conversationId));
            }
            List<String> convIds = new ArrayList<>(1);
            convIds.add(conversationId);
            AVIMConversationCacheUtils.cacheConversation(convIds, new AVIMConversationCacheUtils.CacheConversationCallback() {

                @Override
                public void done(AVException e) {
                    if (e == null) {
                        AVIMConversation conversation =
                                AVIMConversationCacheUtils.getCacheConversation(conversationId);
                        ChatCacheUtils.cacheUser(conversation);
                        updateConversation(conversation);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData();
        initConversation();
    }

    /**
     * Does nothing here. updateConversation calls both overloads, so a subclass overrides them to
     * show the title.
     */
    public void setTitleText(String text) {
    }

    public void setTitleText(String text, int memberSize) {
    }

    /**
     * A null conversation is ignored. Group types show sender names and pass the member count: 5
     * members gives setTitleText(name, 5), and a null list gives 0. MarketMsg, TradeAssistant,
     * SystemMsg and DozenNew hide the input bar. In every case the fragment receives the
     * conversation last.
     */
    protected void updateConversation(AVIMConversation conversation) {
        if (null != conversation) {
            this.conversation = conversation;
            type = ConversationHelper.typeOfConversation(conversation);
            switch (type) {
                case GroupDefault:
                case GroupSelf:
                    chatFragment.showUserName(true);
                    List<String> members = conversation.getMembers();
                    int memberNum = 0;
                    if (members != null) {
                        memberNum = members.size();
                    }
                    setTitleText(ConversationHelper.nameOfConversation(conversation), memberNum);
                    break;
                case MarketMsg:
                    setTitleText(ConversationHelper.nameOfConversation(conversation));
                    chatFragment.hideInputBottom();
                    break;
                case TradeAssistant:
                    setTitleText(ConversationHelper.nameOfConversation(conversation));
                    chatFragment.hideInputBottom();
                    break;
                case SystemMsg:
                    setTitleText(ConversationHelper.nameOfConversation(conversation));
                    chatFragment.hideInputBottom();
                    break;
                case DozenNew:
                    setTitleText(ConversationHelper.nameOfConversation(conversation));
                    chatFragment.hideInputBottom();
                    break;
                case StkWarn:
                    chatFragment.recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
                    chatFragment.inputBottomBar.setVisibility(View.GONE);
                    setTitleText(ConversationHelper.nameOfConversation(conversation));
                    break;
                default:
                    // Any other type follows the isStkWarn flag. When it is set, the screen is
                    // styled like StkWarn with a fixed title; when it is not, sender names are
                    // hidden.
                    if (isStkWarn) {
                        chatFragment.recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
                        chatFragment.inputBottomBar.setVisibility(View.GONE);
                        setTitleText("提醒");
                    } else {
                        chatFragment.showUserName(false);
                        setTitleText(ConversationHelper.nameOfConversation(conversation));
                    }
                    break;
            }
            chatFragment.setConversation(conversation);
        }
    }

    @Deprecated
    private void getConversation(final String userId) {
        ChatManager.getInstance().fetchConversationWithUserId(userId, new AVIMConversationCreatedCallback() {

            @Override
            public void done(AVIMConversation avimConversation, AVIMException e) {
                if (filterException(e)) {
                    ChatManager.getInstance().getRoomsTable().insertRoom(avimConversation.getConversationId());
                    updateConversation(avimConversation);
                }
            }
        });
    }

    /**
     * Opens the clicked user's profile only when the event carries an id and a conversation has
     * been loaded.
     */
    public void onEvent(LeftChatItemClickEvent event) {
        String mUserId = event.userId;
        if (!TextUtils.isEmpty(mUserId) && conversation != null) {
            FriendDetailActivity.open(this, mUserId);
        }
    }

    /**
     * The event is not inspected; any DeleteFriendEvent closes the chat.
     */
    public void onEvent(DeleteFriendEvent event) {
        finish();
    }

    /**
     * Reloads for a null event or for one whose convId equals this screen's id. It posts to the
     * main looper, so initConversation runs on the main thread whichever thread delivers the
     * event.
     */
    public void onEvent(ConversationChangedEvent event) {
        if (event == null || event.convId.equals(conversationId)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initConversation();
                }
            });
        }
    }
}
