/*
 * Shows Hong Kong Stock Connect quotes as two groups in a pinned-header expandable list, one row
 * per stock. Each group has one GroupRequest and one HQDataModel, kept at the same index.
 * ExpandAdapter draws each row from dataModels. onForeground builds the requests, and
 * updateExpandState then requests only groups that are both expanded and on screen. The shared
 * arrays dataModels, groupTypes, groupExpanded and groupLoaded must be sized by initPageContent
 * before expandAllGroups or updateExpandState runs. A child tap opens the stock's page with the
 * group's stock list attached, and a group's more area opens that group's full frame.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.PinnedHeaderExpandableListView;
import com.evtanix.android.hangqing.service.os.HQBuild;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.view.TagTextViewHelper;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.HexinUtils;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.lib.utils.data.List;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

/**
 * 港股通页面
 */
public class GangGuTongPinnedTable extends PinnedHeaderExpandablePage implements Component,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener,
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener {

    //每组对应的港股通类型
    public static final int[] GROUP_TYPES = {
            0, 1
    };

    /**
     * Holds one request per group, indexed like GROUP_TYPES. It is null while the page is in the
     * background, and isTabActive then reports false so requestGroups sends nothing.
     */
    public ExpandablePage.GroupRequest[] pageRequests;

    public GangGuTongPinnedTable(Context context) {
        this(context, null);
    }

    public GangGuTongPinnedTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GangGuTongPinnedTable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initPageContent() {
        // groupTypes gets one slot more than the group count because it stores group start
        // positions plus the end position after the last group; for two groups it has three
        // entries.
        adapter = new ExpandAdapter();

        groupTypes = new int[GROUP_TYPES.length + 1];
        groupExpanded = new boolean[GROUP_TYPES.length];
        groupLoaded = new boolean[GROUP_TYPES.length];
        dataModels = new HQDataModel[GROUP_TYPES.length];
    }

    @Override
    public boolean isAlwaysShowMore() {
        // Any module version other than 21 lets the more area open the group frame even when the
        // group is collapsed; see bindItemView.
        if (HQBuild.HQ_MODULE_VERSION != 21) {
            return true;
        }
        return false;
    }

    @Override
    public void requestData() {
        // Despite its name, this method sends nothing: it removes this page's queued group
        // requests and drops them. onBackground uses it to stop updates.
        if (pageRequests != null) {
            for (ExpandablePage.GroupRequest groupRequest : pageRequests) {
                QueueManagement.getInstance().removeRequest(groupRequest);
            }
            pageRequests = null;
        }
    }

    @Override
    public void onPageResume() {
        // This fills two slots by hand, so GROUP_TYPES must keep exactly two entries. A longer
        // array would leave null slots, and isTabActive would then always return false.
        pageRequests = new ExpandablePage.GroupRequest[GROUP_TYPES.length];

        pageRequests[0] = new ExpandablePage.GroupRequest(8, 0, HQDataConstant.HK_CONNECT_COLUMNS);
        pageRequests[1] = new ExpandablePage.GroupRequest(8, 1, HQDataConstant.HK_CONNECT_COLUMNS);
    }

    @Override
    public View getPinnedHeader() {
        // The pinned header uses the same hq_label_bar layout as the group rows, so updateHeader
        // can fill it through updateGroupView.
        View convertView = LayoutInflater.from(HqCoreUtils.getCurActivity()).inflate(
                R.layout.hq_label_bar, null);
        convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView labelView = (TextView) convertView.findViewById(R.id.label_tv);
        //居中居右
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The label is centred vertically and placed to the right of the
        // expand icon.
        params.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.expand_iv);
        labelView.setLayoutParams(params);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.more_iv);
        imageView.setImageResource(ThemeManager.getDrawableRes(getContext(),
                R.drawable.hq_arrow_right));
        return convertView;
    }

    @Override
    public void updatePinnedHeader(View headerView, final int firstVisbleGroupPos) {
        // Skips the update when there is no header view or the reported group position is
        // negative.
        if (headerView == null || firstVisbleGroupPos < 0) {
            return;
        }
        //设置状态
        updateHeader(firstVisbleGroupPos, headerView);
    }

    @Override
    public void onBackground() {
        // Removing the requests here also nulls pageRequests, so any requestGroups call made while
        // in the background returns early.
        requestData();
    }

    @Override
    public void onForeground() {
        // The order matters. expandAllGroups attaches the adapter on first use, and onPageResume
        // must rebuild pageRequests before requestGroups, which checks isTabActive. If any model
        // is reported empty, the groups marked in groupLoaded are requested directly. Otherwise
        // the forced updateExpandState works out which groups are visible.
        expandAllGroups();

        applyThemeColors();

        onPageResume();
        if (viewScroller != null) {
            viewScroller.visibleChanged(true);
        }

        if (hasEmptyModel()) {
            requestGroups(groupLoaded);
        } else {
            updateExpandState(true, false);
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
        super.onPageFinishInflate(controller);

        // hideHeaderGap2 reads the headerView field, so it must run after the superclass has
        // finished inflating.
        hideHeaderGap2();
        bindListeners();

        // This registration is undone in onRemove. The two must stay paired, or the page stays
        // registered for theme changes after removal.
        ThemeManager.addThemeChangeListener(this);
    }

    @Override
    public void onRemove() {
        // Detaches the scroll and header listeners so the list no longer calls back into this page
        // after removal.
        if (listView2 != null) {
            listView2.setOnScrollListener(null);
            listView2.setOnHeaderUpdateListener(null);
        }
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public void notifyScrollerVisibleChanged(boolean visible) {

    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public boolean isMoreEnabled() {
        return true;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {

    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void notifyThemeChanged() {
        super.notifyThemeChanged();
        applyThemeColors();
    }

    @Override
    public void applyThemeColors() {
        super.applyThemeColors();

        if (listView != null) {
            // A cache color hint equal to the page background keeps list rows matching the theme
            // while they scroll.
            listView.setCacheColorHint(globalBgColor);
        }
    }

    public View buildGroupView(final int groupIndex, boolean expanded, View convertView,
            ViewGroup parent) {
        // The expanded argument is replaced by the list's own state, so the row's divider and more
        // button follow listView2 rather than the value passed in.
        expanded = listView2.isGroupExpanded(groupIndex);
        //group
        updateGroupView(convertView, 8, groupIndex, expanded);
        //点击事件
        bindItemView(convertView, groupIndex, expanded);
        return convertView;
    }

    @Override
    public void updateGroupView(View convertView, int keyType, int groupIndex, boolean expanded) {
        super.updateGroupView(convertView, keyType, groupIndex, expanded);
        View divider = convertView.findViewById(R.id.divider); //分割线
        // The divider under a group header is shown only when the group is expanded.
        if (!expanded) { //收起，不显示分割线
            divider.setVisibility(View.INVISIBLE);
        } else { //展开，显示分割线
            divider.setVisibility(View.VISIBLE);
        }
    }

    //更新悬停头部
    public void updateHeader(final int groupIndex, View convertView) {
        // Builds the pinned header from the same steps as buildGroupView, so the header looks and
        // behaves like the group row it covers.
        boolean expanded = listView2.isGroupExpanded(groupIndex);
        updateGroupView(convertView, 8, groupIndex, expanded);
        //点击事件
        bindItemView(convertView, groupIndex, expanded);

    }

    /**
     * 绑定“更多”点击事件
     */
    @Override
    public void bindItemView(final View itemView, final int groupIndex, final boolean expanded) {
        // expanded is captured when the listener is created. The click test therefore uses the
        // state from the last bind until the row is bound again.
        View label_bar = itemView.findViewById(R.id.more_layout);
        label_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A collapsed group still opens its frame when isAlwaysShowMore returns true. An
                // expanded group always opens it.
                if (expanded || GangGuTongPinnedTable.this.isAlwaysShowMore()) {
                    gotoGroupFrame(groupIndex);
                }
            }
        });
    }

    @Override
    public void onGroupExpandChanged(boolean expanded, int groupIndex) {
        super.onGroupExpandChanged(expanded, groupIndex);
    }

    public void gotoGroupFrame(int groupIndex) {
        // The bundle carries the group's GROUP_TYPES value under ggt_type. For example, group
        // index 1 sends 1, and the target frame uses it to choose the list to show.
        EQAction action = new EQGotoFrameAction(1, 2395);
        Bundle bundle = new Bundle();
        bundle.putInt("ggt_type", GROUP_TYPES[groupIndex]);

        EQParam param = new EQParam(91, bundle);
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves the click to ExpandableListView's default handling, so tapping a
        // group header still expands or collapses it.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        // A child can exist only when its model is non-null, because getChildrenCount returns 0
        // for a null model. That is why no null check is needed here.
        HQDataModel dataModel = dataModels[groupPosition];
        String name = dataModel.getValueById(childPosition, 55);
        String code = dataModel.getValueById(childPosition, 4);
        String marketId = dataModel.getValueById(childPosition, 34338);
        // A null or dash market id becomes an empty string for the goto action and the stock info.
        // The per-row list built below keeps the raw values.
        if (StringUtils.isNullOrDash(marketId)) { //市场id为空时按空串处理
            marketId = "";
        }

        //跳转到港股通二级
        TitleLabelListStruct mTitleLabelListStruct = new TitleLabelListStruct();
        List nameList = new List();
        List codeList = new List();
        List marketIdList = new List();
        // Collects the name, code and market id of every row in the model, so the opened page can
        // move between the group's stocks. The clicked stock's place is given by
        // setStockListIndex.
        for (int i = 0; i < dataModel.rows; i++) {
            nameList.add(dataModel.getValueById(i, 55));
            codeList.add(dataModel.getValueById(i, 4));
            marketIdList.add(dataModel.getValueById(i, 34338));
        }

        mTitleLabelListStruct.setStockListIndex(childPosition);
        mTitleLabelListStruct.setStockNameList(nameList);
        mTitleLabelListStruct.setStockCodeList(codeList);
        mTitleLabelListStruct.setStockMarketIdList(marketIdList);
        // The same-market flag is computed from the raw market ids. For example, ids of two stocks
        // from one market give true, and one differing id gives false.
        mTitleLabelListStruct.setSameMarket(StockUtils.isAllAdjacentEqual(marketIdList));
        HqCoreUtils.saveTitleLabelList(mTitleLabelListStruct);
        EQAction eqAction = new EQGotoUnknownFrameAction(1, 2205, (byte) 1,
                marketId);
        EQBasicStockInfo basicStockInfo = new EQBasicStockInfo(name, code, marketId);
        EQGotoParam eqGotoParam = new EQGotoParam(1, basicStockInfo);
        // The goto param is set to dispatch to all receivers before it is attached to the action.
        // The stock info is then written to the database after navigation starts.
        eqGotoParam.dispatchToAll();
        eqAction.setParam(eqGotoParam);
        HqCoreUtils.gotoAction(eqAction);
        SelfStockServiceCompatHelper.updateStockInfoToDb2(basicStockInfo);
        // Returning true consumes the tap, so the list does not also run its own child-click
        // handling.
        return true;
    }

    @Override
    public void updateExpandState(boolean forceSend, boolean needFlush) {
        //***********************
        // 计算出当前每组item的position以及展开状态
        //***********************
        boolean[] needRequest = new boolean[dataModels.length];
        // groupTypes[i] is the flat list position of group i's header, and groupTypes[i + 1] is
        // where the next group starts. For example, if group 0 is expanded with 5 rows and group 1
        // is collapsed, the array becomes {0, 6, 7}.
        groupTypes[0] = 0;
        for (int i = 0; i < dataModels.length; i++) {
            if (listView2.isGroupExpanded(i)) {
                groupExpanded[i] = true;
                // Rows count only for expanded groups, because collapsed groups show just their
                // header in the flat list.
                groupTypes[i + 1] = groupTypes[i] + adapter.getChildrenCount(i) + 1;
            } else {
                groupExpanded[i] = false;
                groupTypes[i + 1] = groupTypes[i] + 1;
            }
        }

        //***********************
        // 根据可见区域位置以及每组的展开状态计算出需要发送请求的组
        // needRequest[] - 标记每组是否需要发送请求
        //***********************

        int visibleFirstPos = listView2.getFirstVisiblePosition();
        int visibleLastPos = listView2.getLastVisiblePosition();

        // The first and last visible flat positions are turned into group indexes. With {0, 6, 7},
        // positions 3 and 6 give groups 0 and 1.
        int firstVisibleGroup = findGroupIndex(visibleFirstPos);
        int lastVisibleGroup = findGroupIndex(visibleLastPos);

        for (int i = 0; i < dataModels.length; i++) {
            // A group is requested only if it lies between the first and last visible groups and
            // is expanded, so collapsed or off-screen groups stop receiving data.
            needRequest[i] = (i >= firstVisibleGroup && i <= lastVisibleGroup) && groupExpanded[i];
        }
        sendRequests(forceSend, needFlush, needRequest);
    }

    /**
     * Finds the group whose half-open range of flat positions holds childPos. A position outside
     * every range, such as one past the last row, falls back to group 0.
     */
    private int findGroupIndex(int childPos) {
        for (int i = 0; i < dataModels.length; i++) {
            // The range includes its start and excludes its end, so a position equal to
            // groupTypes[i + 1] is matched to group i + 1.
            if (childPos >= groupTypes[i] && childPos < groupTypes[i + 1]) {
                return i;
            }
        }

        return 0;
    }

    //***********************
    // 发送对应组别的请求
    //***********************
    public final void sendRequests(boolean forceSend, boolean needFlush, boolean[] needRequest) {

        boolean flag = false;
        // When not forced, requests go out only if the wanted set differs from groupLoaded. For
        // example, loaded {true, true} and wanted {true, false} differ at group 1, so group 0 is
        // requested alone.
        if (forceSend) {
            flag = true;
        } else {
            for (int i = 0; i < dataModels.length; i++) {
                if (needRequest[i] != groupLoaded[i]) {
                    flag = true;
                    break;
                }
            }
        }
        if (flag) {
            requestGroups(needRequest);
            if (needFlush) {
                // Pending requests are flushed right away only when the caller asks for it.
                // Otherwise they wait in the request layer.
                RequestUtils.sendPendingRequest();
            }
            // groupLoaded now refers to the caller's array itself, not a copy. It is updated even
            // if requestGroups returned early because the tab was inactive.
            groupLoaded = needRequest;
        } else {
            Logger.debug("hqinfo", "send request 相同");
        }
    }

    public void requestGroups(boolean[] needRequest) {
        if (!isTabActive()) {
            return;
        }

        //取消所有请求
        HqCoreUtils.cancelAllRequests();

        for (int i = 0; i < pageRequests.length; i++) {
            if (needRequest[i]) {
                pageRequests[i].sendDefaultRequest(1);
            }
        }
    }

    @Override
    public String getDefaultTitleText() {
        return getResources().getString(R.string.hq_ggt_title);
    }

    @Override
    public boolean isTabActive() {
        // The tab counts as active only when pageRequests exists and every slot holds a request.
        if (pageRequests == null) {
            return false;
        }
        for (ExpandablePage.GroupRequest groupRequest : pageRequests) {
            if (groupRequest == null) {
                return false;
            }
        }
        return true;
    }

    public final void bindListeners() {

        // Only header updates and child clicks are bound here; group clicks keep the list's
        // default behaviour.
        listView2.setIsOnGroupClickListener(true);
        listView2.setOnHeaderUpdateListener(this);
        listView2.setOnChildClickListener(this);
    }

    @Override
    public void expandAllGroups() {

        // Runs only the first time, while no adapter is attached. Later foreground calls keep the
        // user's expand state.
        if (listView2.getAdapter() == null) {
            listView2.setAdapter(adapter);

            //初始化展开子列表
            listView2.expandGroup(0);
            listView2.expandGroup(1);

            onInitialized();

            // Both groups start expanded and marked loaded. The first non-forced updateExpandState
            // therefore sends nothing unless visibility has changed.
            groupExpanded[0] = true;
            groupExpanded[1] = true;

            for (int i = 0; i < dataModels.length; i++) {
                groupLoaded[i] = true;
            }
        }
    }

    public final void hideHeaderGap2() {
        headerView.findViewById(R.id.header_gap).setVisibility(View.GONE);
    }

    public class ExpandAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            // The group count follows the dataModels array, which initPageContent sizes from
            // GROUP_TYPES.
            return dataModels.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            HQDataModel dataModel = dataModels[groupPosition];
            int rows = 0;
            if (dataModel != null) {
                // A group whose model has not arrived yet shows no rows. totalSize, not rows, sets
                // the row count here.
                rows = dataModel.totalSize;
            }
            return rows;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return dataModels[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            HQDataModel dataModel = dataModels[groupPosition];
            // Returns the whole group model rather than a single row, or null when the model is
            // missing or the position is past totalSize.
            if (dataModel == null || dataModel.totalSize <= childPosition) {
                return null;
            }
            return dataModel;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(HqCoreUtils.getCurActivity()).inflate(
                        R.layout.hq_label_bar, null);
            }
            View view = buildGroupView(groupPosition, isExpanded, convertView, parent);
            //展开，头底部填充
            View bottomSpace = view.findViewById(R.id.bottom_space);
            // A collapsed group shows a bottom space under its header, and an expanded group hides
            // it because its rows follow directly.
            if (!isExpanded) {
                bottomSpace.setVisibility(View.VISIBLE);
            } else {
                bottomSpace.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            HQDataModel dataModel = dataModels[groupPosition];
            if (dataModel == null) {
                // Cannot happen through the list, since a null model reports zero children.
                return null;
            } else {
                ItemHolder holder;
                // Standard holder pattern: inflate once, store an ItemHolder in the tag, and reuse
                // it when the view is recycled.
                if (convertView == null) {
                    convertView = LayoutInflater.from(HqCoreUtils.getCurActivity()).inflate(
                            R.layout.ggt_listview_item,
                            parent, false);
                    holder = new ItemHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemHolder) convertView.getTag();
                }

                // Rows at or past totalSize are not rebound, so a recycled view keeps the content
                // it showed before.
                if (childPosition < dataModel.totalSize) {

                    int backResId = HXUIResHelper.getResourceId(getContext(),
                            R.attr.hxui_drawable_selectable_bg);
                    holder.backView.setBackgroundResource(backResId);

                    //名称
                    String stockname = dataModel.getValueById(childPosition, 55);
                    holder.stockNameView.setText(stockname);
                    holder.stockNameView.setTextColor(HXUIResHelper.getColor(getContext(),
                            R.attr.hxui_color_text2));

                    //代码
                    holder.stockCodeView.setText(dataModel
                            .getValueById(childPosition, 4));
                    holder.stockCodeView.setTextColor(HXUIResHelper.getColor(getContext(),
                            R.attr.hxui_color_text3));

                    //logo
                    int type = TagTextViewHelper.parseFlagToTagType(
                            dataModel.getValueById(childPosition, 34393),
                            dataModel.getValueById(childPosition, 34338));
                    TagTextViewHelper.setTagByFlags(getContext(), holder.marketLogoView, type);

                    //最新价
                    String price = dataModel.getValueById(childPosition, 10);
                    // Price and percent colours come from the model's colour for each cell,
                    // converted for the current theme.
                    int priceColor = HexinUtils.transformColorForTheme(
                            dataModel.getColorById(childPosition, 10), getContext());
                    holder.priceView.setText(price);
                    holder.priceView.setTextColor(priceColor);

                    //涨跌幅
                    String percent = dataModel
                            .getValueById(childPosition, 34818);
                    int percentColor = HexinUtils.transformColorForTheme(
                            dataModel.getColorById(childPosition, 34818),
                            getContext());

                    holder.risePercentView.setText(percent);
                    holder.risePercentView.setTextColor(percentColor);

                    // Only the last row of a group shows the space split, in the page background
                    // colour, which separates the group from the next header.
                    if (childPosition == dataModel.totalSize - 1) {
                        holder.spaceSplitView.setVisibility(View.VISIBLE);

                        holder.spaceSplitView
                                .setBackgroundColor(HXUIResHelper.getColor(getContext(),
                                        R.attr.hxui_color_bg_global));
                    } else {
                        holder.spaceSplitView.setVisibility(View.GONE);
                    }

                    //每个item都不需要分割线
                    holder.dividerLineView.setVisibility(View.GONE);
                }
                return convertView;
            }
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Caches the row's child views, found once by id, so getChildView avoids repeated lookups on
     * recycled rows.
     */
    public static class ItemHolder {
        public View backView;
        public TextView stockNameView; //名称
        public HXUIDigitalTextView stockCodeView; //代码
        public TextView marketLogoView; //市场标识
        public View dividerLineView; //分割线
        public View spaceSplitView;


        public HXUIDigitalTextView priceView; //最新价
        public HXUIDigitalTextView risePercentView; //涨跌幅

        public ItemHolder(View view) {
            backView = view.findViewById(R.id.backid);
            stockNameView = (TextView) view.findViewById(R.id.stockname);
            stockCodeView = (HXUIDigitalTextView) view.findViewById(R.id.stockcode);

            priceView = (HXUIDigitalTextView) view.findViewById(R.id.price);
            risePercentView = (HXUIDigitalTextView) view.findViewById(R.id.risepercent);

            marketLogoView = (TextView) view.findViewById(R.id.stock_market_logo);
            dividerLineView = view.findViewById(R.id.dividerline);
            spaceSplitView = view.findViewById(R.id.space_split);
        }
    }
}
