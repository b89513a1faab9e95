/*
 * Shows the user's friends as an alphabetically grouped list, with a letter side bar, a pinned
 * section letter at the top and a header for new friends and groups. Each time the screen resumes
 * it fetches the friend list and the pending invitation count from the IM server. The friend list
 * is sorted by bucket and handed to the adapter. A single AlphabetIndexer then maps between
 * section indexes and adapter positions for the side bar, the pinned letter and each row's letter
 * label. Adapter positions exclude the header view, so ListView positions are shifted by the
 * header count.
 */
package com.obdatro.imaster.im.friends.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.avoscloud.leanchatlib.event.NewFriendCountEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.contacts.AddFriendsActivity;
import com.obdatro.imaster.im.friends.FriendDetailActivity;
import com.obdatro.imaster.im.friends.beans.IMFriend;
import com.obdatro.imaster.im.group.contacts.LetterListView;
import com.obdatro.imaster.im.group.contacts.beans.AlphabetIndexer;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM好友列表/通讯录界面
 */
public class FriendListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView listView;

    /**
     * Created once over the adapter in initViewData. The side bar, the scroll listener and the
     * rows all query it with adapter positions, which exclude the list header.
     */
    private SectionIndexer mSectionIndexer;

    private FrameLayout listviewContainer;

    private RecycleBaseAdapter<IMFriend> adapter;
    private LinearLayout emptyLayout;

    private LetterListView letterSideBar;
    private LinearLayout topLetterLayout;
    private TextView tvTopLetter, tvToastLetter;
    private FriendListHeadView headerView;
    /**
     * A second header instance taken from the layout; its invitation count is updated alongside
     * headerView.
     */
    private FriendListHeadView noDataHeadView;

    private ImageView titleAdd, titleBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_im_friends);
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleAdd = (ImageView) findViewById(R.id.title_add);
        headerView = new FriendListHeadView(this);
        listviewContainer = (FrameLayout) findViewById(R.id.import_contact_container);
        listView = (ListView) findViewById(R.id.lv_investing_friend);
        // The header is added before setAdapter below, since older Android versions reject
        // addHeaderView once an adapter is set; it also shifts every list position by one.
        listView.addHeaderView(headerView);
        noDataHeadView = (FriendListHeadView) findViewById(R.id.no_data_headview);
        adapter = new RecycleBaseAdapter<IMFriend>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(FriendListActivity.this).inflate(R.layout.item_investing_friend_list, parent, false);
                return new ViewHolder(view, this);
            }
        };

        topLetterLayout = (LinearLayout) findViewById(R.id.import_contact_letter_layout);
        tvTopLetter = (TextView) findViewById(R.id.tv_import_contact_top_letter);
        tvToastLetter = (TextView) findViewById(R.id.tv_import_contact_toast_letter);
        letterSideBar = (LetterListView) findViewById(R.id.list_import_contact_letter_sidebar);
        listView.setAdapter(adapter);
        emptyLayout = (LinearLayout) findViewById(R.id.no_contact_layout);
        titleAdd.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        titleBack.setOnClickListener(this);
        // Runs after the adapter exists, because the indexer wraps it.
        initViewData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from another screen reloads the list
        // and the badge.
        requestFriendList();
        getNewFriendsNumber();
    }


    private void initViewData() {
        mSectionIndexer = new AlphabetIndexer<>(adapter);

        letterSideBar.setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int section, String letter, int state) {
                // Converts the touched section into the adapter position of its first row.
                int position = mSectionIndexer.getPositionForSection(section);
                // state: -3 按下, -2 移动, -1 抬起
                switch (state) {
                    case -3:
                        tvToastLetter.setVisibility(View.VISIBLE);
                        tvToastLetter.setText(letter);
                        listView.setSelection(position);
                        break;
                    case -1:
                        tvToastLetter.setVisibility(View.GONE);
                        break;
                    case -2:
                        tvToastLetter.setText(letter);
                        listView.setSelection(position);
                        break;
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirstVisibleItem = -1;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // There is nothing to pin while the list is empty, and getItem below would have no
                // row to read.
                if (adapter.getCount()  == 0) {
                    return;
                }
                // Converts the ListView position to an adapter position and clamps at 0 while the
                // header is on screen. With one header, firstVisibleItem 0 or 1 both give 0, and 3
                // gives 2.
                int firstItem = Math.max(firstVisibleItem - listView.getHeaderViewsCount(), 0);
                int currentSection = mSectionIndexer.getSectionForPosition(firstItem);
                // The pinned letter is reset to margin 0 and relabelled only when the first
                // visible row changes, not on every scroll event. The new label is the sort key of
                // the first row in that section.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLetterLayout.getLayoutParams();
                    params.topMargin = 0;
                    topLetterLayout.setLayoutParams(params);
                    tvTopLetter.setText(adapter.getItem(mSectionIndexer.getPositionForSection(currentSection)).getSortKey());
                }

                // This is the section of the row just below, or -1 when firstItem is the last row.
                int nextSection = firstItem + 1 < adapter.getCount() ? mSectionIndexer.getSectionForPosition(firstItem + 1) : -1;
                // When the next row starts a new section, the pinned letter is pushed up by the
                // first visible child's overlap. For example, with titleHeight 40 and that child's
                // bottom at 25, topMargin becomes -15, so the old letter appears to be pushed out
                // by the next one. The check nextSection > 0 skips section 0.
                if (nextSection > 0 && mSectionIndexer.getPositionForSection(nextSection) == firstItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = topLetterLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLetterLayout.getLayoutParams();
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            topLetterLayout.setLayoutParams(params);
                        } else {
                            // Resetting only when the margin is non-zero avoids a layout pass on
                            // every scroll event.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                topLetterLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                // Remembered so the relabelling above runs once per change of the first visible
                // item.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    /**
     * Binds one friend row: its avatar, its display name and, on the first row of a section, the
     * section letter.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<IMFriend> {

        ImageView icon;
        TextView name, tvLetter;
        ImageView toChat;
        public ViewHolder(View itemView, RecycleBaseAdapter<IMFriend> adapter) {
            super(itemView, adapter);
            icon = (ImageView) findView(R.id.im_chat_icon);
            name = (TextView) findView(R.id.im_chat_me);
            tvLetter = (TextView) findView(R.id.tv_import_contact_item_letter);
        }


        @Override
        protected void update(IMFriend data, int pos) {
            if (data != null) {
                // pos is an adapter position, and the letter label shows only on the first row of
                // its section. For example, if rows 0 and 4 open sections A and B, those two rows
                // show labels and rows 1 to 3 hide them.
                int section = mSectionIndexer.getSectionForPosition(pos);
                if (pos == mSectionIndexer.getPositionForSection(section)) {
                    tvLetter.setVisibility(View.VISIBLE);
                    tvLetter.setText(data.getSortKey());
                } else {
                    tvLetter.setVisibility(View.GONE);
                }

                name.setText(data.display_name);
                // The avatar loads asynchronously through the shared ImageLoader, using the
                // personal image display options.
                ImageLoader.getInstance().displayImage(data.avater, icon, StringUtils.personalImageOptions);
            }

        }
    }

    public void requestFriendList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The chat client id stored in preferences selects whose friends are returned. If
            // adding the fields fails, the error is only logged and the request is still sent.
            jsonObject.put("client_id", PreferencesUtils.getString(this, "leancloud_chat_id"));
            NetUtils.addToken(jsonObject, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "namelist/getfriendlist", jsonObject,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject data) {
                        if (code == 0) {
                            if (data != null) {
                                JSONObject json = data.optJSONObject("data");
                                // If data holds no data object, the empty layout is shown.
                                if (json != null && code == 0) {
                                    try {
                                        // getJSONArray throws when friends is absent or is not an
                                        // array. The catch below only logs, so the adapter and the
                                        // empty layout stay as they were.
                                        JSONArray jsonArray = json.getJSONArray("friends");
                                        List<IMFriend> list = new ArrayList<>();
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jb = jsonArray.optJSONObject(i);
                                                if (jb != null) {
                                                    // Only display_name, avatar, conv_id and
                                                    // t_user_client_id are copied from the server
                                                    // object; the other fields keep their defaults.
                                                    IMFriend f = new IMFriend();
                                                    f.display_name = jb.optString("display_name");
                                                    // A blank or all-space display name becomes an empty
                                                    // string before its first letter is taken. The
                                                    // bucket derived from that letter is what the sort
                                                    // uses.
                                                    f.sortKey = StringUtils.getFirstLetter(StringUtils.isTrimEmpty(f.display_name) ? "" : f.display_name);
                                                    f.bucket = StringUtils.convertFirstLetter(f.sortKey);
                                                    f.avater = jb.optString("avater");
                                                    f.conv_id = jb.optString("conv_id");
                                                    f.t_user_client_id = jb.optString("t_user_client_id");
                                                    list.add(f);
                                                }
                                            }
                                        }
                                        // Sorts by bucket only, and stably, so friends within a
                                        // bucket keep their server order; the adapter then gets
                                        // the new list and redraws.
                                        Collections.sort(list);
                                        adapter.setDataList(list);
                                        adapter.notifyDataSetChanged();


                                        // An empty result still replaces the adapter data, so old
                                        // rows disappear before the empty layout shows.
                                        if (list.size() > 0) {
                                            emptyLayout.setVisibility(View.GONE);
                                        } else {
                                            emptyLayout.setVisibility(View.VISIBLE);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A non-zero code shows the server message, or a generic network error
                            // when the message is empty. It then switches to the empty layout
                            // without clearing the old rows.
                            if (StringUtils.isNotEmpty(msg)) {
                                ToastUtils.Toast(FriendListActivity.this, msg);
                            } else {
                                ToastUtils.Toast(FriendListActivity.this, getString(R.string.network_net_error));
                            }
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onRequestFail(String message) {
                        if (StringUtils.isNotEmpty(message)) {
                            ToastUtils.Toast(FriendListActivity.this, message);
                        } else {
                            ToastUtils.Toast(FriendListActivity.this, getString(R.string.network_net_error));
                        }
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                });

    }


    public void getNewFriendsNumber() {
        JSONObject jsonObject = new JSONObject();
        NetUtil.addToken(jsonObject);
        try {
            // The client id falls back to an empty string when none is stored.
            jsonObject.put("client_id", PreferencesUtils.getString(this, "leancloud_chat_id", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "namelist/invmelist", jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                // The event is always posted at the end. friendCount is set only when at least one
                // invitation is pending; otherwise the event keeps its default count.
                NewFriendCountEvent friendCountEvent = new NewFriendCountEvent();
                if (code == 0) {
                    if(data != null) {
                        try {
                            JSONObject jsonObject = data.optJSONObject("data");
                            if(jsonObject != null) {
                                JSONArray jsonArray = jsonObject.optJSONArray("inv_me");
                                if(jsonArray != null){
                                    // Both header copies get the same count. For example, 2
                                    // pending invitations show "2" on each, and 0 hides both
                                    // badges.
                                    headerView.setNewFriendsNum(jsonArray.length());
                                    noDataHeadView.setNewFriendsNum(jsonArray.length());
                                    if(jsonArray.length() > 0) {
                                        friendCountEvent.friendCount = jsonArray.length();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(msg)) {
                        ToastUtils.Toast(FriendListActivity.this, msg);
                    } else {
                        ToastUtils.Toast(FriendListActivity.this, getString(R.string.network_net_error));
                    }

                }

                EventBus.getDefault().post(friendCountEvent);
            }

            @Override
            public void onRequestFail(String message) {
                if (StringUtils.isNotEmpty(message)) {
                    ToastUtils.Toast(FriendListActivity.this, message);
                } else {
                    ToastUtils.Toast(FriendListActivity.this, getString(R.string.network_net_error));
                }
                dismissLoadingDialog();
                // A failed request also posts a fresh event, so listeners still receive a count
                // update.
                EventBus.getDefault().post(new NewFriendCountEvent());
            }

        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 位置0为列表头部
        if (position > 0) {
            // Position 0 is the header, so list position p maps to adapter row p - 1; tapping
            // position 3 opens the friend at adapter index 2.
            FriendDetailActivity.open(this, adapter.getItem(position - 1).t_user_client_id);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_add:
                // The add-friends screen opens only when AccountInfoUtil.isMasterlLogin returns
                // true; otherwise the tap does nothing.
                if (AccountInfoUtil.isMasterlLogin(this)) {
                    startActivity(new Intent(this, AddFriendsActivity.class));
                }
                break;
            case R.id.title_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
