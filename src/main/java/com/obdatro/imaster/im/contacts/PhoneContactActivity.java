package com.obdatro.imaster.im.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.contacts.beans.Contact;
import com.obdatro.imaster.im.friends.FriendDetailActivity;
import com.obdatro.imaster.im.friends.FriendVerificationActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows device contacts as annotated by the server. Local contacts are read on each resume and
 * posted to namelist/getimphonebook, and the server's reply is what gets displayed and searched.
 */
public class PhoneContactActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final int EVENT_LOAD_SYSTEM_CONTACT = 1001;
    private static final int SHOW_LOADING_DIALOG = 1002;
    private static final int HIDE_LOADING_DIALOG = 1003;

    private ListView contactListView;
    private EditText searchEditText;
    private LinearLayout emptyLayout;
    private TextView emptyTitle, emptySubTitle;
    private List<Contact> mContactList;
    //需要异步获取的list集合
    private List<Contact> asyncContactList;
    private RecycleBaseAdapter<Contact> importContactAdapter;
    private ImportContactHelper mImportContactHelper;

    /**
     * Phone-number matching starts only at this query length, so one or two characters match names
     * only.
     */
    private int LIMIT_SEARCH_CUSTOMER_BY_PHONENUM_LENGTH = 3;
    /**
     * Created on the main thread, so it runs on the main looper, and the list from the background
     * load is handled here on the UI thread.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_LOAD_SYSTEM_CONTACT:
                    PhoneContactActivity.this.mContactList = (List<Contact>) msg.obj;
                    PhoneContactActivity.this.loadedSysContacts(mContactList);
                    break;
                case SHOW_LOADING_DIALOG:
                    showLoadingDialog();
                    break;
                case HIDE_LOADING_DIALOG:
                    dismissLoadingDialog();
                    break;
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_import_phone_contacts);
        registerTitleBack();
        setScreenTitle(getString(R.string.phone_contact));
        contactListView = (ListView) findViewById(R.id.list_import_contact_listview);
        searchEditText = ((EditText) findViewById(R.id.act_choose_broker_et_search));
        emptyLayout = (LinearLayout) findViewById(R.id.no_contact_layout);
        emptyTitle = (TextView) findViewById(R.id.no_contact_title);
        emptySubTitle = (TextView) findViewById(R.id.no_contact_subtitle);
        initListener();
        initValue();
    }

    private void initListener() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchContactList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Blank input restores the full server list. dividerPosition is reset so the invite divider is
     * placed again for the new row order.
     */
    private void searchContactList(String searchStr) {
        List<Contact> searchContactList =  searchContactListByNameAndPhoneNumber(searchStr);
        if ( searchContactList != null && searchContactList.size() > 0) {
            contactListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            dividerPosition = -1;
            Collections.sort(searchContactList);
            importContactAdapter.setDataList(searchContactList);
            importContactAdapter.notifyDataSetChanged();
        } else {
            contactListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Searches asyncContactList, the server list, not the raw device list, and returns that list
     * itself (possibly null) for blank input. Names are matched with a case-sensitive substring
     * test on the trimmed query. Phone numbers are tested only when the trimmed query is at least
     * LIMIT_SEARCH_CUSTOMER_BY_PHONENUM_LENGTH long: "13" matches names only, while "138" also
     * matches numbers.
     */
    private List<Contact> searchContactListByNameAndPhoneNumber(String searchStr) {
        List<Contact> searchResultList = new ArrayList<Contact>();
        if (StringUtils.isTrimEmpty(searchStr)) {
            return asyncContactList;
        }
        if (!StringUtils.isTrimEmpty(searchStr)) {
            if (asyncContactList != null && !asyncContactList.isEmpty()) {
                searchStr = searchStr.trim();
                for (Contact cell : asyncContactList) {
                    if (cell.getDisplayName().contains(searchStr)) {
                        searchResultList.add(cell);
                    } else {
                        if (searchStr.length() >= LIMIT_SEARCH_CUSTOMER_BY_PHONENUM_LENGTH) {
                            String cellPhoneNumber = cell.getPhoneNumbers();
                            if (cellPhoneNumber.contains(searchStr)) {
                                searchResultList.add(cell);
                            }
                        }
                    }
                }
            }
        }
        return searchResultList;
    }

    private void initValue() {
        emptyTitle.setText(getString(R.string.no_contact));
        emptySubTitle.setVisibility(View.GONE);
        mImportContactHelper = ImportContactHelper.getInstance(this);
        importContactAdapter = new RecycleBaseAdapter<Contact>() {

            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(PhoneContactActivity.this).inflate(R.layout.item_act_import_contact_list, parent, false);
                return new ViewHolder(view, this);
            }
        };
        contactListView.setAdapter(importContactAdapter);
    }

    /**
     * Every resume shows the loading dialog and reloads the address book, so coming back to the
     * screen syncs with the server again.
     */
    @Override
    public void onResume() {
        super.onResume();
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG);
        //加载系统通讯录
        mImportContactHelper.asyncLoadSysContacts(mHandler.obtainMessage(EVENT_LOAD_SYSTEM_CONTACT));
    }


    /**
     * For a non-empty list the loading dialog stays up until the server call in syncContactStatus
     * finishes; only the empty case dismisses it here.
     */
    private void loadedSysContacts(List<Contact> contactList) {
        if (contactList != null && contactList.size() > 0) {
            Collections.sort(contactList);
            syncContactStatus(contactList);
        } else if (contactList == null || contactList.isEmpty()) {
            dismissLoadingDialog();
            emptyTitle.setText(getString(R.string.no_contact));
            emptySubTitle.setVisibility(View.GONE);
        }
    }

    /**
     * A null entry still adds an empty object, so the array keeps one element per list entry.
     * Returns null on any JSON error, and the caller then sends phone_book as an empty string.
     */
    private JSONArray composeContactJSON(List<Contact> contactList) {
        try {
            JSONArray phoneBook = new JSONArray();
            for (int i = 0; i < contactList.size(); i++) {
                JSONObject obj = new JSONObject();
                Contact cell = contactList.get(i);
                if (cell != null) {
                    obj.put("mobilephone", cell.getPhoneNumbers());
                    obj.put("displayName", cell.getDisplayName());
                }
                phoneBook.put(obj);
            }
            return phoneBook;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts the device contacts and rebuilds asyncContactList from the reply. Each reply entry
     * carries the avatar, type, invite status, client id and nickname used by the row binding.
     */
    private void syncContactStatus(List<Contact> contactList) {
        JSONObject paramObj = new JSONObject();
        JSONArray phoneBookArray = null;
        NetUtil.addLoanAgreementParam(paramObj);
        try {
            phoneBookArray = composeContactJSON(contactList);
            if (phoneBookArray != null) {
                paramObj.put("phone_book", phoneBookArray);
            } else {
                paramObj.put("phone_book", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "namelist/getimphonebook", paramObj, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int returnCode, String returnMsg, JSONObject response) {
                dismissLoadingDialog();
                if (returnCode == 0) {
                    try {
                        if (response != null) {
                            JSONObject dataObj = response.optJSONObject("data");
                            if (dataObj != null) {
                                JSONArray phoneBookArray = dataObj.optJSONArray("phone_book");
                                if (phoneBookArray != null && phoneBookArray.length() > 0) {
                                    // Replaced only when the reply has a non-empty phone_book;
                                    // otherwise the list from an earlier load stays and is shown
                                    // again below.
                                    asyncContactList = new ArrayList<Contact>();
                                    for (int i = 0; i < phoneBookArray.length(); i++) {
                                        JSONObject cellObj = phoneBookArray.optJSONObject(i);
                                        if (cellObj != null) {
                                            Contact cell = new Contact();
                                            String phoneNumber = cellObj.optString("mobilephone");
                                            cell.addPhoneNumber(phoneNumber);
                                            cell.setDisplayName(cellObj.optString("displayName"));
                                            cell.setPhotoData(cellObj.optString("avater"));
                                            cell.setType(cellObj.optInt("type"));
                                            cell.setInviteType(cellObj.optInt("inv_status"));
                                            String clientID = cellObj.optString("client_id");
                                            cell.setClientID(clientID);
                                            cell.setNickName(cellObj.optString("nickname"));
                                            //过滤掉客户自己
                                            String yunXinId = PreferencesUtils.getString(PhoneContactActivity.this, "leancloud_chat_id");
                                            // Entries whose client id equals the stored
                                            // "leancloud_chat_id" preference are the user's own
                                            // account and are left out.
                                            if (StringUtils.isNotEmpty(clientID) && yunXinId.equals(clientID)) {
                                                    //空操作
                                            } else {
                                                asyncContactList.add(cell);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        //刷新联系人列表
                        if (asyncContactList != null && asyncContactList.size() > 0) {
                            // Reapplies the current search text so a reload does not drop an
                            // active filter.
                            String searchStr = searchEditText.getText().toString();
                            if (StringUtils.isNotEmpty(searchStr)) {
                                searchContactList(searchStr);
                            } else {
                                contactListView.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                                Collections.sort(asyncContactList);
                                importContactAdapter.setDataList(asyncContactList);
                                importContactAdapter.notifyDataSetChanged();
                            }
                        }  else {
                            contactListView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-zero return code hides the list and shows the server message, falling
                    // back to the generic network error text.
                    contactListView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotEmpty(returnMsg)) {
                        ToastUtils.Toast(PhoneContactActivity.this, returnMsg);
                    } else {
                        ToastUtils.Toast(PhoneContactActivity.this, getString(R.string.network_net_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String errMsg) {
                contactListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(errMsg)) {
                    ToastUtils.Toast(PhoneContactActivity.this, errMsg);
                } else {
                    ToastUtils.Toast(PhoneContactActivity.this, getString(R.string.network_net_error));

                }
                dismissLoadingDialog();
            }
        });
    }


    @Override
    public void onClick(View view) {

    }

    private int dividerPosition = -1;

    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<Contact> {
        View root = findView(R.id.item_root);
        ImageView imgHeadIcon = (ImageView) findView(R.id.iv_contact_avatar);
        TextView tvName = (TextView) findView(R.id.tv_contact_name);
        TextView btnOperation = (TextView) findView(R.id.btn_contact_operation);
        TextView tvStatus = (TextView) findView(R.id.text_contact_status);
        TextView tvPhone = (TextView) findView(R.id.tv_contact_phone);
        TextView tvSource = (TextView) findView(R.id.tv_broker_user);
        View divider = findView(R.id.view_divider);
        TextView tvNickName = (TextView) findView(R.id.tv_contact_nickname);

        public ViewHolder(View view, RecycleBaseAdapter<Contact> adapter) {
            super(view, adapter);
        }

        /**
         * Rows are recycled. The divider is hidden here and shown again only on the divider row.
         */
        @Override
        protected void update(Contact contact, int position) {
            final int type = contact.getType();
            String displayName = contact.getDisplayName();
            if (StringUtils.isNotEmpty(displayName)) {
                tvName.setText(displayName);
            } else {
                tvName.setText("");
            }
            String nickname = contact.getNickName();
            if (StringUtils.isNotEmpty(nickname)) {
                tvNickName.setVisibility(View.VISIBLE);
                tvNickName.setText("(" + nickname + ")");
            } else {
                tvNickName.setVisibility(View.GONE);
                tvNickName.setText("");
            }

            // Only type 4 rows show the tvSource label.
            if (type == 4) {
                tvSource.setVisibility(View.VISIBLE);
            } else {
                tvSource.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(contact.getPhoneNumbers())) {
                tvPhone.setText(contact.getPhoneNumbers());
            } else {
                tvPhone.setText("");
            }
            divider.setVisibility(View.GONE);

            final int inviteType = contact.getInviteType();
            // Invite type -2 rows hide the avatar. Other rows show the avatar URL from the reply,
            // or the default image when it is empty.
            if (-2 != inviteType) {
                imgHeadIcon.setVisibility(View.VISIBLE);
                String photoData = contact.getPhotoData();
                if (StringUtils.isNotEmpty(photoData)) {
                    ImageLoader.getInstance().displayImage(photoData, imgHeadIcon, StringUtils.personalImageOptions);
                } else {
                    imgHeadIcon.setImageResource(R.drawable.default_avatar);
                }
            }else {
                imgHeadIcon.setVisibility(View.GONE);
            }

            switch (inviteType) {
                case 0:
                    tvStatus.setVisibility(View.GONE);
                    btnOperation.setVisibility(View.VISIBLE);
                    btnOperation.setText(getString(R.string.add));
                    break;
                case 1:
                    tvStatus.setVisibility(View.VISIBLE);
                    btnOperation.setVisibility(View.GONE);
                    tvStatus.setText(getString(R.string.wait_accept));
                    break;
                case 2:
                    tvStatus.setVisibility(View.VISIBLE);
                    btnOperation.setVisibility(View.GONE);
                    tvStatus.setText(getString(R.string.added));
                    break;
                case -1:
                    tvStatus.setVisibility(View.GONE);
                    btnOperation.setVisibility(View.GONE);
                    break;
                // The first -2 row bound after dividerPosition was reset claims the divider. From
                // then on only that position shows it, so scrolling does not move it to another
                // row.
                case -2:
                    final int realDividerPosition;
                    if (dividerPosition == -1) {
                        realDividerPosition = position;
                    } else {
                        realDividerPosition = dividerPosition;
                    }
                    if (realDividerPosition == position) {
                        dividerPosition = position;
                        divider.setVisibility(View.VISIBLE);
                    }
                    tvStatus.setVisibility(View.GONE);
                    btnOperation.setVisibility(View.VISIBLE);
                    btnOperation.setText(getString(R.string.invite));
                    break;
                default:
                    tvStatus.setVisibility(View.GONE);
                    btnOperation.setVisibility(View.GONE);
                    break;
            }
            btnOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The branches above make the button visible for invite type 0 (add) and -2
                    // (invite), so the else path sends the invite SMS.
                    if (inviteType == 0) {
                        FriendVerificationActivity.open(PhoneContactActivity.this, contact.getClientID(), type, contact.getDisplayName());
                    } else {
                        sendSms(contact.getPhoneNumbers());
                    }
                }
            });
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only contacts with a client id open a detail page; rows without one ignore
                    // taps.
                    if (!TextUtils.isEmpty(contact.getClientID())) {
                        FriendDetailActivity.open(PhoneContactActivity.this, contact.getClientID());
                    }
                }
            });
        }


        private void sendSms(String telephone) {
            // Opens the messaging app on an smsto: URI, with the invite text prefilled through
            // sms_body.
            Intent intentMessage = new Intent(Intent.ACTION_VIEW);
            intentMessage.setType("vnd.android-dir/mms-sms");
            intentMessage.setData(Uri.parse("smsto:" + telephone));
            intentMessage.putExtra("sms_body", getString(R.string.contact_message));
            startActivity(intentMessage);
        }
    }
}
