/*
 * Shows the members of one group in a list, fetched from the IM server using the group ID from the
 * launching intent. onCreate sets up the list and its click handler, reads the ID, then calls
 * requestGroupList. That request's callback turns the JSON array into IMFriend objects, hands them
 * to the inner adapter and puts the member count in the title. Tapping a member opens the
 * signed-in user's own profile screen for their own entry, or the friend detail screen for anyone
 * else, and the title's right button opens the contact import screen for the same group.
 */
package com.obdatro.imaster.im.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.friends.FriendDetailActivity;
import com.obdatro.imaster.im.friends.beans.IMFriend;
import com.obdatro.imaster.im.group.contacts.ImportGroupContactActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.mine.MineActivity;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMembersActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ListView memberList;

    private MembersListAdapter memberListAdapter;

    /**
     * Holds the parsed members and is handed to the adapter as the same list object, so a clicked
     * row's position indexes it directly. It stays null until a response arrives with at least one
     * entry.
     */
    private List<IMFriend> memberDataList;

    /**
     * Read from the "groupID" intent extra; sent as "gid" in the member request and passed on to
     * the import screen.
     */
    private String groupID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_group_member_list);

        registerTitleBack();
        // The title starts at a count of "0", and requestGroupList replaces it only when members
        // arrive, so an empty or failed load keeps "0".
        setScreenTitle(getString(R.string.invite_groups_member_num, "0"));
        // The activity handles the right text's clicks itself; onClick filters on the
        // title_right_btn id.
        setScreenRightText(getString(R.string.add), this);

        memberList = (ListView) findViewById(R.id.list_group_listview);
        memberListAdapter = new MembersListAdapter(this);
        memberList.setAdapter(memberListAdapter);

        memberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IMFriend friend = memberDataList.get(position);
                if(friend != null){
                    // Compares the member's client id with the signed-in account so the user
                    // reaches their own profile screen instead of a friend page about themselves.
                    if(AccountInfoUtil.isMyself(GroupMembersActivity.this, friend.user_client_id)){
                        Intent intent1 = new Intent(GroupMembersActivity.this, MineActivity.class);
                        startActivity(intent1);
                    }else {
                        FriendDetailActivity.open(GroupMembersActivity.this, friend.user_client_id);
                    }
                }

            }
        });

        // The group ID has to be read before requestGroupList runs, because the request body is
        // built from it.
        Intent data = getIntent();
        if(data != null){
            groupID = data.getStringExtra("groupID");
        }

        requestGroupList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the token and group id to group/groupmemberlist and fills the list from the reply; the
     * loading dialog shown here is dismissed in both the success and failure callbacks.
     */
    public void requestGroupList(){

        showLoadingDialog();

        JSONObject jsonObject = new JSONObject();
        try {
            NetUtils.addToken(jsonObject, GroupMembersActivity.this);
            // If groupID is null, org.json's put removes the key instead of storing it, so the
            // request goes out without a gid.
            jsonObject.put("gid", groupID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = NetUtils.getIMUrl() + "group/groupmemberlist";
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String message, JSONObject data) {
                dismissLoadingDialog();
                // Code 0 means success; any other code shows the server message, or the generic
                // network error text when that message is empty.
                if(code == 0){
                    if (data != null) {
                        JSONArray jsonArray = data.optJSONArray("data");
                        // A missing or empty data array leaves the list and the title as they
                        // were.
                        if (jsonArray != null && code == 0 && jsonArray.length() > 0) {

                            try {
                                memberDataList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.optJSONObject(i);
                                    // Array entries that are not JSON objects are skipped, so the
                                    // count can be lower than the array length; three entries with
                                    // one plain string give a title count of 2.
                                    if(object != null){
                                        IMFriend info = new IMFriend();
                                        info.name = object.optString("name");
                                        info.user_client_id = object.optString("client_id");
                                        info.avater = object.optString("avater");
                                        memberDataList.add(info);
                                    }
                                }
                                if(memberDataList != null && memberDataList.size() > 0){
                                    setScreenTitle(getString(R.string.invite_groups_member_num, String.valueOf(memberDataList.size())));
                                    // setData keeps this list itself, then notifyDataSetChanged
                                    // redraws the rows from it.
                                    memberListAdapter.setData(memberDataList);
                                    memberListAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }else {
                    if (StringUtils.isNotEmpty(message)){
                        ToastUtils.Toast(GroupMembersActivity.this, message);
                    }else {
                        ToastUtils.Toast(GroupMembersActivity.this, getString(R.string.network_net_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String message) {
                if (StringUtils.isNotEmpty(message)){
                    ToastUtils.Toast(GroupMembersActivity.this, message);
                }else {
                    ToastUtils.Toast(GroupMembersActivity.this, getString(R.string.network_net_error));
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title's right button acts; it passes the group id and contactType 1 to the
        // import screen.
        if(v.getId() == R.id.title_right_btn){
            Intent intent = new Intent(this, ImportGroupContactActivity.class);
            intent.putExtra("groupID", groupID);
            intent.putExtra("contactType", 1);
            startActivity(intent);
        }
    }

    /**
     * Adapter over IMFriend rows that starts with an empty list, so getCount is 0 until data
     * arrives.
     */
    private class MembersListAdapter extends BaseAdapter {
        private Context context;
        private List<IMFriend> friendsList;

        public MembersListAdapter(Context context) {
            this.context = context;
            friendsList = new ArrayList<IMFriend>();
        }

        public void setData(List<IMFriend> data) {
            // A null or empty argument is ignored, which keeps whatever list was shown before.
            if (data != null && data.size() > 0) {
                friendsList = data;
            }
        }

        @Override
        public int getCount() {
            return friendsList == null ? 0 : friendsList.size();
        }

        @Override
        public Object getItem(int position) {
            return friendsList != null && friendsList.size() > position ? friendsList
                    .get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is supplied, and its child views are
            // cached in a ViewHolder tag so reused rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = View.inflate(context,
                        R.layout.item_group_list, null);
                holder = new ViewHolder();
                holder.groupAvatar = (ImageView) convertView.findViewById(R.id.iv_group_avatar);
                holder.groupName = (TextView) convertView.findViewById(R.id.tv_group_name);
                holder.portfolioLayout = (LinearLayout) convertView.findViewById(R.id.ll_portfolio_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            IMFriend friendInfo = friendsList.get(position);
            if (friendInfo != null) {
                // The row layout has a portfolio section that is hidden for every member row.
                holder.portfolioLayout.setVisibility(View.GONE);
                String avatrUrl = friendInfo.avater;

                // Loads the avatar from its URL, or sets the default avatar when the URL is empty,
                // so a recycled row never keeps another member's picture.
                if (StringUtils.isNotEmpty(avatrUrl)) {
                    ImageLoader.getInstance().displayImage(avatrUrl,
                            holder.groupAvatar, StringUtils.personalImageOptions);
                } else {
                    holder.groupAvatar.setImageResource(R.drawable.default_avatar);
                }

                String name = friendInfo.name;
                // Uses name, then nickname, then an empty string, so a recycled row never keeps a
                // previous member's text. requestGroupList fills only name, client id and avatar,
                // so nickname is empty for its rows.
                if (StringUtils.isNotEmpty(name)) {
                    holder.groupName.setText(name);
                } else {
                    if (StringUtils.isNotEmpty(friendInfo.nickname)) {
                        holder.groupName.setText(friendInfo.nickname);
                    }else {
                        holder.groupName.setText("");
                    }
                }
            }

            return convertView;
        }

        class ViewHolder {
            public ImageView groupAvatar;
            public TextView groupName;
            public LinearLayout portfolioLayout;
        }

    }
}
