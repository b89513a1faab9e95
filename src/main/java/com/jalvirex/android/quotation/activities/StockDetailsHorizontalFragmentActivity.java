/*
 * Shows one security's quote in a full-screen landscape screen: a header of name, time, price,
 * change, turnover and a computed turnover rate above a chart fragment. onCreate reads the stock
 * from the intent extras, builds the header and picks either the Level-2 or the basic chart
 * fragment. getLTAG then fetches fields 47 and 12 once, storing them in originLTAGValue and
 * yesterdayPrice. When the IS_PUSH config is "true", onResume subscribes to price push and binds
 * PricePushService, and EventBus pankou events are turned into a bean that updates the header.
 * Level-2 status and kick-out events swap the chart fragment at runtime.
 */
package com.jalvirex.android.quotation.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.thinkive.framework.compatible.ITheme;
import com.android.thinkive.framework.util.Log;
import com.avoscloud.leanchatlib.event.PushPankouDataEvent;
import com.obdatro.imaster.event.DismissLoginDialogEvent;
import com.obdatro.imaster.event.Level2ChangeEvent;
import com.obdatro.imaster.event.Level2KickOutEvent;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.CancelConfirmDialog;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.controllers.StockDetailsHorizontalFragmentActivityController;
import com.jalvirex.android.quotation.fragments.BasicStockDetailHorizontailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.Utils;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.h.L2StockChartHorizontalFragment;
import com.jalvirex.android.quotation.fragments.charthorizontalfragment.StockChartHorizontalFragment;
import com.jalvirex.android.quotation.views.TextMarqueeView;
import com.jalvirex.android.quotation_push.PricePushService;
import com.jalvirex.android.quotation_push.QuotationPushHelper;
import com.jalvirex.android.quotation_push.utils.SubscribePrice;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.services.StockPanKouServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;

