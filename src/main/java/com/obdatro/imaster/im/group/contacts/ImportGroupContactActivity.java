/*
 * Lets the user pick contacts for a group chat in one of three modes read from the launching
 * intent: creating a group (contactType 0), adding members (1) or removing members (2). initValue
 * picks the mode and fetches the matching list from the IM server. Each response is turned into
 * GroupContact objects, kept in mContactList, sorted and handed to one adapter that a letter
 * sidebar, a pinned section header and a search box all read. Rows toggle membership in the shared
 * mSelectContacts set, whose size is shown in the title bar's right-hand text. The title's right
 * button sends that selection to the create, add or remove request for the current mode, and a
 * successful request finishes the screen.
 */
package com.obdatro.imaster.im.group.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.chat.activity.GroupChatActivity;
import com.obdatro.imaster.im.group.contacts.beans.AlphabetIndexer;
import com.obdatro.imaster.im.group.contacts.beans.GroupContact;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.ChatConstants;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新建群组 将要加入的群成员
 */
public class ImportGroupContactActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate so the adapter's view holder can inflate rows and read
     * colours through it.
     */
    private Context mContext;
    private EditText searchContactView;// 搜索通讯录
    private FrameLayout mContainerLayout;
    private LinearLayout topLetterLayout;
    private TextView tvTopLetter;
    private TextView tvToastLetter;
    private ListView contactListView;
    private LetterListView letterSideBar;
    /**
     * Built in initValue over importContactAdapter. It maps a sidebar letter to the first row of
     * that section and a row back to its section; the sidebar, the scroll listener and each row's
     * letter label all use it.
     */
    private SectionIndexer mSectionIndexer;
    /**
     * Full contact list from the most recent successful list request. Search results are filtered
     * from it, and an empty query shows it again. It stays null until a response is parsed.
     */
    private List<GroupContact> mContactList;
    /**
     * 选中的联系人
     */
    private Set<GroupContact> mSelectContacts;

    /**
     * Shows either mContactList or a filtered search result, whichever was last passed to
     * setDataList.
     */
    private RecycleBaseAdapter<GroupContact> importContactAdapter;
    /**
     * Holds whatever the intent carried under "groupID". getStringExtra returns null when the key
     * is absent, so this default is replaced by null in that case. It is sent with the
     * member-list, friend-list, add and remove requests.
     */
    private String groupID = "";//群组ID
    /**
     * Read from the "contactType" extra with default 0. Any value other than 0, 1 or 2 sets no
     * title and starts no request.
     */
    private int contactType;//联系人类别 0-新建群组；1-添加群成员；2-删除群成员
    /**
     * Client id of a contact to preselect. Whenever that contact's row is bound, it is added to
     * mSelectContacts.
     */
    private String t_clientID = "";

    /**
     * Starts the screen with only the client-id extra, so contactType falls back to 0 (new group)
     * and that client's row starts out ticked.
     */
    public static void open(Context context, String client_id) {
        Intent intent = new Intent(context, ImportGroupContactActivity.class);
        intent.putExtra(ChatConstants.CLIENT_ID, client_id);
        context.startActivity(intent);
    }

    /**
     * Looks up every view the later setup needs before calling initValue, because initValue
     * attaches the adapter and listeners to those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_import_group_contacts);
        registerTitleBack();
        mContext = this;
        mContainerLayout = (FrameLayout) findViewById(R.id.import_contact_container);
        searchContactView = (EditText) findViewById(R.id.act_choose_group_search);

        topLetterLayout = (LinearLayout) findViewById(R.id.import_contact_letter_layout);
        tvTopLetter = (TextView) findViewById(R.id.tv_import_contact_top_letter);
        tvToastLetter = (TextView) findViewById(R.id.tv_import_contact_toast_letter);
        contactListView = (ListView) findViewById(R.id.list_import_contact_listview);
        letterSideBar = (LetterListView) findViewById(R.id.list_import_contact_letter_sidebar);
        initValue();
    }

    /**
     * Shows the selection count in the title's right text, using the delete wording for mode 2 and
     * the add wording otherwise. This activity is passed as the listener argument, and its onClick
     * acts on title_right_btn. Example: three ticked rows in mode 1 give add_num formatted with
     * "3".
     */
    private void updateScreenNum(String num) {
        if (contactType == 2) {
            setScreenRightText(getString(R.string.del_num, num), this);
        } else {
            setScreenRightText(getString(R.string.add_num, num), this);
        }
    }

    /**
     * Reads the mode from the intent, starts the matching request and wires the adapter, sidebar,
     * scroll and search listeners. The request is asynchronous, so its callback reaches
     * loadedSysContacts only after this method has already set up mSelectContacts and the adapter.
     */
    private void initValue() {
        Intent intent = getIntent();
        if (intent != null) {
            groupID = intent.getStringExtra("groupID");
            contactType = intent.getIntExtra("contactType", 0);
            t_clientID = intent.getStringExtra(ChatConstants.CLIENT_ID);
        }

        switch (contactType) {
            case 0:
                setScreenTitle(getString(R.string.sel_contact));
                requestFriendList();
                break;
            case 1:
                setScreenTitle(getString(R.string.add_group_members));
                requestFriendGroupList();
                break;
            case 2:
                setScreenTitle(getString(R.string.del_group_members));
                requestGroupList();
                break;
        }
        // Starts the title count at zero before anything is selected.
        updateScreenNum("0");
        // This set is shared by the row holders and by the three submit requests. Membership
        // relies on GroupContact's equals and hashCode, and a contact added twice is kept once.
        mSelectContacts = new HashSet<GroupContact>();

        importContactAdapter = new RecycleBaseAdapter<GroupContact>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_import_group_contact_list, parent, false);
                return new ViewHolder(view, this);
            }
        };
        contactListView.setAdapter(importContactAdapter);
        // The indexer reads whatever list the adapter holds, so it follows both the full list and
        // search results.
        mSectionIndexer = new AlphabetIndexer<GroupContact>(importContactAdapter);

        letterSideBar.setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(int healthColumn, String healthSection, int nScrollMode) {
                int position = mSectionIndexer.getPositionForSection(healthColumn);
                switch (nScrollMode) {
                    case -3:
                        tvToastLetter.setVisibility(View.VISIBLE);
                        tvToastLetter.setText(healthSection);
                        contactListView.setSelection(position);
                        break;
                    case -2:
                        tvToastLetter.setText(healthSection);
                        contactListView.setSelection(position);
                        break;
                    case -1:
                        tvToastLetter.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        contactListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Starts at -1 so the very first onScroll call always sets the pinned header's letter.
            private int lastFirstVisibleItem = -1;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Keeps a pinned section header above the list showing the letter of the first visible
            // row. When the next section's first row reaches the top, it pushes the header up by
            // negative top margin.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // With no rows there is no section item from which to read a header letter.
                if (importContactAdapter.getCount() == 0) {
                    return;
                }
                int section = mSectionIndexer.getSectionForPosition(firstVisibleItem);
                // The header text is refreshed and its margin reset to 0 only when the first
                // visible row changes, not on every pixel of scrolling.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLetterLayout
                            .getLayoutParams();
                    params.topMargin = 0;
                    topLetterLayout.setLayoutParams(params);
                    // Uses the sort key of the first contact in the current section as the header
                    // text.
                    String sectionStr = importContactAdapter.getItem(mSectionIndexer.getPositionForSection(section)).getSortKey();
                    tvTopLetter.setText(sectionStr);
                }

                // Checks whether the row right after the first visible one starts a new section.
                // Section 0 is excluded by the nextSection > 0 test.
                int p = firstVisibleItem + 1;
                int nextSection = mSectionIndexer.getSectionForPosition(p);
                if (nextSection > 0 && mSectionIndexer.getPositionForSection(nextSection) == p) {
                    View child = view.getChildAt(0);
                    if (child != null) {
                        int topLetterHeight = topLetterLayout.getHeight();
                        int bottom = child.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLetterLayout
                                .getLayoutParams();
                        // Example: header height 40 and first child bottom 25 give pushedDistance
                        // -15, so the header slides up 15 pixels while the next section's row
                        // approaches. Once the bottom is at least 40 again, the margin goes back
                        // to 0.
                        if (bottom < topLetterHeight) {
                            float pushedDistance = bottom - topLetterHeight;
                            params.topMargin = (int) pushedDistance;
                            topLetterLayout.setLayoutParams(params);
                        } else {
                            // Only resets the layout when the margin is non-zero, which avoids a
                            // layout pass on every scroll event.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                topLetterLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                // Saved after both steps so the next call can tell whether the first visible row
                // moved.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        searchContactView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The pinned letter header only makes sense over the full sorted list, so it is
                // hidden while a non-blank query is typed.
                topLetterLayout.setVisibility(StringUtils.isTrimEmpty(s.toString()) ? View.VISIBLE : View.GONE);
                String key = s.toString();
                // A blank query returns mContactList itself, restoring the full list. If nothing
                // matches, the adapter keeps its previous rows and only the container is hidden.
                List<GroupContact> searchList = searchContactListByName(key);
                if (searchList != null && !searchList.isEmpty()) {
                    Collections.sort(searchList);
                    importContactAdapter.setDataList(searchList);
                    // Re-shows the selection count, because selections made before searching
                    // remain in mSelectContacts.
                    setSelectStatus();
                    mContainerLayout.setVisibility(View.VISIBLE);
                } else {
                    mContainerLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 根据姓名搜索相应的联系人
     */
    private List<GroupContact> searchContactListByName(String name) {
        // Returns mContactList unfiltered, which may be null before any list has loaded, when the
        // trimmed name is empty. Otherwise it returns a new list of substring matches on the
        // trimmed query. String.contains is case-sensitive.
        List<GroupContact> searchList = new ArrayList<GroupContact>();
        if (StringUtils.isTrimEmpty(name)) {
            return mContactList;
        }
        if (!StringUtils.isTrimEmpty(name)) {
            if (mContactList != null && !mContactList.isEmpty()) {
                String str = name.trim();
                // Modes 0 and 1 load nickname and comment from the friend lists, so they match
                // either field, and a contact is added at most once thanks to the else-if. Mode 2
                // contacts come from requestGroupList, which sets only the display name among
                // these, so that branch matches on it.
                if (contactType == 0 || contactType == 1) {
                    for (GroupContact contact : mContactList) {
                        if (contact.getNickName().contains(str)) {
                            searchList.add(contact);
                        } else if (contact.getCommitName().contains(str)) {
                            searchList.add(contact);
                        }
                    }
                } else {
                    for (GroupContact contact : mContactList) {
                        if (contact.getDisplayName().contains(str)) {
                            searchList.add(contact);
                        }
                    }
                }
            }
        }
        return searchList;
    }

    /**
     * 获取群成员列表
     */
    public void requestGroupList() {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        try {
            NetUtils.addToken(params, this);
            params.put("gid", groupID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = NetUtils.getIMUrl() + "group/groupmemberlist";
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int retcode, String retmsg, JSONObject data) {
                dismissLoadingDialog();
                if (retcode == 0) {
                    if (data != null) {
                        JSONArray jsonArray = data.optJSONArray("data");
                        if (jsonArray != null && retcode == 0) {
                            try {
                                GroupContact contact;
                                // The list is replaced even when the array is empty. In that case
                                // loadedSysContacts is not called and the screen keeps its current
                                // visibility.
                                mContactList = new ArrayList<GroupContact>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.optJSONObject(i);
                                    if (obj != null) {
                                        int canDelete = obj.optInt("can_delete");
                                        if (canDelete == -1) {
                                            continue;
                                        }
                                        contact = new GroupContact();
                                        String name = obj.optString("name");
                                        contact.setDisplayName(name);
                                        // The display name doubles as the sort key, and the bucket
                                        // is the first-letter conversion of that key. Both drive
                                        // sorting and sections.
                                        contact.setSortKey(name);
                                        contact.setBucket(StringUtil.convertFirstLetter(contact.getSortKey()));
                                        String photoData = obj.optString("avater");
                                        contact.setPhotoData(photoData);
                                        String clientID = obj.optString("client_id");
                                        contact.setClientID(clientID);
                                        mContactList.add(contact);
                                    }
                                }
                                if (mContactList != null && mContactList.size() > 0) {
                                    loadedSysContacts(mContactList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // A non-zero retcode shows the server message, or the generic network error
                    // when that message is empty.
                    if (StringUtils.isNotEmpty(retmsg)) {
                        ToastUtils.Toast(ImportGroupContactActivity.this, retmsg);
                    } else {
                        ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                if (StringUtils.isNotEmpty(error)) {
                    ToastUtils.Toast(ImportGroupContactActivity.this, error);
                } else {
                    ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                }
                // Every path through the request callbacks dismisses the loading dialog shown
                // before the request.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 添加群成员－收藏投顾
     */
    public void requestFriendGroupList() {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        try {
            NetUtils.addToken(params, this);
            params.put("group_id", groupID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = NetUtils.getIMUrl() + "namelist/groupfriendlist";
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int retcode, String retmsg, JSONObject data) {
                dismissLoadingDialog();
                if (retcode == 0) {
                    if (data != null) {
                        JSONObject dataObj = data.optJSONObject("data");
                        if (dataObj != null && retcode == 0) {
                            try {
                                JSONArray jsonArray = dataObj.optJSONArray("friends");
                                GroupContact contact;
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    // Unlike requestGroupList, the list is replaced only when the
                                    // friends array is non-empty, so an empty response keeps any
                                    // earlier list.
                                    mContactList = new ArrayList<GroupContact>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.optJSONObject(i);
                                        if (obj != null) {
                                            contact = new GroupContact();
                                            contact.setJoData(obj);
                                            String name = obj.optString("display_name");
                                            contact.setDisplayName(name);
                                            contact.setSortKey(name);
                                            contact.setBucket(StringUtil.convertFirstLetter(contact.getSortKey()));
                                            String clientID = obj.optString("t_user_client_id");
                                            contact.setClientID(clientID);
                                            String photoData = obj.optString("avater");
                                            contact.setPhotoData(photoData);
                                            contact.setType(obj.optInt("t_user_type"));
                                            contact.setNickType(obj.optInt("display_nick"));
                                            contact.setNickName(obj.optString("nickname"));
                                            contact.setCommitName(obj.optString("comment"));

                                            // is_in_group 1 marks the friend as already in the
                                            // group, so their row shows the disabled added label
                                            // instead of a checkbox. Any value other than 0 or 1
                                            // leaves the flag as the new GroupContact had it.
                                            int isInGroup = obj.optInt("is_in_group");
                                            if (isInGroup == 0) {
                                                contact.setIsImport(false);
                                            } else if (isInGroup == 1) {
                                                contact.setIsImport(true);
                                            }

                                            // Skips the current user's own entry, matched by the
                                            // client id stored in preferences under
                                            // "leancloud_chat_id". The contact object is built
                                            // first and then dropped.
                                            String myClientId = PreferencesUtils.getString(ImportGroupContactActivity.this, "leancloud_chat_id");
                                            if (StringUtils.isNotEmpty(clientID) && myClientId.equals(clientID)) {
                                                continue;
                                            }
                                            mContactList.add(contact);
                                        }
                                    }
                                }

                                if (mContactList != null && mContactList.size() > 0) {
                                    loadedSysContacts(mContactList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(retmsg)) {
                        com.jalvirex.aqf.utils.ToastUtils.Toast(ImportGroupContactActivity.this, retmsg);
                    } else {
                        com.jalvirex.aqf.utils.ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                if (StringUtils.isNotEmpty(error)) {
                    com.jalvirex.aqf.utils.ToastUtils.Toast(ImportGroupContactActivity.this, error);
                } else {
                    com.jalvirex.aqf.utils.ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 新建群组－收藏投顾
     */
    public void requestFriendList() {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        try {
            NetUtils.addToken(params, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = NetUtils.getIMUrl() + "namelist/getfriendlist";
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int retcode, String retmsg, JSONObject data) {
                dismissLoadingDialog();
                if (retcode == 0) {
                    if (data != null) {
                        JSONObject dataObj = data.optJSONObject("data");
                        if (dataObj != null && retcode == 0) {
                            try {
                                JSONArray jsonArray = dataObj.optJSONArray("friends");
                                GroupContact contact;
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    mContactList = new ArrayList<GroupContact>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.optJSONObject(i);
                                        if (obj != null) {
                                            contact = new GroupContact();
                                            String name = obj.optString("display_name");
                                            contact.setDisplayName(name);
                                            contact.setSortKey(name);
                                            contact.setBucket(StringUtil.convertFirstLetter(contact.getSortKey()));
                                            String clientID = obj.optString("t_user_client_id");
                                            contact.setClientID(clientID);
                                            String photoData = obj.optString("avater");
                                            contact.setPhotoData(photoData);
                                            contact.setType(obj.optInt("t_user_type"));
                                            contact.setNickType(obj.optInt("display_nick"));
                                            contact.setNickName(obj.optString("nickname"));
                                            contact.setCommitName(obj.optString("comment"));

                                            String myClientId = PreferencesUtils.getString(ImportGroupContactActivity.this, "leancloud_chat_id");
                                            if (StringUtils.isNotEmpty(clientID) && myClientId.equals(clientID)) {
                                                continue;
                                            }
                                            mContactList.add(contact);
                                        }
                                    }
                                }

                                if (mContactList != null && mContactList.size() > 0) {
                                    loadedSysContacts(mContactList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(retmsg)) {
                        com.jalvirex.aqf.utils.ToastUtils.Toast(ImportGroupContactActivity.this, retmsg);
                    } else {
                        com.jalvirex.aqf.utils.ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                if (StringUtils.isNotEmpty(error)) {
                    com.jalvirex.aqf.utils.ToastUtils.Toast(ImportGroupContactActivity.this, error);
                } else {
                    com.jalvirex.aqf.utils.ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_btn) {
            if (mSelectContacts != null && mSelectContacts.size() > 0) {
                if (contactType == 0) {
                    //新建群组
                    addGroupRequest();
                } else if (contactType == 1) {
                    //添加群成员－收藏投顾
                    addGroupMembers();
                } else if (contactType == 2) {
                    //删除群成员
                    popRemoveDialog();
                }
            } else {
                ToastUtils.Toast(this, "请勾选联系人");
            }
        }
    }

    /**
     * 新建群请求
     */
    private void addGroupRequest() {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        // Request parameters here start from NetUtil.addLoanAgreementParam, whereas the list
        // requests use NetUtils.addToken. The same holds for the add and remove requests.
        NetUtil.addLoanAgreementParam(params);
        try {
            JSONArray cLientIds = new JSONArray();
            for (GroupContact contact : mSelectContacts) {
                if (contact != null) {
                    cLientIds.put(contact.getClientID());
                }
            }
            params.put("client_ids", cLientIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = NetUtils.getIMUrl() + "group/creategroup";
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int retcode, String retmsg, JSONObject data) {
                dismissLoadingDialog();
                if (retcode == 0) {
                    try {
                        if (data != null) {
                            JSONObject dataObj = data.optJSONObject("data");
                            // With retcode 0 but no "data" object, nothing is opened and the
                            // loading dialog stays dismissed. A null top-level data shows the
                            // message instead.
                            if (dataObj != null) {
                                String groupConvId = dataObj.optString("group_conv_id");
                                GroupChatActivity.open(ImportGroupContactActivity.this, groupConvId);
                                finish();
                            }
                        } else {
                            if (StringUtils.isNotEmpty(retmsg)) {
                                ToastUtils.Toast(ImportGroupContactActivity.this, retmsg);
                            } else {
                                ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (StringUtils.isNotEmpty(retmsg)) {
                        ToastUtils.Toast(ImportGroupContactActivity.this, retmsg);
                    } else {
                        ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                if (StringUtils.isNotEmpty(error)) {
                    ToastUtils.Toast(ImportGroupContactActivity.this, error);
                } else {
                    ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 添加群成员请求
     */
    private void addGroupMembers() {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        NetUtil.addLoanAgreementParam(params);
        try {
            params.put("gid", groupID);
            String userName = PreferencesUtils.getString(this, "login_nickname");
            params.put("user_name", userName);

            JSONArray tclientids = new JSONArray();
            for (GroupContact contact : mSelectContacts) {
                if (contact != null) {
                    // The object put into the array is the one returned by getJoData, with the
                    // client id, display name, user type and an empty invite reason written into
                    // it.
                    JSONObject jsonObject = contact.getJoData();
                    jsonObject.put("tclient_id", contact.getClientID());
                    jsonObject.put("display_name", contact.getDisplayName());
                    jsonObject.put("t_user_type", contact.getType());
                    jsonObject.put("inv_reason", "");
                    tclientids.put(jsonObject);
                }
            }
            params.put("tclient_ids", tclientids);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = NetUtils.getIMUrl() + "group/addmember";
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int retcode, String retmsg, JSONObject data) {
                dismissLoadingDialog();
                if (retcode == 0) {
                    try {
                        if (data != null) {
                            // Result code 256 tells the calling screen that members were added
                            // before this screen closes.
                            ImportGroupContactActivity.this.setResult(256);
                            ImportGroupContactActivity.this.finish();
                        } else {
                            if (StringUtils.isNotEmpty(retmsg)) {
                                ToastUtils.Toast(ImportGroupContactActivity.this, retmsg);
                            } else {
                                ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (StringUtils.isNotEmpty(retmsg)) {
                        ToastUtils.Toast(ImportGroupContactActivity.this, retmsg);
                    } else {
                        ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                if (StringUtils.isNotEmpty(error)) {
                    ToastUtils.Toast(ImportGroupContactActivity.this, error);
                } else {
                    ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 删除群成员
     */
    private void popRemoveDialog() {
        final CustomAlertDialog loginDialog = DialogUtil.createCustomDialogNoTitle(this, getString(R.string.group_remove_members_toast), null);
        loginDialog.setRightButton(getString(R.string.sure));
        loginDialog.show();
        loginDialog.setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {

            @Override
            public void onLeftClick() {
                loginDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                loginDialog.dismiss();
                removeGroupMembers();
            }
        });
    }

    /**
     * Removes the selected members from groupID by sending their client ids with status "1". On
     * success it shows a toast, returns result code 257 to the caller and finishes.
     */
    private void removeGroupMembers() {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        NetUtil.addLoanAgreementParam(params);
        try {
            params.put("group_id", groupID);
            params.put("status", "1");
            JSONArray clientids = new JSONArray();
            for (GroupContact contact : mSelectContacts) {
                if (contact != null) {
                    clientids.put(contact.getClientID());
                }
            }
            params.put("clientids", clientids);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = NetUtils.getIMUrl() + "group/removefromgroup";
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int retcode, String retmsg, JSONObject data) {
                dismissLoadingDialog();
                if (retcode == 0) {
                    try {
                        if (data != null) {
                            ToastUtils.Toast(ImportGroupContactActivity.this, "删除成功");
                            ImportGroupContactActivity.this.setResult(257);
                            ImportGroupContactActivity.this.finish();
                        } else {
                            if (StringUtils.isNotEmpty(retmsg)) {
                                ToastUtils.Toast(ImportGroupContactActivity.this, retmsg);
                            } else {
                                ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (StringUtils.isNotEmpty(retmsg)) {
                        ToastUtils.Toast(ImportGroupContactActivity.this, retmsg);
                    } else {
                        ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                if (StringUtils.isNotEmpty(error)) {
                    ToastUtils.Toast(ImportGroupContactActivity.this, error);
                } else {
                    ToastUtils.Toast(ImportGroupContactActivity.this, getString(R.string.network_net_error));
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 加载联系人数据
     */
    private void loadedSysContacts(List<GroupContact> datas) {
        if (datas != null && !datas.isEmpty()) {
            Collections.sort(datas);
            importContactAdapter.setDataList(datas);
            setSelectStatus();
            mContainerLayout.setVisibility(View.VISIBLE);
        } else {
            mContainerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置所有已选择的联系人
     */
    private void setSelectStatus() {
        //设置已选择的
        if (mContactList != null && !mContactList.isEmpty()) {
            updateScreenNum(String.valueOf(mSelectContacts.size()));
        }
    }

    /**
     * Binds one contact row. Because rows are recycled, each bind resets the letter label, avatar,
     * listeners and checkbox state for the new record.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<GroupContact> {
        /**
         * These initializers run right after super(itemView, adapter) returns, so findView can see
         * the inflated row.
         */
        View root = findView(R.id.item_root);
        TextView tvLetter = (TextView) findView(R.id.tv_import_contact_item_letter);
        CheckBox cbSelect = (CheckBox) findView(R.id.cb_import_contact_item_select);
        ImageView imgHeadIcon = (ImageView) findView(R.id.img_import_contact_item_headicon);
        TextView tvName = (TextView) findView(R.id.tv_import_contact_item_name);
        TextView tvPhoneNumbers = (TextView) findView(R.id.tv_import_contact_item_phonenumbers);
        TextView textAdd = (TextView) findView(R.id.text_import_contact_item_add);

        public ViewHolder(View itemView, RecycleBaseAdapter<GroupContact> adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void update(final GroupContact record, int position) {
            tvPhoneNumbers.setVisibility(View.GONE);
            // The letter label appears only on the first row of its section. Example: if sections
            // start at positions 0 and 4, row 4 shows its sort key and rows 5 onward do not.
            int section = mSectionIndexer.getSectionForPosition(position);
            if (position == mSectionIndexer.getPositionForSection(section)) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(record.getSortKey());
            } else {
                tvLetter.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(record.getDisplayName())) {
                tvName.setText(record.getDisplayName());
            } else {
                tvName.setText("");
            }

            String photoData = record.getPhotoData();
            if (StringUtils.isNotEmpty(photoData)) {
                // Loads the avatar URL through the shared image loader, falling back to the
                // default avatar when the string is empty.
                ImageLoader.getInstance().displayImage(photoData, imgHeadIcon, StringUtils.personalImageOptions);
            } else {
                imgHeadIcon.setImageResource(R.drawable.default_avatar);
            }

            // Preselects the contact passed to open() each time its row is bound, before the
            // checkbox state is applied below.
            if(StringUtils.isNotEmpty(t_clientID) && t_clientID.equals(record.getClientID())){
                mSelectContacts.add(record);
            }

            // Already-imported contacts get no checkbox or click handlers, so they cannot be
            // selected. Their handlers are cleared because a recycled row may still carry
            // listeners for an earlier record.
            if (record.isImport()) {
                cbSelect.setVisibility(View.INVISIBLE);
                root.setOnClickListener(null);
                cbSelect.setOnCheckedChangeListener(null);
                setAddBtnDisabled();
            } else {
                cbSelect.setVisibility(View.VISIBLE);
                setAddBtnEnabled();
                // Tapping anywhere on the row toggles the checkbox, which in turn fires the
                // checked-change listener below.
                root.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (cbSelect.isChecked()) {
                            cbSelect.setChecked(false);
                        } else {
                            cbSelect.setChecked(true);
                        }
                    }
                });

                // This listener is installed before setChecked is called below. That way a
                // recycled row's previous listener does not receive the state change made for this
                // record, and the record is added to or removed from the selection as its checkbox
                // shows.
                cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mSelectContacts.add(record);
                        } else {
                            mSelectContacts.remove(record);
                        }
                        setSelectStatus();
                    }
                });

                // Restores the tick from the shared selection set. When the state changes, the
                // listener above re-adds or removes the same record and refreshes the count. A
                // repeated add has no effect in the set.
                if (mSelectContacts.contains(record)) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
            }
        }

        /**
         * For selectable rows the added label is hidden but still takes up its space.
         */
        private void setAddBtnEnabled() {
            textAdd.setVisibility(View.INVISIBLE);
        }

        /**
         * Turns the label into a disabled, background-free "added" marker in gray text for
         * contacts already in the group.
         */
        private void setAddBtnDisabled() {
            textAdd.setVisibility(View.VISIBLE);
            textAdd.setEnabled(false);
            textAdd.setText(R.string.added);
            textAdd.setBackgroundResource(0);
            textAdd.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_9));
        }
    }
}
