/*
 * Shows the user's list of watched securities in a fragment, with a normal list view and an
 * in-place edit mode for reordering, checking and deleting entries. onCreateView inflates the
 * layout once and then runs findViews, initObject, initViews and setListeners in that order,
 * because each step uses objects made by the step before it. Taps are routed through the hosting
 * activity to OptionalFragmentController. OptionalServiceImpl supplies list data through callbacks
 * and a data observer, and all of them end in showOptionalListView. EditOptionalServiceImpl backs
 * edit mode and calls back into this fragment to keep the check-all box in step, and
 * onMessageReceive answers numbered framework messages because the fragment is registered as a
 * module.
 */
package com.jalvirex.android.quotation.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.compatible.ITheme;
import com.android.thinkive.framework.compatible.TKFragment;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.module.IModule;
import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.EditOptionalActivity;
import com.jalvirex.android.quotation.adapters.EditOptionOptionalAdapter;
import com.jalvirex.android.quotation.adapters.OptionalAdapter;
import com.jalvirex.android.quotation.controllers.OptionalFragmentController;
import com.jalvirex.android.quotation.views.dragsortlist.DragSortListView;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollListView;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.bean.parameter.EarlyWarnParam;
import com.jalvirex.aqf.info.utils.StringUtils;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.EarlyWarnServiceImpl;
import com.jalvirex.aqf.services.EditOptionalServiceImpl;
import com.jalvirex.aqf.services.OptionalServiceImpl;
import com.jalvirex.aqf.services.StockCodeSearchServiceImpl;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes part in three contracts: ITheme through setTheme, IModule through onMessageReceive, and
 * the edit service's check-all callbacks through havaCheckAll and noChecked.
 */
public class OptionalFragment extends TKFragment implements ITheme, IModule, EditOptionalServiceImpl.EditOptionalAddAll {

    private ImageView mImgBack = null;
    private ImageView mActiveImg;
    private TextView mAactiveTv;
    private LinearLayout mActiveLl;
    private RelativeLayout mRlTopBar;
    private LinearLayout mStockNameHead;
    private ImageView mNameArrow;
    private LinearLayout mNowPriceHead;
    private ImageView mNowPriceArrow;
    private LinearLayout mZdfHead;
    private ImageView mSortArrow;
    private RelativeLayout mTableHead;
    private View mAddZXGLayout;
    private ImageView mIvAdd;
    private TextView mEditZXG;
    /**
     * The list that actually shows the watched items. findViews takes it from whichever
     * pull-to-refresh widget isNeedTopBar selects, so it is not a separate view in the layout.
     */
    private ListView mStockListView;

    /**
     * Column header text handed to OptionalAdapter. initObject sets its tag to 0 right after the
     * adapter is created.
     */
    private TextView mValueHeaderText;

    private PullToRefreshListView mPullToRefreshListView;

    private PullToRefreshScrollListView mPullToRefreshScrollListView;

    private ImageView mSearch;

    private TextView mTitle;

    private LinearLayout mShowlayout;

    private ProgressBar mProgressBar;

    /**
     * A new adapter replaces this one on every showEditListView call, and the drop listener reads
     * this field each time, so it always reorders the current adapter.
     */
    private EditOptionOptionalAdapter mEditAdapter;

    private Button mFinish;

    private ImageView mDelete;

    private RelativeLayout linearlayoutTitle2;

    /**
     * Created in initObject and holds the edit-mode list, the selection to delete and the sort
     * values.
     */
    private EditOptionalServiceImpl mEditOptionalService ;

    private DragSortListView mDraglist;

    private ImageView mRefresh;

    private FrameLayout mRefreshlistview;

    /**
     * Tracks the last user-visible hint. onResume restarts the service only while this is true, so
     * a page that is hidden in a pager does not resume updates.
     */
    private boolean isShowing = false;

    /**
     * Defaults to true. Only newInstance(boolean) can set it to false, which hides the top bar and
     * activation row and moves the list into the scroll-list widget.
     */
    private boolean isNeedTopBar = true;

    private CheckBox mCheckAll;

    private View line;

    private TextView mWarnTv;

    private TextView mZDTv;
    private TKFragmentActivity mActivity;