import de.greenrobot.event.EventBus;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StockDetailsHorizontalFragmentActivity extends BasicQuotationActivity implements ITheme {

    /**
     * Close button. setListeners registers it with the controller under event id 7974913.
     */
    private ImageView mCancelView = null;
    private StockDetailsHorizontalFragmentActivityController controller;

    private TextView mNameView = null;
    private TextView mTime = null;
    private TextView mPriceView = null;
    private TextView mZDFView = null;
    private TextView mZDEView = null;
    private TextView mHSLView = null;
    private TextMarqueeView mTurnoverView = null;

    private String mName = "";
    private String mCode = "";
    private String mMarket = "";
    /**
     * Numeric security type kept as a string. initViews normalises it through
     * NumberUtils.getIntValue, so every later Integer.valueOf/parseInt on it relies on that step
     * having run.
     */
    private String mType = "";
    private String mCha4SubType;
    private Bundle mBundle = null;
    private int color;

    /**
     * Read from the "isKcb" extra (default false) and passed to each chart fragment this activity
     * creates.
     */
    private boolean isKcb = false;

    /**
     * The chart fragment in the container. Its runtime class, L2StockChartHorizontalFragment or
     * StockChartHorizontalFragment, decides how the Level-2 event handlers react.
     */
    private BasicStockDetailHorizontailFragment fragment = null;

    /**
     * Static handle returned by getInstance. It is set only at the end of onCreate and cleared in
     * onPause.
     */
    private static StockDetailsHorizontalFragmentActivity mActivity;
    private StockPanKouServiceImpl mService;
    /**
     * Field 47 from getLTAG, used as the divisor of the turnover-rate fallback. While it is 0 that
     * fallback rate stays 0.
     */
    private double originLTAGValue = 0d;

    private boolean isBindService = false;
    private ServiceConnection serviceConnection = null;
    /**
     * Base price for push-derived changes. getLTAG sets it, and each header update replaces it
     * with the map's field 12 (or field 4 for futures). Once it equals "0", both header methods
     * return without drawing.
     */
    private String yesterdayPrice;
    private CancelConfirmDialog level2ChangeDlg;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding is attempted only if bindService accepted the binding. The try/catch keeps a
        // failed unbind from breaking teardown.
        if (serviceConnection != null && isBindService) {
            try {
                unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Pairs with the register call in onCreate, so pankou, reconnect and Level-2 events stop
        // reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        fragment = null;
        controller = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, hence before super.onCreate and
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quntation_detial_horizontal_wrap);
        EventBus.getDefault().register(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Order matters: setListeners needs mCancelView from findViews and the controller from
        // initObject, and initViews needs the views plus mBundle, mType and the subtype read by
        // initObject.
        this.findViews();
        this.initObject();
        this.setListeners();
        this.initViews();
        this.initData();
        this.setTheme();
        mActivity = this;

    }

    private void initPush() {
        ArrayList<String> stockList = new ArrayList<>();

        // Types 69, 67, 68 and 70 use the quote socket whose host and port come from
        // NetUtils.getQhhqPushSocketUrl. Those values are written into PricePushService's static
        // fields before the code is subscribed.
        if ((Integer.valueOf(mType) == 69) || (Integer.valueOf(mType) == 67) || (Integer.valueOf(mType) == 68) || (Integer.valueOf(mType) == 70)) {
            String qhhqPushSocketIP = NetUtils.getQhhqPushSocketUrl();
            URL url = null;
            try {
                url = new URL(qhhqPushSocketIP);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // A malformed URL leaves url null. The static host and port then keep their previous
            // values, while the subscription is still sent.
            if (url != null) {
                PricePushService.ip = url.getHost();
                PricePushService.port = url.getPort();
            }
            stockList.add(mCode);
            SubscribePrice.sendSubQQQHRequest(stockList);
        } else {
            String tmpMarket = mMarket;
            String tmpCode = mCode;

            // Types 7 and 15 are not subscribed under their own code: they are registered as
            // market "TS" with code "000001" or "000002" instead.
            if (Integer.valueOf(mType) == 7) {
                tmpCode = "000001";
                tmpMarket = "TS";
            } else if (Integer.valueOf(mType) == 15) {
                tmpCode = "000002";
                tmpMarket = "TS";
            }
            QuotationPushHelper.registerPush(this, tmpMarket, tmpCode);
        }

        //启动推送服务，预留绑定服务 isBindService 状态
        if (!isBindService) {
            Intent intent = new Intent(this, PricePushService.class);
            // isBindService turns true once the binding is accepted. onDestroy checks it before
            // unbinding.
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    isBindService = true;
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // The binding stays until onDestroy unbinds it.
                }
            };
            // BIND_AUTO_CREATE starts the service if it is not running. A false return keeps the
            // flag false, so the next initPush tries again.
            isBindService = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }

    }

    /**
     * One-shot request for fields 47 and 12 of this stock. The callback stores them and stops the
     * service after the first answer.
     */
    protected void getLTAG() {
        mService = new StockPanKouServiceImpl(this);

        StockDetailPanKouServiceParam param = new StockDetailPanKouServiceParam();

        param.setStockCode(mCode);
        param.setStockMarket(mMarket);
        param.setStockType(mType);

        List<Integer> fieldList = new ArrayList<Integer>();
        fieldList.add(47);
        fieldList.add(12);

        param.setFieldList(fieldList);

        mService.setDetailParam(param);

        mService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object dataList) {

                if (dataList != null) {
                    ArrayList<StockDetailPanKouBean> beanList = (ArrayList<StockDetailPanKouBean>) dataList;
                    // An empty list leaves both values as they were and does not call onStop.
                    if (beanList.size() > 0) {
                        StockDetailPanKouBean data = beanList.get(0);
                        Map<String, String> dataMap = data.getDataMap();
                        if (dataMap != null) {
                            // If dataMap is null, nothing is stored, but the service is still
                            // stopped below.
                            originLTAGValue = NumberUtils.getDoubleValue(47, dataMap);
                            yesterdayPrice = NumberUtils.getValue(12, dataMap);
                        }
                        if (mService != null) {
                            mService.onStop();
                        }
                    }
                }
            }

            @Override
            public void failCallBack(String errorNo, String errorInfo) {
                if (mService != null) {
                    mService.onStop();
                }
            }
        });

    }

    /**
     * Handles a pushed quote. Events for other securities are dropped by comparing the
     * "mStockCode" field with mMarket + mCode.
     */
    public void onEventMainThread(final PushPankouDataEvent event) {
        //注册监听，处理推送逻辑
        if (event == null || event.jsonObject == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(event.jsonObject);
            String stockCode = jsonObject.optString("mStockCode");
            if (stockCode == null || stockCode.equals("")) {
                return;
            }
            if (!stockCode.equals(mMarket + mCode)) {
                return;
            }

            // Builds a header bean from the push. Field 8 is never put into this map, so getValue
            // returns "0" for it and showHeadQuotationData always derives the turnover rate from
            // volume (field 6).
            StockDetailPanKouBean stockDetailPanKouBean = new StockDetailPanKouBean();

            List<StockDetailPanKouBean> list = new ArrayList<StockDetailPanKouBean>();

            Map<String, String> dataMap = stockDetailPanKouBean.getDataMap();

            dataMap.put("2", "" + jsonObject.optString("now"));
            dataMap.put("6", "" + jsonObject.optString("volume"));
            dataMap.put("12", yesterdayPrice);

            // Example: now 10.50 and yesterdayPrice 10.00 give d = 0.5 in field 3 and ratio 0.05
            // in field 1, which the header shows as +5% in the up colour. If yesterdayPrice is
            // still null because getLTAG has not answered, parseDouble throws and the catch drops
            // the event.
            double d = Double.parseDouble(getValue(2, dataMap)) - Double.parseDouble(yesterdayPrice);

            dataMap.put("3", "" + d);
            dataMap.put("1", d / Double.parseDouble(yesterdayPrice) + "");
            dataMap.put("14", "" + jsonObject.optString("amount"));
            stockDetailPanKouBean.setDataMap(dataMap);


            list.add(stockDetailPanKouBean);
            showHeadQuotationData(list);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void findViews() {
        mNameView = (TextView) findViewById(R.id.quntation_detial_horizontal_stock_name_code);
        mTime = (TextView) findViewById(R.id.quntation_detial_horizontal_now_time);
        mPriceView = (TextView) findViewById(R.id.quntation_detial_horizontal_now_price);
        mZDFView = (TextView) findViewById(R.id.quntation_detial_horizontal_up_percent);
        mZDEView = (TextView) findViewById(R.id.quntation_detial_horizontal_zde);
        mHSLView = (TextView) findViewById(R.id.quntation_detial_horizontal_hsl);
        mTurnoverView = (TextMarqueeView) findViewById(R.id.quntation_detial_horizontal_turnover);
        mCancelView = (ImageView) findViewById(R.id.quntation_detial_horizontal_cancel);
    }

    private void initObject() {
        Bundle b = this.getIntent().getExtras();
        this.mName = b.getString("stockName");
        this.mCode = b.getString("stockCode");
        this.mType = b.getString("stockType");
        this.mMarket = b.getString("stockMarket");
        this.mCha4SubType = b.getString("cha4SubType");
        this.color = b.getInt("color");
        this.isKcb = b.getBoolean("isKcb", false);
        this.mBundle = b;
        this.controller = new StockDetailsHorizontalFragmentActivityController(this);
    }

    @Override
    protected void setListeners() {
        // Clicks on the close button go to the controller, identified by 7974913.
        this.registerListener(7974913, this.mCancelView, this.controller);
    }

    @Override
    protected void initViews() {
        mType = String.valueOf(NumberUtils.getIntValue(mType));
        StringBuilder headBuilder = new StringBuilder(mName);
        // The market part is blank for subtype "BJS", XSB stock types or an empty market. Example:
        // name X, market SH, code 600000 gives "X SH 600000". A blank market gives "X  600000",
        // with two spaces.
        String market = "BJS".equals(mCha4SubType) || StockTypeHelper.isXsbStock(Integer.valueOf(mType)) || StringUtils.isEmpty(mMarket) ? "" : mMarket;
        if (market != null) {
            headBuilder.append(" ").append(market);
        }

        headBuilder.append(" ").append(mCode);
        this.mNameView.setText(headBuilder.toString());
        this.initFragments();
    }

    private void initFragments() {
        // Security types that Utils.isShowL2 accepts get the Level-2 chart, all others the basic
        // chart. Each gets the full intent extras bundle as arguments.
        if (Utils.isShowL2(Integer.valueOf(mType))) {
            fragment = new L2StockChartHorizontalFragment();
        } else {
            fragment = new StockChartHorizontalFragment();
        }
        fragment.setArguments(mBundle);
        fragment.setKcb(isKcb);
        fragment.setSubType(mCha4SubType);
        this.loadRootFragment(R.id.quntation_detial_horizontal_fragment_container, fragment);

    }



    /**
     * 展示期货头部行情数据
     *
     * @param dataList
     */
    public void showQQQHHeadQuotationData(Object dataList) {
        // Futures header. Field 4 becomes the new yesterdayPrice and the sign of field 24 picks
        // the colour and a "+" or "-" prefix. The price shows field 9 with field 24 ×100 in
        // brackets, turnover shows field 14 with one decimal, and the time is always "--:--".
        List<StockDetailPanKouBean> list = (ArrayList<StockDetailPanKouBean>) dataList;
        if (list.size() > 0) {
            StockDetailPanKouBean b = list.get(0);
            Map<String, String> dataMap = b.getDataMap();
            // The check looks at the value stored by the previous update, before it is replaced
            // below.
            if ("0".equals(yesterdayPrice)) {
                return;
            }
            yesterdayPrice = getValue(4, dataMap);
            int upColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
            int downColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
            int norColor = Color.parseColor(QuotationConfigUtils.sPriceNorColor);
            int color;
            String flag = "";
            if (Double.valueOf(getValue(24, dataMap)) > 0) {
                color = upColor;
                flag = "+";
            } else if (Double.valueOf(getValue(24, dataMap)) < 0) {
                color = downColor;
                flag = "-";
            } else {
                color = norColor;
            }

            mTime.setText("--:--");
            mPriceView.setText(NumberUtils.format(getValue(9, dataMap), Integer.valueOf(mType)) + "(" + flag + NumberUtils.formatToChinese((Double.valueOf(getValue(24, dataMap))) * 100, 2, true) + "%" + ")");
            mPriceView.setTextColor(color);
            // The chart fragment gets the same up, down or neutral colour as the price.
            fragment.setColor(color);
            mTurnoverView.setText(NumberUtils.formatToChinese(getValue(14, dataMap), 1, true));
        }
    }

    /**
     * 展示头部行情数据
     *
     * @param dataList
     */
    public void showHeadQuotationData(Object dataList) {
        // Stock header. The sign of field 1 (change ratio) picks the colour, and only a rise gets
        // an explicit "+" prefix. The price comes from field 2 and the change from field 3, both
        // formatted by stock type.
        List<StockDetailPanKouBean> list = (ArrayList<StockDetailPanKouBean>) dataList;
        if (list.size() > 0) {
            StockDetailPanKouBean b = list.get(0);
            Map<String, String> dataMap = b.getDataMap();
            if ("0".equals(yesterdayPrice)) {
                return;
            }
            yesterdayPrice = getValue(12, dataMap);
            int upColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
            int downColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
            int norColor = Color.parseColor(QuotationConfigUtils.sPriceNorColor);
            int color;
            String flag = "";
            if (Double.valueOf(getValue(1, dataMap)) > 0) {
                color = upColor;
                flag = "+";
            } else if (Double.valueOf(getValue(1, dataMap)) < 0) {
                color = downColor;
            } else {
                color = norColor;
            }
            // 时间格式
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Field 56 is parsed as "yyyy-MM-dd HH:mm:ss" and shown as hours and minutes; a
                // time part of 14:35:02 shows "14:35". A missing value maps to "0" and leaves the
                // previous time on screen.
                if (!getValue(56, dataMap).equals("0")) {
                    Date date = formatter.parse(getValue(56, dataMap));
                    SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm");
                    mTime.setText(formatter1.format(date));
                }
            } catch (ParseException e) {
               e.printStackTrace();
            }
            mPriceView.setText(NumberUtils.format(getValue(2, dataMap), Integer.valueOf(mType)));
            mZDFView.setText(flag + NumberUtils.formatToChinese(Double.valueOf(getValue(1, dataMap)) * 100, 2, true) + "%");
            try {
                double refValue = Double.parseDouble(getValue(3, dataMap));
                String value = "";
                // Positive changes get a "+" prefix. Negative and zero values are shown as
                // formatPriceByStockType returns them.
                if (refValue > 0){
                    value = "+" + NumberUtils.formatPriceByStockType(refValue, Integer.parseInt(mType));
                } else {
                    value = NumberUtils.formatPriceByStockType(refValue, Integer.parseInt(mType));
                }
                mZDEView.setText(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPriceView.setTextColor(color);
            mZDFView.setTextColor(color);
            mZDEView.setTextColor(color);
            mTurnoverView.setText(NumberUtils.formatToChinese(getValue(14, dataMap), 2, true));
            try {
                // Field 8 is used as the turnover rate when non-zero. Otherwise the rate is
                // computed from volume (field 6) and originLTAGValue. Example for a type other
                // than 17: volume 2000 and originLTAGValue 1,000,000 give 2000 × 100 / 1,000,000 =
                // 0.2. Non-GGT types then show 0.2 × 100 = 20 formatted as a percent.
                double v = Double.parseDouble(getValue(8, dataMap));
                if (v == 0d) {
                    double t = Double.parseDouble(getValue(6, dataMap));
                    v = 0d;
                    if (originLTAGValue != 0) {
                        if (Integer.parseInt(mType) == 17) {
                            //总手数*100/(流通股数*10000)
                                v = t * 100 / (originLTAGValue * 10000);
                        } else {
                            //总手数*100/流通股数
                                v = t * 100 / originLTAGValue;
                        }
                    }
                }
                // GGT stocks show the value unscaled, all other types multiply it by 100 first.
                // Any parse failure in this block shows "0%".
                if (StockTypeHelper.isGGTStock(mType)) {
                    mHSLView.setText(NumberUtils.format(v, 2, true) + "%");
                } else {
                    mHSLView.setText(NumberUtils.format((v * 100), 2, true) + "%");
                }
            } catch (Exception e) {
                mHSLView.setText("" + 0 + "%");
            }
        }
    }

    /**
     * Reads a field by its numeric key. "" + null gives the text "null", which, like an empty
     * value, becomes "0", so callers can parse the result without null checks.
     */
    private String getValue(int key, Map<String, String> dataMap) {
        String temp = "" + dataMap.get("" + key);
        if (temp == null || "null".equals(temp) || "".equals(temp)) {
            temp = "0";
        }
        return temp;
    }

    public void refresh() {
        // Asks the current chart fragment to reload its data.
        fragment.onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            // Subscribes again on every resume because onPause drops all push subscriptions. The
            // binding itself is made only once.
            initPush();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            QuotationPushHelper.unRegisterAllPushStocks();
        }
        // From here getInstance returns null.
        mActivity = null;
    }

    @Override
    protected void initData() {
        // Loads field 47 and yesterday's price, which the push handler and the turnover-rate
        // fallback need.
        getLTAG();

    }

    public void onEventMainThread(OnHQPushReconnectEvent event) {
        Log.d("===============h activity OnHQPushReconnectEvent");
        // 重连后重新订阅
        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            // After the push socket reconnects, the pending subscription is cancelled and initPush
            // subscribes the code again.
            SubscribePrice.cancelRequest();
            initPush();
        }
    }

    @Override
    public void setTheme() {

    }

    public void onEventMainThread(Level2ChangeEvent event) {
        int typeInt = Integer.parseInt(mType);
        // Gaining "level2" status closes any open "maintenance" dialog so it cannot later switch
        // the user back to the basic chart.
        if ("level2".equals(event.getCurStatus())
                && level2ChangeDlg != null) {
            if (level2ChangeDlg.isShowing()) {
                level2ChangeDlg.dismiss();
            }
            level2ChangeDlg = null;
        }
        // Upgrade: a basic chart is swapped for a Level-2 chart, but only when the security type
        // supports Level-2.
        if (fragment instanceof StockChartHorizontalFragment
                && "level2".equals(event.getCurStatus())//当前获得购买
                && Utils.isShowL2(typeInt)//是否股票类型
                ) {
            //曾经是普通版，当前已拥有
            fragment = new L2StockChartHorizontalFragment();
            fragment.setArguments(mBundle);
            fragment.setKcb(isKcb);
            replaceLoadRootFragment(R.id.quntation_detial_horizontal_fragment_container, fragment
                    , false);
        } else if (fragment instanceof L2StockChartHorizontalFragment//曾经有L2
                && !"level2".equals(event.getCurStatus())//当前未拥有
                && level2ChangeDlg == null
                ) {
            level2ChangeDlg = CancelConfirmDialog.buildBy(this,
                    "Level-2 行情维护中，请暂时浏览普通行情，若Level-2行情恢复系统将自动进行行情切换。给您造成的不便敬请谅解!"
                    , "温馨提示",
                    new CancelConfirmDialog.CancelConfirmDialogCallback() {
                        @Override
                        public void onLeftClick() {
                            level2ChangeDlg = null;
                        }

                        @Override
                        public void onRightClick() {
                            // The switch to the basic chart happens only when the user confirms.
                            // Either button clears the field so a later event can show a new
                            // dialog.
                            fragment = new StockChartHorizontalFragment();
                            fragment.setArguments(mBundle);
                            fragment.setKcb(isKcb);
                            replaceLoadRootFragment(R.id.quntation_detial_horizontal_fragment_container, fragment, false);
                            level2ChangeDlg = null;
                        }
                    });
            level2ChangeDlg.setLeftButton("");
            level2ChangeDlg.show();
        }
    }

    /**
     * On a Level-2 kick-out, any login progress dialog is closed, a Level-2 chart falls back to
     * the basic chart, and a prompt is shown whose confirm button opens the login screen by action
     * name.
     */
    public void onEventMainThread(Level2KickOutEvent event) {
        //踢出

        //dismiss login loading dialog
        EventBus.getDefault().post(new DismissLoginDialogEvent());
        //pop to chart
        if (fragment instanceof L2StockChartHorizontalFragment) {
            fragment = new StockChartHorizontalFragment();
            fragment.setArguments(mBundle);
            fragment.setKcb(isKcb);
            replaceLoadRootFragment(R.id.quntation_detial_horizontal_fragment_container, fragment, false);
        }
        //dialog tips
        CancelConfirmDialog cancelConfirmDialog = CancelConfirmDialog.buildBy(this,
                "您的登录信息已失效，请重新登录。)", "", new CancelConfirmDialog.CancelConfirmDialogCallback()
                {
                    @Override
                    public void onRightClick() {
                        Intent intent = new Intent("com.obdatro.com.open.LoginMasterActivity");
                        startActivity(intent);
                    }

                    @Override
                    public void onLeftClick() {
                    }
                }
        );
        cancelConfirmDialog.setOkText("去登录").show();
    }

    /**
     * Returns the running instance only between onCreate and the first onPause, otherwise null.
     */
    public static StockDetailsHorizontalFragmentActivity getInstance() {
        return mActivity;
    }

    @Override
    protected boolean enableStatusBarColor() {
        return false;
    }

    public int getColor() {
        // Colour from the intent's "color" extra. Bundle.getInt gives 0 when the extra is absent.
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected int initStatusBarColor() {
        // White status bar colour for this screen.
        return Color.WHITE;
    }
}
