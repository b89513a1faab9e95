/*
 * Shows grouped table data in an ExpandableListView with a header view, while subclasses supply
 * the groups, the adapter, the request logic and the expand rules. The host calls
 * onPageFinishInflate, which runs initViews, then initPageContent, then initHeaderView, which
 * inflates the header and wires the list. Each GroupRequest gets an id from QueueManagement and
 * sends its request. Its receive callback turns a StuffTableStruct reply into an HQDataModel and
 * passes it to onDataReceived, which posts to the main thread. There the model replaces the
 * group's slot, the group's flag in loadingStates is updated, and the adapter is refreshed at once
 * if the list is idle, or on the next idle scroll state if not.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.hangqing.qiquan.XSBDataConstant;
import com.evtanix.android.hangqing.service.os.HQBuild;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoPageNaviAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.base.HQBooleanUtils;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;

/**
 * Acts as a ComponentContainer, so the host drives its lifecycle: inflate, title bar, foreground
 * and background. Subclasses must allocate dataModels, groupExpanded and groupLoaded with one slot
 * per group, and create the adapter before any data arrives.
 */
public abstract class ExpandablePage extends FrameLayout implements ComponentContainer, OnThemeChangeListener {
    
    /**
     * Set in onAttachedToWindow to the nearest HXUIViewScroller ancestor. Scroll direction and the
     * global background color are forwarded to it when it is non-null.
     */
    public HXUIViewScroller viewScroller;
    /**
     * Format pattern with one %s slot, so String.format(morePageFormat, 1) yields "morepage.1",
     * the same text as STR_CACULATE.
     */
    public String morePageFormat = "morepage.%s";
    /**
     * Request types for GroupRequest. TYPE_DEFAULT goes to RequestUtils.sendDefaultRequest and the
     * literal 1 goes to RequestUtils.sendRequest. Any other value, TYPE_NONE and TYPE_EXTENDED
     * included, sends nothing.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_DEFAULT = 2;
    public static final int TYPE_EXTENDED = 3;
    
    /**
     * Runs after initViews and before initHeaderView, so listView and headerView are still null
     * while it runs.
     */
    public abstract void initPageContent();
    
    public ExpandablePage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public ExpandablePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ExpandablePage(Context context) {
        super(context);
    }
    
    /**
     * Looked up by id R.id.showcontent in setupListView; null until onPageFinishInflate has run.
     */
    public ExpandableListView listView;
    /**
     * Supplied by the subclass. onDataReceived drops replies while it is null, and expandAllGroups
     * attaches it to the list only once.
     */
    public BaseExpandableListAdapter adapter;
    /**
     * One slot per group, indexed by group index. onDataReceived stores each successful reply into
     * its group's slot, so the array must be at least as long as the highest group index plus one.
     */
    public HQDataModel[] dataModels;
    public int[] groupTypes;
    /**
     * 展开状态
     */
    public boolean[] groupExpanded;
    /**
     * Written together with groupExpanded in expandAllGroups for every index of dataModels, so
     * both must be at least as long as dataModels.
     */
    public boolean[] groupLoaded;
    public static final int CONSTANTNUM = 2;
    public View headerView;
    public static String sSeparator = ".";

    public static final String STR_MORE = "gengduo";
    public static final String STR_MORECLICK = ".navi.3";
    public static final String STR_CAPITAL = "morepage.0";
    public static final String STR_CACULATE = "morepage.1";
    
    public LinearLayout headerLayout;
    public LinearLayout bottomLayout;
    public FrameLayout guzhiLayout;
    
    public ImageView backImage;
    public int labelTextColor;
    public int subTextColor;
    public int contentTextColor;
    public int dividerColor;
    public int moreDivideColor;
    public int selectableBg;
    public int labelBackground;
    public int hotAttentionIcon;
    public int itemBgColor;
    public int placeholderRes;
    public int globalBgColor;
    public int moreBackground;
    
