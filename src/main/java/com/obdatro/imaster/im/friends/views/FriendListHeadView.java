/*
 * A header block for the friend list that shows badge counts for new friends and new groups, and
 * opens the matching screen when a row is tapped. It inflates its layout and adds it as its only
 * child, so it works both when built in code and when declared in XML. The list activity keeps one
 * instance of each kind and updates their friend counts together.
 */
package com.obdatro.imaster.im.friends.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.friends.NewFriendsActivity;
import com.obdatro.imaster.im.group.GroupListActivity;

/**
 * 通讯录/好友列表头部
 */

public class FriendListHeadView extends LinearLayout implements View.OnClickListener {

    private Context context;

    private LinearLayout friendBar, groupBar;
    private TextView friendsNum, groupsNum;

    public FriendListHeadView(Context context) {
        super(context);
        init(context, null);
    }

    public FriendListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflated with a null root and then attached through addView, so the root's XML layout
        // attributes are dropped and addView supplies default layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.item_im_chat_friend_and_group, null);
        friendBar = (LinearLayout) v.findViewById(R.id.item_im_chat_new_friend_bar);
        groupBar = (LinearLayout) v.findViewById(R.id.item_im_chat_group_bar);
        friendsNum = (TextView) v.findViewById(R.id.tv_new_friend_num);
        groupsNum = (TextView) v.findViewById(R.id.tv_new_group_num);
        groupBar.setOnClickListener(this);
        friendBar.setOnClickListener(this);
        friendsNum.setOnClickListener(this);
        groupsNum.setOnClickListener(this);
        addView(v);
    }

    public void setNewFriendsNum (int newFriendsNum) {
        // Zero or negative counts hide the badge instead of showing 0; a count of 3 shows "3".
        if(newFriendsNum > 0) {
            friendsNum.setVisibility(VISIBLE);
            friendsNum.setText(String.valueOf(newFriendsNum));
        } else {
            friendsNum.setVisibility(GONE);
        }
    }

    public void setNewGroupsNum (int newGroupNum) {
        if(newGroupNum > 0) {
            groupsNum.setVisibility(VISIBLE);
            groupsNum.setText(String.valueOf(newGroupNum));
        } else {
            groupsNum.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two bars start activities; a tap on either count badge matches no case and does
        // nothing here.
        switch (v.getId()) {
            case R.id.item_im_chat_new_friend_bar:
                Intent intent1 = new Intent(context, NewFriendsActivity.class);
                context.startActivity(intent1);
                break;
            case R.id.item_im_chat_group_bar:
                Intent intent2 = new Intent(context, GroupListActivity.class);
                context.startActivity(intent2);
                break;
        }
    }
}
