/*
 * Shows a sortable three-column quote list for one market service, which is chosen by the
 * launching intent. onCreate runs findViews, then initObject, which builds the service by
 * reflection and picks an adapter and row binder from mType and the service class. It then sets up
 * the headers and listeners and starts the first load. loadListData builds the parameter object
 * that matches the service class and requests the data; the callback replaces mList on the UI
 * thread and ends in refreshComplete. Paging always asks for page 1 and grows mPageSize by 20 on
 * each pull-up. While the activity is resumed during trade time, a Timer posts message 10 to
 * mHandler, which reloads the list unless a pull-up load is pending.
 */
package com.jalvirex.android.quotation.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.thinkive.framework.compatible.ITheme;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.ui.views.BaseTitleWithProgress;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.ListMore1Adapter;
import com.jalvirex.android.quotation.adapters.ListMore2Adapter;
import com.jalvirex.android.quotation.controllers.ListMoreActivityController;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.parameter.BJServiceParam;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.BondServiceParam;
import com.jalvirex.aqf.bean.parameter.FuturesServiceParam;
import com.jalvirex.aqf.bean.parameter.GGTServiceParam;
import com.jalvirex.aqf.bean.parameter.HKServiceParam;
import com.jalvirex.aqf.bean.parameter.HSServiceParam;
import com.jalvirex.aqf.bean.parameter.IndexServiceParam;
import com.jalvirex.aqf.bean.parameter.NDOTargetServiceParam;
import com.jalvirex.aqf.bean.parameter.NewStockServiceParam;
import com.jalvirex.aqf.bean.parameter.PlateServiceParam;
import com.jalvirex.aqf.bean.parameter.ThreeMarketServiceParam;
import com.jalvirex.aqf.services.BJListServiceImpl;
import com.jalvirex.aqf.services.BasicListService;
import com.jalvirex.aqf.services.BasicQuntationService;
import com.jalvirex.aqf.services.BondListServiceImpl;
import com.jalvirex.aqf.services.FuturesListServiceImpl;
import com.jalvirex.aqf.services.GGTListServiceImpl;
import com.jalvirex.aqf.services.HKListServiceImpl;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.services.IndexListServiceImpl;
import com.jalvirex.aqf.services.KCBListServiceImpl;
import com.jalvirex.aqf.services.NDOTargetListServiceImpl;
import com.jalvirex.aqf.services.NewStockListServiceImpl;
import com.jalvirex.aqf.services.PlateListServiceImpl;
import com.jalvirex.aqf.services.TmListServiceImpl;
import com.jalvirex.aqf.services.XSBListServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockIconDisplayUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * pulltorefresh 全部（总类 3列）列表页面
 */
public class ListMoreActivity extends BasicQuotationActivity implements ITheme {
    /**
     * Receives the events registered through registerListener and is built with this activity;
     * onDestroy clears its context and drops it.
     */
    private ListMoreActivityController mListMoreActivityController;

    /**
     * Compared against mSortByColIndex from the "sortByColIndex" extra; its default of 0 matches
     * none of these, so no arrow is changed.
     */
    public static final int COL_INDEX_1 = 1;
    public static final int COL_INDEX_2 = 2;
    public static final int COL_INDEX_3 = 3;

    /*** 排序 Desc 降序 Asc 升序 **/
    public static final int DESC = 0;
    /**
     * Any mOrder other than DESC or ASC hides the arrow of the sorted column in initViews.
     */
    public static final int ASC = 1;

    //titlebar
    private BaseTitleWithProgress baseTitleWithProgress;

    /**
     * Registered with the controller in setListeners.
     */
    private SwipeBackLinearLayout mSwipeBackLinearLayout;
    /**
     * Wraps mListView; pull-down and pull-up completion and the no-more-data footer are all driven
     * through it.
     */
    private PullToRefreshListView mPullToRefreshListView;

    // title
    private TextView mSubTitleView1;
    private TextView mSubTitleView2;
    private TextView mSubTitleView3;
    private ImageView mArrowImgView1;
    private ImageView mArrowImgView2;
    private ImageView mArrowImgView3;

    private LinearLayout mLL1;
    private LinearLayout mLL2;
    private LinearLayout mLL3;

    private ListView mListView;

    /**
     * Holds either a ListMore1Adapter or a ListMore2Adapter chosen in initObject, or null when no
     * branch matches; the success callback checks for null before notifying.
     */
    private BaseAdapter mAdapter;

    /** 业务相关的内容 **/
    private Class<BasicQuntationService> mClz = null;
    /**
     * Created by reflection from the "class" extra; it stays null if that extra is missing or
     * construction throws, and then loadListData sends no request.
     */
    private BasicListService mService;