    public static boolean sEnabled = false;
    
    /**
     * 分组名称
     */
    public String[] groupNames;
    
    /** 分组码数组 */
    public int[] groupCodes;
    
    /**
     * Set in onPageFinishInflate before any other setup runs.
     */
    public HXUIController controller;
    
    public boolean isInitialized = false;
    
    /**
     * False during touch scrolling or fling. While it is false, onDataReceived stores new models
     * but holds back the adapter refresh.
     */
    public boolean isIdle = true;
    
    /**
     * Marks a refresh that has not yet reached the adapter. It starts true, so the first idle
     * scroll state refreshes once even before any data arrives.
     */
    public boolean mIsReceiveNewDatas = true;
    
    /**最后一次记录的第一条可见列表item的位置**/
    public int lastFirstVisible = -1;
    /**分组加载状态**/
    public SparseArray<Boolean> loadingStates = new SparseArray<Boolean>();
    public ArrayList<GroupRequest> requests = new ArrayList<GroupRequest>();
    
    public static String sLastCode = "";
    
    /**
     * Bound to the main looper, so runnables posted from network callbacks touch views, models and
     * the adapter on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    
    @Override
    public void onPageFinishInflate(HXUIController controller) {
        // The order matters: initHeaderView calls setupListView, which needs the content inflated
        // first. Code in initViews or initPageContent can't use listView or headerView yet.
        this.controller = controller;
        initViews();
        this.initPageContent();
        initHeaderView();
    }
    
    /**
     * 获取相应页面
     */
    private int getGotoRealFrameId() {
        // Maps the current page's id to a frame id; for example, page 2313 gives 2247. Any id not
        // listed keeps -1.
        int gotoFrameId = -1;
        switch (HqCoreUtils.getCurUiManager2().getCurrentPage().getId()) {
            case 2311 :
            case 2312 :
            case 2314 :
                gotoFrameId = 2246;
                break;
            case 2313 :
                gotoFrameId = 2247;
                break;
            default :
                break;
        }
        return gotoFrameId;
    }

