/*
 * Activity that shows the detail screen for one security. It reads name, market, code and type
 * from the launching Intent, picks chart and F10 fragments by type, and hosts them in a
 * pull-to-refresh scroll view. A bottom bar follows one of three indices through a
 * StockPanKouServiceImpl observer, and choosing another tab in ThreeIndexPopWindow tears that
 * service down and rebuilds it. The header's trading state, clock and margin logo come from
 * DBFTimeServiceImpl and from pushed time messages. The pushQuotation methods take pushed JSON,
 * drop messages for other securities, patch the pan-kou bean's field map and forward to the chart
 * fragment. onResume and onPause start and cancel push subscriptions and publish the instance
 * through getInstance.
 */
package com.jalvirex.android.quotation.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.ITheme;
import com.android.thinkive.framework.compatible.SystemBarTintManager;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.events.IndexPopWindowCloseEvent;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.NDOContractChartFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.StockChartFragment;
import com.jalvirex.android.quotation.fragments.contractfragment.NDOTargetContractFragment;
import com.jalvirex.android.quotation.info.fragments.F10InfoFragment;
import com.jalvirex.android.quotation.views.ObservableScrollView;
import com.jalvirex.android.quotation.views.RollTextView;
import com.jalvirex.android.quotation.views.ThreeIndexPopWindow;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.android.quotation_push.PricePushService;
import com.jalvirex.android.quotation_push.utils.SubscribePrice;
import com.jalvirex.aqf.bean.DBFTimeBean;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.BasicQuntationService;
import com.jalvirex.aqf.services.DBFTimeServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.OptionalServiceImpl;
import com.jalvirex.aqf.services.StockPanKouServiceImpl;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明   股票详情Activity
 */