    private OptionalFragmentController mOptionalFragmentController;

    private OptionalServiceImpl mOptionalService;

    private OptionalAdapter mAdapter;

    /**
     * Inflated once and kept, so a later onCreateView returns the same view tree without running
     * the setup steps again.
     */
    private View mRoot;

    /**
     * The fragment whose view was created most recently. Each onCreateView overwrites it,
     * getInstance exposes it, and it stays null until the first view is created.
     */
    private static OptionalFragment mFragment;

    /**
     * Builds a fragment with no activity and no service. onCreateView and initObject supply both
     * later, and the fragment is not registered as a module until its view is created.
     */
    public static OptionalFragment newInstance(boolean isNeedTopBar) {
        OptionalFragment loginFragment = new OptionalFragment();
        loginFragment.isNeedTopBar = isNeedTopBar;
        return loginFragment;
    }

    /**
     * Registers the fragment as a module at once and builds the service from the given activity,
     * so messages can be answered before any view exists. initObject then keeps this service
     * instead of making a second one.
     */
    public static OptionalFragment newInstance(TKFragmentActivity activity) {
        OptionalFragment fragment = new OptionalFragment();
        ModuleManager.getInstance().registerModule(fragment);
        fragment.mActivity = activity;
        fragment.mOptionalService = new OptionalServiceImpl(activity);
        return fragment;
    }

    /**
     * Starts the service's updates when the page becomes visible to the user and stops them when
     * it is hidden. The null checks cover hints that arrive before a service exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isShowing = true;
            if(mOptionalService != null){
                mOptionalService.onResume();
            }
        } else {
            isShowing = false;
            if(mOptionalService != null){
                mOptionalService.onStop();
            }
        }
    }

    public OptionalFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Read from the host each time, replacing any activity passed to newInstance. The cast
        // fails if the host is not a TKFragmentActivity.
        this.mActivity = (TKFragmentActivity) getActivity();

        // Runs on every view creation, including for fragments already registered in
        // newInstance(activity).
        ModuleManager.getInstance().registerModule(this);
        if (mRoot == null) {
            // The order below matters: initObject reads mValueHeaderText found by findViews,
            // initViews attaches mAdapter created by initObject, and setListeners needs the
            // controller and both services.
            mRoot = inflater.inflate(R.layout.fragment_optional, null);
            findViews();
            initObject();
            initViews();
            setListeners();
        }
        mFragment = this;
        return mRoot;
    }

    public static OptionalFragment getInstance(){
        return mFragment;
    }

    /**
     * Creates the services, the controller and the list adapter. The edit service gets this
     * fragment as its check-all callback target. A service already created by
     * newInstance(activity) is reused, so the controller and adapter share that one instance's
     * state.
     */
    private void initObject() {
        mEditOptionalService = new EditOptionalServiceImpl(mActivity);
        mEditOptionalService.setEditOptionalAddAll(this);
        if (mOptionalService == null) {
            mOptionalService = new OptionalServiceImpl(mActivity);
        }
        mOptionalFragmentController = new OptionalFragmentController(this, mOptionalService,mEditOptionalService);

        mAdapter = new OptionalAdapter(this, mOptionalService,mValueHeaderText);
        mValueHeaderText.setTag(0);
    }

