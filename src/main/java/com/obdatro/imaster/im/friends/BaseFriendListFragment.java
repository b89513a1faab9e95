/*
 * Shows the signed-in user's chat friends in a ListView grouped by first letter, with a letter
 * sidebar, a sticky section header and a login prompt for signed-out users. EventBus drives it: a
 * RequestFriendListEvent either clears the list or fetches the friend list and the pending-invite
 * count, and a ChatListShowViewEvent switches between the list and the login prompt. Fetched
 * friends get a first-letter sort key, are sorted and handed to the adapter. The AlphabetIndexer
 * built over that adapter is shared by the sidebar, the scroll listener and each row to map
 * between positions and sections. The invite count updates both header views and is broadcast
 * again as a NewFriendCountEvent.
 */
package com.obdatro.imaster.im.friends;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.avoscloud.leanchatlib.event.ChatListShowViewEvent;
import com.avoscloud.leanchatlib.event.NewFriendCountEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.ImActivity;
import com.obdatro.imaster.im.event.RequestFriendListEvent;
import com.obdatro.imaster.im.friends.beans.IMFriend;
import com.obdatro.imaster.im.friends.views.FriendListHeadView;
import com.obdatro.imaster.im.group.contacts.LetterListView;
import com.obdatro.imaster.im.group.contacts.beans.AlphabetIndexer;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseNormalFragment;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.RecycleBaseAdapter;
import com.torvotra.ui.mine.LoginMasterActivity;
import com.torvotra.utils.AccountUtils;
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
 * The fragment is its own click listener: row clicks open a friend's detail page, and the two
 * login prompts open the login screen.
 */