    /**
     * Read from the "type" extra (default 0); it selects the row binder in initObject and is also
     * sent as the service type of every request.
     */
    private int mType;
    /**
     * Shown as the title bar text in initViews.
     */
    private String mTitle;
    /**
     * Column header texts; initViews applies them only when the array has at least three entries.
     */
    private String[] mSubtitle;
    /** 数据的排序字段 **/
    private int mSortBy;
    /** 排序 Desc 降序 Asc 升序 **/
    private int mOrder;

    /** 排序所在的列 **/
    private int mSortByColIndex;
    /**
     * Sent as the stock code only in HS requests; other services ignore it here.
     */
    private String platCode;
    /**
     * Reset to 1 by both refresh paths and never raised, so every request asks for page 1.
     */
    private int mCurrentPage = 1;
    /**
     * Starts at 20 and grows by 20 on each pull-up; pull-down and timer refreshes reuse the
     * current size, so after growing they fetch the larger list.
     */
    private int mPageSize = 20;
    /**
     * Non-null only between startTimer and stopTimer, which lets startTimer avoid creating a
     * second timer.
     */
    private Timer timer;

    /** 是否显示第三列的排序图标 */
    private boolean col3Visible = true;


    /** 当前列表数据，下一页数据 **/
    private ArrayList<ListCacheBean> mList = new ArrayList<ListCacheBean>();
    /**
     * True while a pull-up load is pending; timer ticks are skipped and further pull-ups send
     * nothing until isLoadNOData or onDownRefresh clears it.
     */
    private boolean isLoadMoreRefresh = false;
    /**
     * Set when a pull-up load returned fewer rows than it asked for; it is applied to the footer
     * on the next pull-up, not the current one.
     */
    private boolean delayShowNoMoreView = false;