    @Override
    public void findViews() {
        this.mTitle = (TextView) mRoot.findViewById(R.id.tv_title);
        this.mActiveImg = (ImageView) mRoot.findViewById(R.id.img_active);
        this.mAactiveTv = (TextView) mRoot.findViewById(R.id.tv_active);
        this.mActiveLl = (LinearLayout) mRoot.findViewById(R.id.active_phone_ll);
        this.mImgBack = (ImageView) mRoot.findViewById(R.id.img_back);
        this.mRlTopBar = (RelativeLayout) mRoot.findViewById(R.id.rl_title_optional);
        this.mStockNameHead = (LinearLayout) mRoot.findViewById(R.id.list_type_linearlayout);
        this.mNameArrow = (ImageView) mRoot.findViewById(R.id.name_image);
        this.mNowPriceHead = (LinearLayout) mRoot.findViewById(R.id.now_price_linearlayout);
        this.mNowPriceArrow = (ImageView) mRoot.findViewById(R.id.now_price_image);
        this.mZdfHead = (LinearLayout) mRoot.findViewById(R.id.sort_linearlayout);
        this.mSortArrow = (ImageView) mRoot.findViewById(R.id.sort_image);
        this.mTableHead = (RelativeLayout) mRoot.findViewById(R.id.linearlayoutTitle);
        this.mAddZXGLayout = mRoot.findViewById(R.id.optional_layout);
        this.mIvAdd = (ImageView) mRoot.findViewById(R.id.optional_add);
        this.mEditZXG = (TextView) mRoot.findViewById(R.id.btn_edit_zxg);
        this.mValueHeaderText = (TextView) mRoot.findViewById(R.id.tv_value_header);
        this.mRefresh = (ImageView) mRoot.findViewById(R.id.ibtn_refresh);
        this.mSearch = (ImageView) mRoot.findViewById(R.id.iv_search);
        this.mProgressBar = (ProgressBar) mRoot.findViewById(R.id.pb_progressbar_btn);
        this.line = mRoot.findViewById(R.id.optional_line);
        this.mWarnTv = (TextView) mRoot.findViewById(R.id.optional_warn_tx);
        this.mZDTv = (TextView)mRoot.findViewById(R.id.optional_warn_zd);
        this.mRefreshlistview = (FrameLayout) mRoot.findViewById(R.id.optional_refreshlistview);
        mPullToRefreshListView = (PullToRefreshListView) mRoot.findViewById(R.id.optionPullToRefreshListView);
        mPullToRefreshScrollListView = (PullToRefreshScrollListView) mRoot.findViewById(R.id.optionPullToRefreshScrollListView);
        // Without a top bar, the scroll variant hosts the list: its loading header is hidden, and
        // the plain list and the divider line are removed. Otherwise the scroll variant is hidden
        // and the plain list is used. In both cases the last-updated label starts at the current
        // time.
        if(!isNeedTopBar){
            mActiveLl.setVisibility(View.GONE);
            mPullToRefreshListView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mPullToRefreshScrollListView.getHeaderLoadingLayout().setVisibility(View.GONE);
            mStockListView = mPullToRefreshScrollListView.getRefreshableView();
            mPullToRefreshScrollListView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        }else{
            mPullToRefreshScrollListView.setVisibility(View.GONE);
            mStockListView = mPullToRefreshListView.getRefreshableView();
            mPullToRefreshListView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        }
        // Rows are separated by a one-pixel light grey divider.
        mStockListView.setDivider(new ColorDrawable(Color.parseColor("#cccccc")));
        mStockListView.setDividerHeight(1);

        mFinish = (Button) mRoot.findViewById(R.id.btn_finish_op_edit);
        mDelete = (ImageView) mRoot.findViewById(R.id.iv_delete_zxgs);
        linearlayoutTitle2 = (RelativeLayout)mRoot.findViewById(R.id.linearlayoutTitle2);
        mDraglist = (DragSortListView) mRoot.findViewById(R.id.dslv_zxg_list);
        mShowlayout = (LinearLayout) mRoot.findViewById(R.id.optional_showlayout);
        mCheckAll = (CheckBox) mRoot.findViewById(R.id.optional_warn_checkall);
    }