public class BaseFriendListFragment extends BaseNormalFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Added as the ListView's only header, so list positions are one ahead of adapter positions;
     * it and noDataHeadView both show the new-friend count.
     */
    private FriendListHeadView headerView;
    private ListView listView;
    private FriendListHeadView noDataHeadView;
    private RecycleBaseAdapter<IMFriend> adapter;

    private LinearLayout topLetterLayout;
    private TextView tvTopLetter;
    private TextView tvToastLetter;
    private LetterListView letterSideBar;
    /**
     * Wraps the adapter and is created in initViewData, so it exists before any row is bound or
     * any scroll callback fires; every section lookup in this class goes through it.
     */
    private  SectionIndexer mSectionIndexer;
    private LinearLayout emptyLayout;
    private FrameLayout listviewContainer;
    private LinearLayout noLoginView;
    private LinearLayout noLoginItem;
    private TextView loginTv;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subscribes for the onEvent methods below; onDestroyView ends the subscription, so events
        // only arrive while the views built in onCreateView exist.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_im_friends, null);
        headerView=new FriendListHeadView(getActivity());
        listviewContainer = (FrameLayout) rootView.findViewById(R.id.import_contact_container);
        listView = (ListView) rootView.findViewById(R.id.lv_investing_friend);
        // The header is added before setAdapter further down, an order older Android releases
        // require for ListView headers.
        listView.addHeaderView(headerView);
        noDataHeadView=(FriendListHeadView)rootView.findViewById(R.id.no_data_headview);
        adapter = new RecycleBaseAdapter<IMFriend>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_investing_friend_list, parent, false);
                return new ViewHolder(view, this);
            }
        };
        topLetterLayout = (LinearLayout) rootView.findViewById(R.id.import_contact_letter_layout);
        tvTopLetter = (TextView) rootView.findViewById(R.id.tv_import_contact_top_letter);
        tvToastLetter = (TextView) rootView.findViewById(R.id.tv_import_contact_toast_letter);
        letterSideBar = (LetterListView) rootView.findViewById(R.id.list_import_contact_letter_sidebar);
        listView.setAdapter(adapter);
        noLoginView = (LinearLayout) rootView.findViewById(R.id.rl_no_login);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.no_contact_layout);
        loginTv = (TextView)rootView.findViewById(R.id.tv_login_master);
        noLoginItem = (LinearLayout) rootView.findViewById(R.id.ll_nodata_item);
        listView.setOnItemClickListener(this);
        loginTv.setOnClickListener(this);
        noLoginItem.setOnClickListener(this);
        // Runs last because the indexer it creates wraps the adapter built above and its listeners
        // use the views looked up here.
        initViewData();

        return rootView;
    }

    private void initViewData() {
        mSectionIndexer = new AlphabetIndexer(adapter);

        letterSideBar
                .setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(int selectionIndex, String selectionLetter, int offsetHeight) {
                        // Turns the sidebar's letter index into the first adapter position of that
                        // section, which the switch below scrolls to.
                        int position = mSectionIndexer
                                .getPositionForSection(selectionIndex);

                        // -3 shows the letter toast, -2 updates it, -1 hides it
                        switch (offsetHeight) {
                            case -3:
                                tvToastLetter.setVisibility(View.VISIBLE);
                                tvToastLetter.setText(selectionLetter);
                                listView.setSelection(position);
                                break;
                            case -2:
                                tvToastLetter.setText(selectionLetter);
                                listView.setSelection(position);
                                break;
                            case -1:
                                tvToastLetter.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    }
                });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Starts at -1 so the first onScroll call always passes the check below and sets the
            // top letter.
            private int lastFirstVisibleItem = -1;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // With no data there is no item to read a sort key from, so the sticky header is
                // left as it is.
                if (adapter.getCount() == 0) {
                    return;
                }
                // Subtracts the header rows to get an adapter index, clamped at 0 so that while
                // the header is on screen the first friend is used.
                int firstItem = Math.max(firstVisibleItem - listView.getHeaderViewsCount(), 0);
                int section = mSectionIndexer.getSectionForPosition(firstItem);

                // The letter and margin are only reset when the first visible row changes, so
                // small scrolls within one row do not rewrite the text.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLetterLayout
                            .getLayoutParams();
                    params.topMargin = 0;
                    topLetterLayout.setLayoutParams(params);

                    // Shows the sort key of the first friend in the current section, not of the
                    // visible row, though both share the same section.
                    tvTopLetter.setText(adapter.getItem(
                            mSectionIndexer.getPositionForSection(section)
                    ).getSortKey());
                }

                // Looks at the row after the first visible one; -1 when that row is past the end
                // so the push-up code below is skipped.
                int nextSection = firstItem + 1 < adapter.getCount() ? mSectionIndexer.getSectionForPosition(firstItem + 1) : -1;
                // Section 0 can never be a following section, so only a later section can push the
                // header.
                if (nextSection > 0) {
                    int nextSecPosition = mSectionIndexer.getPositionForSection(nextSection);
                    // The push effect only applies when the next row starts a new section, meaning
                    // the current section ends with the top visible row.
                    if (nextSecPosition == firstItem + 1) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = topLetterLayout.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLetterLayout
                                    .getLayoutParams();

                            // When the top row's bottom edge rises above the header's height, the
                            // header moves up with it: with titleHeight 40 and bottom 25,
                            // topMargin becomes -15 and the header shifts up 15 pixels.
                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                params.topMargin = (int) pushedDistance;
                                topLetterLayout.setLayoutParams(params);
                            } else {
                                // Restores the margin only if it was changed, avoiding a needless
                                // layout pass on every scroll callback.
                                if (params.topMargin != 0) {
                                    params.topMargin = 0;
                                    topLetterLayout.setLayoutParams(params);
                                }
                            }
                        }
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated; after this no event handler touches
        // the views of this fragment.
        EventBus.getDefault().unregister(this);
    }
    /**
     * When the event marks the list hidden, the adapter gets an empty list; otherwise both network
     * requests start, and their responses may arrive in either order.
     */
    public void onEvent(RequestFriendListEvent event){
        if(event.isHidden){
            adapter.setDataList(new ArrayList());
        }else{
            requestFriendList();
            getNewFriendsNumber();
        }

    }

    /**
     * Shows either the list container or the signed-out view, never both.
     */
    private void showView(boolean isShow){
        if(isShow){
            listviewContainer.setVisibility(View.VISIBLE);
            noLoginView.setVisibility(View.GONE);
        }else{
            listviewContainer.setVisibility(View.GONE);
            noLoginView.setVisibility(View.VISIBLE);
        }
    }

    public void onEvent(ChatListShowViewEvent event){
        showView(event.isShow);
    }
    public void requestFriendList(){
       // Skipped when the fragment is detached, since the request needs a Context for the saved id
       // and the token.
       if(getActivity()!=null){
           final JSONObject jo = new JSONObject();
           try {
               // The client id is read from preferences by key; a failure while building the body
               // is only logged and the request is still sent.
               jo.put("client_id",PreferencesUtils.getString(getActivity(),"leancloud_chat_id"));
               NetUtils.addToken(jo,getActivity());
           } catch (Exception e) {
               e.printStackTrace();
           }
           // The listener runs when the response arrives and updates the adapter and the empty
           // view; on a non-zero code nothing in the list changes and only a toast is shown.
           QuotationApplication.doVolleyRequest(NetUtils.getIMUrl()+"namelist/getfriendlist", jo, new BaseRequestListener() {
               @Override
               public void onRequestSuc(int code, String msg, JSONObject resultJObj) {
                   if (code == 0) {
                       if (resultJObj != null) {
                           JSONObject dataObject = resultJObj.optJSONObject("data");
                           if (dataObject != null) {
                               if (code == 0) {
                                   try {
                                       // getJSONArray throws when the key is absent, which the
                                       // catch below logs, leaving the list already on screen
                                       // unchanged.
                                       JSONArray allData = dataObject.getJSONArray("friends");
                                       List<IMFriend> list = new ArrayList<IMFriend>();
                                       if (allData != null && allData.length() > 0) {
                                           for (int i = 0; i < allData.length(); i++) {
                                               JSONObject sObject = allData.optJSONObject(i);
                                               if(sObject != null) {
                                                   IMFriend friend = new IMFriend();
                                                   friend.display_name = sObject.optString("display_name");
                                                   // A blank display name is replaced by an empty
                                                   // string before taking its first letter, so every
                                                   // friend gets a sort key.
                                                   friend.sortKey = StringUtils.getFirstLetter(
                                                           StringUtils.isTrimEmpty(friend.display_name)
                                                                   ? "" : friend.display_name
                                                   );
                                                   // The bucket number derived from the sort key is
                                                   // stored alongside it for use by IMFriend.
                                                   int letter = StringUtils.convertFirstLetter(friend.sortKey);
                                                   friend.bucket = letter;
                                                   friend.avater= sObject.optString("avater");
                                                   friend.conv_id= sObject.optString("conv_id");
                                                   friend.t_user_client_id= sObject.optString("t_user_client_id");
                                                   list.add(friend);
                                               }
                                           }
                                       }
                                       if (list != null) {
                                           // Sorting relies on IMFriend's own ordering and must
                                           // happen before setDataList, since the indexer assumes
                                           // each section's friends are contiguous.
                                           Collections.sort(list);
                                           adapter.setDataList(list);
                                           adapter.notifyDataSetChanged();
                                           // The empty-contacts layout is shown only when the
                                           // response holds no usable friend entries.
                                           if(list.size() > 0) {
                                               emptyLayout.setVisibility(View.GONE);
                                           }else{
                                               emptyLayout.setVisibility(View.VISIBLE);
                                           }
                                       }else{
                                           emptyLayout.setVisibility(View.VISIBLE);
                                       }

                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                   }
                               }
                           }
                       }
                   }else{
                       // The server message is preferred; the generic network error string is the
                       // fallback when it is empty.
                       if (StringUtils.isNotEmpty(msg)) {
                           ToastUtils.Toast(getActivity(), msg);
                       } else {
                           ToastUtils.Toast(getActivity(), getString(R.string.network_net_error));
                       }
                   }
               }

               @Override
               public void onRequestFail(String errorMsg) {
                   if (StringUtils.isNotEmpty(errorMsg)) {
                       ToastUtils.Toast(getActivity(), errorMsg);
                   } else {
                       ToastUtils.Toast(getActivity(), getString(R.string.network_net_error));
                   }
                   // Failure is the only path here that dismisses the loading dialog.
                   dismissLoadingDialog();
               }
           });
       }
    }

    /**
     * Fetches the list of pending invitations to this user and reports its length; unlike
     * requestFriendList it does not check for a detached fragment.
     */
    public void getNewFriendsNumber() {
        JSONObject jo = new JSONObject();
        NetUtil.addToken(jo);
        try {
            String ownID = PreferencesUtils.getString(getActivity(), "leancloud_chat_id", "");
            jo.put("client_id", ownID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "namelist/invmelist", jo, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msgStr, JSONObject resultJObj) {
                // The event is always posted once at the end, with friendCount left at its default
                // unless at least one invite arrived.
                NewFriendCountEvent event = new NewFriendCountEvent();
                if (code == 0) {
                    if (resultJObj != null) {
                        try {
                            JSONObject dataObject = resultJObj.optJSONObject("data");
                            if (dataObject != null) {
                                JSONArray invArray = dataObject.optJSONArray("inv_me");
                                if(invArray != null){
                                    // Both header views get the count even when it is zero, so a
                                    // previous badge value is replaced.
                                    headerView.setNewFriendsNum(invArray.length());
                                    noDataHeadView.setNewFriendsNum(invArray.length());
                                    if(invArray.length() > 0 ) {
                                        event.friendCount = invArray.length();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(msgStr)) {
                        ToastUtils.Toast(getActivity(), msgStr);
                    } else {
                        ToastUtils.Toast(getActivity(), getString(R.string.network_net_error));
                    }
                }
                // Posted for success and for error codes alike, so subscribers hear back after
                // every response that reaches this listener.
                EventBus.getDefault().post(event);
            }

            @Override
            public void onRequestFail(String errorMsg) {
                if (StringUtils.isNotEmpty(errorMsg)) {
                    ToastUtils.Toast(getActivity(), errorMsg);
                } else {
                    ToastUtils.Toast(getActivity(), getString(R.string.network_net_error));
                }
                dismissLoadingDialog();
                // A failed request still posts a default event so listeners can reset their count.
                EventBus.getDefault().post(new NewFriendCountEvent());
            }
        });
    }

    /**
     * Field initializers run after the superclass constructor returns, so these lookups happen
     * once the holder has been built with its row view.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<IMFriend> {
        ImageView icon = (ImageView) findView(R.id.im_chat_icon);
        TextView name = (TextView) findView(R.id.im_chat_me);
        ImageView toChat;
        TextView tvLetter = (TextView) findView(R.id.tv_import_contact_item_letter);

        public ViewHolder(View parent, RecycleBaseAdapter<IMFriend> adapter) {
            super(parent, adapter);
        }

        @Override
        protected void update(IMFriend imFriend, int position) {
            // A null item leaves the recycled row showing whatever it displayed before.
            if (imFriend == null) {
                return;
            }
            //mSectionIndexer.getSectionForPosition(position);传递一个position返回这个position所在的section
            int section = mSectionIndexer.getSectionForPosition(position);
            //如果是该section的第一个位置则显示字母
            if (position == mSectionIndexer.getPositionForSection(section)) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(imFriend.getSortKey());
            } else {
                tvLetter.setVisibility(View.GONE);
            }
            name.setText(imFriend.display_name);
            // The avatar URL is loaded asynchronously into the row's icon with shared display
            // options.
            ImageLoader.getInstance().displayImage(imFriend.avater, icon, StringUtils.personalImageOptions);

        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view and is ignored; other positions are shifted by one to
        // index into the adapter, so position 1 opens the first friend.
        if(position > 0) {
            IMFriend friend = adapter.getItem(position - 1);
            FriendDetailActivity.open(getActivity(), friend.t_user_client_id);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_login_master:  //跳转到登陆页
                Intent intent = new Intent(getActivity(), LoginMasterActivity.class);
                // The login screen gets the chat activity's class name as page_params; both cases
                // build the same intent, so either prompt leads to the same login flow.
                intent.putExtra("page_params", ImActivity.class.getName());
                AccountUtils.loginJumpPage(getActivity(), intent, false);
                break;
            case R.id.ll_nodata_item:  //跳转到登陆页
                Intent intentData = new Intent(getActivity(), LoginMasterActivity.class);
                intentData.putExtra("page_params", ImActivity.class.getName());
                AccountUtils.loginJumpPage(getActivity(), intentData, false);
                break;
        }
    }
}