    /**
     * Built with the no-argument constructor on the thread that creates the activity, so the
     * reload it triggers runs there rather than on the Timer's background thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                if (isLoadMoreRefresh) return;
                // Passes true, so refreshComplete leaves the no-more-data state and the pending
                // flag alone.
                loadListData(true, mPageSize);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order of these calls matters: initObject needs mListView from findViews for
        // setAdapter, and initViews and setListeners need the controller built in initObject.
        // initData starts the first request only after everything is wired.
        setContentView(R.layout.activity_list_more);

        findViews();
        initObject();
        initViews();
        setListeners();
        initData();
        setTheme();
    }

    private void initObject() {
        mListMoreActivityController = new ListMoreActivityController(this);
        Intent intent = getIntent();
        // The extra must be a Class whose constructor takes a Context; the raw cast is unchecked.
        mClz = (Class) intent.getExtras().get("class");
        mType = intent.getIntExtra("type", 0);
        mTitle = intent.getStringExtra("title");
        mSubtitle = intent.getStringArrayExtra("subtitle");
        mSortBy = intent.getIntExtra("sortBy", 0);
        mOrder = intent.getIntExtra("order", 0);
        mSortByColIndex = intent.getIntExtra("sortByColIndex", 0);
        platCode = intent.getStringExtra("plateCode");
        col3Visible = intent.getBooleanExtra("col3Visible", true);
        try {
            if (mClz != null) {
                // Any failure in the reflective constructor call is only printed, leaving mService
                // null and the list empty.
                mService = (BasicListService) mClz.getDeclaredConstructor(Context.class).newInstance(this);
                mService.setIsCacheData(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first matching branch wins. The mType == 2, 3 and 4 tests in the second
        // condition take those types for any non-HS service not already matched above. If no branch
        // matches, mAdapter stays null.
        if (mType == 41 && mService instanceof HSListServiceImpl ||
                mType == 42 && mService instanceof HSListServiceImpl ||
                mType == 2 && mService instanceof HKListServiceImpl ||
                mService instanceof PlateListServiceImpl) {
            // Rows show the name, a percent derived from cacheCol1 and cacheCol2 as plain text.
            mAdapter = new ListMore1Adapter(this, mList);
            ((ListMore1Adapter) mAdapter).setOnGetViewListener(new ListMore1Adapter.OnGetViewListener() {
                @Override
                public void onGetView(Object model, int itemType, ListMore1Adapter.ViewHolder holder) {
                    ListCacheBean bean = (ListCacheBean) model;
                    if (bean == null) return;
                    holder.col1.setText(bean.getName());
                    // The fraction is scaled by 100 before formatting, so a cacheCol1 of 0.0123
                    // gives about 1.23. The color is chosen from the formatted string, so a value
                    // that formats to zero gets the flat color.
                    String col2_value = NumberUtils.format(NumberUtils.parseDouble(bean.getCacheCol1()) * 100, 2, true);
                    if (NumberUtils.parseDouble(col2_value) > 0) {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    } else if (NumberUtils.parseDouble(col2_value) < 0) {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    } else {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    }
                    holder.col3.setText(bean.getCacheCol2());
                    // Only positive values get a plus sign; zero and negative values get just the
                    // percent sign appended.
                    if (NumberUtils.parseDouble(col2_value) > 0) {
                        col2_value = "+" + col2_value + "%";
                    } else {
                        col2_value = col2_value + "%";
                    }
                    holder.col2.setText(col2_value);
                }
            });
        } else if ((mType == 1 || mType == 2 || mType == 9) && mService instanceof HSListServiceImpl ||
                (mType == 3 || mType == 4 || mType == 6 || mType == 7) && mService instanceof HKListServiceImpl ||
                mType == 1 && mService instanceof NDOTargetListServiceImpl ||
                (mType == 99 || mType == 98) && mService instanceof GGTListServiceImpl ||
                (mType == 2 || mType == 4 || mType == 3) && !(mService instanceof HSListServiceImpl) ||
                (mType == 1 && mService instanceof BondListServiceImpl) || // 债券
                (mType == 1 && mService instanceof IndexListServiceImpl) || // 指数
                (mType == 1 || mType == 2 || mType == 3 || mType == 4) && mService instanceof FuturesListServiceImpl || // 期货
                (mType == 1 || mType == 8 || mType == 9 || mType == 11) && mService instanceof TmListServiceImpl ||
                (mType == 1 && mService instanceof KCBListServiceImpl) || // 科创板
                mService instanceof XSBListServiceImpl  || // 新三板
                (mType == 1 && mService instanceof BJListServiceImpl)) {   // 北证A股

            // The first column shows the name with the code below it, the second shows cacheCol1
            // formatted for the bean's type, and the third shows cacheCol3 as a percent. Both the
            // plus sign and the color of columns two and three follow cacheCol2, not the value
            // shown in column three.
            mAdapter = new ListMore2Adapter(this, mList);
            ((ListMore2Adapter) mAdapter).setOnGetViewListener(new ListMore2Adapter.OnGetViewListener() {
                @Override
                public void onGetView(Object model, int itemType, ListMore2Adapter.ViewHolder holder) {
                    ListCacheBean bean = (ListCacheBean) model;
                    if (bean == null) return;
                    float firstCol = NumberUtils.parseFloat(bean.getCacheCol2());
                    holder.col1_1.setText(bean.getName());
                    // Stores the gravity the layout gave col1_1 on its first bind. Views are
                    // recycled, so a row that has a code can restore that gravity after an earlier
                    // code-less row in the same view changed it.
                    if (holder.col1_1.getTag() == null) holder.col1_1.setTag(holder.col1_1.getGravity());
                    // getCode must not return null here; a row without a code hides the code line
                    // and centers the name vertically on the left.
                    if (!bean.getCode().equals("")) {
                        holder.col1_2.setText(bean.getCode());
                        holder.col1_2.setVisibility(View.VISIBLE);
                        holder.col1_1.setGravity((Integer) holder.col1_1.getTag());
                    } else {
                        holder.col1_2.setVisibility(View.GONE);
                        holder.col1_1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    }
                    holder.col2.setText(NumberUtils.format(bean.getCacheCol1(), bean.getType()));
                    String col3_value = NumberUtils.format(NumberUtils.parseDouble(bean.getCacheCol3()) * 100, 2, true);
                    if (firstCol > 0) {
                        col3_value = "+" + col3_value + "%";
                    } else {
                        col3_value = col3_value + "%";
                    }
                    holder.col3.setText(col3_value);
                    if (firstCol > 0) {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                        holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    } else if (firstCol < 0) {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                        holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    } else {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                        holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    }
                    // Runs after the code text and visibility are set on col1_2.
                    StockIconDisplayUtil.show(holder.col1_2, bean);
                }
            });

        } else if (mType == 1 && mService instanceof NewStockListServiceImpl) { // 新股
            // New-stock rows: the plus sign of column three follows its own formatted value, the
            // color of column three follows the raw cacheCol3, and the color of column two follows
            // cacheCol2. Bold faces are set again on every bind.
            mAdapter = new ListMore2Adapter(this, mList);
            ((ListMore2Adapter) mAdapter).setOnGetViewListener(new ListMore2Adapter.OnGetViewListener() {
                @Override
                public void onGetView(Object model, int itemType, ListMore2Adapter.ViewHolder holder) {
                    ListCacheBean bean = (ListCacheBean) model;
                    if (bean == null) return;
                    float firstCol = NumberUtils.parseFloat(bean.getCacheCol2());
                    holder.col1_1.setText(bean.getName());
                    holder.col1_2.setText(bean.getCode());
                    holder.col2.setText(NumberUtils.format(bean.getCacheCol1(), bean.getType()));
                    String col3_value = NumberUtils.format(NumberUtils.parseDouble(bean.getCacheCol3()) * 100, 2, true);
                    if (NumberUtils.parseFloat(col3_value) > 0) {
                        col3_value = "+" + col3_value + "%";
                    } else {
                        col3_value = col3_value + "%";
                    }
                    holder.col3.setText(col3_value) ;
                    holder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                    holder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                    holder.col1_2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    if (NumberUtils.parseDouble(bean.getCacheCol3()) > 0) {
                        holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    } else if (NumberUtils.parseDouble(bean.getCacheCol3()) < 0) {
                        holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    } else {
                        holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    }
                    if (firstCol > 0) {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    } else if (firstCol < 0) {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    } else {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    }
                    StockIconDisplayUtil.show(holder.col1_2, bean);
                }
            });

        } else if ((mType == 4 || mType == 3) && mService instanceof HSListServiceImpl) {

            // HS types 3 and 4: column three shows cacheCol3 times 10000 through formatToChinese,
            // in a color fixed by type, while column two is colored by cacheCol2.
            mAdapter = new ListMore2Adapter(this, mList);
            ((ListMore2Adapter) mAdapter).setOnGetViewListener(new ListMore2Adapter.OnGetViewListener() {
                @Override
                public void onGetView(Object model, int itemType, ListMore2Adapter.ViewHolder holder) {
                    ListCacheBean bean = (ListCacheBean) model;
                    if (bean == null) return;
                    holder.col1_1.setText(bean.getName());
                    holder.col1_2.setText(bean.getCode());
                    holder.col2.setText(NumberUtils.format(bean.getCacheCol1(), bean.getType()));
                    holder.col3.setText(NumberUtils.formatToChinese(NumberUtils.parseDouble(bean.getCacheCol3()) * 10000, 2, true));

                    // Type 4 always gets the up color and type 3 the down color, whatever the sign
                    // of the value.
                    if (mType == 4) {
                        holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    } else if (mType == 3) {
                        holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    }

                    float firstCol = NumberUtils.parseFloat(bean.getCacheCol2());
                    if (firstCol > 0) {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    } else if (firstCol < 0) {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    } else {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    }
                    StockIconDisplayUtil.show(holder.col1_2, bean);
                }
            });

        } else if (mType == 5 && mService instanceof HSListServiceImpl) {
            // HS type 5: column three is a percent with no plus sign and a fixed grey color, and
            // only column two is colored by cacheCol2.
            mAdapter = new ListMore2Adapter(this, mList);
            ((ListMore2Adapter) mAdapter).setOnGetViewListener(new ListMore2Adapter.OnGetViewListener() {
                @Override
                public void onGetView(Object model, int itemType, ListMore2Adapter.ViewHolder holder) {
                    ListCacheBean bean = (ListCacheBean) model;
                    if (bean == null) return;
                    holder.col1_1.setText(bean.getName());
                    holder.col1_2.setText(bean.getCode());
                    holder.col2.setText(NumberUtils.format(bean.getCacheCol1(), bean.getType()));
                    String col3_value = NumberUtils.format(NumberUtils.parseDouble(bean.getCacheCol3()) * 100, 2, true);
                    col3_value = col3_value + "%";
                    holder.col3.setText(col3_value);
                    holder.col3.setTextColor(Color.parseColor("#595959"));
                    float firstCol = NumberUtils.parseFloat(bean.getCacheCol2());
                    if (firstCol > 0) {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    } else if (firstCol < 0) {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    } else {
                        holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    }
                    StockIconDisplayUtil.show(holder.col1_2, bean);
                }
            });
        } else if ((mType == 8 || mType == 9 || mType == 10 || mType == 5) && mService instanceof HKListServiceImpl) {
            // HK types 5, 8, 9 and 10: column two is cacheCol1 through formatToChinese and column
            // three is cacheCol2 through formatToChineseCount, both in the flat color with no sign
            // coloring.
            mAdapter = new ListMore2Adapter(this, mList);
            ((ListMore2Adapter) mAdapter).setOnGetViewListener(new ListMore2Adapter.OnGetViewListener() {
                @Override
                public void onGetView(Object model, int itemType, ListMore2Adapter.ViewHolder holder) {
                    ListCacheBean bean = (ListCacheBean) model;
                    if (bean == null) return;
                    float firstCol = Float.parseFloat(bean.getCacheCol2());
                    holder.col1_1.setText(bean.getName());
                    holder.col1_2.setText(bean.getCode());
                    holder.col2.setText(NumberUtils.formatToChinese(bean.getCacheCol1(), 2, true));
                    holder.col3.setText(NumberUtils.formatToChineseCount(firstCol));
                    holder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                    holder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                    holder.col1_2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    StockIconDisplayUtil.show(holder.col1_2, bean);
                }
            });
        }
        // If no branch above matched, a null adapter is set and the list shows no rows.
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void findViews() {
        mSwipeBackLinearLayout = (SwipeBackLinearLayout) findViewById(R.id.activity_list_more_ll);
        baseTitleWithProgress = (BaseTitleWithProgress) findViewById(R.id.baseTitleWithProgress);
        // 列标题
        mSubTitleView1 = (TextView) findViewById(R.id.activity_list_more_title_col1_tv);
        mSubTitleView2 = (TextView) findViewById(R.id.activity_list_more_title_col2_tv);
        mSubTitleView3 = (TextView) findViewById(R.id.activity_list_more_title_col3_tv);
        // 排序的小图标
        mArrowImgView1 = (ImageView) findViewById(R.id.activity_list_more_title_col1_img);
        mArrowImgView2 = (ImageView) findViewById(R.id.activity_list_more_title_col2_img);
        mArrowImgView3 = (ImageView) findViewById(R.id.activity_list_more_title_col3_img);
        mLL1 = (LinearLayout) findViewById(R.id.activity_list_more_title_col1_ll);
        mLL2 = (LinearLayout) findViewById(R.id.activity_list_more_title_col2_ll);
        mLL3 = (LinearLayout) findViewById(R.id.activity_list_more_title_col3_ll);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.activity_list_more_refreshview);
        // The inner ListView of the pull-to-refresh wrapper; the adapter and the item listener in
        // setListeners are both attached to it.
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setDivider(new ColorDrawable(Color.parseColor("#ebebeb")));
        mListView.setDividerHeight(1);
        // Set to the current time here and again after every completed load in refreshComplete.
        mPullToRefreshListView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    public void initViews() {
        if (baseTitleWithProgress != null) {
            baseTitleWithProgress.setTitleContent(mTitle);
        }
        // sub Title
        if (mSubtitle != null && mSubtitle.length >= 3) {
            if (mSubtitle[0] != null) mSubTitleView1.setText(mSubtitle[0]);
            if (mSubtitle[1] != null) mSubTitleView2.setText(mSubtitle[1]);
            if (mSubtitle[2] != null) mSubTitleView3.setText(mSubtitle[2]);
        }

        // 设置箭头的方向
        if (mSortByColIndex == COL_INDEX_1) {

        } else if (mSortByColIndex == COL_INDEX_2) {
            if (mOrder == ListMoreActivity.DESC) {
                mArrowImgView2.setVisibility(View.VISIBLE);
                mArrowImgView2.setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
                // Only the header of the currently sorted column is registered with the
                // controller, and only when the order is DESC or ASC; the other headers get no
                // listener from this method.
                registerListener(7974913, mLL2, mListMoreActivityController);
            } else if (mOrder == ListMoreActivity.ASC) {
                mArrowImgView2.setVisibility(View.VISIBLE);
                mArrowImgView2.setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
                registerListener(7974913, mLL2, mListMoreActivityController);
            } else {
                mArrowImgView2.setVisibility(View.GONE);
            }
        } else if (mSortByColIndex == COL_INDEX_3) {
            if (mOrder == ListMoreActivity.DESC) {
                mArrowImgView3.setVisibility(View.VISIBLE);
                mArrowImgView3.setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
                registerListener(7974913, mLL3, mListMoreActivityController);
            } else if (mOrder == ListMoreActivity.ASC) {
                mArrowImgView3.setVisibility(View.VISIBLE);
                mArrowImgView3.setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
                registerListener(7974913, mLL3, mListMoreActivityController);
            } else {
                mArrowImgView3.setVisibility(View.GONE);
            }
        }

        // Hides the third arrow even when column 3 is sorted, though its header stays registered.
        if (!col3Visible) {
            mArrowImgView3.setVisibility(View.GONE);
        }


        // Turns on pull-up loading for the wrapper.
        mPullToRefreshListView.setPullLoadEnabled(true);
        // setTheme has an empty body and is also called at the end of onCreate.
        setTheme();
    }

    @Override
    public void setListeners() {
        // The wrapper, the swipe layout and the inner list are each registered with the controller
        // under the ids given.
        registerListener(999, mPullToRefreshListView, mListMoreActivityController);
        registerListener(998, mSwipeBackLinearLayout, mListMoreActivityController);
        registerListener(7974916, mListView, mListMoreActivityController);

        baseTitleWithProgress.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the animation type before finishing.
                setAnimType(0);
                finish();
            }
        });
        baseTitleWithProgress.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title button forces a reload from page 1 at the current page size.
                onDownRefresh();
            }
        });
    }

    @Override
    public void initData() {
        // Starts the first load; the timer is not running yet, because onResume comes after
        // onCreate.
        onDownRefresh();
    }

    /**
     * Shows the progress indicator, builds the request parameters for the service's class, and
     * sends the request. Both callbacks switch to the UI thread before touching the list or the
     * pull-to-refresh view. requestNum is the number of rows asked for, which isLoadNOData
     * compares with the rows received.
     */
    private void loadListData(final boolean isAutoRefresh, final int requestNum) {
        startRefresh();
        BasicServiceParameter params = null;

        // Each branch sets the same sort, order, page, page-size and service-type fields on its
        // own parameter class, and HS also sends platCode. If no branch matches, params stays null
        // and is still passed to getDataList.
        if (mService instanceof HSListServiceImpl) {
            params = new HSServiceParam();
            ((HSServiceParam) params).setStkCode(platCode);
            ((HSServiceParam) params).setSortBy(mSortBy);
            ((HSServiceParam) params).setOrder(mOrder);
            ((HSServiceParam) params).setCurPage(mCurrentPage);
            ((HSServiceParam) params).setRowOfPage(mPageSize);
            ((HSServiceParam) params).setServiceType(mType);
        } else if (mService instanceof HKListServiceImpl) {
            params = new HKServiceParam();
            ((HKServiceParam) params).setSortBy(mSortBy);
            ((HKServiceParam) params).setOrder(mOrder);
            ((HKServiceParam) params).setCurPage(mCurrentPage);
            ((HKServiceParam) params).setRowOfPage(mPageSize);
            ((HKServiceParam) params).setServiceType(mType);
        } else if (mService instanceof PlateListServiceImpl) {
            params = new PlateServiceParam();
            ((PlateServiceParam) params).setSortBy(mSortBy);
            ((PlateServiceParam) params).setOrder(mOrder);
            ((PlateServiceParam) params).setCurPage(mCurrentPage);
            ((PlateServiceParam) params).setRowOfPage(mPageSize);
            ((PlateServiceParam) params).setServiceType(mType);
        } else if (mService instanceof NewStockListServiceImpl) {
            params = new NewStockServiceParam();
            ((NewStockServiceParam) params).setSortBy(mSortBy);
            ((NewStockServiceParam) params).setOrder(mOrder);
            ((NewStockServiceParam) params).setCurPage(mCurrentPage);
            ((NewStockServiceParam) params).setRowOfPage(mPageSize);
            ((NewStockServiceParam) params).setServiceType(mType);
        } else if (mService instanceof GGTListServiceImpl) {
            params = new GGTServiceParam();
            ((GGTServiceParam) params).setSortBy(mSortBy);
            ((GGTServiceParam) params).setOrder(mOrder);
            ((GGTServiceParam) params).setCurPage(mCurrentPage);
            ((GGTServiceParam) params).setRowOfPage(mPageSize);
            ((GGTServiceParam) params).setServiceType(mType);
        } else if (mService instanceof BondListServiceImpl) {
            params = new BondServiceParam();
            ((BondServiceParam) params).setSortBy(mSortBy);
            ((BondServiceParam) params).setOrder(mOrder);
            ((BondServiceParam) params).setCurPage(mCurrentPage);
            ((BondServiceParam) params).setRowOfPage(mPageSize);
            ((BondServiceParam) params).setServiceType(mType);
        } else if (mService instanceof NDOTargetListServiceImpl) {
            params = new NDOTargetServiceParam();
            ((NDOTargetServiceParam) params).setSortBy(mSortBy);
            ((NDOTargetServiceParam) params).setOrder(mOrder);
            ((NDOTargetServiceParam) params).setCurPage(mCurrentPage);
            ((NDOTargetServiceParam) params).setRowOfPage(mPageSize);
            ((NDOTargetServiceParam) params).setServiceType(mType);
        } else if (mService instanceof IndexListServiceImpl) {
            params = new IndexServiceParam();
            ((IndexServiceParam) params).setSortBy(mSortBy);
            ((IndexServiceParam) params).setOrder(mOrder);
            ((IndexServiceParam) params).setCurPage(mCurrentPage);
            ((IndexServiceParam) params).setRowOfPage(mPageSize);
            ((IndexServiceParam) params).setServiceType(mType);
        } else if (mService instanceof FuturesListServiceImpl) {
            params = new FuturesServiceParam();
            ((FuturesServiceParam) params).setSortBy(mSortBy);
            ((FuturesServiceParam) params).setOrder(mOrder);
            ((FuturesServiceParam) params).setCurPage(mCurrentPage);
            ((FuturesServiceParam) params).setRowOfPage(mPageSize);
            ((FuturesServiceParam) params).setServiceType(mType);
            // Futures requests also set a type that mirrors mType for 1 to 4; other values leave
            // it unset.
            switch (mType) {
                case 1:
                    ((FuturesServiceParam) params).setType(1);
                    break;
                case 2:
                    ((FuturesServiceParam) params).setType(2);
                    break;
                case 3:
                    ((FuturesServiceParam) params).setType(3);
                    break;
                case 4:
                    ((FuturesServiceParam) params).setType(4);
                    break;
            }
        } else if (mService instanceof TmListServiceImpl || mService instanceof XSBListServiceImpl) {
            params = new ThreeMarketServiceParam();
            ((ThreeMarketServiceParam) params).setSortBy(mSortBy);
            ((ThreeMarketServiceParam) params).setOrder(mOrder);
            ((ThreeMarketServiceParam) params).setCurPage(mCurrentPage);
            ((ThreeMarketServiceParam) params).setRowOfPage(mPageSize);
            ((ThreeMarketServiceParam) params).setServiceType(mType);
        } else if (mService instanceof KCBListServiceImpl) {
            // This service is sent an HKServiceParam.
            params = new HKServiceParam();
            ((HKServiceParam) params).setSortBy(mSortBy);
            ((HKServiceParam) params).setOrder(mOrder);
            ((HKServiceParam) params).setCurPage(mCurrentPage);
            ((HKServiceParam) params).setRowOfPage(mPageSize);
            ((HKServiceParam) params).setServiceType(mType);
        } else if (mService instanceof BJListServiceImpl) {
            params = new BJServiceParam();
            ((BJServiceParam) params).setSortBy(mSortBy);
            ((BJServiceParam) params).setOrder(mOrder);
            ((BJServiceParam) params).setCurPage(mCurrentPage);
            ((BJServiceParam) params).setRowOfPage(mPageSize);
            ((BJServiceParam) params).setServiceType(mType);
        }

        // With no service, only the progress indicator is turned on and nothing is requested.
        if (mService != null) {
            mService.getDataList(params, new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                    // Each response replaces the whole list rather than appending to it, which
                    // matches the page-1, growing-size paging. The list is cleared and
                    // refilled on the UI thread.
                    // The result must be an ArrayList of ListCacheBean; the cast is unchecked.
                    final ArrayList<ListCacheBean> listCacheBeans = (ArrayList<ListCacheBean>) result;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mList.clear();
                            mList.addAll(listCacheBeans);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            // Turns off the progress indicator before the pull state is settled,
                            // so the title bar and list finish together.
                            stopRefresh();
                            refreshComplete(isAutoRefresh, requestNum);
                        }
                    });
                }

                @Override
                public void failCallBack(String exceptionCode, String exceptionMessage) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            stopRefresh();
                            // Passing 0 as the request size means a failed pull-up clears
                            // delayShowNoMoreView, because 0 is never greater than the list size.
                            refreshComplete(isAutoRefresh, 0);
                        }

                    });
                }
            });
        }
    }

    /**
     * @param isAutoRefresh 是否是自动更新数据， 区别是：下拉刷新 下拉底部 等
     */
    public void refreshComplete(final boolean isAutoRefresh, final int requestNum) {
        // Both pull-down and pull-up completion are signalled whichever gesture started the load,
        // so neither indicator is left spinning.
        mPullToRefreshListView.onPullDownRefreshComplete();
        // Auto loads (first load, pull-down, timer and title button) skip this step, so only a
        // pull-up load changes the no-more state and clears isLoadMoreRefresh.
        if (!isAutoRefresh) {
            isLoadNOData(isAutoRefresh, requestNum);
        }
        mPullToRefreshListView.onPullUpRefreshComplete();
        mPullToRefreshListView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    /**
     * 该方法实现：
     * 如果返回的数据数 小于 请求的数据数时：
     * 1.先刷新listview
     * 2.延迟到下一次上拉时再显示没有更多数据
     */
    public void isLoadNOData(final boolean isAutoRefresh, final int requestNum) {
        // Worked example: a pull-up asks for 40 rows and gets 35. The flag from the previous
        // pull-up (false) is applied, then the flag becomes true because 40 > 35. The next pull-up
        // asks for 60, still gets 35, and only then shows the no-more footer.
        if (delayShowNoMoreView) {
            mPullToRefreshListView.setHasNoMoreData(true);
        } else {
            mPullToRefreshListView.setHasNoMoreData(false);
        }

        if (requestNum > mList.size()) {
            delayShowNoMoreView = true;
        } else {
            delayShowNoMoreView = false;
        }

        // Clearing the flag lets timer refreshes and the next pull-up run again.
        if (isLoadMoreRefresh) isLoadMoreRefresh = false;
    }

    /**
     * Only shows the progress indicator for 500 ms through a Handler on the calling thread's
     * looper; no data is requested.
     */
    public void refresh() {
        startRefresh();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefresh();
            }
        }, 500);
    }

    /**
     * Clears any pending pull-up and resets the page, but keeps the current mPageSize, so a grown
     * list is refetched at its full size.
     */
    public void onDownRefresh() {
        isLoadMoreRefresh = false;
        mCurrentPage = 1;
        loadListData(true, mPageSize);
    }

    /**
     * The size grows before the pending check. With a 40-row load pending, a second pull-up raises
     * mPageSize to 60 without sending a request, and the next auto refresh asks for 60.
     */
    public void onUpRefresh() {
        mCurrentPage = 1;
        mPageSize = mPageSize + 20;
        if (isLoadMoreRefresh) return;
        isLoadMoreRefresh = true;
        loadListData(false, mPageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopTimer in onPause, so updates run only while the activity is in the
        // foreground.
        this.startTimer();
    }

    /**
     * 启动定时器
     */
    private void startTimer() {
        // The null check keeps repeated onResume calls from starting a second timer. The first
        // delay and the period are both sPriceRefreshInterval, in milliseconds as Timer expects.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    /** 通过handler来定时更新行情数据 **/
                    if (mHandler != null) {
                        // The TimerTask runs on the Timer's own thread, so it only sends message
                        // 10; the load itself starts on the handler's thread.
                        Message msg = new Message();
                        msg.what = 10;
                        mHandler.sendMessage(msg);
                    }
                }

            }, QuotationConfigUtils.sPriceRefreshInterval, QuotationConfigUtils.sPriceRefreshInterval);
        }

        // Checked only on resume: outside trade time the timer just created is cancelled at once,
        // and periodic updates stay off until the next resume inside trade time.
        if (!TradeTimeUtils.isTradeTime(this)) {
            this.stopTimer();
        }

    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // A cancelled Timer cannot be scheduled again, so the field is nulled and startTimer
        // builds a new one.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Shows the title bar's progress indicator; it does nothing if the title bar was not found in
     * the layout.
     */
    public void startRefresh() {
        if (baseTitleWithProgress != null) {
            baseTitleWithProgress.showHideProgress(true);
        }
    }

    /**
     * Hides the indicator shown by startRefresh, with the same null guard.
     */
    public void stopRefresh() {
        if (baseTitleWithProgress != null) {
            baseTitleWithProgress.showHideProgress(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops periodic updates, removes the service from the shared sServiceArrayList, and
        // detaches the controller from this activity.
        super.onDestroy();
        this.stopTimer();
        QuotationConfigUtils.sServiceArrayList.remove(mService);
        if (mService != null) mService.setIsCacheData(false);
        mService = null;
        mListMoreActivityController.setContext(null);
        mListMoreActivityController = null;
        mAdapter = null;
        mListView = null;
        mList.remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.stopTimer();
    }

    /**
     * Required by ITheme; the body is empty, so calling it has no effect.
     */
    @Override
    public void setTheme() {

    }

    /**
     * These getters expose the header arrows, the sort order and the service to code holding a
     * reference to this activity.
     */
    public ImageView getArrowImgView1() {
        return mArrowImgView1;
    }

    public ImageView getArrowImgView2() {
        return mArrowImgView2;
    }

    public ImageView getArrowImgView3() {
        return mArrowImgView3;
    }

    public int getOrder() {
        return mOrder;
    }

    /**
     * Only stores the value; it takes effect in the parameters of the next loadListData call.
     */
    public void setOrder(int order) {
        this.mOrder = order;
    }

    public BasicListService getService() {
        return mService;
    }

    /**
     * Returns the "type" extra read in initObject, which selects both the row binder and the
     * service type sent with each request.
     */
    public int getType() {
        return mType;
    }
}
