/*
 * Shows the friend invitations other users have sent to the current user, and lets the user accept
 * or remove each one. On creation it fetches the invitations from the IM server using the stored
 * chat id. It turns them into Contact rows in addList and hands that same list to the adapter, so
 * row positions match addList indices. Accepting from a row button calls applyFriend with 1 and
 * flags the contact in place. Tapping the single swipe-menu item calls applyFriend with 2 and
 * removes the contact. Each request shows a loading dialog that both of its callbacks dismiss.
 */
package com.obdatro.imaster.im.friends;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.contacts.AddFriendsActivity;
import com.obdatro.imaster.im.contacts.beans.Contact;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新的朋友界面
 */

public class NewFriendsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private SwipeMenuListView addFriendsListView;
    private RecycleBaseAdapter<Contact> addFriendsAdapter;
    private ImageView titleAddImg;
    private LinearLayout emptyLayout;
    /**
     * Backing list shared with the adapter through setDataList. It stays null until a load returns
     * at least one invitation, and the delete and accept callbacks change it in place.
     */
    private ArrayList<Contact> addList;
    /**
     * Builds each row's swipe menu with one item whose id is 0. The menu-click listener therefore
     * only ever sees that one item and does not check the index it receives.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem muteItem = new SwipeMenuItem(
                    NewFriendsActivity.this);
            // set item background
            muteItem.setBackground(new ColorDrawable(Color.rgb(0x41, 0xC0,
                    0xFF)));
            // set item title color
            muteItem.setTitleColor(getResources().getColor(R.color.text_color_gray_3));
            // set item title
            muteItem.setTitle("删除");
            // set item title fontsize
            muteItem.setTitleSize(14);
            // set item id
            muteItem.setId(0);
            // set item width
            muteItem.setWidth(150);
            // add to menu
            menu.addMenuItem(muteItem);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_friends);
        BaseTitle title = (BaseTitle) findViewById(R.id.title);
        title.setTitleContent(getString(R.string.new_friends));
        title.setRightImg(R.drawable.main_right_add);
        titleAddImg = (ImageView)findViewById(R.id.title_right_img);
        // Clicks on the title's add image go to onClick, which opens AddFriendsActivity.
        titleAddImg.setOnClickListener(this);
        registerTitleBack();
        addFriendsListView = (SwipeMenuListView)findViewById(R.id.list_add_friends_listview);
        emptyLayout = (LinearLayout)findViewById(R.id.no_contact_layout);
        // Each holder inflates its own row from item_new_friends_contact_list; binding happens in
        // ViewHolder.update.
        addFriendsAdapter = new RecycleBaseAdapter<Contact>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(NewFriendsActivity.this).inflate(R.layout.item_new_friends_contact_list, parent, false);
                return new ViewHolder(view, this);
            }
        };
        addFriendsListView.setBeanType(1);
        addFriendsListView.setAdapter(addFriendsAdapter);
        addFriendsListView.setMenuCreator(creator);
        addFriendsListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row's Contact comes from the menu's data. A contact already accepted is not
                // deleted; the user gets a toast instead.
                Contact contact = (Contact) menu.getData();
                if (null != contact) {
                    if (!contact.isAccept()) {
                        delRequest(contact);
                    } else {
                        ToastUtils.Toast(NewFriendsActivity.this, "已添加为好友");
                    }

                }
                return false;
            }
        });
        // Only onCreate calls initValue, so the list is loaded once per activity instance.
        initValue();
    }
    private void initValue() {
        showLoadingDialog();
        JSONObject json = new JSONObject();
        // The request body is the shared parameters that NetUtil adds, plus client_id.
        NetUtil.addLoanAgreementParam(json);
        try {
            // Falls back to an empty string when no chat id is stored. If put throws, the request
            // is still sent without client_id.
            String usid = PreferencesUtils.getString(this, "leancloud_chat_id", "");
            json.put("client_id", usid);
        } catch (Exception e){
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "namelist/invmelist", json, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int responseId, String responseMsg, JSONObject response) {
                dismissLoadingDialog();
                // responseId 0 means success. Any other value shows the empty layout with the
                // server's message, or a generic network error when that message is empty.
                if (responseId == 0) {
                    try {
                        if (null != response) {
                            JSONObject data = response.optJSONObject("data");
                            if (null != data) {
                                JSONArray jsonArray = data.optJSONArray("inv_me");
                                if (null != jsonArray && jsonArray.length() > 0) {
                                    // A new list is created only when inv_me has entries. For
                                    // example, data {"inv_me": []} leaves addList unchanged (null
                                    // on the first load), so the check below shows the empty
                                    // layout.
                                    addList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsontem = jsonArray.optJSONObject(i);
                                        // Elements that are not JSON objects are skipped. The
                                        // accept flag is not set here, so it keeps whatever value
                                        // a new Contact has.
                                        if (null != jsontem) {
                                            Contact contact = new Contact();
                                            contact.setDisplayName(jsontem.optString("name"));
                                            contact.setType(jsontem.optInt("user_type"));
                                            contact.setClientID(jsontem.optString("client_id"));
                                            contact.setPhotoData(jsontem.optString("avater"));
                                            contact.setInviteReason(jsontem.optString("inv_reason"));
                                            addList.add(contact);
                                        }
                                    }
                                }
                            }
                        }
                        // Shows the list only when it has rows; otherwise the empty layout
                        // replaces it.
                        if (null != addList && addList.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            addFriendsListView.setVisibility(View.VISIBLE);
                            addFriendsAdapter.setDataList(addList);
                            addFriendsAdapter.notifyDataSetChanged();
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            addFriendsListView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A parsing exception is only logged. The loading dialog is already
                        // dismissed, but the visibility of the list and the empty layout is left
                        // as it was.
                        e.printStackTrace();
                    }

                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    addFriendsListView.setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(responseMsg)) {
                        ToastUtils.Toast(NewFriendsActivity.this, responseMsg);
                    } else {
                        ToastUtils.Toast(NewFriendsActivity.this, getString(R.string.network_net_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                // Transport failure: shows the empty layout and the error text, or the generic
                // network message when the error is empty.
                emptyLayout.setVisibility(View.VISIBLE);
                addFriendsListView.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(error)) {
                    ToastUtils.Toast(NewFriendsActivity.this, error);
                } else {
                    ToastUtils.Toast(NewFriendsActivity.this, getString(R.string.network_net_error));
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Asks the server to drop the invitation by passing 2 where accepting passes 1. Only on code 0
     * is the contact removed locally; otherwise the list stays as it is and a toast explains.
     */
    private void delRequest(Contact contact){
        showLoadingDialog();
        FriendServerInterface.applyFriend(contact.getClientID(), 2, new INetCallback<FriendApplyParser>() {
            @Override
            public void onOk(FriendApplyParser parser) {
                dismissLoadingDialog();
                if (parser.getCode() == 0) {
                    // ArrayList.remove(Object) removes the first element equal to contact. With
                    // three invitations, deleting one leaves two rows. Deleting the last one
                    // switches to the empty layout.
                    addList.remove(contact);
                    if (addList.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        addFriendsListView.setVisibility(View.VISIBLE);
                        // Re-feeds the same list so the adapter's rows and addList stay aligned
                        // for later position lookups.
                        addFriendsAdapter.setDataList(addList);
                        addFriendsAdapter.notifyDataSetChanged();
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        addFriendsListView.setVisibility(View.GONE);
                    }

                } else {
                    String eMsg = parser.getMsg();
                    if (StringUtils.isNotEmpty(eMsg)) {
                        ToastUtils.Toast(NewFriendsActivity.this, eMsg);
                    } else {
                        ToastUtils.Toast(NewFriendsActivity.this, getString(R.string.network_net_error));
                    }
                }
            }

            @Override
            public void onFail(FriendApplyParser parser) {
                dismissLoadingDialog();
                String eMsg = parser.getMsg();
                if (StringUtils.isNotEmpty(eMsg)) {
                    ToastUtils.Toast(NewFriendsActivity.this, eMsg);
                } else {
                    ToastUtils.Toast(NewFriendsActivity.this, getString(R.string.network_net_error));
                }
            }
        }, this);
    }
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only the title's add image is registered with this listener.
        if(vId == R.id.title_right_img) {
            Intent intent = new Intent(this, AddFriendsActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Field initializers run after super(itemView, pAdapter) returns, so findView is called once
     * the holder has its item view.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<Contact> {
        ImageView imgHeadIcon = (ImageView) findView(R.id.iv_contact_avatar);
        TextView tvName = (TextView) findView(R.id.tv_contact_name);
        TextView tvSource = (TextView) findView(R.id.tv_contact_source);
        TextView tvOperation = (TextView) findView(R.id.btn_contact_operation);
        TextView tvStatus = (TextView) findView(R.id.text_contact_status);
        TextView tvPhone = (TextView) findView(R.id.tv_contact_phone);

        public ViewHolder(View itemView, RecycleBaseAdapter<Contact> pAdapter) {
            super(itemView, pAdapter);
        }

        @Override
        protected void update(final Contact record, final int position) {
            // A missing or empty display name clears the text, so a recycled row never keeps the
            // previous contact's name.
            if (StringUtils.isNotEmpty(record.getDisplayName())) {
                tvName.setText(record.getDisplayName());
            } else {
                tvName.setText("");
            }
            // The invitation reason is shown in the view that is named as a phone field.
            tvPhone.setText(record.getInviteReason());
            String photoData = record.getPhotoData();
            // Loads the avatar from the avater URL; with no URL, the default avatar is set so a
            // recycled row drops its old image.
            if (StringUtils.isNotEmpty(photoData)) {
                ImageLoader.getInstance().displayImage(photoData, imgHeadIcon, StringUtils.personalImageOptions);
            } else {
                imgHeadIcon.setImageResource(R.drawable.default_avatar);
            }
            // Exactly one of the two views is visible. An accepted contact shows the 已添加 status,
            // and any other contact shows the 接受 button.
            tvStatus.setVisibility(record.isAccept() ? View.VISIBLE : View.GONE);
            tvOperation.setVisibility(record.isAccept() ? View.GONE : View.VISIBLE);
            tvStatus.setText("已添加");
            tvOperation.setText("接受");
            // A new listener is set on every bind because rows are recycled, so the captured
            // record and position always belong to the row now shown.
            tvOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position indexes addList, because the adapter was given that same list.
                    acceptRequest(record.getClientID(), position);
                }
            });
        }

        /**
         * Accepts the invitation with value 1. On success it flags the contact and redraws the
         * rows, and does not reload the list.
         */
        private void acceptRequest(String UId, final int position) {
            showLoadingDialog();
            FriendServerInterface.applyFriend(UId, 1, new INetCallback<FriendApplyParser>() {
                        @Override
                public void onOk(FriendApplyParser parser) {
                    dismissLoadingDialog();
                            if (parser.getCode() == 0) {
                                // For example, accepting row 2 sets addList.get(2) as accepted.
                                // The redraw then binds that row with the status shown and the
                                // button hidden.
                                addList.get(position).setAccept(true);
                                addFriendsAdapter.notifyDataSetChanged();
                            } else {
                                String eMsg = parser.getMsg();
                                if (StringUtils.isNotEmpty(eMsg)) {
                                    ToastUtils.Toast(NewFriendsActivity.this, eMsg);
                                } else {
                                    ToastUtils.Toast(NewFriendsActivity.this, getString(R.string.network_net_error));
                                }
												}
										}

										@Override
                public void onFail(FriendApplyParser parser) {
                    dismissLoadingDialog();
                            String eMsg = parser.getMsg();
                            if (StringUtils.isNotEmpty(eMsg)) {
                                ToastUtils.Toast(NewFriendsActivity.this, eMsg);
                            } else {
                                ToastUtils.Toast(NewFriendsActivity.this, getString(R.string.network_net_error));
                            }
										}
                    }, NewFriendsActivity.this);

        }
    }
    /**
     * Only delegates to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