    private View getTitleBarRightView() {
        View rightView = null;
        // A boolean resource picks between a robot-service button and a search view. If the
        // inflated layout lacks iv_robot_service, null is returned and the title bar gets no right
        // view.
        if (getContext().getResources().getBoolean(R.bool.is_titlebar_znkf_display)) {
            rightView = LayoutInflater.from(HqCoreUtils.getCurActivity()).inflate(R.layout.view_hq_title_right, null);
            ImageView robotImageView = (ImageView) rightView.findViewById(R.id.iv_robot_service);
            if (robotImageView == null) {
                return null;
            }
            robotImageView.setImageResource(ThemeManager.getDrawableRes(HqCoreUtils.getCurActivity(), R.drawable.titlebar_znkf));
            robotImageView.setVisibility(VISIBLE);
            robotImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parameter is attached before the action is dispatched, so the target
                    // frame receives it with the navigation.
                    EQAction eqGotoRobotAction = new EQGotoFrameAction(0, 2200);
                    EQGotoParam param = new EQGotoParam(19, "");
                    eqGotoRobotAction.setParam(param);
                    HqCoreUtils.gotoAction(eqGotoRobotAction);
                }
            });
        } else {
            rightView = LayoutInflater.from(HqCoreUtils.getCurActivity()).inflate(R.layout.view_title_search, null, false);
        }
        return rightView;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct ts = new TitleBarStruct();
        // When the module version is 21 and the title bar flag is off, only the left view is
        // hidden and nothing else is set. Every other case builds the full bar below.
        if (HQBuild.HQ_MODULE_VERSION == 21 && !HQBooleanUtils.isHqTitleBarEnabled(getContext())) {
            ts.setLeftVisible(false);
        } else {
            View leftView = TitleBarUtils.Companion.createRightTextView(getContext(), "看资金");
            // getGotoRealFrameId runs inside the click lambda, so the target frame follows the
            // page that is current at tap time, not when the title was built.
            leftView.setOnClickListener(view -> HqCoreUtils.gotoAction(new EQGotoPageNaviAction(1, 2309, getGotoRealFrameId())));
            ts.setLeftView(leftView);
            
            if (HqCorePropertyUtils.getProperty().isHideTitleCenter) {
                ts.setCenterVisible(false);
            }
            
            View rightView = getTitleBarRightView();
            ts.setRightView(rightView);
            
            // When the flag is on, a radio group replaces the plain title text from
            // getDefaultTitleText.
            if (HQBooleanUtils.isHqTitleBarEnabled(getContext())) {
                View centerView = TitleBarViewBuilder.createTitleRadioGroup(getContext(), TitleBarViewBuilder.RIGHT_RADIO_ID);
                ts.setCenterView(centerView);
            } else {
                String titleText = getDefaultTitleText();
                ts.setTitle(titleText);
            }
            ts.setLeftVisible(true);
        }
        return ts;
    }
    
    /**
     * 获取默认的行情标题文字
     */
    public String getDefaultTitleText(){
        return getResources().getString(R.string.hangqing_title);
    }
    
    public void initHeaderView() {
        // Inflated with no parent, so the list gives it its own layout params when it is added as
        // a header in setupListView.
        headerView = LayoutInflater.from(HqCoreUtils.getCurActivity()).inflate(R.layout.hq_header_layout,
                null);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.header_layout);
        guzhiLayout = (FrameLayout) headerView.findViewById(R.id.guzhi_layout);
        setupListView();
    }

    public void setupListView() {
        listView = (ExpandableListView) findViewById(R.id.showcontent);

        // The header is added here, before expandAllGroups attaches the adapter on first
        // foreground.
        listView.addHeaderView(headerView);
        // Removes the built-in group arrows. updateGroupView shows its own expand_iv image
        // instead.
        listView.setGroupIndicator(null);
        listView.setIndicatorBounds(0, 0);
        // 设置可点击
        listView.setClickable(true);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int position, long id) {
          
                // Toggles only when the subclass allows expanding and its tab is active. Returning
                // true always consumes the click, so the list's own toggling never runs, even when
                // the click is ignored.
                if (isExpandable() && isTabActive()) {
                    if (!listView.isGroupExpanded(position)) {
                        listView.expandGroup(position);
                        onGroupExpandChanged(true, position );
                    } else {
                        listView.collapseGroup(position);
                        onGroupExpandChanged(false,position);
                    }
                    // After each toggle, the subclass re-syncs its stored expand state from the
                    // list.
                    updateExpandState(false, true);
                }
                return true;
            }
        });
        
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // On becoming idle, a refresh held back by onDataReceived during scrolling
                        // is flushed here, and the flag is cleared.
                        isIdle = true;
                        if(isTabActive()) {
                            updateExpandState(false, true);
                        }
                        Logger.info("hqinfo", "onScrollStateChanged_idel");
                        if (mIsReceiveNewDatas) {
                            adapter.notifyDataSetChanged();
                            mIsReceiveNewDatas = false;
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isIdle = false;
                        Logger.info("hqinfo", "onScrollStateChanged_scroll");
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        Logger.info("hqinfo", "onScrollStateChanged_fling");
                        isIdle = false;
                        break;
                    default:
                        break;
                }
            }
            
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Compares against the last first-visible position. Because that starts at -1, the
                // first call with position 0 reports false. A larger index reports false, a
                // smaller one reports true, and an equal index sends nothing.
                if (firstVisibleItem > lastFirstVisible) {
                    notifyScrollerVisibleChanged(false);
                } else if (firstVisibleItem < lastFirstVisible) {
                    notifyScrollerVisibleChanged(true);
                }
                lastFirstVisible = firstVisibleItem;
            }
        });
        
        // Returning false leaves every touch to the list's own handling.
        listView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * True for a null array, any null slot or any model with totalSize 0. An empty, non-null array
     * gives false.
     */
    public boolean hasEmptyModel() {
        if (dataModels == null) {
            return true;
        }
        for (int i = 0; i < dataModels.length; i++) {
            if (dataModels[i] == null || dataModels[i].totalSize == 0) {
                return true;
            }
        }
        return false;
    }

    public abstract void updateExpandState(boolean isAllExpaned, boolean isCurrentExpanded);
    
    public void onGroupExpandChanged(boolean isExpand,int position){
        
    }
    
    public void expandAllGroups() {
        // Works only while the list has no adapter, so later foreground calls leave the expand
        // state alone. It expands every group and marks each one expanded and loaded.
        if (listView != null) {
            if(listView.getAdapter() == null){
                listView.setAdapter(adapter);
                for (int i = 0; i < dataModels.length; i++) {
                    listView.expandGroup(i);
                    groupExpanded[i] = true;
                    groupLoaded[i] = true;
                }
            }
        }
    }
    
    public void hideHeaderGap() {
        // Needs initHeaderView to have run, and the header layout must contain header_gap, since
        // the found view is used without a null check.
        if (headerLayout != null) {
            int gap = R.id.header_gap;
            View gapView = headerLayout.findViewById(gap);
            gapView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Returns false unless loadingStates holds exactly groupSize entries. It then looks up keys 0
     * to size-1. For example, with groupSize 3 and {0:false, 1:false, 2:false} it returns true,
     * while {0:false, 1:true, 2:false} returns false.
     */
    public boolean isNoneLoading(int groupSize){
        if( groupSize != loadingStates.size()){
            return false;
        }
        for (int i = 0; i < loadingStates.size(); i++) {
            if( loadingStates.get(i) != null && loadingStates.get(i) ){
                return false;
            }
        }
        return true;
    }
    
    /**
     * Does nothing when no HXUIViewScroller ancestor was found.
     */
    public void notifyScrollerVisibleChanged(boolean isVisible) {
        if (viewScroller != null) {
            viewScroller.visibleChanged(isVisible);
        }
    }
    
    /**
     * A configured name from parseConfigArray wins when the index is in range. For example, with
     * two configured names and groupIndex 3, the title comes from
     * HQDataConstant.SECTION_TAB_TITLES[keyTabIndex][3] instead.
     */
    public String getGroupName(int keyTabIndex, int groupIndex) {
        if (groupNames != null && groupNames.length > groupIndex) {
            return groupNames[groupIndex];
        }else{
            return HQDataConstant.SECTION_TAB_TITLES[keyTabIndex][groupIndex];
        }
    }
    
    /**
     * Decides both whether group clicks toggle and whether the expand arrow is shown in
     * updateGroupView.
     */
    public abstract boolean isExpandable();
    
    /**
     * When true, updateGroupView shows the more layout even for collapsed groups;
     * updateGroupViewWithTag does not consult it.
     */
    public boolean isAlwaysShowMore(){
        return false;
    }
    
    /**
     * 支持更多时，是否显示更多；
     */
    public abstract boolean isMoreEnabled();

    @Override
    public boolean getBottomVisiable() {
        return true;
    }
    
    /**
     * Hook run first in onPageFinishInflate, before the list and header exist.
     */
    public void initViews() {
    }
    
    /**
     * Gates click toggling and the expand-state update on idle scroll.
     */
    public abstract boolean isTabActive();
    
    public abstract void requestData();
    
    /**
     * Static bridge used by GroupRequest.receive to hand a parsed reply to the page that owns the
     * request.
     */
    public static void setModelOf(final ExpandablePage instance, final String[][] dataArr, final HQDataModel dataModel, final int index){
        instance.onDataReceived(dataArr, dataModel, index);
    }
    
    public static void setGroupStateOf(final ExpandablePage instance,final int index, final boolean success){
        instance.setGroupState(index, success);
    }

    
    public abstract void bindItemView(View convertView, int groupIndex, boolean isSimple);
    
    /**
     * Rebinds one group row. The row layout must contain every id looked up here, because none of
     * the found views is null-checked.
     */
    public void updateGroupView(View groupView, int keyTabIndex, int groupIndex,
            boolean isExpanded) {
        View contentLayout = groupView.findViewById(R.id.content_layout);
        TextView labelTextView = (TextView) groupView.findViewById(R.id.label_tv);
        ImageView indicatorImageView = (ImageView) groupView.findViewById(R.id.expand_iv);
        TextView moreTextView = (TextView) groupView.findViewById(R.id.more_tv);
        ImageView moreImageView = (ImageView) groupView.findViewById(R.id.more_iv);
        View dividerView = groupView.findViewById(R.id.divider);
        
        // The more_description format string takes the group name, giving the more text a
        // per-group accessibility description.
        String groupCDName =  String.format(getContext().getString(R.string.more_description),getGroupName(keyTabIndex, groupIndex));
        moreTextView.setContentDescription(groupCDName);

        contentLayout.setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_item_bg));

        int arrowDrawable = isExpanded ? R.drawable.hq_arrow_down : R.drawable.hq_arrow_right;
        
        if (isExpandable()) {
            indicatorImageView.setVisibility(View.VISIBLE);
            indicatorImageView
                    .setBackgroundResource(ThemeManager.getDrawableRes(getContext(), arrowDrawable));
        } else {
            indicatorImageView.setVisibility(View.GONE);
            indicatorImageView.setBackgroundResource(0);
        }
        labelTextView.setText(getGroupName(keyTabIndex, groupIndex));
        labelTextView.setTextColor(labelTextColor);
        
        ViewGroup moreLayoutView = (ViewGroup) groupView.findViewById(R.id.more_layout);
        
        // && binds tighter than ||, so this reads as (more enabled and expanded) or always-show.
        // For example, enabled, collapsed and not always-show gives INVISIBLE, which keeps the
        // row's space so the layout doesn't shift.
        if (isMoreEnabled() && isExpanded || isAlwaysShowMore()) {
            moreLayoutView.setVisibility(View.VISIBLE);
        } else {
            moreLayoutView.setVisibility(View.INVISIBLE);
        }
        
        moreTextView.setTextColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text4));
        moreImageView
                .setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hq_arrow_right));
        
        dividerView.setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_divider));
    }
    
    /**
     * Same row binding as updateGroupView, but the label is set only when index is 0, from
     * XSBDataConstant.RANK_TITLES. For any other index, the label text and color keep whatever the
     * reused view already had. No content description is set.
     */
    public void updateGroupViewWithTag(View groupView, int keyTabIndex, int groupIndex,
            boolean isExpanded, int index) {

        View contentLayout = groupView.findViewById(R.id.content_layout);
        TextView labelTextView = (TextView) groupView.findViewById(R.id.label_tv);
        ImageView indicatorImageView = (ImageView) groupView.findViewById(R.id.expand_iv);
        TextView moreTextView = (TextView) groupView.findViewById(R.id.more_tv);
        ImageView moreImageView = (ImageView) groupView.findViewById(R.id.more_iv);
        View dividerView = groupView.findViewById(R.id.divider);
        
        contentLayout.setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_item_bg));

        int arrowDrawable = isExpanded ? R.drawable.hq_arrow_down : R.drawable.hq_arrow_right;

        if (isExpandable()) {
            indicatorImageView.setVisibility(View.VISIBLE);
            indicatorImageView
                    .setBackgroundResource(ThemeManager.getDrawableRes(getContext(), arrowDrawable));
        } else {
            indicatorImageView.setVisibility(View.GONE);
            indicatorImageView.setBackgroundResource(0);
        }
        switch (index) {
            case 0:
                labelTextView.setText(XSBDataConstant.RANK_TITLES[keyTabIndex][groupIndex]);
                labelTextView.setTextColor(labelTextColor);

                break;
            default:
                break;
        }
        ViewGroup moreLayoutView = (ViewGroup) groupView.findViewById(R.id.more_layout);
        if (isMoreEnabled() && isExpanded) {
            moreLayoutView.setVisibility(View.VISIBLE);
        } else {
            moreLayoutView.setVisibility(View.INVISIBLE);
        }

        moreTextView.setTextColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text4));
        moreImageView
                .setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hq_arrow_right));


        dividerView.setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_divider));
    }
    
    /**
     * One request per group, tied to a tab and group index. It registers itself with
     * QueueManagement to get a request id, and its receive callback delivers the reply back into
     * this page.
     */
    public class GroupRequest implements NetWorkClinet {
        /**
         * Column ids to pull from the reply; their order fixes the column order of the values and
         * colors built in receive.
         */
        public int[] ids;
        public int groupIndex;
        public int keyTabIndex;
        
        public GroupRequest(int keyTabIndex, int groupIndex, int[] ids) {
            this.ids = ids;
            this.keyTabIndex = keyTabIndex;
            this.groupIndex = groupIndex;
        }
        
        @Override
        public void request() {
        }
        
        /**
         * Builds the request from XSBDataConstant tables indexed by tab and group. The request
         * string is the group's template followed by the suffix chosen by rowSize, so rowSize must
         * be a valid index into LAYER_SUFFIXES[keyTabIndex].
         */
        public void sendRequest(int requestType, int rowSize) {
            int requestid = -1;
            // If the queue is full, no id is obtained and nothing is sent.
            try {
                requestid = QueueManagement.getInstance().getInstanceId(this);
            } catch (QueueFullException e) {
                e.printStackTrace();
                return;
            }
            switch (requestType) {
                case TYPE_DEFAULT:
                    RequestUtils.sendDefaultRequest(
                            XSBDataConstant.DEFAULT_MARKET_IDS[keyTabIndex],
                            XSBDataConstant.BOARD_CODES[keyTabIndex][groupIndex],
                            requestid,
                            XSBDataConstant.REQUEST_TEMPLATES[keyTabIndex][groupIndex] + XSBDataConstant.LAYER_SUFFIXES[keyTabIndex][rowSize]
                            );
                    break;
                case 1:
                    RequestUtils.sendRequest(
                            XSBDataConstant.DEFAULT_MARKET_IDS[keyTabIndex],
                            XSBDataConstant.BOARD_CODES[keyTabIndex][groupIndex],
                            requestid,
                            XSBDataConstant.REQUEST_TEMPLATES[keyTabIndex][groupIndex] + XSBDataConstant.LAYER_SUFFIXES[keyTabIndex][rowSize]
                            );
                    break;
                default:
                    return;
            }
            
        }
        /**
         * Same queue-id step as sendRequest, but it reads HQDataConstant tables. The group index
         * first goes through mapGroupIndex, so configured codes choose the frame and parameters.
         */
        public void sendDefaultRequest(int requestType) {
            int requestid = -1;
            try {
                requestid = QueueManagement.getInstance().getInstanceId(this);
            } catch (QueueFullException e) {
                e.printStackTrace();
                return;
            }
            switch (requestType) {

                case TYPE_DEFAULT:
                    RequestUtils.sendDefaultRequest(
                            HQDataConstant.SECTION_PAGE_IDS[this.keyTabIndex],
                            HQDataConstant.SECTION_FRAME_IDS[this.keyTabIndex][mapGroupIndex(groupIndex)],
                            requestid,
                            HQDataConstant.SECTION_REQUEST_PARAMS[this.keyTabIndex][mapGroupIndex(groupIndex)]
                            );
                    break;
                case 1:
                    RequestUtils.sendRequest(
                            HQDataConstant.SECTION_PAGE_IDS[this.keyTabIndex],
                            HQDataConstant.SECTION_FRAME_IDS[this.keyTabIndex][mapGroupIndex(groupIndex)],
                            requestid,
                            HQDataConstant.SECTION_REQUEST_PARAMS[this.keyTabIndex][mapGroupIndex(groupIndex)]
                            );
                    break;
                default:
                    return;
            }
            
        }
        @Override
        public void receive(StuffBaseStruct response) {
            // Replies that are not tables are ignored. The result is row-major,
            // values[row][column], where the column is the position in ids. For example, with two
            // ids and 3 rows, values is 3x2 and values[j][1] comes from the data of ids[1]. A
            // column whose data or colors are null stays null or 0.
            if (response instanceof StuffTableStruct) {
                int[][] colors = new int[((StuffTableStruct) response).getRow()][ids.length];
                String[][] values = new String[((StuffTableStruct) response).getRow()][ids.length];
                for (int i = 0; i < ids.length; i++) {
                    if (i >= ids.length) {
                        break;
                    }
                    String[] temp = ((StuffTableStruct) response).getData(ids[i]);
                    int[] tempColor = ((StuffTableStruct) response).getDataColor(ids[i]);
                    if (temp != null && tempColor != null) {
                        int row = ((StuffTableStruct) response).getRow();
                        for (int j = 0; j < row; j++) {
                            values[j][i] = temp[j];
                            colors[j][i] = tempColor[j];
                        }
                    }
                }
                HQDataModel model = new HQDataModel();
                model.ids = ids;
                // rows and cols are taken from the reply itself, so cols can differ from
                // ids.length.
                model.rows = ((StuffTableStruct) response).getRow();
                model.cols = ((StuffTableStruct) response).getCol();
                model.values = values;
                model.colors = colors;
                // Hands off to onDataReceived, which moves the work onto the main thread.
                setModelOf(ExpandablePage.this, values, model, groupIndex);
                
            }
        }
        
        /**
         * Returns the configured code when one exists for this index, otherwise the index itself.
         * For example, with groupCodes {5, 2}, index 1 gives 2 and index 3 gives 3.
         */
        public final int mapGroupIndex(int groupIndex){
            if(groupCodes != null && groupCodes.length > groupIndex){
                return groupCodes[groupIndex];
            }else{
                return groupIndex;
            }
        }
    }
    
    /**
     * 解析外部传入的自定义配置项；
     */
    public void parseConfigArray(String[] configArray) {
        // Each entry must have the form name:code. Anything that doesn't split into exactly two
        // parts throws IllegalArgumentException, leaving the freshly replaced arrays partly
        // filled. A non-numeric code only prints a stack trace and leaves that code at 0. For
        // example, "A:3" stores name A and code 3.
        groupNames = new String[configArray.length];
        groupCodes = new int[configArray.length];
        for (int i = 0; i < configArray.length; i++) {
            
            String nameCode[] = StringUtils.split(configArray[i], ":");
            if (nameCode != null && nameCode.length == 2) {
                groupNames[i] = nameCode[0];
                
                try {
                    int code = Integer.parseInt(nameCode[1]);
                    groupCodes[i] = code;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            } else {
                throw (new IllegalArgumentException("hq configArray parse error"));
            }
        }
    }

    /**
     * Keeps one entry per group holding the outcome of its most recent reply: true when data was
     * stored, false when it was empty.
     */
    public final void setGroupState(int groupIndex, boolean isLoaded) {
        for (int i = 0; i < loadingStates.size(); i++) {
            if( groupIndex == loadingStates.keyAt(i)){
                loadingStates.delete(groupIndex);
                break;
            }
        }
        loadingStates.put(groupIndex, isLoaded);
    }
    
    /**
     * Hook run on the main thread after a reply is handled, whether the data was stored or empty,
     * unless the adapter was null.
     */
    public void onDataUpdated() {
    }
    
    /**
     * Runs on the main thread via handler.post. totalSize becomes the reply's row count. Zero rows
     * mark the group false without storing the model. A null adapter returns before storing
     * anything, updating state or calling onDataUpdated.
     */
    public final void onDataReceived(final String[][] dataArr, final HQDataModel dataModel,
            final int groupIndex) {
        Runnable r = new Runnable() {
            public void run() {
                if (dataArr != null) {
                    dataModel.totalSize = dataArr.length;
                }
                if (dataModel == null || dataModel.totalSize == 0) {
                    setGroupStateOf(ExpandablePage.this, groupIndex, false);
                } else {
                    if (adapter == null) return;
                    ExpandablePage.this.dataModels[groupIndex] = dataModel;
                    mIsReceiveNewDatas = true;
                    // While the list scrolls, the flag stays set and the SCROLL_STATE_IDLE branch
                    // performs the refresh later.
                    if (ExpandablePage.this.isIdle) {
                        ExpandablePage.this.adapter.notifyDataSetChanged();
                        mIsReceiveNewDatas = false;
                    }
                    setGroupStateOf(ExpandablePage.this, groupIndex, true);
                }
                onDataUpdated();
            }
        };
        handler.post(r);
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Searches upward from the direct parent for an HXUIViewScroller each time the view is
        // attached.
        ViewParent parent = getParent();
        findViewScroller(parent);
    }
    
    /**
     * Recurses up the parents until it finds an HXUIViewScroller or reaches the root. If none is
     * found, viewScroller keeps whatever value it had.
     */
    private void findViewScroller(ViewParent parent) {
        if (parent != null) {
            if (parent instanceof HXUIViewScroller) {
                viewScroller = (HXUIViewScroller) parent;
            } else {
                findViewScroller(parent.getParent());
            }
        }
    }
    
    /**
     * Reloads every cached color and drawable from the current theme; module version 21 takes the
     * global background from a color resource, while others read a theme attribute. It then
     * refreshes the adapter so rows redraw with the new values, and sets that background on the
     * scroller.
     */
    public void applyThemeColors() {
        moreDivideColor = ThemeManager.getColor(getContext(), R.color.more_divide_color);
        if(HQBuild.HQ_MODULE_VERSION == 21){
            globalBgColor = ThemeManager.getColor(getContext(), R.color.hq_global_bg);
        }else{
            globalBgColor = HXUIResHelper.getColor(getContext(),R.attr.hxui_color_bg_global);
        }
        moreBackground = ThemeManager.getDrawableRes(getContext(), R.drawable.morebackgroud);
        labelBackground = ThemeManager.getDrawableRes(getContext(), R.drawable.labelbackgroud);
        selectableBg = HXUIResHelper.getResourceId(getContext(), R.attr.hxui_drawable_selectable_bg);
        hotAttentionIcon = ThemeManager.getDrawableRes(getContext(), R.drawable.hotattention);
        placeholderRes = 0;
        dividerColor = HXUIResHelper.getColor(getContext(), R.attr.hxui_color_divider);
        labelTextColor = HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text2);
        subTextColor = HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text3);
        contentTextColor = HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text2);
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        if (viewScroller != null) {
            viewScroller.setBackgroundColor(globalBgColor);
        }
    }
    
    @Override
    public void onComponentContainerBackground() {
    
    }
    
    @Override
    public void onComponentContainerForeground() {
        // On the first foreground this attaches the adapter and expands all groups; after that, it
        // does nothing.
        expandAllGroups();
    }
    
    @Override
    public void onComponentContainerRemove() {
    
    }
    
    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
    
    @Override
    public void notifyThemeChanged() {
        // Only asks for a new layout pass. The color fields change only when applyThemeColors
        // runs.
        requestLayout();
    }
    
    /**
     * Left to subclasses; not called from the code in this class.
     */
    public abstract void onPageResume();
    
}