    @Override
    public void setListeners() {
        // Reorders rows in edit mode. The item is removed and reinserted at the target index, the
        // list's check marks move with it, the service recomputes sort values, and the adapter
        // rebuilds its check map. Dropping a row back on its own position changes nothing.
        mDraglist.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                if (from != to){
                    OptionalBean item = mEditAdapter.getItem(from);
                    mEditAdapter.remove(item);
                    mEditAdapter.insert(item, to);
                    mDraglist.moveCheckState(from, to);
                    mEditOptionalService.updateSortValue();
                    mEditAdapter.updateCheckMap();
                }
            }
        });

        // Every tappable view is registered with the controller under one listener type, and the
        // pull-to-refresh list under a different one, so the controller receives pull gestures
        // separately from taps.
        mActivity.registerListener(7974913, mActiveLl, mOptionalFragmentController);
        mActivity.registerListener(7974913, mImgBack, mOptionalFragmentController);
        mActivity.registerListener(7974913, mIvAdd, mOptionalFragmentController);
        mActivity.registerListener(7974913, mEditZXG, mOptionalFragmentController);
        mActivity.registerListener(7974913, mZdfHead, mOptionalFragmentController);
        mActivity.registerListener(7974913, mNowPriceHead, mOptionalFragmentController);
        mActivity.registerListener(7974913, mStockNameHead, mOptionalFragmentController);
        mActivity.registerListener(7974913, mSearch, mOptionalFragmentController);
        mActivity.registerListener(7974913, mRefresh, mOptionalFragmentController);
        mActivity.registerListener(999, mPullToRefreshListView, mOptionalFragmentController);
        mActivity.registerListener(7974913, mFinish, mOptionalFragmentController);
        mActivity.registerListener(7974913, mDelete, mOptionalFragmentController);
        mActivity.registerListener(7974913, mDelete, mOptionalFragmentController);
        mActivity.registerListener(7974913, mCheckAll, mOptionalFragmentController);
        // Registers mObserver, so later data changes from the service repaint the list.
        mOptionalService.registDataObserver(mObserver);
    }

    @Override
    public void initViews() {
        // Config flags are compared as exact strings. The back button appears only for "true", and
        // the warn and stick labels hide only for "false", so a missing value leaves the layout
        // defaults in place.
        this.mStockListView.setAdapter(mAdapter);

        //判断是否有返回
        if("true".equals(QuotationConfigUtils.getConfigValue("IS_SHOW_BACK"))){
            mImgBack.setVisibility(View.VISIBLE);
        }
        if(isNeedTopBar){
            if ("true".equals(QuotationConfigUtils.getConfigValue("IS_USE_NEW_STYLE"))) {
                //使用新版本
                mRlTopBar.setVisibility(View.GONE);
            }
        }else{
            mRlTopBar.setVisibility(View.GONE);
        }
        //判断是否有预警
        if ("false".equals(QuotationConfigUtils.getConfigValue("IS_WARN"))){
            mWarnTv.setVisibility(View.INVISIBLE);
        }
        //判断是否有置顶
        if ("false".equals(QuotationConfigUtils.getConfigValue("IS_STICK"))){
            mZDTv.setVisibility(View.INVISIBLE);
        }
        // Builds the edit adapter in advance so the drag list already has data the first time edit
        // mode opens.
        showEditListView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The size of the data list chooses between the two layouts. A fragment whose service is
        // still null always gets the empty layout.
        if (mOptionalService != null && mOptionalService.getDataList().size() > 0) {
            if(isShowing){
                mOptionalService.onResume();
            }
            if (mTableHead != null) {
                mTableHead.setVisibility(View.VISIBLE);
            }

            if (mAddZXGLayout != null) {
                mAddZXGLayout.setVisibility(View.GONE);
            }

            if (mEditZXG != null) {
                mEditZXG.setVisibility(View.VISIBLE);
            }
            if(mRefreshlistview != null){
                mRefreshlistview.setVisibility(View.VISIBLE);
            }
            // When the cache read fails nothing happens, so the list area keeps the visibility set
            // above and no network load starts.
            mOptionalService.getDataCache(1, new ICallBack() {
                @Override
                public void successCallBack(Object object) {
                    showOptionalListView((ArrayList<OptionalBean>) object);
                    // Only the widget that findViews chose is made visible again.
                    if(!isNeedTopBar){
                        if(mPullToRefreshScrollListView != null){
                            mPullToRefreshScrollListView.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (mPullToRefreshListView != null) {
                            mPullToRefreshListView.setVisibility(View.VISIBLE);
                        }
                    }
                    loadOptionalList();

                }

                @Override
                public void failCallBack(String errorCode, String errorMsg) {

                }
            });
        } else {
            if (mTableHead != null) {
                mTableHead.setVisibility(View.GONE);
            }
            if (mPullToRefreshListView != null) {
                mPullToRefreshListView.setVisibility(View.GONE);
            }

            if (mPullToRefreshScrollListView != null) {
                mPullToRefreshScrollListView.setVisibility(View.GONE);
            }

            if (mAddZXGLayout != null) {
                mAddZXGLayout.setVisibility(View.VISIBLE);
            }

            if (mEditZXG != null) {
                mEditZXG.setVisibility(View.GONE);
            }
            if(mRefreshlistview != null){
                mRefreshlistview.setVisibility(View.GONE);
            }
        }

        if (mActivity != null) {
            String phoneNum = PreferencesUtil.getString(mActivity, "KEY_ACTIVATE_PHOEN");
            if (StringUtils.isNotEmptyAsString(phoneNum)) {
                if (mActiveImg != null) {
                    mActiveImg.setVisibility(View.GONE);
                }
                if (mActiveLl != null && mActiveLl.getVisibility() == View.VISIBLE && mAactiveTv != null) {
                    // The number is masked only when it has 11 characters: areaCode takes 11 minus
                    // 8, that is 3 leading characters, and substring(7) adds the last four. For
                    // example, "ABCDEFGHIJK" is shown as "ABC****HIJK". Any other length leaves
                    // the label text unchanged.
                    if (phoneNum.length() == 11) {
                        String areaCode = phoneNum.substring(0, phoneNum.length() - phoneNum.substring(3).length());
                        mAactiveTv.setText("您已绑定手机号" + areaCode + "****" + phoneNum.substring(7));
                    }
                }

            } else {
                if (mActiveImg != null) {
                    mActiveImg.setVisibility(View.VISIBLE);
                }
                // The prompt is written only while the activation row is visible, and findViews
                // hides that row when there is no top bar.
                if (mActiveLl != null && mActiveLl.getVisibility() == View.VISIBLE && mAactiveTv != null) {
                    mAactiveTv.setText("验证手机号码 多终端同步自选股");
                }
            }
        }
    }

    /**
     * Does nothing when the service is missing or counts no items, so the spinner never starts for
     * an empty list. On success, the spinner stops only once ifRefreshComplete reports true. On
     * failure it always stops.
     */
    public void loadOptionalList() {
        if (mOptionalService != null && mOptionalService.getOptionalCount() > 0) {
            startRefresh();
            mOptionalService.getDataList(1, new ICallBack() {
                @Override
                public void successCallBack(Object object) {
                    showOptionalListView((ArrayList<OptionalBean>) object);

                    // Only the top-bar list widget has its label and pull-down state updated here.
                    if (mPullToRefreshListView != null) {
                        mPullToRefreshListView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
                        mPullToRefreshListView.onPullDownRefreshComplete();
                    }
                    if (mOptionalService.ifRefreshComplete()) {
                        stopRefresh();
                    }
                }

                @Override
                public void failCallBack(String errorCode, String errorMsg) {
                    stopRefresh();
                }
            });
        }
    }

    /**
     * Every data path ends here: cache, network, observer and server sync. An empty list leaves
     * the adapter's current rows as they are instead of clearing them.
     */
    public void showOptionalListView(ArrayList<OptionalBean> optionalList) {
        if (mAdapter != null) {
            if (optionalList.size() > 0) {
                mAdapter.setOptionalList(optionalList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Swaps the refresh button for the progress bar only while the button is visible. A second
     * call during a load therefore changes nothing, and in edit mode, where the button is gone, no
     * spinner appears.
     */
    private void startRefresh() {//开始刷新自选股列表
        if (mRefresh != null) {
            if (mRefresh.getVisibility() == View.VISIBLE) {
                mRefresh.setVisibility(View.GONE);
                mRefresh.setClickable(false);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void stopRefresh() {//结束刷新自选股列表
        // Reverses the swap only while the button is gone. If the delete icon is visible, edit
        // mode is active, so the button is hidden again after the spinner is hidden.
        if (mRefresh != null) {
            if (mRefresh.getVisibility() == View.GONE) {
                mRefresh.setVisibility(View.VISIBLE);
                mRefresh.setClickable(true);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
                if(mDelete !=null){
                    if(mDelete.getVisibility()==View.VISIBLE){
                        mRefresh.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Resets the adapter's view position and stops service updates whenever the fragment
        // stops, whatever the value of isShowing.
        super.onStop();
        if (mAdapter != null) {
            mAdapter.resetViewPosition();
        }
        if (mOptionalService != null) {
            mOptionalService.onStop();
        }
    }

    public OptionalServiceImpl getOptionalService() {
        return mOptionalService;
    }

    @Override
    public void setTheme() {
        ThemePlan curThemePlan = QuotationConfigUtils.getCurrentTheme();
        if(curThemePlan != null){
            mRlTopBar.setBackgroundColor(Color.parseColor(curThemePlan.getThemeColor()));
            mIvAdd.setBackgroundResource(curThemePlan.getAddOptionalBigImgResourcesId());
            int direction = mOptionalService.getSortDirection();
            if (mNameArrow.getVisibility() == View.VISIBLE) {
                if(direction == 1 ){
                    mNameArrow.setImageResource(curThemePlan.getArrowDownImgResourcesId());
                }else if (direction == 2){
                    mNameArrow.setImageResource(curThemePlan.getArrowUpImgResourcesId());
                }

            } else if (mNowPriceArrow.getVisibility() == View.VISIBLE) {
                if(direction == 1 ){
                    mNowPriceArrow.setImageResource(curThemePlan.getArrowDownImgResourcesId());
                }else if (direction == 2){
                    mNowPriceArrow.setImageResource(curThemePlan.getArrowUpImgResourcesId());
                }
            } else if (mSortArrow.getVisibility() == View.VISIBLE) {
                if(direction == 1 ){
                    mSortArrow.setImageResource(curThemePlan.getArrowDownImgResourcesId());
                }else if (direction == 2){
                    mSortArrow.setImageResource(curThemePlan.getArrowUpImgResourcesId());
                }
            }
        }
    }

    @Override
    public String onMessageReceive(AppMessage appMessage) {
        if(mActivity != null){
            int msgId = Integer.valueOf(appMessage.getMsgId());
            JSONObject json = appMessage.getContent();
            JSONObject params = null;
            if(json != null && json.has("params")){
                params = json.optJSONObject("params");
            }
            switch (msgId){
                case 60100://获取热门推荐
                    // Answers synchronously with the hot list, passing the same two type strings
                    // the search case uses.
                    return MessageManager.getInstance(mActivity).buildMessageReturn(0, null, mOptionalService.getHotDataList(true,new String[]{"7","15"}));

                case 60101:
                    // The search is asynchronous. This case returns an empty success reply at
                    // once, and the real result goes through the message's own callback.
                    // searchType defaults to 3 when the message does not set it.
                    int searchType = 3;
                    if(json.has("searchType")){
                        searchType = json.optInt("searchType");
                    }
                    final StockCodeSearchServiceImpl mOptionalSearch = new StockCodeSearchServiceImpl(mActivity);
                    mOptionalSearch.getSearchList(json.optString("searchKey"), mOptionalSearch.getmCurrentPage(), json.optInt("num"), true, new String[]{"7","15"},searchType, new ICallBack() {
                        @Override
                        public void successCallBack(Object object) {
                            // Each result becomes a JSON object with code, name, market, the stock
                            // type as a string, and whether the stock is already watched.
                            JSONArray jsonArray = new JSONArray();
                            try {
                                ArrayList<CodeTableBean> searchList = (ArrayList<CodeTableBean>) object;
                                for (CodeTableBean stockinfo : searchList) {
                                    JSONObject obj = new JSONObject();
                                    obj.put("code", stockinfo.getCode());
                                    obj.put("name", stockinfo.getName());
                                    obj.put("market", stockinfo.getMarket());
                                    obj.put("stockType", stockinfo.getType()+"");
                                    obj.put("isAddOptional", mOptionalService.isAddOptional(stockinfo.getName(),stockinfo.getMarket(),stockinfo.getCode()));
                                    jsonArray.put(obj);
                                }
                                String resultStc = MessageManager.getInstance(mActivity).buildMessageReturn(0, null, jsonArray);
                                if(appMessage.getCallBack() != null){
                                    appMessage.getCallBack().callback(resultStc);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failCallBack(String errorCode, String errorMsg) {
                            if(appMessage.getCallBack() != null){
                                appMessage.getCallBack().callback(null);
                            }
                        }
                    });
                    return MessageManager.getInstance(mActivity).buildMessageReturn(0, null, null);

                // Acknowledged with an empty success reply and no other action.
                case 60103:
                    return MessageManager.getInstance(mActivity).buildMessageReturn(0, null, null);

                case 60104:
                    // Reads name, market and code from the top level of the content, unlike the
                    // case below that reads them from "params".
                    mOptionalService.deleteOptional(json.optString("name"),json.optString("market"),json.optString("code"));
                    return MessageManager.getInstance(mActivity).buildMessageReturn(0, null, null);

                case 60202:
                    // Pushes the current local list to the server.
                    mOptionalService.updateServerOptional();
                    return MessageManager.getInstance(mActivity).buildMessageReturn(0, null, null);

                case 60200:
                    return  MessageManager.getInstance(mActivity).buildMessageReturn(0, null, null);

                case 60105:
                    // Opens the detail screen through an implicit intent that carries four stock
                    // fields. This is the only case that passes 1 as the first argument of the
                    // reply.
                    Intent intent = new Intent();
                    intent.setAction("com.obdatro.market.SecuritiesMarketInfoActivity");
                    intent.putExtra("stockName", json.optString("stockName"));
                    intent.putExtra("stockCode", json.optString("stockCode"));
                    intent.putExtra("stockMarket", json.optString("stockMarket"));
                    intent.putExtra("stockType", json.optString("stockType"));
                    mActivity.startActivity(intent);
                    return MessageManager.getInstance(mActivity).buildMessageReturn(1, null, null);

                case 60106://添加到自选
                    // Without "params", nothing is added, but the same success reply is still
                    // returned.
                    if(params != null){
                        mOptionalService.addOptional(params.optString("name"),params.optString("market"),params.optString("code"),0,params.optString("type"));
                    }
                    return MessageManager.getInstance(mActivity).buildMessageReturn(0, null, null);
                case 60107:
                    if(params != null){
                        mOptionalService.deleteOptional(params.optString("name"),params.optString("market"),params.optString("code"));
                    }
                    return MessageManager.getInstance(mActivity).buildMessageReturn(0, null, null);
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fetches the server list, shows it, and pushes the local list back with updateServerOptional.
     * After 500 ms it reruns onResume, so the layout choice and fresh quotes reflect the merged
     * list. The Handler binds to the calling thread's looper, so this must be called on a thread
     * that has one. Failure is ignored.
     */
    public void syncServerOptional() {
        mOptionalService.queryServerOptional(new ICallBack() {
            @Override
            public void successCallBack(Object object) {
                showOptionalListView((ArrayList<OptionalBean>) object);
                mOptionalService.updateServerOptional();
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                onResume();
                            }
                        },
                        500L);
            }

            @Override
            public void failCallBack(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Created with the fragment and registered in setListeners. Each service data change repaints
     * through showOptionalListView under the same empty-list rule.
     */
    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int tag, Object object) {
            showOptionalListView((ArrayList<OptionalBean>) object);
        }
    };

    public void editOptional() {
        // Opens a separate edit activity rather than switching this fragment into its in-place
        // edit mode.
        Intent intent = new Intent(mActivity, EditOptionalActivity.class);
        mActivity.startActivity(intent);
    }

    public void searchOptional() {
    }

    //跳到编辑的布局
    public void clickEditButton(){

        // Switches to edit mode by showing the drag list, the edit header, finish and delete, and
        // hiding the normal list, search, refresh, spinner and table header. This must stay the
        // mirror of clickfinishButton.
        mDraglist.setVisibility(View.VISIBLE);
        linearlayoutTitle2.setVisibility(View.VISIBLE);
        mFinish.setVisibility(View.VISIBLE);
        mDelete.setVisibility(View.VISIBLE);
        mEditZXG.setVisibility(View.GONE);
        mShowlayout.setVisibility(View.GONE);
        mSearch.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mRefresh.setVisibility(View.GONE);
        mTableHead.setVisibility(View.GONE);
        mTitle.setText("编辑自选股");
    }

    public void showEditview(){
        // Rebuilds the edit adapter from the edit service's current list before switching, so edit
        // mode opens on up-to-date rows.
        this.showEditListView();
        this.clickEditButton();
    }

    private void clickfinishButton() {
        // The inverse of clickEditButton. It also clears check-all and restores the title, and it
        // sets the spinner to INVISIBLE rather than GONE.
        mDraglist.setVisibility(View.GONE);
        linearlayoutTitle2.setVisibility(View.GONE);
        mFinish.setVisibility(View.GONE);
        mDelete.setVisibility(View.GONE);
        mEditZXG.setVisibility(View.VISIBLE);
        mShowlayout.setVisibility(View.VISIBLE);
        mSearch.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mRefresh.setVisibility(View.VISIBLE);
        mTableHead.setVisibility(View.VISIBLE);
        mCheckAll.setChecked(false);
        mTitle.setText("我的自选");
    }

    public void closeEditview() {
        // onResume runs again after leaving edit mode to pick the layout and reload the list that
        // was just edited.
        this.clickfinishButton();
        this.onResume();
    }

    public void deleteOptional() {
        // Needs at least one selected row, otherwise shows a toast. After deleting, it rebuilds
        // the edit adapter, cancels warnings when IS_WARN is "true", pushes the list to the
        // server, and clears check-all if the selection is now empty.
        if(mEditOptionalService.getSelectedDeleteList().size() !=0){
            mEditOptionalService.deleteSelected();
            showEditListView();
            if(QuotationConfigUtils.getConfigValue("IS_WARN").equals("true")){
                cancelWarn();
            }
            mOptionalService.updateServerOptional();
            if(mEditOptionalService.getSelectedDeleteList().size()==0){
                mCheckAll.setChecked(false);
            }
        }else{
            ToastUtils.Toast(mActivity, "请选择要删除的股票");
        }
    }

    private void cancelWarn(){
        // Sends one cancel request for the selected rows' code and market pairs. Both success and
        // failure are ignored.
        EarlyWarnServiceImpl earlyWarnService = new EarlyWarnServiceImpl(mActivity);
        EarlyWarnParam param = new EarlyWarnParam();
        param.setCodeMarket(generateCodeMarket(mEditOptionalService.getSelectedDeleteList()));
        earlyWarnService.setDetailParam(param);
        earlyWarnService.cancelWarn(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
            }
            @Override
            public void failCallBack(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Joins "code;market" pairs with "|" and drops the trailing separator. For example, items
     * A1/M1 and B2/M2 build "A1;M1|B2;M2|", which becomes "A1;M1|B2;M2". An empty list contains no
     * "|" and returns "".
     */
    private String generateCodeMarket(ArrayList<OptionalBean> list){
        StringBuilder str = new StringBuilder();
        for(int i =0 ;i < list.size(); i++){
            OptionalBean bean = list.get(i);
            str.append(bean.getCode()).append(";").append(bean.getMarket()).append("|");
        }
        String codeMarket = str.toString();
        if(codeMarket.toString().indexOf("|") != -1){
            codeMarket = codeMarket.substring(0, codeMarket.length() - 1);
        }
        return codeMarket;
    }

    public void showEditListView() {
        // The old adapter is discarded. The drop listener and getmEditAdapter read the field, so
        // both follow the new one.
        mEditAdapter = new EditOptionOptionalAdapter(this, mEditOptionalService, R.layout.activity_edit_optional_detail_item,mEditOptionalService.getOptionalList());
        mDraglist.setAdapter(mEditAdapter);
    }

    public DragSortListView getDragSortListView() {
        return mDraglist;
    }

    public ListView getStockListView() {
        return mStockListView;
    }

    public PullToRefreshListView getPullToRefreshListView() {
        return mPullToRefreshListView;
    }

    public TextView getValueHeaderText() {
        return mValueHeaderText;
    }

    public ImageView getSortArrow() {
        return mSortArrow;
    }

    public ImageView getNowPriceArrow() {
        return mNowPriceArrow;
    }

    public ImageView getNameArrow() {
        return mNameArrow;
    }

    public EditOptionOptionalAdapter getmEditAdapter(){
        return mEditAdapter;
    }

    @Override
    public void havaCheckAll() {
        if(mCheckAll != null){
            mCheckAll.setChecked(true);
        }
    }

    @Override
    public void noChecked() {
        if(mCheckAll != null){
            mCheckAll.setChecked(false);
        }
    }
}
