/*
 * Builds one list module per new-share calendar type inside a pull-to-refresh scroll. Each module
 * draws NewStockCalendarBean rows in four columns, and all are loaded through one
 * NewStockListServiceImpl. The modules are kept in a map keyed by list type. setListeners walks
 * that map for item-click registration, and refresh walks it to send one request per type, both in
 * insertion order. Every reply, success or failure, ends the pull-down state and stamps the update
 * time.
 */
package com.jalvirex.android.quotation.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.FourColList1Adapter;
import com.jalvirex.android.quotation.controllers.NewStockCalendarListActivityController;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.NewStockCalendarBean;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.NewStockListServiceImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 新股日历列表: one four-column module per calendar list of NewStockListServiceImpl (申购, 现身,
 * 待上架, 待打新, 打新组合). Each module's tag holds its list type under "type"; the controller opens
 * the quote page for type 3 and the calendar detail for the others.
 */
public class NewStockCalendarListActivity extends BasicQuotationActivity {

    private NewStockListServiceImpl mService = null;
    private NewStockCalendarListActivityController mController = null;
    private SwipeBackLinearLayout mSwipeBackLinearLayout = null;
    private ImageView mBackBtn = null;
    private TextView mRefreshBtn = null;
    private PullToRefreshScrollView mRefreshView = null;
    private LinearLayout mScrollRoot = null;
    /**
     * LinkedHashMap keeps insertion order, so registration and requests follow the on-screen
     * order. Types must differ, since a repeated type would replace the map entry while its
     * earlier view stays on screen.
     */
    private final Map<Integer, IModule> mModulesMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_stock_calendar_list);
        mService = new NewStockListServiceImpl(this);
        mController = new NewStockCalendarListActivityController(this);
        // initViews fills mModulesMap before setListeners and initData walk it; in any other order
        // no module would be registered or loaded.
        findViews();
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void findViews() {
        mSwipeBackLinearLayout = (SwipeBackLinearLayout) findViewById(R.id.activity_new_stock_calendar_list_swipe);
        mBackBtn = (ImageView) findViewById(R.id.activity_new_stock_calendar_list_btn_back);
        mRefreshBtn = (TextView) findViewById(R.id.activity_new_stock_calendar_list_btn_refresh);
        mRefreshView = (PullToRefreshScrollView) findViewById(R.id.activity_new_stock_calendar_list_scroll);
    }

    @Override
    protected void initViews() {
        ScrollView scrollView = mRefreshView.getRefreshableView();
        mScrollRoot = new LinearLayout(this);
        // The column fills the scroll's width and stacks modules top to bottom in the order
        // initModule is called.
        mScrollRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mScrollRoot);
        initModule(NewStockListServiceImpl.NEW_STOCK_CALENDAR_SUBSCRIBE_LIST_TYPE, "新股申购");
        initModule(NewStockListServiceImpl.NEW_STOCK_CALENDAR_APPEAR_LIST_TYPE, "新股现身");
        initModule(NewStockListServiceImpl.NEW_STOCK_CALENDAR_COMING_LIST_TYPE, "新股待上架");
        initModule(NewStockListServiceImpl.NEW_STOCK_CALENDAR_UNLISTED_LIST_TYPE, "新股待打新");
        initModule(NewStockListServiceImpl.NEW_STOCK_CALENDAR_REFUNDMENT_LIST_TYPE, "打新组合");
    }

    private void initModule(int type, String name) {
        // The adapter cast below relies on this module type, and the rows given to the module must
        // be NewStockCalendarBean, because onGetView casts each item.
        IModule module = ModuleFactory.createModule(this, IModule.FOUR_COL_LIST_1_TYPE);
        mScrollRoot.addView(module.getModuleView());
        FourColList1Adapter adapter = (FourColList1Adapter) module.getModuleAdapter();
        adapter.setOnGetViewListener(new FourColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object item, int position, FourColList1Adapter.ViewHolder viewHolder) {
                NewStockCalendarBean bean = (NewStockCalendarBean) item;
                // Column one gets the name and code, and columns two to four match the subtitles
                // 发行价, 申购日 and 上市日 set below.
                viewHolder.col1_1.setText(bean.getName());
                viewHolder.col1_2.setText(bean.getCode());
                viewHolder.col2.setText(bean.getIssuePrice());
                viewHolder.col3.setText(bean.getSubscribeDate());
                viewHolder.col4.setText(bean.getListDate());
            }
        });
        module.setModuleName(name);
        module.setModuleSubTitleContent("名称", "发行价", "申购日", "上市日");
        module.setModuleSubtitleShow(true);
        module.setMoreListButtonShow(false);
        HashMap<String, Object> tag = new HashMap<>();
        tag.put("type", type);
        module.setModuleTag(tag);
        mModulesMap.put(type, module);
    }

    @Override
    protected void setListeners() {
        registerListener(7974913, mBackBtn, mController);
        registerListener(7974913, mRefreshBtn, mController);
        registerListener(NewStockCalendarListActivityController.ON_PULL_TO_REFRESH, mRefreshView, mController);
        registerListener(NewStockCalendarListActivityController.ON_SWIPE_BACK, mSwipeBackLinearLayout, mController);
        // Modules are registered with the controller itself, one by one from the map, rather than
        // through registerListener.
        for (IModule module : mModulesMap.values()) {
            mController.register(IModule.ON_ITEM_CLICK, module);
        }
    }

    @Override
    protected void initData() {
        refresh();
    }

    /**
     * 重新查询所有新股日历列表
     */
    public void refresh() {
        // One request is sent per module, and the final loop variable lets each callback put its
        // reply into its own module.
        for (final Map.Entry<Integer, IModule> entry : mModulesMap.entrySet()) {
            mService.refreshData(entry.getKey(), new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                    // The reply is passed on as an unchecked list, and a failure leaves the
                    // module's earlier rows in place.
                    entry.getValue().setModuleDataList((ArrayList<?>) result);
                    // Called for every reply, so with five lists the pull-down indicator is told
                    // to finish once per reply, and the label ends with the time of the last
                    // reply.
                    refreshComplete();
                }

                @Override
                public void failCallBack(String errorCode, String errorInfo) {
                    refreshComplete();
                }
            });
        }
    }

    private void refreshComplete() {
        mRefreshView.onPullDownRefreshComplete();
        mRefreshView.setLastUpdatedLabel(new SimpleDateFormat("MM/dd HH:mm:ss", Locale.CHINA).format(new Date()));
    }
}
