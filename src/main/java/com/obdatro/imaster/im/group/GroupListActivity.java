/*
 * Shows the user's group chats as a list sorted by each group's remark or name, with letter
 * headers, a letter side bar for jumping, and a floating header letter that follows the top
 * section. Every onResume clears the shared groupDataList and requests the group list again. The
 * response builds IMGroup items, sorts them and hands them to the adapter. An AlphabetIndexer
 * wrapped around the adapter maps rows to sections for the row headers, the side bar and the
 * floating letter. Opening a chat or the contact import sets the "is_from_list" preference to
 * true, and onDestroy sets it back to false.
 */
package com.obdatro.imaster.im.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.chat.activity.GroupChatActivity;
import com.obdatro.imaster.im.group.beans.IMGroup;
import com.obdatro.imaster.im.group.contacts.ImportGroupContactActivity;
import com.obdatro.imaster.im.group.contacts.LetterListView;
import com.obdatro.imaster.im.group.contacts.beans.AlphabetIndexer;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 群列表界面
 */
public class GroupListActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ListView groupList;
    private LetterListView letterSideBar;
    private TextView tvToastLetter;
    /**
     * Wraps the adapter, so its sections follow whatever data the adapter currently holds. It is
     * used by the side bar, the scroll listener and every row bind.
     */
    private SectionIndexer mSectionIndexer;
    private RecycleBaseAdapter<IMGroup> groupListAdapter;
    /**
     * Floating header over the list. The scroll listener moves it up with a negative top margin
     * when the next section reaches it.
     */
    private LinearLayout topLetterLayout;
    private TextView tvTopLetter;
    /**
     * Created on the first onResume and cleared on later ones. The same list object is filled by
     * the request and then given to the adapter.
     */
    private List<IMGroup> groupDataList;
    private LinearLayout emptyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_group_list);
        registerTitleBack();
        BaseTitle mTitle = ((BaseTitle)findViewById(R.id.title));
        mTitle.setTitleContent(getString(R.string.group_title));
        mTitle.setRightImg(R.drawable.main_right_add);
        findViewById(R.id.title_right_img).setOnClickListener(this);

        groupList = (ListView) findViewById(R.id.list_group_listview);
        emptyLayout = (LinearLayout) findViewById(R.id.no_group_layout);
        topLetterLayout = (LinearLayout) findViewById(R.id.import_contact_letter_layout);
        tvTopLetter = (TextView) findViewById(R.id.tv_import_contact_top_letter);
        tvToastLetter = (TextView) findViewById(R.id.tv_import_contact_toast_letter);
        letterSideBar = (LetterListView) findViewById(R.id.list_import_contact_letter_sidebar);
        // Runs after all views are looked up, because initValue attaches the adapter and listeners
        // to them.
        initValue();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_img:
                // 新增群聊
                Intent intent = new Intent(this, ImportGroupContactActivity.class);
                startActivity(intent);
                // The flag is set whenever the add button starts the import screen. Row clicks set
                // it the same way, and onDestroy clears it.
                PreferencesUtils.putBoolean(this, "is_from_list", true);
                break;
            default:
                break;
        }
    }

    private void initValue() {
        groupListAdapter = new RecycleBaseAdapter<IMGroup>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup viewGroup) {
                View v = LayoutInflater.from(GroupListActivity.this).inflate(R.layout.item_group_list,viewGroup,false);
                return new ViewHolder(v,this);
            }
        };
        groupList.setAdapter(groupListAdapter);
        // Created after the adapter is attached and wraps that adapter, so every later setDataList
        // changes what the indexer reports.
        mSectionIndexer = new AlphabetIndexer(groupListAdapter);
        letterSideBar.setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(final int section, String s, int touchAction) {
                // Resolved before the switch, so press and move both jump to the first row of the
                // touched section. Release only hides the bubble letter.
                final int position = mSectionIndexer.getPositionForSection(section);
                switch (touchAction) {
                    case -3: // 按下
                        tvToastLetter.setVisibility(View.VISIBLE);
                        tvToastLetter.setText(s);
                        groupList.setSelection(position);
                        break;
                    case -2: // 移动
                        tvToastLetter.setText(s);
                        groupList.setSelection(position);
                        break;
                    case -1: // 抬起
                        tvToastLetter.setVisibility(View.GONE);
                        break;
                }
            }
        });
        groupList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Starts at -1 so the first onScroll call always sets the floating letter.
            private int lastFirstVisibleItem = -1;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With no rows there is no section item to read, so the floating letter is left
                // untouched.
                if (groupListAdapter.getCount() == 0) {
                    return;
                }
                int section = mSectionIndexer.getSectionForPosition(firstVisibleItem);
                // 第一个可见项未变化时不需要重新设置
                if (firstVisibleItem != lastFirstVisibleItem) {
                    // 重新设置悬浮字母位置
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLetterLayout
                            .getLayoutParams();
                    // Whenever the top row changes, the margin is first reset to 0. This restores
                    // a header that the previous section pushed up, before the push check below
                    // runs again.
                    params.topMargin = 0;
                    topLetterLayout.setLayoutParams(params);
                    int sectionPosition = mSectionIndexer.getPositionForSection(section);
                    IMGroup item = groupListAdapter.getItem(sectionPosition);
                    // The floating header shows the full sort key of the section's first item,
                    // which is the same text as that section's row header.
                    tvTopLetter.setText(item.getSortKey());
                }
                // 下一分组到达顶部时把悬浮字母顶上去
                int secPosition = mSectionIndexer.getSectionForPosition(firstVisibleItem + 1);
                // Section 0 can never be the next section below the top row, so only later
                // sections can push the header.
                if (secPosition > 0) {
                    int nextSectionPosition = mSectionIndexer.getPositionForSection(secPosition);
                    // The next row starts a section only when it is that section's first position.
                    if (nextSectionPosition == firstVisibleItem + 1) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = topLetterLayout.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLetterLayout
                                    .getLayoutParams();
                            // Example: with a 40px header and a top row whose bottom is at 25px,
                            // topMargin becomes -15. The header slides up as the next section's
                            // row header reaches it.
                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                params.topMargin = (int) pushedDistance;
                                topLetterLayout.setLayoutParams(params);
                            } else {
                                // Once the top row's bottom clears the header height, the margin
                                // returns to 0. Params are only reapplied when the margin has
                                // actually changed.
                                if (params.topMargin != 0) {
                                    params.topMargin = 0;
                                    topLetterLayout.setLayoutParams(params);
                                }
                            }
                        }
                    }
                }
                // Stored so the reset and header text update above run only when the top row
                // changes.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are resolved against groupDataList by row position. That works because
                // the same sorted list is handed to the adapter. The size check covers taps made
                // after onResume has cleared the list but before the response refills it.
                if (groupDataList != null && groupDataList.size() > 0) {
                    if (groupDataList.get(position) != null) {
                        IMGroup groupData = groupDataList.get(position);
                        GroupChatActivity.open(GroupListActivity.this,groupData.getGroupID(),true);
                        PreferencesUtils.putBoolean(GroupListActivity.this, "is_from_list", true);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reused rather than replaced, and it is emptied before every request so the
        // response does not append to stale rows. Returning from a chat or from the import screen
        // therefore reloads the list.
        if (null != groupDataList) {
            groupDataList.clear();
        }else {
            groupDataList = new ArrayList<>();
        }
        requestData();
    }

    private void requestData() {
        // The body carries only the parameters that NetUtil.addLoanAgreementParam adds, and it is
        // posted to the IM base URL plus "group/grouplist".
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        NetUtil.addLoanAgreementParam(jsonObject);
        QuotationApplication.doVolleyRequest(NetUtils.getIMUrl()+"group/grouplist", jsonObject,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject object) {
                        // The dialog is dismissed before parsing, so it closes even if the parse
                        // below throws and ends up in the catch.
                        dismissLoadingDialog();
                        if (code == 0) {
                            try {
                                if(object != null) {
                                    JSONArray groupArray = object.optJSONArray("data");
                                    // A missing or empty "data" array adds nothing, which leads to
                                    // the empty-state branch below.
                                    if (groupArray != null && groupArray.length() > 0) {

                                        for (int i = 0;i < groupArray.length(); i++) {
                                            JSONObject groupObject = groupArray.optJSONObject(i);
                                            // Null entries in the array are skipped.
                                            if (groupObject != null) {
                                                IMGroup groupData = new IMGroup();
                                                groupData.setGroupID(groupObject.optString("gid"));
                                                groupData.setGroupAvater(groupObject.optString("portrait"));
                                                groupData.setCreateClientAuth(groupObject.optInt("user_auth"));
                                                groupData.setCreateClientType(groupObject.optInt("user_type"));
                                                groupData.setGroupStatus(groupObject.optInt("status"));
                                                String comment = groupObject.optString("comment");
                                                groupData.setGroupRemark(comment);
                                                String name = groupObject.optString("gname");
                                                groupData.setGroupName(name);
                                                // The sort key is the group's remark ("comment")
                                                // when it is non-empty, and otherwise the group
                                                // name. The bucket is taken from the first letter of
                                                // that key. The row title in update uses the same
                                                // priority.
                                                if (StringUtils.isNotEmpty(comment)) {
                                                    groupData.setSortKey(comment);
                                                    groupData.setBucket(StringUtils.convertFirstLetter(groupData.getSortKey()));
                                                } else {
                                                    groupData.setSortKey(name);
                                                    groupData.setBucket(StringUtils.convertFirstLetter(groupData.getSortKey()));
                                                }
                                                // Portfolio data is optional. The row only shows it
                                                // when both "name" and "total_gain" are non-empty.
                                                JSONObject portfolios = groupObject.optJSONObject("portfolios");
                                                if (portfolios != null) {
                                                    groupData.setPortfolioName(portfolios.optString("name"));
                                                    groupData.setPortfolioRate(portfolios.optString("total_gain"));
                                                }
                                                groupDataList.add(groupData);
                                            }
                                        }
                                    }
                                    if (groupDataList != null && groupDataList.size() > 0) {
                                        // Sorting uses IMGroup's own ordering and happens before
                                        // the list reaches the adapter. This keeps adapter rows,
                                        // indexer sections and click positions in the same order.
                                        Collections.sort(groupDataList);
                                        groupList.setVisibility(View.VISIBLE);
                                        emptyLayout.setVisibility(View.GONE);
                                        groupListAdapter.setDataList(groupDataList);
                                        groupListAdapter.notifyDataSetChanged();
                                    } else {
                                        groupList.setVisibility(View.GONE);
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    groupList.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    if (StringUtils.isNotEmpty(msg)) {
                                        ToastUtils.Toast(GroupListActivity.this, msg);
                                    } else {
                                        ToastUtils.Toast(GroupListActivity.this, getString(R.string.network_net_error));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            groupList.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            if (StringUtils.isNotEmpty(msg)) {
                                ToastUtils.Toast(GroupListActivity.this, msg);
                            } else {
                                ToastUtils.Toast(GroupListActivity.this, getString(R.string.network_net_error));
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        groupList.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(msg)) {
                            ToastUtils.Toast(GroupListActivity.this, msg);
                        } else {
                            ToastUtils.Toast(GroupListActivity.this, getString(R.string.network_net_error));
                        }
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Binds one IMGroup to a list row. Every branch sets both visibility and content, so a
     * recycled row never keeps values from a group it showed before.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<IMGroup> {
        private ImageView groupAvatar;
        private TextView groupNameTV;
        private LinearLayout portfolioLayout;
        private TextView portfolioNameTV;
        private TextView portfolioRateTV;
        private TextView groupInfo;
        private TextView tvLetter;

        public ViewHolder(View itemView,RecycleBaseAdapter<IMGroup> adapter) {
            super(itemView,adapter);
            groupAvatar = (ImageView) findView(R.id.iv_group_avatar);
            groupNameTV = (TextView) findView(R.id.tv_group_name);
            portfolioLayout = (LinearLayout) findView(R.id.ll_portfolio_layout);
            portfolioNameTV = (TextView) findView(R.id.tv_protfolio_name);
            portfolioRateTV = (TextView) findView(R.id.tv_protfolio_rate);
            groupInfo = (TextView) findView(R.id.tv_group_info);
            tvLetter = (TextView) findView(R.id.tv_group_item_letter);
        }

        @Override
        protected void update(IMGroup data, int position) {
            // A row shows its letter header only when it is the first position of its section.
            // Example: if rows 0 to 2 fall in one section and row 3 starts the next, only rows 0
            // and 3 show headers.
            int section = mSectionIndexer.getSectionForPosition(position);
            if (position == mSectionIndexer.getPositionForSection(section)) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(data.getSortKey());
                // 设置字母
                if (position == 0) {
                    tvTopLetter.setText(data.getSortKey());
                }
            } else {
                tvLetter.setVisibility(View.GONE);
            }
            String portrait = data.getGroupAvater();
            // Groups whose status is GROUP_TYPE_DEFAULT use groupImageOptions and the orange
            // placeholder. All other statuses use defaultGroupImageOptions and the blue
            // placeholder. The placeholder is used when the portrait URL is empty.
            if (IMGroup.GROUP_TYPE_DEFAULT == data.getGroupStatus()) {
                if (StringUtils.isNotEmpty(portrait)) {
                    ImageLoader.getInstance().displayImage(portrait, groupAvatar, StringUtils.groupImageOptions);
                }else {
                    groupAvatar.setImageResource(R.drawable.head_group_orange);
                }
            } else {
                if (StringUtils.isNotEmpty(portrait)) {
                    ImageLoader.getInstance().displayImage(portrait, groupAvatar, StringUtils.defaultGroupImageOptions);
                }else {
                    groupAvatar.setImageResource(R.drawable.head_group_blue);
                }
            }
            String groupRemark =  data.getGroupRemark();
            if (StringUtils.isNotEmpty(groupRemark)){
                groupNameTV.setText(groupRemark);
            }else {
                String groupName =  data.getGroupName();
                if (StringUtils.isNotEmpty(groupName)){
                    groupNameTV.setText(groupName);
                }else {
                    // The empty text is set explicitly so that a recycled row never shows another
                    // group's title.
                    groupNameTV.setText("");
                }
            }

            String portfolioName = data.getPortfolioName();
            String portfolioRate = data.getPortfolioRate();
            // Both values must be non-empty for the portfolio line to appear. Otherwise it is
            // hidden, which also covers recycled rows.
            if (StringUtils.isNotEmpty(portfolioName) && StringUtils.isNotEmpty(portfolioRate)) {
                portfolioLayout.setVisibility(View.VISIBLE);
                portfolioNameTV.setText(portfolioName);
                portfolioRateTV.setText(getProfitLoss(portfolioRate));

            } else {
                portfolioLayout.setVisibility(View.GONE);
            }
        }

        private CharSequence getProfitLoss(String number) {
            double value = Arith.toDouble(number);
            if (value > 0){
                return StringUtils.htmlFormat(StringUtils.redWrap("+"+ Arith.valueOf100Percentage(value)));
            }else if(value == 0){
                return StringUtils.htmlFormat(StringUtils.grayWrap(Arith.valueOf100Percentage(value)));
            }else{
                return StringUtils.htmlFormat(StringUtils.greenWrap(Arith.valueOf100Percentage(value)));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag that the add button and row clicks set, so the preference is only true
        // while this screen exists.
        PreferencesUtils.putBoolean(this, "is_from_list", false);
    }
}
