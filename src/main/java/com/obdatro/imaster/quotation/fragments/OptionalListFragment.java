/*
 * Shows the user's saved stock list in a list module inside a pull-to-refresh scroll view, and
 * swaps in an add-stock layout when the service reports no saved stocks. onCreateView builds
 * everything once, in a fixed order: view lookup, the scroll content container, the
 * OptionalServiceImpl, the list module, the controller registrations and a first cache read; later
 * calls reuse the cached root view. Data reaches the list through the callbacks of
 * mService.getDataCache and queryServerOptional, or through the registered IDataChangeObserver,
 * which picks the target module by key from mModulesMap. Row rendering reads the shared fields
 * mHolder, mOptionalBean and mValueType, and tapping a row's last column cycles mValueType and
 * reloads the list with a matching sort column. onFragmentResume and onFragmentPause start and
 * stop the service and reset the visible state.
 */
package com.obdatro.imaster.quotation.fragments;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.imaster.R;
import com.obdatro.imaster.quotation.controllers.OptionalListFragmentController;
import com.jalvirex.android.quotation.adapters.ThreeColList2Adapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ThreeColList2Module;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.info.utils.StringUtils;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.BasicQuntationService;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.OptionalServiceImpl;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionalListFragment extends BasicListFragment {
    private static final short VALUE_TYPE_RISE_FALL_PERCENT = 0;
    private static final short VALUE_TYPE_RISE_FALL_AMOUNT = 1;
    private static final short VALUE_TYPE_TOTAL_MARKET_VALUE = 2;
    /**
     * Selects which value the last column of every row shows; changeCol cycles it from 0 up to
     * CLICK_SWITCH_VALUE_COUNT - 1, and showWhichCol reads it for each row.
     */
    private int mValueType = VALUE_TYPE_RISE_FALL_PERCENT;
    /**
     * Set on every onCreateView call and returned by getInstance, so it holds the instance whose
     * view was created most recently, or null before any view exists.
     */
    private static OptionalListFragment mFragment = null;
    /** -- 停牌标志 */
    private static final short SUSPEND = 1;
    /**
     * Number of values the last column cycles through, read once from the quotation config when
     * the class loads.
     */
    private static int CLICK_SWITCH_VALUE_COUNT;
    private View mRoot = null;
    private OptionalListFragmentController mController = null;
    private OptionalServiceImpl mService = null;
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;
    private ThreeColList2Module mOptionalModule = null;
    /**
     * Row container last slid by the swipe handler; its tag is 0 while it is slid open and
     * View.GONE once it is closed again, and onFragmentPause and ACTION_DOWN read that tag to
     * decide whether to slide it back.
     */
    private LinearLayout mLastLinearLayoutStock = null;
    private TextView mAactiveTv;
    private ImageView mActiveImg;
    private LinearLayout mActiveLl;
    private View mAddZXGLayout;
    private ImageView mIvAdd;
    private ThreeColList2Adapter.ViewHolder mHolder;
    private OptionalBean mOptionalBean;
    /**
     * Position of the row that last received a touch event outside ACTION_UP; ACTION_DOWN compares
     * it with the new position so that only a different row closes the open one.
     */
    private int mLastposition;
    /**
     * Touch coordinates from ACTION_DOWN; ACTION_MOVE and ACTION_UP measure the gesture against
     * them.
     */
    private float downX;
    private float downY;
    private int SWIPE_OFFSET;// 滑动出来的宽度
    private int X_SWIPE_CRITICAL_VALUE;//x偏移量
    private int Y_SWIPE_CRITICAL_VALUE;//y偏移量
    private int Y_LIST_SWIPE_CRITICAL_VALUE;//y偏移量

    /**
     * Maps a data key to the module that shows its list; setData uses it to route observer
     * updates, and initOptionalModule stores the list module under key 1.
     */
    private Map<Integer, IModule> mModulesMap = new HashMap<Integer, IModule>();

    public String getName() {
        return "自选股";
    }

    /*
     * 初始化查询条件，获取界面布局文件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view hierarchy and all setup are built only on the first call; later calls return
        // the same root, so services, listeners and observers are not registered twice.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_optional_list_layout,
                    null);
            // The order matters: findViews sets mScrollView, which initViews needs; initObject
            // creates mService, which initModule and setListeners need; initModule creates
            // mOptionalModule and fills mModulesMap before setListeners hands both to the
            // controller; initData reads through both.
            findViews(mRoot);
            initViews();
            initObject();
            initModule();
            setListeners();
            initData();
        }

        mFragment = this;
        return mRoot;
    }

    public static OptionalListFragment getInstance() {
        return mFragment;
    }

    static {
        // When the config value is the empty string the count defaults to 3, giving the cycle 0,
        // 1, 2, 0; otherwise the value is parsed as an integer, so a value of 2 would alternate
        // only between percent change and change amount.
        CLICK_SWITCH_VALUE_COUNT = ("").equals(QuotationConfigUtils.getConfigValue("CLICK_SWITCH_VALUE_COUNT")) ? 3 : Integer.parseInt(QuotationConfigUtils.getConfigValue("CLICK_SWITCH_VALUE_COUNT"));
    }

    private void initObject() {
        // The service is created only once, with the module list of this fragment's
        // FragmentConfig.
        if (mService == null) {
            FragmentConfig fc = QuotationConfigUtils.getFragmentConfig(
                    getContext(), this.getClass());
            mService = new OptionalServiceImpl(this.getContext(),
                    fc.getModulesList());
        }
    }

    protected void initViews() {
        // Container that all list modules are appended to; it becomes the only child of the
        // pull-to-refresh scroll view.
        mScrollRoot = new LinearLayout(getContext());

        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(param);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);

        mScrollView.addView(mScrollRoot);
    }

    protected void findViews(View root) {
        // The first three lookups go through mRoot and the rest through root; onCreateView passes
        // mRoot, so both search the same hierarchy.
        mActiveImg = (ImageView) mRoot.findViewById(R.id.img_active);
        mAactiveTv = (TextView) mRoot.findViewById(R.id.tv_active);
        mActiveLl = (LinearLayout) mRoot.findViewById(R.id.active_phone_ll);
        mAddZXGLayout = root
                .findViewById(R.id.optional_layout);
        mIvAdd = (ImageView) root
                .findViewById(R.id.optional_add);
        mRefreshView = (PullToRefreshScrollView) root
                .findViewById(R.id.optional_refreshview);
        // The scroll view inside the refresh wrapper; initViews adds the module container to it,
        // and the swipe handler toggles its touch interception.
        mScrollView = mRefreshView.getRefreshableView();
        // The refresh label starts with the time the view was built; refreshComplete updates it
        // after each pull.
        String labelDate = DateUtils.getDateString("MM/dd HH:mm:ss");
        mRefreshView.setLastUpdatedLabel(labelDate);

    }

    protected void initModule() {

        // For each configured module name the service returns an Integer code, and only code 1
        // builds the saved-stock list module; other codes are ignored, and a null code would throw
        // when the switch unboxes it.
        List<String> moduleList = QuotationConfigUtils.getModuleList(
                getContext(), this.getClass());
        for (int i = 0; i < moduleList.size(); i++) {
            String fieldName = moduleList.get(i);
            Integer value = (Integer) mService.getFieldValue(fieldName);
            switch (value) {
                case 1:
                    initOptionalModule();
                    break;
            }
        }

    }

    protected void setListeners() {
        // 给controller初始化添加监听
        if (mController == null) {
            // The controller is built once, with the list module created by initModule, so it sees
            // null if no configured name produced code 1.
            mController = new OptionalListFragmentController(this,
                    mOptionalModule, getContext(), mService);
        }

        // Every module in mModulesMap is registered with the controller under both 1002 and 1001;
        // the add-stock views share 7974913 and the refresh view uses 999.
        for (IModule currentModule : mModulesMap.values()) {
            mController.register(1002,
                    currentModule);
        }
        for (IModule currentModule : mModulesMap.values()) {
            mController
                    .register(1001, currentModule);
        }
        mController.register(7974913, mActiveLl);
        mController.register(7974913, mIvAdd);
        mController.register(999, mRefreshView);
        // From here on, service data changes reach setData through mObserver.
        mService.registDataObserver(mObserver);

    }

    private void initOptionalModule() {
        // Builds the module for type 1002 and casts it to ThreeColList2Module, so the factory must
        // return that class for this type.
        IModule currentModule = ModuleFactory.createModule(getContext(),
                1002);
        mOptionalModule = (ThreeColList2Module) currentModule;
        // Tag 0 on the third column title matches the initial mValueType; changeCol moves the tag
        // along with the value type.
        mOptionalModule.getTitle3().setTag(0);
        mScrollRoot.addView(mOptionalModule.getModuleView());
        ThreeColList2Adapter tc = (ThreeColList2Adapter) mOptionalModule
                .getModuleAdapter();
        // The adapter calls this listener for each row it binds, so colour, value, icon and text
        // are recomputed on every bind instead of being kept from a recycled view.
        tc.setOnGetViewListener(new ThreeColList2Adapter.OnGetViewListener() {

            @Override
            public void onGetView(Object data, int position, ThreeColList2Adapter.ViewHolder holder,
                                  View convertView) {
                // The helper methods below read these two fields instead of taking parameters, so
                // they must be assigned before any helper runs; each bind overwrites them.
                mHolder = holder;
                mOptionalBean = (OptionalBean) data;
                // 三列切换数据监听
                holder.col4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeCol();
                    }
                });
                // 颜色根据数据填充,每次都刷新
                showWhichColor();
                // 列表数据根据切换状态填充
                showWhichCol();
                // 显示哪个图标
                showWhichIcon();

                // 停牌的时候，显示“停牌”
                if (mOptionalBean.getIsSuspend() == SUSPEND) {
                    mHolder.col4.setText("停牌");
                    mHolder.col4.setBackgroundColor(Color
                            .parseColor(QuotationConfigUtils.sPricelowColor));
                }

                if (mOptionalBean.getName() != null) {
                    mHolder.col2_1.setText(mOptionalBean.getName());
                }
                if (mOptionalBean.getCode() != null) {
                    mHolder.col2_2.setText(mOptionalBean.getCode());
                }
                // The current price is formatted according to the bean's type and coloured by
                // showWhichColor.
                mHolder.col3.setText(NumberUtils.format(mOptionalBean.getNow(),
                        mOptionalBean.getType()));

            }

            // 買賣事件
            private void setBuySellListener(final TextView buy,
                                            final TextView sell, final OptionalBean bean) {
                // Each tap builds a JSON request naming the trade module, the function number, the
                // side and the bean's market and code, wraps it in an AppMessage with code 50101
                // and sends it through MessageManager; a JSONException is only printed, so nothing
                // is sent in that case.
                buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JSONObject json;
                        try {
                            json = new JSONObject();
                            json.put("moduleName", "trade");
                            json.put("funcNo", "60250");
                            json.put("type", "buy");
                            json.put("market", bean.getMarket());
                            json.put("code", bean.getCode());
                            AppMessage appMsg = new AppMessage(
                                    50101, json);
                            MessageManager.getInstance(getContext())
                                    .sendMessage(appMsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Same request as the buy handler, with the side set to sell.
                sell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JSONObject json;
                        try {
                            json = new JSONObject();
                            json.put("moduleName", "trade");
                            json.put("funcNo", "60250");
                            json.put("type", "sell");
                            json.put("market", bean.getMarket());
                            json.put("code", bean.getCode());
                            AppMessage appMsg = new AppMessage(
                                    50101, json);
                            MessageManager.getInstance(getContext())
                                    .sendMessage(appMsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

            private void setSwipeListener(final View convertView,
                                          final int position, final ThreeColList2Adapter.ViewHolder holder) {
                convertView.setOnTouchListener(new View.OnTouchListener() {
                    @TargetApi(11)
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean z = false;
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // On press, both the scroll view and the parent pager are told not
                                // to intercept, so this row receives the following move events for
                                // a horizontal swipe.
                                mScrollView
                                        .requestDisallowInterceptTouchEvent(true);
                                mStockQuotationFragment.getPager()
                                        .requestDisallowInterceptTouchEvent(true);
                                downX = event.getX();
                                downY = event.getY();
                                // If a different row was left slid open (tag 0), it is animated
                                // back from -SWIPE_OFFSET to 0 and tagged closed, so at most one
                                // row stays open.
                                if (mLastLinearLayoutStock != null
                                        && mLastposition != position) {
                                    if ((Integer) mLastLinearLayoutStock.getTag() == 0) {
                                        ObjectAnimator.ofFloat(
                                                mLastLinearLayoutStock,
                                                "translationX",
                                                -1 * SWIPE_OFFSET, 0).setDuration(300)
                                                .start();
                                        mLastLinearLayoutStock.setTag(View.GONE);
                                    }
                                }
                            // ACTION_DOWN has no break and continues into this case and then into
                            // default, so the vertical check also runs on the press and
                            // mLastposition is recorded.
                            case MotionEvent.ACTION_MOVE:
                                float moveY = event.getY() - downY;
                                // Once vertical travel exceeds the threshold (60dp from initData),
                                // the scroll view may intercept again so the list scrolls, while
                                // the pager stays blocked.
                                if (Math.abs(moveY) > Y_LIST_SWIPE_CRITICAL_VALUE) {
                                    mScrollView
                                            .requestDisallowInterceptTouchEvent(false);
                                    mStockQuotationFragment.getPager()
                                            .requestDisallowInterceptTouchEvent(true);
                                }
                            default:
                                mLastposition = position;
                                break;
                            // ACTION_UP sits after default, so default's break does not apply to
                            // it, and a release does not update mLastposition.
                            case MotionEvent.ACTION_UP:
                                mScrollView
                                        .requestDisallowInterceptTouchEvent(false);
                                mStockQuotationFragment.getPager()
                                        .requestDisallowInterceptTouchEvent(false);
                                //向右滑动隐藏
                                if (event.getX() - downX > X_SWIPE_CRITICAL_VALUE
                                        && Math.abs(event.getY() - downY) < Y_SWIPE_CRITICAL_VALUE) {
                                    if (holder.mLinearLayoutStock.getX() < 0) {
                                        mLastLinearLayoutStock = holder.mLinearLayoutStock;
                                        mLastLinearLayoutStock.setTag(View.GONE);

                                        ObjectAnimator.ofFloat(
                                                holder.mLinearLayoutStock,
                                                "translationX",
                                                -1 * SWIPE_OFFSET, 0)
                                                .setDuration(300).start();
                                    }
                                    z = true;
                                }
                                //向左滑动显示
                                else if (Math.abs(event.getX() - downX) > X_SWIPE_CRITICAL_VALUE
                                        && Math.abs(event.getY() - downY) < Y_SWIPE_CRITICAL_VALUE) {
                                    if (holder.mLinearLayoutStock.getX() == 0) {
                                        mLastLinearLayoutStock = holder.mLinearLayoutStock;
                                        mLastLinearLayoutStock.setTag(0);

                                        ObjectAnimator.ofFloat(
                                                holder.mLinearLayoutStock,
                                                "translationX", 0,
                                                -1 * SWIPE_OFFSET)
                                                .setDuration(300).start();
                                    }
                                    z = true;
                                }
                        }
                        // true only when ACTION_UP finished a recognised horizontal swipe; every
                        // other event returns false so normal click handling continues.
                        return z;
                    }
                });
            }

            private void showWhichColor() {
                // A rise uses the up colour and a fall the down colour, for both the last column
                // background and the price text; an exactly unchanged stock uses the neutral
                // colour.
                if (mOptionalBean.getChangeRatio() > 0) {
                    mHolder.col4.setBackgroundColor(Color
                            .parseColor(QuotationConfigUtils.sPriceUpColor));
                    mHolder.col3.setTextColor(Color
                            .parseColor(QuotationConfigUtils.sPriceUpColor));
                }
                else if (mOptionalBean.getChangeRatio() < 0) {
                    mHolder.col4.setBackgroundColor(Color
                            .parseColor(QuotationConfigUtils.sPriceDownColor));
                    mHolder.col3.setTextColor(Color
                            .parseColor(QuotationConfigUtils.sPriceDownColor));
                }
                else if (mOptionalBean.getChangeRatio() == 0) {
                    mHolder.col4.setBackgroundColor(Color
                            .parseColor(QuotationConfigUtils.sPricelowColor));
                    mHolder.col3.setTextColor(Color
                            .parseColor(QuotationConfigUtils.sPricelowColor));
                }
            }

            private void showWhichCol() {
                if (mValueType == VALUE_TYPE_RISE_FALL_PERCENT) {
                    // The ratio is stored as a fraction and shown as a percentage: 0.0123 becomes
                    // 1.23 before formatting, then a plus sign is added for positive values only,
                    // giving "+1.23%"; zero gets no sign.
                    String changeRatio = NumberUtils.format(
                            mOptionalBean.getChangeRatio() * 100, 2, true);
                    if (mOptionalBean.getChangeRatio() > 0) {
                        changeRatio = "+" + changeRatio;
                    }
                    mHolder.col4.setText(changeRatio + "%");
                    // The column title is rewritten on every row bind so that it always matches
                    // the current mValueType.
                    mOptionalModule.getTitle3().setText("涨跌幅");
                }
                else if (VALUE_TYPE_RISE_FALL_AMOUNT == mValueType) {
                    String changeValue = NumberUtils.format(
                            mOptionalBean.getChangeValue(), 2, true);
                    // As with the percentage, a plus sign is added only when the change amount is
                    // above zero.
                    if (mOptionalBean.getChangeValue() > 0) {
                        changeValue = "+" + changeValue;
                    }

                    mHolder.col4.setText(changeValue);
                    mOptionalModule.getTitle3().setText("涨跌额");
                }
                else if (VALUE_TYPE_TOTAL_MARKET_VALUE == mValueType) {
                    // Total market value goes through formatToChinese rather than format, with 1
                    // passed as the second argument.
                    String totalValue = NumberUtils.formatToChinese(
                            mOptionalBean.getTotalValue(), 1, true);
                    mHolder.col4.setText(totalValue);
                    mOptionalModule.getTitle3().setText("总市值");
                }
            }

            private void showWhichIcon() {
                int type = mOptionalBean.getType();
                // Types 18, -2 and 99 show the coll1 marker; every other type hides it with
                // INVISIBLE, which keeps its space in the row layout.
                if (type == 18) {
                    mHolder.coll1.setVisibility(View.VISIBLE);
                }
                else if (type == -2
                        || type == 99) {
                    mHolder.coll1.setVisibility(View.VISIBLE);
                }
                else {
                    mHolder.coll1.setVisibility(View.INVISIBLE);
                }
            }

            private void changeCol() {
                // Advances the value type modulo CLICK_SWITCH_VALUE_COUNT; with the default count
                // of 3, a tap while showing total market value (2) returns to percent change (0).
                mValueType = (++mValueType) % CLICK_SWITCH_VALUE_COUNT;
                // The current direction is read before any setSortCol call and applied again
                // afterwards, so the request below runs with the direction that was in effect
                // before the tap.
                int direction = mService.getSortDirection();
                switch (mValueType) {
                    case VALUE_TYPE_RISE_FALL_PERCENT:
                        mOptionalModule.getTitle3().setTag(0);
                        mService.setSortCol(0);
                        break;
                    case VALUE_TYPE_RISE_FALL_AMOUNT:
                        mOptionalModule.getTitle3().setTag(1);
                        mService.setSortCol(1);
                        break;
                    case VALUE_TYPE_TOTAL_MARKET_VALUE:
                        mOptionalModule.getTitle3().setTag(2);
                        mService.setSortCol(2);
                        break;
                }
                // If the sort arrow of the second or first column is visible, that column's sort
                // (3 or 4) replaces the column chosen from the value type, with img2 checked
                // first.
                if (mOptionalModule.getImg2().getVisibility() == View.VISIBLE) {
                    mService.setSortCol(3);
                }
                else if (mOptionalModule.getImg1().getVisibility() == View.VISIBLE) {
                    mService.setSortCol(4);
                }
                // 在请求数据之前首先设置好排序的方向
                mService.setSortDirection(direction);

                // Reloads the cached list with the new sort; the successful result replaces the
                // module's rows, and a failure leaves the current rows unchanged.
                mService.getDataCache(1,
                        new ICallBack() {

                            @Override
                            public void successCallBack(Object result) {
                                mOptionalModule
                                        .setModuleDataList((ArrayList<OptionalBean>) result);
                            }

                            @Override
                            public void failCallBack(String errorNo,
                                                     String message) {
                            }
                        });
            }

        });

        // Key 1 matches the code for which initModule calls this method; setData looks modules up
        // by this key.
        mModulesMap.put(1, currentModule);
    }

    protected void initData() {
        // Swipe geometry in pixels: rows open by 120dp, a horizontal swipe needs more than 10dp,
        // and a vertical move of 60dp or more counts as scrolling for both the swipe test and the
        // list scroll check.
        SWIPE_OFFSET = (int) ScreenUtil.dpToPx(getContext(), 120);
        X_SWIPE_CRITICAL_VALUE = (int) ScreenUtil.dpToPx(getContext(), 10);
        Y_SWIPE_CRITICAL_VALUE = (int) ScreenUtil.dpToPx(getContext(), 60);
        Y_LIST_SWIPE_CRITICAL_VALUE = Y_SWIPE_CRITICAL_VALUE;
        // A delay of 0 still posts the read to the message queue, so it runs after the current
        // setup call has returned.
        getDataCach(0);
    }

    private void setData(int fieldName, ArrayList<OptionalBean> result) {
        // The key chosen by the service selects the module; initOptionalModule puts the list
        // module under key 1.
        IModule keyModule = mModulesMap.get(fieldName);
        keyModule.setModuleDataList(result);
    }

    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int fieldName, Object data) {
            // The data is cast to a list of OptionalBean, so the service must deliver that type
            // for every key it reports.
            setData(fieldName, (ArrayList<OptionalBean>) data);

        }
    };

    public void refreshComplete()
    {
        if (mRefreshView != null)
        {
            // Ends the pull-down indicator and stamps the label with the completion time; the
            // parent's refresh indicator is stopped 800ms later on a new Handler.
            mRefreshView.onPullDownRefreshComplete();
            String labelDate = DateUtils.getDateString("MM/dd HH:mm:ss");
            mRefreshView.setLastUpdatedLabel(labelDate);
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (mStockQuotationFragment != null)
                {
                    mStockQuotationFragment.stopRefresh();
                }
            }
        }, 800);

    }
    public void onRefresh()
    {
        if (mStockQuotationFragment != null)
        {
            mStockQuotationFragment.startRefresh();
        }
        if (mService != null)
        {
            // Both callbacks are empty, and refreshComplete is called right after the request is
            // issued, so the indicators stop on the fixed timer rather than when refreshed data
            // arrives.
            mService.refreshData(new ICallBack()
            {

                @Override
                public void successCallBack(Object result)
                {
                }

                @Override
                public void failCallBack(String errorNo, String message)
                {
                }
            });
        }
        refreshComplete();
    }

    @Override
    public void setTheme() {
        ThemePlan plan = QuotationConfigUtils.getCurrentTheme();
        if (plan != null) {
            // The large add-stock button changes only when a theme is present; the arrows below
            // fall back to bundled blue drawables when the theme is null.
            mIvAdd.setBackgroundResource(plan.getAddOptionalBigImgResourcesId());
        }

        int direction = mService.getSortDirection();
        // Only the first visible sort arrow among img1, img2 and img3 is updated, in that order;
        // direction 1 selects the down arrow, 2 the up arrow, and any other value leaves the image
        // as it is.
        if (mOptionalModule.getImg1().getVisibility() == View.VISIBLE) {
            if (direction == 1) {
                if (plan != null) {
                    mOptionalModule.getImg1().setImageResource(plan.getArrowDownImgResourcesId());
                }
                else {
                    mOptionalModule.getImg1().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
                }
            }
            else if (direction == 2) {
                if (plan != null) {
                    mOptionalModule.getImg1().setImageResource(plan.getArrowUpImgResourcesId());
                }
                else {
                    mOptionalModule.getImg1().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
                }
            }
        }
        else if (mOptionalModule.getImg2().getVisibility() == View.VISIBLE) {
            if (direction == 1) {
                if (plan != null) {
                    mOptionalModule.getImg2().setImageResource(plan.getArrowDownImgResourcesId());
                }
                else {
                    mOptionalModule.getImg2().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
                }
            }
            else if (direction == 2) {
                if (plan != null) {
                    mOptionalModule.getImg2().setImageResource(plan.getArrowUpImgResourcesId());
                }
                else {
                    mOptionalModule.getImg2().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
                }
            }
        }
        else if (mOptionalModule.getImg3().getVisibility() == View.VISIBLE) {
            if (direction == 1) {
                if (plan != null) {
                    mOptionalModule.getImg3().setImageResource(plan.getArrowDownImgResourcesId());
                }
                else {
                    mOptionalModule.getImg3().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
                }
            }
            else if (direction == 2) {
                if (plan != null) {
                    mOptionalModule.getImg3().setImageResource(plan.getArrowUpImgResourcesId());
                }
                else {
                    mOptionalModule.getImg3().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
                }
            }
        }

    }

    /**
     * 延迟指定毫秒后从缓存获取自选股数据并刷新列表。
     */
    private void getDataCach(int delay) {
        // The Handler is bound to the calling thread's Looper, so the cache read and the list
        // update run on that thread after delay milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Passes 1 as the first argument, the same value changeCol uses; a failed read
                // leaves the list unchanged.
                mService.getDataCache(
                        1,
                        new ICallBack() {

                            @Override
                            public void successCallBack(Object result) {
                                mOptionalModule.setModuleDataList((ArrayList<OptionalBean>) result);
                            }

                            @Override
                            public void failCallBack(String errorNo,
                                                     String message) {
                            }
                        });
            }
        }, delay);
    }


    @Override
    public void onFragmentResume() {
        // With at least one saved stock the list is shown, the add layout hidden and the cache
        // reread after 500ms; with a null service or no saved stocks and an attached activity, the
        // list is hidden and the add layout shown instead.
        if (mService != null && mService.getOptionalCount() > 0) {
            mStockQuotationFragment.showOptionalEdit();
            mOptionalModule.getListView().setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.VISIBLE);
            mAddZXGLayout.setVisibility(View.GONE);
            getDataCach(500);
            // Restarts the service when the list is visible; onFragmentPause calls onStop on it.
            mService.onResume();
        } else {
            if (getActivity() != null) {
                //没有自选的时候，显示添加布局，隐藏列表
                if (mAddZXGLayout != null && mRefreshView != null) {
                    mOptionalModule.getListView().setVisibility(View.GONE);
                    mStockQuotationFragment.hideOptionalEdit();
                    mAddZXGLayout.setVisibility(View.VISIBLE);
                    mRefreshView.setVisibility(View.GONE);
                }
            }
        }
        if (getActivity() != null) {
            // A stored phone number hides the activation image; an empty one shows the prompt
            // instead.
            String phone = PreferencesUtil.getString(getContext(), "KEY_ACTIVATE_PHOEN");
            if (StringUtils.isNotEmptyAsString(phone)) {
                if (mActiveImg != null) {
                    mActiveImg.setVisibility(View.GONE);
                }
                if (mActiveLl != null && mActiveLl.getVisibility() == View.VISIBLE && mAactiveTv != null && phone.length() == 11) {
                    // For an 11-character number the header is its first 11 - 8 = 3 characters and
                    // the tail its last 4, so the middle four characters are replaced by
                    // asterisks; numbers of other lengths leave the text unchanged.
                    String header = phone.substring(0, phone.length() - phone.substring(3).length());
                    String tail = phone.substring(7);
                    mAactiveTv.setText("您已绑定手机号" + header + "****" + tail);
                }
            } else {
                if (mActiveImg != null) {
                    mActiveImg.setVisibility(View.VISIBLE);
                }
                if (mActiveLl != null && mActiveLl.getVisibility() == View.VISIBLE && mAactiveTv != null) {
                    mAactiveTv.setText("验证手机号码 多终端同步自选股");
                }

            }
        }

    }

    public void syncServerOptional() {
        // On success the rows are replaced, the server copy is passed to updateServerOptional, and
        // onFragmentResume runs again so the list or add layout and the cache read match the new
        // count.
        mService.queryServerOptional(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                mOptionalModule.setModuleDataList((ArrayList<OptionalBean>) result);
                mService.updateServerOptional();
                onFragmentResume();
            }

            @Override
            public void failCallBack(String errorNo, String message) {
            }
        });
    }

    @TargetApi(11)
    @Override
    public void onFragmentPause() {
        // A row left slid open (tag 0) is slid back from -SWIPE_OFFSET to 0 and tagged closed, so
        // the list does not show an open row when it comes back.
        if (mLastLinearLayoutStock != null
                && (Integer) mLastLinearLayoutStock.getTag() == 0) {
            ObjectAnimator.ofFloat(mLastLinearLayoutStock, "translationX",
                    -1 * SWIPE_OFFSET, 0).setDuration(300)
                    .start();
            mLastLinearLayoutStock.setTag(View.GONE);
        }
        if (mService != null) {
            // Stops the service started in onFragmentResume; a null service is skipped.
            mService.onStop();
        }
    }

    public OptionalServiceImpl getService() {
        return mService;
    }
}
