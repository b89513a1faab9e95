/*
 * Shows the details of a one-to-one chat and lets the user mute it. open() passes a ChatUser and a
 * conversation id through intent extras. initView binds the views, reads the extras, draws the
 * user from the intent, then asks the server for person details that replace the user and set the
 * mute toggle. Flipping the toggle mutes or unmutes the conversation through ConversationHelper.
 * The avatar opens the friend detail screen, and the add button opens group contact import. The
 * activity is registered on the EventBus from onCreate to onDestroy, so a DeleteFriendEvent closes
 * it.
 */
package com.obdatro.imaster.im.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.db.model.ChatUser;
import com.obdatro.imaster.im.event.DeleteFriendEvent;
import com.obdatro.imaster.im.group.contacts.ImportGroupContactActivity;
import com.obdatro.imaster.im.group.views.toggle.ToggleButton;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatDetailActivity extends BaseActivity implements ToggleButton.OnToggleChanged{

    private ImageView header;
    private TextView name;
    private View addBtn;
    private ToggleButton silentBtn;

    private String conversationId;
    private ChatUser user;

    /**
     * The extra keys "chatuser" and "conv_id" must match the keys read back in initIntentData.
     */
    public static void open(Context context, ChatUser user, String conversationId) {
        Intent intent = new Intent(context, ChatDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatuser", user);
        intent.putExtras(bundle);
        intent.putExtra("conv_id", conversationId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent(DeleteFriendEvent) receive posts. The unregister in onDestroy
        // pairs with it so a destroyed activity stops receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_chat_detail);
        header = (ImageView) findView(R.id.chat_detail_avatar);
        name = (TextView) findView(R.id.chat_detail_name);
        addBtn = findView(R.id.chat_detail_add);
        silentBtn = (ToggleButton) findView(R.id.chat_detail_silent);

        header.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        silentBtn.setOnToggleChanged(this);

        // initIntentData runs before setupViews so the user from the intent is drawn at once. The
        // server reply calls setupViews again later.
        initIntentData();
        setupViews();
    }

    @Override
    public void initTitle() {
        BaseTitle titleView = (BaseTitle) findView(R.id.title);
        registerTitleBack();
        titleView.setTitleContent("聊天详情");
    }

    public void initIntentData() {
        conversationId = getIntent().getStringExtra("conv_id");
        user = (ChatUser) getIntent().getSerializableExtra("chatuser");
        // The request body holds room_id set to the conversation id, plus the token added by
        // NetUtils.addToken. A JSONException from put is only printed, and the request is still
        // sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("room_id", conversationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.addToken(jsonObject, this);
        QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "namelist/persondetail", jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorNo, String error, JSONObject jsonObject1) {
                if (errorNo == 0) {
                    JSONObject data = jsonObject1.optJSONObject("data");
                    if (data != null) {
                        // mute defaults to 1 when absent, so the toggle shows off unless the
                        // server sends 0. For example, "mute":0 turns the toggle on and "mute":1
                        // turns it off.
                        int muteN = data.optInt("mute", 1);
                        // The parsed user replaces the intent's user. If parsing yields null, user
                        // becomes null, the views keep the old data, and later avatar clicks do
                        // nothing.
                        user = com.alibaba.fastjson.JSONObject.parseObject(data.toString(), ChatUser.class);
                        if (user != null) {
                            setupViews();
                        }
                        if (muteN == 0) {
                            silentBtn.setToggleOn();
                        } else {
                            silentBtn.setToggleOff();
                        }
                    }
                }
            }

            // A failure is ignored, so the screen keeps the intent's data and the toggle keeps its
            // initial state.
            @Override
            public void onRequestFail(String error) {

            }
        });
    }

    private void setupViews() {
        // Guards against a missing "chatuser" extra or a null parse result.
        if (user == null) return;
        ImageLoader.getInstance().displayImage(user.getAvater(), header, PhotoUtils.avatarImageOptions);
        name.setText(user.getDisplay_name());
    }

    @Override
    public void onToggle(boolean on) {
        // Toggle on means the conversation is muted, and its state is passed straight to
        // ConversationHelper using the conversation id.
        if (on){
            ConversationHelper.mute(this, conversationId);
        } else {
            ConversationHelper.unmute(this, conversationId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_detail_avatar:
                // Friend detail opens only when the user exists and has a non-empty client id.
                if (user != null && !TextUtils.isEmpty(user.getClient_id())) {
                    FriendDetailActivity.open(this, user.getClient_id());
                }
                break;
            case R.id.chat_detail_add:
                ImportGroupContactActivity.open(this, user.getClient_id());
                break;
            default:
                break;
        }
    }

    /**
     * DeleteFriendEvent has no fields, so every posted instance closes this screen.
     */
    public void onEvent(DeleteFriendEvent deleteFriendEvent) {
        finish();
    }

}
