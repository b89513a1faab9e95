/*
 * Feeds a grid of group members in which each IMFriend's user_flag picks the cell: 0 is a member
 * with nickname and avatar, 1 an add button and any other value a remove button. Tapping a member
 * opens the user's own profile or that friend's detail page. Add and remove launch
 * ImportGroupContactActivity for a result from the hosting Activity with request codes 256 and
 * 257, which that Activity's onActivityResult must handle. setCount supplies the member total that
 * gates the add button, and setList swaps in a new list.
 */
package com.obdatro.imaster.im.group.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.friends.FriendDetailActivity;
import com.obdatro.imaster.im.friends.beans.IMFriend;
import com.obdatro.imaster.im.group.contacts.ImportGroupContactActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.ui.mine.MineActivity;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/*查看群聊成员*/
public class GroupUserAdapter extends BaseAdapter {
    private Activity context;
    private List<IMFriend> friendInfoList;
    private String groupId;
    /**
     * Stays 0 until setCount is called; it is only compared against 500 in the add button's
     * listener.
     */
    private int count;

    public GroupUserAdapter(Activity context, ArrayList<IMFriend> friendInfoList, String
            groupId) {
        this.context = context;
        this.friendInfoList = friendInfoList;
        this.groupId = groupId;
    }

    @Override
    public int getCount() {
        return friendInfoList.size();
    }

    @Override
    public IMFriend getItem(int position) {
        return friendInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new view and ViewHolder are built on every call and convertView is ignored, so no recycled
     * cell carries over another row's listener or image.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final IMFriend item = friendInfoList.get(position);
        View view = View.inflate(context, R.layout.gridview_item_friend, null);
        ViewHolder holder = new ViewHolder(view);
        if (item.user_flag == 0) {
            holder.friendName.setText(item.gnick);
            ImageLoader.getInstance().displayImage(item.avater, holder.userAvatar,
                    StringUtils
                            .personalImageOptions);
            holder.userAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The member's client id decides the target: the user's own entry opens
                    // MineActivity, and everyone else opens the friend detail page.
                    if (AccountInfoUtil.isMyself(context, item.user_client_id)) {
                        context.startActivity(new Intent(context, MineActivity.class));
                    } else {
                        FriendDetailActivity.open(context, item.user_client_id);
                    }


                }
            });
        } else if (item.user_flag == 1) {
            // The add cell sets no name text, only the icon and the click handler.
            holder.userAvatar.setImageResource(R.drawable.group_add);
            holder.userAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Exactly 500 blocks invitations with a dialog; any other count, including 0
                    // when setCount was never called, opens the picker.
                    if (count == 500) {
                        Dialog dialog = DialogUtil.createConfirmDialogNoTitle(context, "本群人数已达上限, 无法邀请好友加入", null);
                        dialog.show();
                    } else {
                        Intent intent = new Intent(context, ImportGroupContactActivity.class);
                        intent.putExtra("groupID", groupId);
                        // contactType 1 marks the add flow here and 2 the remove flow below, both
                        // passing the group id under "groupID".
                        intent.putExtra("contactType", 1);
                        context.startActivityForResult(intent, 256);
                    }
                }
            });
        } else {
            holder.userAvatar.setImageResource(R.drawable.group_subtract);
            holder.userAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context, ImportGroupContactActivity.class);
                    intent.putExtra("groupID", groupId);
                    intent.putExtra("contactType", 2);
                    context.startActivityForResult(intent, 257);
                }
            });
        }
        return view;
    }

    private class ViewHolder {
        TextView friendName;
        ImageView userAvatar;

        ViewHolder(View view) {
            this.friendName = (TextView) view.findViewById(R.id.txt_name);
            userAvatar = (ImageView) view.findViewById(R.id.img_user_avatar);
        }
    }

    /**
     * A null or empty list is ignored, so the grid keeps its old items rather than going blank.
     */
    public void setList(List<IMFriend> friendList) {
        if (friendList != null && friendList.size() > 0) {
            friendInfoList = friendList;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list object, so changes to it show after the next
     * notifyDataSetChanged.
     */
    public List<IMFriend> getFriendInfoList() {
        return friendInfoList;
    }

    /**
     * Read when the add cell is tapped, not when it is drawn, so updating it needs no
     * notifyDataSetChanged.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