public class StockDetailsFragmentActivity extends
        BasicQuotationActivity implements ITheme, ObservableScrollView.ScrollViewListener {

    public static final String TAG = "StockDetailsFragmentActivity";
    /**
     * Set to this in onResume and cleared in onPause, so getInstance returns the activity only
     * between those two calls and null otherwise.
     */
    private static StockDetailsFragmentActivity mActivity;

    /**
     * Outer pull-to-refresh wrapper; mScrollView is its inner scrollable view, which initViews
     * fills with mScrollRoot.
     */
    public PullToRefreshScrollView mRefreshView = null;// 刷新组件
    public ObservableScrollView mScrollView = null;
    /**
     * Inflated without a parent in findViews and moved into mScrollView by initViews;
     * initFragments adds every fragment into its content container.
     */
    private LinearLayout mScrollRoot = null;
    private ImageView mBackBtn = null;// 返回按钮
    private ImageView mRefreshBtn = null;//刷新按钮
    private ProgressBar mProgressBar = null;// 进度条
    private TextView mTitleView = null;// 标题View
    private TextView mSubTitleView = null;// 子标题View
    private LinearLayout mBottomBarLL = null;// 底部指数区域
    private ImageView mBottomArrow = null;
    private RelativeLayout mBuyLL = null;
    private LinearLayout mSellLL = null;
    private LinearLayout mCancelLL = null;
    /**
     * Margin-trading mark for this security, -1 until the first successful DBF time response in
     * loadInfo. showSMTferrarilogo shows the logo for 1, 2 or 3, and showsmt hides the menu row
     * for 0 or -1.
     */
    private int marginTradMarkType = -1;
    /**
     * Chooses the label showsmt puts on the margin-trading row: true shows 融资交易, false shows 普通交易.
     */
    private boolean isNormaltrade = true;

    /**
     * Rebuilt on every showRongBuy or showRongSell call; both of those calls first dismiss all
     * three popups.
     */
    private PopupWindow mRongBuyWindow = null;
    private PopupWindow mRongSellWindow = null;
    private LinearLayout mIndexRl = null;
    private TextView mStockOperateTv = null;
    private LinearLayout mStockOperateLL = null;
    private PopupWindow mPopupWindow = null;
    private RollTextView mRollText = null;

    /**
     * Starts as a color resource id. initObject replaces it with a parsed ARGB color chosen from
     * the sign of stockUPorDown, and initStatusBarColor returns whichever value it holds at that
     * moment.
     */
    public int headColor = R.color.optional_info_top_theme_gray;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted here
     * (showDate, the refresh delay) run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Feeds the bottom index bar; resetService replaces it whenever the index tab changes.
     */
    private StockPanKouServiceImpl mHSListService = null;
    /**
     * Receives index updates from mHSListService. It caches the latest payload, redraws the bottom
     * bar and, when the popup exists, hands it the same payload so both show the same numbers.
     */
    private IDataChangeObserver mZSObserver = new IDataChangeObserver() {

        @Override
        public void onDataChanged(int iChangeType, Object tChangeData) {
            zsData = tChangeData;

            refreshZSData(zsData);

            if (indexPopWindow != null) {
                indexPopWindow.showData(zsData);
            }
        }

    };
    /**
     * Last payload from mZSObserver; refreshZSData casts it to an ArrayList of
     * StockDetailPanKouBean.
     */
    private Object zsData;

    /**
     * 各个功能Fragment列表
     */
    private List<Object> mFragmentList = new ArrayList<Object>();
    private DBFTimeServiceImpl mDBFTimeServiceImpl = null;
    /**
     * Index tab chosen in ThreeIndexPopWindow. The values 0, 1 and 2 select the service type in
     * initHSListService. Tab 0 also selects format type 15 in refreshZSData, while the other tabs
     * use 7.
     */
    private int selectTabIndex = 0;
    /**
     * 股票名字
     */
    private String mName = null;

    /**
     * 股票代码
     */
    private String mCode = "";

    /**
     * 股票所在市场,上海（SH）,深圳（SZ）
     */
    public String mMarket = "";

    /**
     * 涨跌幅，决定标题栏颜色
     */
    public String mUpToDown = "0";

    /**
     * 股票类型，
     */
    public String mType = "";

    /**
     * The launching Intent's extras, passed unchanged to every fragment as arguments in
     * initFragments.
     */
    private Bundle mBundle = null;

    private BasicStockDetailFragment fragmentPanKou = null;
    private BasicStockDetailFragment fragmentChart = null;
    private F10InfoFragment f10InfoFragment = null;

    private TextView securitiesmtText;
    private Object bean;

    /**
     * Registers with EventBus before building views so IndexPopWindowCloseEvent can reach onEvent;
     * onDestroy unregisters. The init calls are ordered: findViews binds widgets, initObject reads
     * the Intent into mName, mMarket, mCode and mType, initViews needs both, and initData runs
     * loadInfo, which needs the mDBFTimeServiceImpl created in initObject.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_quntation_detial_wrap);
        findViews();
        initObject();
        setListeners();
        initViews();
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only when pre-fetching is enabled in config, removes pending messages with what codes 1
        // and 3 from the shared framework handler so they do not run while the screen is stopped.
        if (QuotationConfigUtils.getConfigValue("STOCK_DETAIL_PREGETDATA").equals("true")) {
            ThinkiveInitializer.getInstance().getHandler().removeMessages(1);
            ThinkiveInitializer.getInstance().getHandler().removeMessages(3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // HK securities get no push subscription; the others subscribe only when IS_PUSH is
        // "true". onPause repeats the same check when cancelling.
        if (!mMarket.equals("HK")) {
            if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
                initPush();
            }
        }
        mActivity = this;

        // Posted rather than called directly, so the service resumes only after the current
        // main-thread message, including the rest of onResume, has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mHSListService != null) {
                    mHSListService.onResume();
                }
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Formats the epoch millis as month-day in the device's default time zone and posts the label
     * update through handler. chageTime calls it only for a parsed server time, so its fallback
     * paths leave the date text unchanged.
     */
    private void showDate(final long time) {
        final SimpleDateFormat df = new SimpleDateFormat("MM-dd");
        handler.post(new Runnable() {
            @Override
            public void run() {
                mRlTopDate.setText(df.format(new Date(time)));
            }
        });
    }

    /**
     * state is a View visibility constant (VISIBLE, INVISIBLE or GONE) applied to the state, date
     * and time labels. Each label is null-checked, so this can be called before findViews has
     * bound them.
     */
    public void isShowDetailsTimeState(int state) {
        if (mRlTopState != null) {
            mRlTopState.setVisibility(state);
        }
        if (mRlTopDate != null) {
            mRlTopDate.setVisibility(state);
        }
        if (mRlTopTime != null) {
            mRlTopTime.setVisibility(state);
        }
    }

    /**
     * Uses only the first bean of the list; an empty list leaves the bar unchanged. Field 2 goes
     * to the price text, field 1 times 100 to the percent text, and field 3 decides whether a plus
     * sign is shown.
     */
    private void refreshZSData(Object obj) {
        List<StockDetailPanKouBean> list = (ArrayList<StockDetailPanKouBean>) obj;
        if (list.size() > 0) {
            StockDetailPanKouBean bean = list.get(0);
            Map dataMap = bean.getDataMap();
            int type = 15;
            // Tab 0 formats with type 15 and tabs 1 and 2 with type 7, the same stock types
            // initHSListService requests for those tabs.
            if (selectTabIndex != 0) {
                type = 7;
            }
            mIndexInfoTv1.setText(NumberUtils.format(getValue(2, dataMap), type));
            double up = Double.parseDouble(getValue(3, dataMap));
            mIndexInfoTv2.setText(bean.getName());
            // Field 1 is a fraction: 0.0123 becomes 1.23 before formatting, so with field 3 at
            // 0.05 the text reads "+1.23%" (the exact digits come from NumberUtils.format).
            double uppercent = Double.parseDouble(getValue(1, dataMap));
            String uppercentvalue;
            // Only a positive change amount gets an explicit plus sign; a negative value already
            // carries its minus sign.
            if (up > 0) {
                uppercentvalue = "+" + NumberUtils.format((100 * uppercent), type);
            } else {
                uppercentvalue = NumberUtils.format((100 * uppercent), type);
            }
            mIndexInfoTv3.setText(uppercentvalue + "%");

            // The text color follows the sign of the percent: the configured up color, the
            // configured down color, or a fixed gray when the percent is exactly zero.
            if (uppercent > 0) {
                mIndexInfoTv1.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                mIndexInfoTv3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            } else if (uppercent < 0) {
                mIndexInfoTv1.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                mIndexInfoTv3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            } else {
                mIndexInfoTv1.setTextColor(Color.parseColor("#9da1a6"));
                mIndexInfoTv3.setTextColor(Color.parseColor("#9da1a6"));
            }
        }
    }

    /**
     * Shows the hours, minutes and seconds of the given epoch millis in the device's default time
     * zone.
     */
    private void showTimenow(long timenow) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        mRlTopTime.setText(df.format(new Date(timenow)));
    }

    /**
     * For stock types 69, 67, 68 and 70 the header time strip is hidden and no request is made.
     * Otherwise DBFTimeServiceImpl is queried for this market and code. On success the strip is
     * shown, and the first bean's margin mark and server time drive the logo and the clock. On
     * failure the strip is hidden and the clock falls back to the device time.
     */
    public void loadInfo() {
        if (Integer.valueOf(mType) == 69
                || Integer.valueOf(mType) == 67
                || Integer.valueOf(mType) == 68
                || Integer.valueOf(mType) == 70) {
            mRltitletop.setVisibility(View.INVISIBLE);
        } else {
            mDBFTimeServiceImpl.setMaket(this.getMarket());
            mDBFTimeServiceImpl.setCode(this.getCode());
            mDBFTimeServiceImpl.getDataList(0, new ICallBack() {
                @Override
                public void successCallBack(Object obj) {
                    ArrayList<DBFTimeBean> dataList = (ArrayList<DBFTimeBean>) obj;
                    if (mRltitletop.getVisibility() == View.INVISIBLE) {
                        mRltitletop.setVisibility(View.VISIBLE);
                    }
                    // Stored in the field so that showsmt can later decide whether the
                    // more-operations popup offers margin trading.
                    marginTradMarkType = dataList.get(0).getMarginTradMarkType();
                    showSMTferrarilogo(marginTradMarkType);
                    chageTime(dataList.get(0).getDBFTime());
                }

                @Override
                public void failCallBack(String errorCode, String errorInfo) {
                    mRltitletop.setVisibility(View.INVISIBLE);
                    // An empty string takes chageTime's fallback branch, so the state and clock
                    // show the device's current time.
                    chageTime("");
                }
            });
        }
    }


    /**
     * Marks 1, 2 and 3 show the margin-trading logo; any other value, including the initial -1,
     * hides it with GONE.
     */
    private void showSMTferrarilogo(int marginTradMarkType) {
        if (marginTradMarkType == 1 || marginTradMarkType == 2 || marginTradMarkType == 3) {
            mSMTimg.setVisibility(View.VISIBLE);
        } else {
            mSMTimg.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts a server time in yyyy-MM-dd HH:mm:ss form. Null, empty or "0" means there is no
     * server time, so the state and clock use the device's current time and the date label is left
     * as it was. A parse failure is logged and takes the same fallback.
     */
    public void chageTime(String time) {
        if (time == null || time.equals("") || time.equals("0")) {
            showABPanState(System.currentTimeMillis());
            showTimenow(System.currentTimeMillis());
        } else {
            SimpleDateFormat serverSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date;
            try {
                date = serverSdf.parse(time);
                showABPanState(date.getTime());
                showTimenow(date.getTime());
                showDate(date.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                showABPanState(new Date(System.currentTimeMillis()).getTime());
                showTimenow(new Date(System.currentTimeMillis()).getTime());
            }
        }

    }

    /**
     * Derives the market state label from the clock alone, with no holiday calendar. Weekends
     * (Calendar SATURDAY is 7, SUNDAY is 1) read 未开盘 (not open). Otherwise the hour and minute
     * pick 未开盘, 交易中 (trading), 午间休市 (midday break) or 已收盘 (closed), and HK has its own rules for
     * hours 9, 11, 12 and 15.
     */
    private void showABPanState(long timelong) {
        String text = "未开盘";

        SimpleDateFormat dfTime = new SimpleDateFormat("HH:mm");
        Date today = new Date(timelong);
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        if (c.get(Calendar.DAY_OF_WEEK) == 7 || c.get(Calendar.DAY_OF_WEEK) == 1) {
            text = "未开盘";
        } else {
            // HH:mm always gives a two-digit hour and minute, so substring(0, 2) is the hour and
            // substring(3) is the minute; 09:20 gives 9 and 20.
            String hour_minute = dfTime.format(new Date(timelong));
            int intHour = Integer.parseInt(hour_minute.substring(0, 2));
            int intMin = Integer.parseInt(hour_minute.substring(3, hour_minute.length()));
            switch (intHour) {
                case 0:
                    text = "未开盘";
                    break;
                case 1:
                    text = "未开盘";
                    break;
                case 2:
                    text = "未开盘";
                    break;
                case 3:
                    text = "未开盘";
                    break;
                case 4:
                    text = "未开盘";
                    break;
                case 5:
                    text = "未开盘";
                    break;
                case 6:
                    text = "未开盘";
                    break;
                case 7:
                    text = "未开盘";
                    break;
                case 8:
                    text = "未开盘";
                    break;
                // Outside HK, 09:00 to 09:14 is not open and 09:15 onward is trading. HK counts
                // the whole hour as trading.
                case 9:
                    if (mMarket.equals("HK")) {
                        text = "交易中";
                    } else {
                        if (intMin < 15) {
                            text = "未开盘";
                        } else {
                            text = "交易中";
                        }
                    }

                    break;
                case 10:
                    text = "交易中";
                    break;
                // Outside HK, up to 11:30 is trading and 11:31 onward is the midday break. At
                // 11:45, for example, SH or SZ reads 午间休市 while HK reads 交易中.
                case 11:
                    if (mMarket.equals("HK")) {
                        text = "交易中";
                    } else {
                        if (intMin > 30) {
                            text = "午间休市";
                        } else {
                            text = "交易中";
                        }
                    }
                    break;
                // For HK only 12:00 itself is trading, and 12:01 to 12:59 is the midday break.
                // Other markets treat the whole hour as the break.
                case 12:
                    if (mMarket.equals("HK")) {
                        if (intMin == 0) {
                            text = "交易中";
                        } else {
                            text = "午间休市";
                        }

                    } else {
                        text = "午间休市";
                    }

                    break;
                case 13:
                    text = "交易中";
                    break;
                case 14:
                    text = "交易中";
                    break;
                // 15:xx is still trading for HK but closed for the other markets.
                case 15:
                    if (mMarket.equals("HK")) {
                        text = "交易中";
                    } else {
                        text = "已收盘";
                    }
                    break;
                case 16:
                    text = "已收盘";
                    break;
                case 17:
                    text = "已收盘";
                    break;
                case 18:
                    text = "已收盘";
                    break;
                case 19:
                    text = "已收盘";
                    break;
                case 20:
                    text = "已收盘";
                    break;
                case 21:
                    text = "已收盘";
                    break;
                case 22:
                    text = "已收盘";
                    break;
                case 23:
                    text = "已收盘";
                    break;
                // A two-digit HH value always falls in 0 to 23, so this branch is not reached and
                // the initial 未开盘 would remain.
                default:
                    break;
            }
        }
        mRlTopState.setText(text);

    }

    /**
     * Fills the header's price, change and percent. The percent sign is appended here, so callers
     * pass the bare number.
     */
    public void showABPanInfo(String now, String up, String uppercent) {
        mRlTopNowtv.setText(now);
        mRlTopUpAmountTv.setText(up);
        mRlTopUpPercentTv.setText(uppercent + "%");
    }

    /**
     * Paints both header containers and, through SystemBarTintManager, the status bar with the
     * same color, so they appear as one band.
     */
    public void initSystemBar(int color) {
        mRLtitletop.setBackgroundColor(color);
        mRlTopBar.setBackgroundColor(color);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(color);

    }

    @Override
    protected int initStatusBarColor() {
        return headColor;
    }

    /**
     * Returns null while the activity is paused or before its first onResume, so callers must
     * null-check the result.
     */
    public static StockDetailsFragmentActivity getInstance() {
        return mActivity;
    }

    /**
     * Reads a "host:port" config value, sets PricePushService's static ip and port, sends the
     * subscription for the codes in list and then starts the service. Types 69, 67, 68 and 70 use
     * the QQQH endpoint with the bare code. Other types use PUSH_SOCKET_HTTP with market plus
     * code, so "SH" and "600000" give "SH600000".
     */
    private void initPush() {
        ArrayList<String> list = new ArrayList<String>();
        if (Integer.valueOf(mType) == 69
                || Integer.valueOf(mType) == 67
                || Integer.valueOf(mType) == 68
                || Integer.valueOf(mType) == 70) {
            // split(":") on "host:9000" gives ip "host" and port 9000; a value without a colon
            // makes push[1] throw.
            String[] push = ConfigManager.getInstance().getAddressConfigValue("QQQH_PUSH_SOCKET_HTTP").split(":");
            PricePushService.ip = push[0];
            PricePushService.port = Integer.parseInt(push[1]);
            list.add(mCode);
            SubscribePrice.sendSubQQQHRequest(list);
        } else {
            String[] push = ConfigManager.getInstance().getAddressConfigValue("PUSH_SOCKET_HTTP").split(":");
            PricePushService.ip = push[0];
            PricePushService.port = Integer.parseInt(push[1]);
            // Types 7 and 15 also subscribe one extra fixed code, added before the security's own
            // code.
            if (Integer.valueOf(mType) == 7) {
                list.add("TS000001");
            } else if (Integer.valueOf(mType) == 15) {
                list.add("TS000002");
            }
            list.add(mMarket + mCode);
            SubscribePrice.sendSubRequest(list);
        }

        // Started after the subscription has been sent. Calling startService on a service that is
        // already running only delivers the new Intent to it.
        Intent t = new Intent(this, PricePushService.class);
        startService(t);
    }

    /**
     * Looks up the field by its decimal string key. A missing key or a null value concatenates to
     * "null", which becomes "0", and so does an empty string. For example, getValue(3, map)
     * without key "3" returns "0", so the Double.parseDouble callers never receive "null".
     */
    private String getValue(int fieldType, Map dataMap) {
        String result = dataMap.get(fieldType + "") + "";
        if ("null".equals(result) || result == null || "".equals(result))
            result = "0";
        return result;
    }

    /**
     * Handles a pushed quote. It ignores payloads whose mStockCode is empty or differs from
     * mMarket + mCode, patches the pan-kou bean's field map in place with the pushed high, low,
     * now, volume, amount and lbprice, recomputes change and percent from yesterday's price, and
     * forwards the raw JSON to the chart fragment.
     */
    public void pushQuotation10000Data(String jsonObject) {
        try {
            JSONObject object = new JSONObject(jsonObject);
            String mk = object.optString("mStockCode");
            if (mk == null || mk.equals("")) {
                return;
            } else if (!mk.equals(mMarket + mCode)) {
                return;
            }
            List<StockDetailPanKouBean> listPankou = new ArrayList<StockDetailPanKouBean>();
            StockDetailPanKouBean panKouBean = fragmentPanKou.getBean();
            if (panKouBean == null) {
                return;
            }
            Map map = panKouBean.getDataMap();

            // A zero yesterday price or a zero now price returns before any field is written,
            // which also keeps the percent below from dividing by zero.
            double yesterdayPrice = Double.parseDouble(fragmentPanKou.getYesterdayPrice());
            if (yesterdayPrice == 0 || Double.parseDouble(object.optString("now")) == 0) {
                return;
            }
            map.put("10", object.optString("high"));
            map.put("11", object.optString("low"));
            map.put("2", object.optString("now"));
            map.put("6", object.optString("volume"));
            map.put("14", object.optString("amount"));
            map.put("15", object.optString("lbprice"));
            if (fragmentPanKou.getLtag() != null) {
                // The derived fields use now: key 27 is now times getLtag, and key 31 is now times
                // getZgb times 10000. Each is written only when its base value is present.
                map.put("27", Double.parseDouble(object.optString("now")) * Double.parseDouble(fragmentPanKou.getLtag()) + "");
            }
            if (fragmentPanKou.getZgb() != null) {
                map.put("31", Double.parseDouble(object.optString("now")) * Double.parseDouble(fragmentPanKou.getZgb()) * 10000 + "");
            }
            // The change is recomputed from the key 2 value just written. A yesterday price of
            // 10.00 and a now price of 10.50 give 0.5 in key 3 and 0.05 in key 1, a fraction like
            // the service's own field 1.
            double up = Double.parseDouble(getValue(2, map)) - yesterdayPrice;
            map.put("3", "" + up);

            double percent = (up / yesterdayPrice);
            map.put("1", "" + percent);


            // Key 13 is updated only when zgb, zbnb and jly are all present. When jly is 0 it is
            // set to 0 instead of dividing, whatever the now price is.
            if (fragmentPanKou.getZgb() != null && fragmentPanKou.getZbnb() != null && fragmentPanKou.getJly() != null) {

                float zgb = Float.valueOf(fragmentPanKou.getZgb());
                float zbnb = Float.valueOf(fragmentPanKou.getZbnb());
                float jly = Float.valueOf(fragmentPanKou.getJly());
                float now = Float.parseFloat(object.optString("now"));
                float flv;
                if (now == 0.00000f) {
                    if (jly == 0.00000f) {
                        flv = 0;
                    } else {
                        flv = makeSLV(zbnb, zgb, now, jly);
                    }
                } else {
                    if (jly == 0.00000f) {
                        flv = 0;
                    } else {
                        flv = makeSLV(zbnb, zgb, now, jly);
                    }
                }
                map.put("13", "" + flv);
            }


            // setDataMap receives the same map object that was just edited, so the bean keeps the
            // patched values.
            panKouBean.setDataMap(map);

            listPankou.add(panKouBean);

            // The cast below assumes the chart fragment is a StockChartFragment; any other type
            // throws ClassCastException, which the catch-all block logs.
            Logger.info("PanKouFragment push");

            ((StockChartFragment) fragmentChart).pushQuotation10000Data(jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes zbnb * zgb * now / (jly * 1.2) in float. For example, zbnb 1, zgb 2, now 3 and jly
     * 5 give 6 / 6 = 1.0. The caller passes only a nonzero jly.
     */
    private float makeSLV(float zbnb, float zgb, float now, float jly) {
        float flv = zbnb * zgb * now / (1.00000f * jly * 1.2f);
        return flv;
    }

    /**
     * Applies the same code filter as pushQuotation10000Data, then hands the JSON to the chart
     * fragment only when it is a StockChartFragment. If the JSON cannot be parsed, the exception
     * is logged, the filter is passed over and the payload is still forwarded.
     */
    public void pushQuotation10001Data(String jsonObject) {
        try {
            JSONObject object = new JSONObject(jsonObject);
            String mk = object.optString("mStockCode");
            if (mk == null || mk.equals("")) {
                return;
            } else if (!mk.equals(mMarket + mCode)) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (fragmentChart instanceof StockChartFragment) {
            ((StockChartFragment) fragmentChart).pushQuotation10001Data(jsonObject);
        }

    }

    /**
     * Works like pushQuotation10001Data but forwards to the chart fragment's 10003 handler.
     */
    public void pushQuotation10003Data(String jsonObject) {
        try {
            JSONObject object = new JSONObject(jsonObject);
            String mk = object.optString("mStockCode");
            if (mk == null || mk.equals("")) {
                return;
            } else if (!mk.equals(mMarket + mCode)) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (fragmentChart instanceof StockChartFragment) {
            ((StockChartFragment) fragmentChart).pushQuotation10003Data(jsonObject);
        }

    }

    /**
     * Messages 10004 and 10005 both carry advance and decline counts, and both go through
     * showIndexZDP.
     */
    @SuppressWarnings("unchecked")
    public void pushQuotation10004Data(String jsonObject) {
        showIndexZDP(jsonObject);
    }

    @SuppressWarnings("unchecked")
    public void pushQuotation10005Data(String jsonObject) {
        showIndexZDP(jsonObject);
    }


    /**
     * Reads the mSZHQTime field; pushQuotation10011Data does the same with mSHHQTime. Either way
     * the header state and clock follow the latest pushed time through chageTime. optString
     * returns an empty string for a missing field, which leads to the device-time fallback.
     */
    @SuppressWarnings("unchecked")
    public void pushQuotation10010Data(String jsonObject) {
        try {
            JSONObject object = new JSONObject(jsonObject);
            String time = object.optString("mSZHQTime");
            chageTime(time);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void pushQuotation10011Data(String jsonObject) {
        try {
            JSONObject object = new JSONObject(jsonObject);
            String time = object.optString("mSHHQTime");
            chageTime(time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void pushQuotation50000Data(String jsonObject) {
        try {
            JSONObject object = new JSONObject(jsonObject);
            String mk = object.optString("mStockCode");
            if (mk == null || mk.equals("")) {
                return;
            } else if (!mk.equals(mMarket + mCode)) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void pushQuotation50001Data(String jsonObject) {
        try {
            JSONObject object = new JSONObject(jsonObject);
            String mk = object.optString("mStockCode");
            if (mk == null || mk.equals("")) {
                return;
            } else if (!mk.equals(mMarket + mCode)) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void pushQuotation50003Data(String jsonObject) {
        try {
            JSONObject object = new JSONObject(jsonObject);
            String mk = object.optString("mStockCode");
            if (mk == null || mk.equals("")) {
                return;
            } else if (!mk.equals(mMarket + mCode)) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the up, flat and down counts from the JSON into keys 50, 51 and 52 of the pan-kou
     * bean's map. mCode picks which JSON fields are read: 000001 and 399001 use upNum, sameNum and
     * downNum; 000002 and 399107 use the a-prefixed fields; 000003 and 399108 the b-prefixed ones;
     * 399006 the c-prefixed ones. Any other code leaves the map as it was.
     */
    @SuppressWarnings("unchecked")
    private void showIndexZDP(String jsonObject){
        try {
            JSONObject object = new JSONObject(jsonObject);
            List<StockDetailPanKouBean> listPankou = new ArrayList<StockDetailPanKouBean>();
            StockDetailPanKouBean panKouBean = fragmentPanKou.getBean();
            if (panKouBean == null) {
                return;
            }
            Map map = panKouBean.getDataMap();

            if(mCode.equals("000001")||mCode.equals("399001")){
                map.put("50", object.optString("upNum"));
                map.put("52", object.optString("downNum"));
                map.put("51", object.optString("sameNum"));
            }else if(mCode.equals("000002")||mCode.equals("399107")){
                map.put("50", object.optString("aUpNum"));
                map.put("52", object.optString("aDownNum"));
                map.put("51", object.optString("aSameNum"));
            }else if(mCode.equals("000003")||mCode.equals("399108")){
                map.put("50", object.optString("bUpNum"));
                map.put("52", object.optString("bDownNum"));
                map.put("51", object.optString("bSameNum"));
            }else if(mCode.equals("399006")){
                map.put("50", object.optString("cUpNum"));
                map.put("52", object.optString("cDownNum"));
                map.put("51", object.optString("cSameNum"));

            }

            panKouBean.setDataMap(map);

            listPankou.add(panKouBean);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }





    /**
     * Binds the header, bottom bar and trading widgets, and inflates the scroll root for
     * initViews. It also wires the index popup: choosing a tab stores selectTabIndex and rebuilds
     * the index service, and tapping the bottom bar opens the popup and flips the arrow down.
     */
    @Override
    protected void findViews() {
        LayoutInflater inflater = LayoutInflater.from(this);

        mScrollRoot = (LinearLayout) inflater
                .inflate(R.layout.pull_to_refresh_scrollroot, null);

        mRefreshView = (PullToRefreshScrollView) findViewById(R.id.quntation_detial_wrap_scroll);
        mRltitletop = (LinearLayout) findViewById(R.id.rl_title_detail_wrap_top);
        mRLtitletop = (RelativeLayout) findViewById(R.id.quntation_detial_wrap_title_top);
        // The refresh view wraps an ObservableScrollView, and this cast is what lets
        // onScrollChanged receive scroll positions.
        mScrollView = (ObservableScrollView) mRefreshView.getRefreshableView();
        mRlTopBar = (RelativeLayout) findViewById(R.id.rl_title_detail_wrap);

        mBackBtn = (ImageView) findViewById(R.id.quntation_detial_wrap_back);
        mRefreshBtn = (ImageView) findViewById(R.id.quntation_detial_wrap_refresh);
        mProgressBar = (ProgressBar) findViewById(R.id.quntation_detial_wrap_progressbar);
        mTitleView = (TextView) findViewById(R.id.quntation_detial_wrap_title);
        mSubTitleView = (TextView) findViewById(R.id.quntation_detial_wrap_sub_title);
        mBottomBarLL = (LinearLayout) findViewById(R.id.quntation_detial_wrap_bottombar_ll);


        mIndexRl = (LinearLayout) findViewById(R.id.quntation_detail_wrap_index_info);
        mIndexInfoTv1 = (TextView) findViewById(R.id.index_info_tv1);
        mIndexInfoTv2 = (TextView) findViewById(R.id.index_info_tv2);
        mIndexInfoTv3 = (TextView) findViewById(R.id.index_info_tv3);

        mBottomArrow = (ImageView) findViewById(R.id.quntation_detial_bottom_arrow);

        mStockOperateLL = (LinearLayout) findViewById(R.id.quntation_detial_wrap_operate_ll);
        mStockOperateTv = (TextView) findViewById(R.id.quntation_detial_wrap_operate_tv);
        mBuyLL = (RelativeLayout) findViewById(R.id.quntation_detial_wrap_buy_ll);
        mSellLL = (LinearLayout) findViewById(R.id.quntation_detial_wrap_sell_ll);
        mCancelLL = (LinearLayout) findViewById(R.id.quntation_detial_wrap_cancel_ll);

        mRollText = (RollTextView) findViewById(R.id.quntation_detial_wrap_rolltext);

        mRlTopState = (TextView) findViewById(R.id.rl_title_detail_wrap_state);
        mRlTopDate = (TextView) findViewById(R.id.rl_title_detail_wrap_date);
        mRlTopTime = (TextView) findViewById(R.id.rl_title_detail_wrap_time);

        mRlTopNowtv = (TextView) findViewById(R.id.rl_title_detail_wrap_pankou_now);
        mRlTopUpAmountTv = (TextView) findViewById(R.id.rl_title_detail_wrap_pankou_up);
        mRlTopUpPercentTv = (TextView) findViewById(R.id.rl_title_detail_wrap_pankou_uppercent);
        mSMTimg = (ImageView) findViewById(R.id.rl_title_detail_wrap_smt);


        // Built once here; mZSObserver passes every index update to it, even while it is not
        // shown.
        indexPopWindow = new ThreeIndexPopWindow();
        indexPopWindow.setOnClickDialogCallback(new ThreeIndexPopWindow.clickDialogCallback() {
            @Override
            public void onDismissDlg() {
                indexPopWindow.dismiss();
            }

            @Override
            public void onChangeTab(int index) {
                // The index is stored before resetService runs, because refreshZSData formats the
                // new service's data according to selectTabIndex.
                selectTabIndex = index;
                resetService(selectTabIndex);
            }
        });
        mIndexRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag includes the current tab index. The arrow turns back up only when
                // onEvent receives IndexPopWindowCloseEvent.
                indexPopWindow.show(getSupportFragmentManager(), "selectTabIndex_" + selectTabIndex);
                mBottomArrow.setImageResource(R.drawable.r_downarrow);

            }
        });
    }

    private ThreeIndexPopWindow indexPopWindow;
    private TextView mIndexInfoTv2, mIndexInfoTv3, mIndexInfoTv1;

    /**
     * EventBus 2 delivers events to methods named onEvent, matched by parameter type; this one
     * restores the up arrow after the index popup closes.
     */
    public void onEvent(IndexPopWindowCloseEvent event) {
        if (mBottomArrow != null) {
            mBottomArrow.setImageResource(R.drawable.r_uparrow);
        }
    }

    /**
     * 把IntenT数据转为成员变量，并初始化对象
     */
    private void initObject() {
        // Copies the four required extras (stockName, stockMarket, stockCode, stockType) into
        // fields that most later methods read.
        Bundle bundle = getIntent().getExtras();
        mName = bundle.getString("stockName");
        mMarket = bundle.getString("stockMarket");
        mCode = bundle.getString("stockCode");
        mType = bundle.getString("stockType");

        // Sets the header color from stockUPorDown: a value above 0 gives the up color, below 0
        // the down color, and 0, empty, null or missing the neutral color. For example, "-0.52"
        // picks sPriceDownColor.
        if (bundle.containsKey("stockUPorDown")) {
            mUpToDown = bundle.getString("stockUPorDown");

            if (mUpToDown != null && !mUpToDown.equals("")) {
                if (Double.parseDouble(mUpToDown) > 0) {

                    headColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
                } else if (Double.parseDouble(mUpToDown) < 0) {

                    headColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
                } else {
                    headColor = Color.parseColor(QuotationConfigUtils.sPriceNorColor);

                }
            } else {
                headColor = Color.parseColor(QuotationConfigUtils.sPriceNorColor);
            }

        } else {
            headColor = Color.parseColor(QuotationConfigUtils.sPriceNorColor);
        }

        mBundle = bundle;
        // Created before initData so that loadInfo has a service to query; onDestroy removes it
        // from sServiceArrayList.
        mDBFTimeServiceImpl = new DBFTimeServiceImpl(StockDetailsFragmentActivity.this);
        // Starts with index type 0; later tab changes go through resetService.
        if (mHSListService == null) {
            initHSListService(0);
        }
    }

    /**
     * Builds a new index service for type 0 (SH 000001, stock type 15), 1 (SZ 399001, type 7) or 2
     * (SZ 399006, type 7). It registers mZSObserver before sending the request and asks for the
     * listed fields. Any other type leaves code, market and stock type unset on the param.
     */
    private void initHSListService(int type) {
        mHSListService = new StockPanKouServiceImpl(StockDetailsFragmentActivity.this);

        mHSListService.registDataObserver(mZSObserver);

        StockDetailPanKouServiceParam param = new StockDetailPanKouServiceParam();

        if (type == 0) {
            param.setStockCode("000001");
            param.setStockMarket("SH");
            param.setStockType("15");
        } else if (type == 1) {
            param.setStockCode("399001");
            param.setStockMarket("SZ");
            param.setStockType("7");
        } else if (type == 2) {
            param.setStockCode("399006");
            param.setStockMarket("SZ");
            param.setStockType("7");
        }
        //对应字段为上证、深成和创业版指数项
        List<Integer> fieldList = new ArrayList<Integer>();
        fieldList.add(2);   //最新价
        fieldList.add(3);//涨跌额
        fieldList.add(55);//股票名称
        fieldList.add(1);    //涨跌幅
        fieldList.add(9);    //昨收
        fieldList.add(14);   //总额
        fieldList.add(12);   //现手
        fieldList.add(16);     //卖一量
        fieldList.add(10);   //最高
        fieldList.add(11);   //最低
        fieldList.add(6);   //总量
        fieldList.add(50);   //涨家、
        fieldList.add(51);   //平
        fieldList.add(52);   //跌
        fieldList.add(56);   //所属市场
        param.setFieldList(fieldList);

        mHSListService.setDetailParam(param);
        // Both callbacks are empty; results reach the screen through the mZSObserver registered
        // above.
        mHSListService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
            }

        });
    }

    /**
     * Stops and detaches the old service before replacing it, so the old service no longer feeds
     * refreshZSData. The new service is resumed right away rather than waiting for the next
     * onResume.
     */
    private void resetService(int type) {
        if (mHSListService != null) {
            mHSListService.onStop();
            mHSListService.unRegistDataObserver(mZSObserver);
        }
        initHSListService(type);
        mHSListService.onResume();
    }

    @Override
    protected void setListeners() {
    }

    /**
     * Applies the Intent data to the title, subtitle, operation button and trade buttons, then
     * places mScrollRoot in the scroll view and creates the fragments. It must run after
     * initObject.
     */
    @Override
    protected void initViews() {
        mTitleView.setText(mName);

        if (Integer.valueOf(mType) == 69
                || Integer.valueOf(mType) == 67
                || Integer.valueOf(mType) == 68
                || Integer.valueOf(mType) == 70) {
            mSubTitleView.setVisibility(View.GONE);
        } else {
            // The subtitle reads market and code separated by a space, such as "SH 600000"; types
            // 69, 67, 68 and 70 hide it.
            mSubTitleView.setText(mMarket + " " + mCode);
        }

        if (QuotationConfigUtils.getConfigValue("IS_NEED_DIAGNOSE").equals("true") && mMarket != null && !mMarket.equals("")) {
            if ((mMarket.equals("SZ") || mMarket.equals("SH"))
                    && (Integer.valueOf(mType) != 15 && Integer
                    .valueOf(mType) != 7)) {
            }
        }
        // Type -3 gets no operation button. Otherwise the button shows 更多 (more) with the tab_more
        // icon when the security is in the optional list, and the tab_share icon when it is not.
        if (mType.equals("-3")) {
            mStockOperateLL.setVisibility(View.GONE);
        } else {
            if (isAddOptional()) {
                mStockOperateTv.setText("更多");
                Drawable drawable1 = getResources().getDrawable(R.drawable.tab_more);
                // setCompoundDrawables does not size the drawable itself, so its bounds are first
                // set to its minimum width and height.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                mStockOperateTv.setCompoundDrawables(null, drawable1, null, null);
            } else {
                Drawable drawable1 = getResources().getDrawable(R.drawable.tab_share);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                mStockOperateTv.setCompoundDrawables(null, drawable1, null, null);
            }
        }
        // Types 7, 15, 69, 67, 68 and 70 hide buy, sell and cancel with INVISIBLE, so the bar
        // keeps its layout. Types 69, 67, 68 and 70 also hide the operation button.
        if (Integer.valueOf(mType) == 7
                || Integer.valueOf(mType) == 15
                || Integer.valueOf(mType) == 69
                || Integer.valueOf(mType) == 67
                || Integer.valueOf(mType) == 68
                || Integer.valueOf(mType) == 70) {
            mBuyLL.setVisibility(View.INVISIBLE);
            mSellLL.setVisibility(View.INVISIBLE);
            mCancelLL.setVisibility(View.INVISIBLE);
            if(Integer.valueOf(mType) == 69
            || Integer.valueOf(mType) == 67
                    || Integer.valueOf(mType) == 68
                    || Integer.valueOf(mType) == 70){
                mStockOperateLL.setVisibility(View.INVISIBLE);
            }
        }

        // HK securities also lose the trade buttons when IS_NEED_GG_TRADE is "false".
        if (mMarket.equals("HK")) {
            if (QuotationConfigUtils.getConfigValue("IS_NEED_GG_TRADE").equals("false")) {
                mBuyLL.setVisibility(View.INVISIBLE);
                mSellLL.setVisibility(View.INVISIBLE);
                mCancelLL.setVisibility(View.INVISIBLE);
            }
        }

        //把rootView加入ScrollView中
        mScrollView.removeAllViews();
        // A ScrollView accepts only one direct child, which is why the existing children are
        // removed just above before mScrollRoot is added.
        mScrollView.addView(mScrollRoot);
        // Registers this activity to receive the scroll positions handled in onScrollChanged.
        mScrollView.setmScrollViewListener(this);
        initFragments();
        mRefreshView.setLastUpdatedLabel(DateUtils
                .getDateString("MM/dd HH:mm:ss"));
    }

    /**
     * Builds an OptionalServiceImpl on each call and asks whether this name, market and code are
     * in the optional list.
     */
    private boolean isAddOptional() {
        OptionalServiceImpl optionalService = new OptionalServiceImpl(this);
        return optionalService.isAddOptional(mName, mMarket, mCode);
    }

    /**
     * Chooses fragments by stock type, collects them in order (pan-kou at index 0, then chart,
     * then F10) and adds them in one transaction to the scroll root's content container. A
     * fragment whose getName tag is already in the FragmentManager is not added again, so
     * fragments the manager already holds are not duplicated.
     */
    private void initFragments() {

        mFragmentList.clear();

        // Normalises mType through NumberUtils.getIntValue so the switch gets a parseable integer.
        // The value is stored back, so later Integer.valueOf(mType) calls read the same number.
        mType = String.valueOf(NumberUtils.getIntValue(mType));
        Integer typeInt = Integer.parseInt(mType);
        // Types -3, 60 and 61 get contract fragments only, and 67 to 70 get a StockChartFragment
        // without F10. The other listed types get both a chart and an F10 fragment. Any unlisted
        // type throws ParamterWrongException, which aborts onCreate.
        switch (typeInt) {
            case -3:
                fragmentChart = new NDOContractChartFragment();
                break;

            case -2:
            case 99:
                fragmentChart = new StockChartFragment();
                f10InfoFragment = new F10InfoFragment();
                break;

            case 0:
            case 1:
            case 2:
            case 8:
            case 9:
            case 10:
            case 16:
            case 17:
            case 18:
            case 64:
            case 65:
                fragmentChart = new StockChartFragment();
                f10InfoFragment = new F10InfoFragment();
                break;

            case 3:
            case 4:
            case 11:
            case 12:
            case 19:
            case 20:
                fragmentChart = new StockChartFragment();
                f10InfoFragment = new F10InfoFragment();
                break;

            case 6:
            case 14:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 30:
                fragmentChart = new StockChartFragment();
                f10InfoFragment = new F10InfoFragment();
                break;

            case 7:
            case 15:
            case 66:
                fragmentChart = new StockChartFragment();
                f10InfoFragment = new F10InfoFragment();
                break;

            case 60:
            case 61:
                fragmentChart = new NDOTargetContractFragment();
                break;

            case 67:
            case 68:
            case 69:
            case 70:
                fragmentChart = new StockChartFragment();
                break;

            default:
                throw new ParamterWrongException("stock type:" + typeInt + " is worng ,there is no case conform to it");
        }

        // Each present fragment receives the Intent extras as arguments before it is added, so the
        // arguments are in place before the commit attaches it.
        if (fragmentPanKou != null) {

            fragmentPanKou.setArguments(mBundle);
            mFragmentList.add(0, fragmentPanKou);
        }

        if (fragmentChart != null) {
            fragmentChart.setArguments(mBundle);
            mFragmentList.add(fragmentChart);
        }

        if (f10InfoFragment != null) {
            f10InfoFragment.setArguments(mBundle);
            mFragmentList.add(f10InfoFragment);

        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        for (Object fragment : mFragmentList) {
            if (fragment instanceof BasicStockDetailFragment) {
                if (manager.findFragmentByTag(((BasicStockDetailFragment) fragment).getName()) == null) {
                    ft.add(R.id.pull_to_refresh_scrollview_content,
                            (BasicStockDetailFragment) fragment,
                            ((BasicStockDetailFragment) fragment).getName());
                }
            }
            if (fragment instanceof F10InfoFragment) {
                if (manager.findFragmentByTag(((F10InfoFragment) fragment).getName()) == null) {
                    ft.add(R.id.pull_to_refresh_scrollview_content,
                            (F10InfoFragment) fragment,
                            ((F10InfoFragment) fragment).getName());
                }
            }
        }
        // commit schedules the transaction asynchronously, so the fragments are not yet attached
        // when initFragments returns.
        ft.commit();
    }

    /**
     * Ends the pull gesture's refresh state and stamps the label with the current time as MM/dd
     * HH:mm:ss.
     */
    private void refreshComplete() {
        mRefreshView.onPullDownRefreshComplete();
        mRefreshView.setLastUpdatedLabel(DateUtils
                .getDateString("MM/dd HH:mm:ss"));
    }

    /**
     * Swaps the refresh button for the progress bar. The visibility check makes repeated calls
     * harmless, and stopRefresh reverses the swap only from the GONE state.
     */
    private void startRefresh() {
        if (mRefreshBtn.getVisibility() == View.VISIBLE) {
            mRefreshBtn.setVisibility(View.GONE);
            mRefreshBtn.setClickable(false);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void stopRefresh() {
        if (mRefreshBtn.getVisibility() == View.GONE) {
            mRefreshBtn.setVisibility(View.VISIBLE);
            mRefreshBtn.setClickable(true);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Calls onRefresh on each present fragment and reloads the header time. After a fixed 500 ms
     * it restores the button and ends the pull state, without waiting for the requests to finish.
     */
    public void refresh() {
        startRefresh();
        if (fragmentPanKou != null) {
            fragmentPanKou.onRefresh();
        }
        if (fragmentChart != null) {
            fragmentChart.onRefresh();
        }
        if (f10InfoFragment != null) {
            f10InfoFragment.onRefresh();
        }
        initData();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshComplete();
                stopRefresh();
            }
        }, 500);
    }

    /**
     * securitiesmtText exists only after initPopuptWindow has built the more-operations popup,
     * hence the null check. Switches the label to 普通交易 and hides buy and sell with GONE;
     * changeSmtToBuy restores both.
     */
    public void changeBuyToSmt() {
        if (securitiesmtText != null) {
            securitiesmtText.setText("普通交易");
        }
        if (mBuyLL != null) {
            mBuyLL.setVisibility(View.GONE);
        }
        if (mSellLL != null) {
            mSellLL.setVisibility(View.GONE);
        }
    }

    public void changeSmtToBuy() {
        if (securitiesmtText != null) {
            securitiesmtText.setText("融资交易");
        }
        if (mBuyLL != null) {
            mBuyLL.setVisibility(View.VISIBLE);
        }
        if (mSellLL != null) {
            mSellLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses a visible menu and builds a new one on every call, so the config and margin state
     * are read again each time. The menu drops 10 px below the anchor.
     */
    public void showMoreOperate(View v) {
        hideMoreOperate();
        initPopuptWindow();
        mPopupWindow.showAsDropDown(v, 0, 10);
    }

    /**
     * Closes all three popups, rebuilds the margin-buy menu and shifts it left by 120 dp minus the
     * anchor width plus 10 px. This puts the right edge of the 120 dp popup 10 px inside the
     * anchor's right edge; with 120 dp at 360 px and a 200 px anchor, the offset is -170.
     */
    public void showRongBuy(View v) {
        hideMoreOperate();
        hideRongBuy();
        hideRongSell();
        initRongBuyPopuptWindow();
        mRongBuyWindow.showAsDropDown(v, (int) -(ScreenUtil.dpToPx(this, 120) - v.getWidth() + 10), 10);
    }

    public void showRongSell(View v) {
        hideMoreOperate();
        hideRongBuy();
        hideRongSell();
        initRongSellPopuptWindow();
        mRongSellWindow.showAsDropDown(v, (int) -(ScreenUtil.dpToPx(this, 120) - v.getWidth() + 10), 10);
    }

    public void hideMoreOperate() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void hideRongBuy() {
        if (mRongBuyWindow != null && mRongBuyWindow.isShowing()) {
            mRongBuyWindow.dismiss();
        }
    }

    public void hideRongSell() {
        if (mRongSellWindow != null && mRongSellWindow.isShowing()) {
            mRongSellWindow.dismiss();
        }
    }

    private LinearLayout addWarnLL;
    private LinearLayout cancelOptionalLL;
    private LinearLayout shareLL;
    private LinearLayout securitiesmtLL;

    /**
     * Inflates the menu and hides rows by config. IS_SHARE or IS_WARN set to "false" hides the
     * share or add-warning row. IS_SMT set to "false" hides margin trading, HK hides it when
     * IS_NEED_GG_TRADE is "false", and otherwise showsmt decides from marginTradMarkType. heigh
     * starts at 50 and adds 52 for each row shown.
     */
    private void initPopuptWindow() {
        // 获取自定义布局的视图
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View mPopupWindowView = layoutInflater.inflate(
                R.layout.more_operate_pop, null);
        int heigh = 50;
        addWarnLL = (LinearLayout) mPopupWindowView
                .findViewById(R.id.more_operate_pop_add_ware_ll);
        cancelOptionalLL = (LinearLayout) mPopupWindowView
                .findViewById(R.id.more_operate_pop_cancel_optional_ll);
        shareLL = (LinearLayout) mPopupWindowView
                .findViewById(R.id.more_operate_pop_share_ll);
        securitiesmtLL = (LinearLayout) mPopupWindowView
                .findViewById(R.id.more_operate_pop_securities_margin_trading_ll);
        securitiesmtText = (TextView) mPopupWindowView
                .findViewById(R.id.more_operate_pop_securities_margin_trading_text_ll);
        if ("false"
                .equals(QuotationConfigUtils.getConfigValue("IS_SHARE"))) {
            shareLL.setVisibility(View.GONE);
        } else {
            heigh += 52;
        }
        if ("false".equals(QuotationConfigUtils.getConfigValue("IS_WARN"))) {
            addWarnLL.setVisibility(View.GONE);
        } else {
            heigh += 52;
        }
        if ("false".equals(QuotationConfigUtils.getConfigValue("IS_SMT"))) {
            securitiesmtLL.setVisibility(View.GONE);
        } else {
            if (mMarket.equals("HK")) {
                if (QuotationConfigUtils.getConfigValue("IS_NEED_GG_TRADE").equals("false")) {
                    securitiesmtLL.setVisibility(View.GONE);
                } else {
                    if (showsmt()) {
                        heigh += 52;
                    }
                }
            } else {
                if (showsmt()) {
                    heigh += 52;
                }
            }

        }

        // 创建PopupWindow实例
        mPopupWindow = new PopupWindow(mPopupWindowView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A non-null background drawable, together with focusable and outside-touchable, lets a
        // tap outside the popup or the back key dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * Shows the margin-trading row unless the mark is 0 or still -1 (not yet loaded), labels it
     * from isNormaltrade, and returns whether the row is shown.
     */
    private boolean showsmt() {
        boolean smt = false;
        if (marginTradMarkType == 0 || marginTradMarkType == -1) {
            securitiesmtLL.setVisibility(View.GONE);
        } else {
            securitiesmtLL.setVisibility(View.VISIBLE);
            smt = true;
            if (isNormaltrade()) {
                securitiesmtText.setText("融资交易");
            } else {
                securitiesmtText.setText("普通交易");
            }
        }
        return smt;
    }


    /**
     * Builds the 120 dp by 154 dp margin-buy popup, tinted with the current theme color when a
     * theme is set.
     */
    private void initRongBuyPopuptWindow() {
        // 获取自定义布局的视图
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View mPopupWindowView = layoutInflater.inflate(
                R.layout.more_operate_pop_rongbuy, null);
        if (QuotationConfigUtils.getCurrentTheme() != null) {
            mPopupWindowView.setBackgroundColor(Color.parseColor(QuotationConfigUtils.getCurrentTheme().getThemeColor()));
        }
        int heigh = 154;
        LinearLayout danbaoll = (LinearLayout) mPopupWindowView
                .findViewById(R.id.more_operate_pop_rongbuy_danbao_ll);
        LinearLayout rilill = (LinearLayout) mPopupWindowView
                .findViewById(R.id.more_operate_pop_rongbuy_rizibuy_ll);
        LinearLayout mjhqll = (LinearLayout) mPopupWindowView
                .findViewById(R.id.more_operate_pop_rongbuy_mjhq_ll);


        // 创建PopupWindow实例
        mRongBuyWindow = new PopupWindow(mPopupWindowView,
                (int) ScreenUtil.dpToPx(this, 120), (int) ScreenUtil.dpToPx(this, heigh));
        mRongBuyWindow.setBackgroundDrawable(new BitmapDrawable());
        mRongBuyWindow.setFocusable(true);
        mRongBuyWindow.setOutsideTouchable(true);
    }

    private void initRongSellPopuptWindow() {
        // 获取自定义布局的视图
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View mPopupWindowView = layoutInflater.inflate(
                R.layout.more_operate_pop_rongsell, null);
        if (QuotationConfigUtils.getCurrentTheme() != null) {
            mPopupWindowView.setBackgroundColor(Color.parseColor(QuotationConfigUtils.getCurrentTheme().getThemeColor()));
        }
        int heigh = 154;
        LinearLayout danbaoll = (LinearLayout) mPopupWindowView
                .findViewById(R.id.more_operate_pop_rongbuy_danbaosell_ll);
        LinearLayout rilill = (LinearLayout) mPopupWindowView
                .findViewById(R.id.more_operate_pop_rongbuy_rizisell_ll);
        LinearLayout mjhqll = (LinearLayout) mPopupWindowView
                .findViewById(R.id.more_operate_pop_rongbuy_mjhqsell_ll);

        // 创建PopupWindow实例
        mRongSellWindow = new PopupWindow(mPopupWindowView,
                (int) ScreenUtil.dpToPx(this, 120), (int) ScreenUtil.dpToPx(this, heigh));
        mRongSellWindow.setBackgroundDrawable(new BitmapDrawable());
        mRongSellWindow.setFocusable(true);
        mRongSellWindow.setOutsideTouchable(true);
    }

    /**
     * Reloading data here only means fetching the header time again; the fragments reload through
     * refresh and onRestart.
     */
    @Override
    protected void initData() {
        loadInfo();
    }

    public ScrollView getScrollView() {
        return mScrollView;
    }

    public String getName() {
        return mName;
    }

    public String getCode() {
        return mCode;
    }

    public String getMarket() {
        return mMarket;
    }

    public String getType() {
        return mType;
    }

    public TextView getmStockOperateTv() {
        return mStockOperateTv;
    }

    public TextView getmStockOperateImg() {
        return mStockOperateTv;
    }



    @Override
    public void setTheme() {

    }


    /**
     * When the activity comes back from the stopped state, the chart and pan-kou fragments reload.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (fragmentChart != null) {
            fragmentChart.onRefresh();
        }
        if (fragmentPanKou != null) {
            fragmentPanKou.onRefresh();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Cancels push subscriptions under the same HK and IS_PUSH conditions onResume used to start
     * them. It clears the static instance so getInstance returns null, and stops the index service
     * until the next onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!mMarket.equals("HK")) {
            if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
                SubscribePrice.cancelRequest();
            }
        }

        mActivity = null;
        if (mHSListService != null) {
            mHSListService.onStop();
        }
    }

    /**
     * Undoes what onCreate and initObject registered: the EventBus subscription, the global
     * service list entry and the index observer. It also drops fragment and popup references and
     * removes this activity from the inherited mList.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        QuotationConfigUtils.sServiceArrayList.remove(mDBFTimeServiceImpl);
        EventBus.getDefault().unregister(this);
        fragmentPanKou = null;
        fragmentChart = null;
        f10InfoFragment = null;
        mPopupWindow = null;
        mScrollView = null;
        mRongBuyWindow = null;
        mRongSellWindow = null;
        mDBFTimeServiceImpl = null;
        if (mFragmentList != null) {
            mFragmentList.clear();
            mFragmentList = null;
        }
        mList.remove(this);

        if (mHSListService != null) {
            mHSListService.unRegistDataObserver(mZSObserver);
        }

    }

    /**
     * These flags make onScrollChanged call each RollTextView move only once per crossing.
     * Scrolling to 5 dp or less resets the text, 60 dp or more switches it, and positions in
     * between leave the state alone.
     */
    private boolean isfirstmove = true;
    private boolean isSecondmove = false;

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At density 3, 5 dp is 15 px and 60 dp is 180 px. Scrolling to y 200 calls move(true)
        // once, and further scrolling does nothing until y comes back to 15 or less.
        if (y <= (int) ScreenUtil.dpToPx(this, 5)) {
            if (!isfirstmove) {
                // 回到顶部时滚动文字复位
                mRollText.move(false);
                isfirstmove = true;
                isSecondmove = false;

            }
        }
        if (y >= (int) ScreenUtil.dpToPx(this, 60)) {
            if (!isSecondmove) {
                // 向下滑动超过阈值时滚动文字切换
                mRollText.move(true);
                isfirstmove = false;
                isSecondmove = true;
            }
        }


    }

    public boolean isNormaltrade() {
        return isNormaltrade;
    }

    public void setNormaltrade(boolean isNormaltrade) {
        this.isNormaltrade = isNormaltrade;
    }

    public int getMarginTradMarkType() {
        return marginTradMarkType;
    }

    public void setMarginTradMarkType(int marginTradMarkType) {
        this.marginTradMarkType = marginTradMarkType;
    }
    /**
     * Header views bound in findViews. initSystemBar recolors mRLtitletop and mRlTopBar, and
     * mRltitletop is the strip that loadInfo shows or hides.
     */
    private ImageView mSMTimg;
    private RelativeLayout mRLtitletop;
    private RelativeLayout mRlTopBar;
    private LinearLayout mRltitletop;
    private TextView mRlTopState;
    private TextView mRlTopDate;
    private TextView mRlTopTime;

    private TextView mRlTopNowtv;
    private TextView mRlTopUpAmountTv;
    private TextView mRlTopUpPercentTv;
}
