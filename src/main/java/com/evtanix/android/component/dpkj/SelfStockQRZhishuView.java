/*
 * Shows a market-summary card. On each onForeground it fetches a JSON document from a URL held in
 * string resources on a pooled background thread, then posts the parsed object to a main-looper
 * Handler. The Handler stores it in mData and calls bindData, which fills the count, sector and
 * score views and the update-time label. initView must run before data arrives, because bindData
 * and refreshUpdateTime write into view fields that stay null until initView looks them up. A tap
 * on the header or body opens a browser page, and a tap on the sector row opens that sector's
 * quote page using the last mData.
 */
package com.evtanix.android.component.dpkj;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.CommonBrowserEnity;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.compat.HexinHeaderCompat;
import com.evtanix.lib.http.compat.StringUTF8Convert;
import com.evtanix.lib.http.request.GetRequest;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinThreadPool;
import com.evtanix.util.HqCoreUtils;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfStockQRZhishuView extends HXUIRelativeLayout
        implements Component {

    /**
     * 消息通知
     */
    public static final int MSG_DATA = 1;

    public RelativeLayout headLayout = null;
    public LinearLayout contentLayout = null;
    public TextView nameView = null;
    public TextView updateTimeView = null;
    public ImageView imageView = null;
    public TextView scoreKeyView = null;
    public TextView scoreValueView = null;
    public TextView zjsKeyView = null;
    public TextView zjsValueView = null;
    public TextView djsKeyView = null;
    public TextView djsValueView = null;
    public TextView hotbkKeyView = null;
    public HXUIDigitalTextView hotbkValueView = null;

    public static final String TAG = "SelfStockQRZhishuView";

    /**
     * Keys into the response JSON: KEY_SZXD names a nested object holding KEY_SZZS and KEY_XDZS,
     * KEY_HYGN names a nested object holding KEY_PLATENAME and KEY_PLATECODE, and KEY_DPPF names a
     * top-level score string.
     */
    public static final String KEY_SZXD = "szxd";
    public static final String KEY_SZZS = "szzs";
    public static final String KEY_XDZS = "xdzs";
    public static final String KEY_DPPF = "dppf";
    public static final String KEY_HYGN = "hygn";
    public static final String KEY_PLATENAME = "platename";
    public static final String KEY_PLATECODE = "platecode";

    /**
     * Labels chosen by showScore, from LEVEL_LOW for scores up to 3 through to LEVEL_HIGH for
     * scores above 7.
     */
    public static final String LEVEL_LOW = "差";
    public static final String LEVEL_MID_LOW = "较差";
    public static final String LEVEL_MEDIUM = "一般";
    public static final String LEVEL_MID_HIGH = "较好";
    public static final String LEVEL_HIGH = "好";

    /**
     * Time shown in the update label outside the trading window. With the hour and minute
     * constants below it bounds the window that refreshUpdateTime checks: from 09:10 through 15:05
     * inclusive, the live time is shown instead.
     */
    public static final String UPDATE_TIME_DEFAULT = "15:05";
    public static final String SEPARATOR = " ";
    public static final int MARKET_OPEN_HOUR = 9;
    public static final int MARKET_CLOSE_HOUR = 15;
    public static final int MARKET_OPEN_MINUTE = 10;
    public static final int MARKET_CLOSE_MINUTE = 5;

    /**
     * Inclusive upper bounds of the score bands in showScore, so a score of exactly 4.5 falls in
     * the second band, not the third.
     */
    public static final int SCORE_LOW_THRESHOLD = 3;
    public static final double SCORE_MID_THRESHOLD = 4.5;
    public static final double SCORE_HIGH_THRESHOLD = 5.5;
    public static final int SCORE_TOP_THRESHOLD = 7;

    public int mLastState = -1;

    /**
     * Latest response bound by the handler. The sector click listener reads it, so until a fetch
     * succeeds it stays null and that click does nothing.
     */
    public JSONObject mData;
    public String zhishuCode;

    //收到signal信号后处理事件
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case MSG_DATA:
                        // A failed fetch or parse posts a null obj, which fails this instanceof
                        // check, so the previous data and views stay as they were.
                        if (msg.obj instanceof JSONObject) {
                            mData = (JSONObject) msg.obj;
                            Logger.tag(TAG)
                                    .e("HANDLER DATA :" + mData, new Object[0]);
                            bindData(mData);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Builds a goto-frame action carrying a CommonBrowserEnity with the analyze URL and title from
     * resources, and hands it to HqCoreUtils to execute. An empty URL resource makes the tap a
     * no-op.
     */
    public final void openAnalyzePage() {
        String url = getResources().getString(R.string.dpkj_qr_analyze_url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EQAction action = new EQGotoFrameAction(0, 2821);
        EQParam titleParam = new EQGotoParam(19, null);
        CommonBrowserEnity commonBrowserEnity = new CommonBrowserEnity();
        commonBrowserEnity.title = getResources().getString(R.string.dp_kj_qrfx_name);
        commonBrowserEnity.url = url;
        commonBrowserEnity.fontZoom = "no";
        titleParam.setValue(commonBrowserEnity);
        action.setParam(titleParam);
        HqCoreUtils.executeAction(action);
    }

    public SelfStockQRZhishuView(Context context) {
        super(context);
    }

    public SelfStockQRZhishuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfStockQRZhishuView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void parseRuntimeParam(EQParam arg0) {
    }

    @Override
    public void onActivity() {
    }

    /**
     * Each call queues an independent fetch. If several are in flight, the handler binds each
     * result in the order its message arrives, so the last one to arrive is what stays on screen.
     */
    public void requestZhishuData() {
        final String url = getResources().getString(R.string.dpkj_qr_zhishu_url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HexinThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // httpGet blocks until the response body is read, which is why it runs on the pool
                // thread rather than on the caller's.
                String response = httpGet(url);
                Logger.tag(TAG).d("qrzs realdata receive: " + response, new Object[0]);
                JSONObject jsonData = null;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        jsonData = new JSONObject(response);
                    } catch (JSONException ex) {
                        Logger.e(ex);
                    }
                }
                // A null jsonData is still sent; the handler filters it out.
                if (mHandler != null) {
                    Logger.tag(TAG)
                            .e("RECIEVE JSONDATA :" 
                                    + response, new Object[0]);
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA, jsonData));
                }
            }
        });
    }

    /**
     * Runs a synchronous GET on the trimmed URL with the shared headers and a UTF-8 string
     * converter. Any exception is printed and yields null, which the caller treats as no data.
     */
    private String httpGet(String url) {
        String response = null;
        try {
            response = (String) ((GetRequest) ((GetRequest) OkRequest.get(url.trim())
                    .converter(new StringUTF8Convert()))
                    .headers(HexinHeaderCompat.getHeaders()))
                    .execute().body();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * Each section is optional: a missing KEY_SZXD or KEY_HYGN object leaves those views with
     * their previous text. The score and the update time are refreshed on every non-null call.
     */
    public final void bindData(JSONObject data) {
        if (data == null) {
            return;
        }
        //涨跌数
        JSONObject zdtjs = data.optJSONObject(KEY_SZXD);
        Logger.tag(TAG)
                .e("RECIEVE JSONDATA zdtjs:" 
                        + zdtjs, new Object[0]);
        if (zdtjs != null) {
            // optString gives an empty string for a missing key, so a partial object blanks the
            // matching view rather than keeping its old text.
            String zhangjiashu = zdtjs.optString(KEY_SZZS);
            String dieshu = zdtjs.optString(KEY_XDZS);
            if (zjsValueView != null) {
                zjsValueView.setText(zhangjiashu);
            }
            if (djsValueView != null) {
                djsValueView.setText(dieshu);
            }
        }

        //板块
        JSONObject bkJson = data.optJSONObject(KEY_HYGN);
        if (bkJson != null) {
            String bkmc = bkJson.optString(KEY_PLATENAME);
            hotbkValueView.setText(bkmc);
        }

        // A missing KEY_DPPF gives an empty string, which showScore rejects before touching the
        // view.
        String score = data.optString(KEY_DPPF);
        showScore(score, scoreValueView);
        refreshUpdateTime();
    }

    /**
     * Builds the label suffix as a date, a space and a time. On a non-trade day it uses the
     * current date with 15:05. On a trade day it uses the current date with 15:05 before 09:10.
     * From 09:10 through 15:05 it uses the trade date with the live time, and after that the trade
     * date with 15:05.
     */
    public final void refreshUpdateTime() {
        StringBuffer buffer = new StringBuffer();
        String date = DateUtil.convertFormat(WeituoDateTimeManager.getInstance().getCurrentDateString(true, true),
                "yyyyMMdd",
                "yyyy-MM-dd");
        if (WeituoDateTimeManager.getInstance().isTradeDay(true)) {
            String dateIsTime = DateUtil.convertFormat(
                    WeituoDateTimeManager.getInstance().getTradeDateString(true, true),
                    "yyyyMMdd",
                    "yyyy-MM-dd");
            // The Calendar is created with a GMT+8 time zone, so it reports hour and minute in
            // GMT+8, whatever zone the device is set to.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
            cal.setTimeInMillis(WeituoDateTimeManager.getInstance().getAdjustedTimeMillis(true));
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            // For example, 09:05 takes this branch and shows the current date with 15:05, while
            // 09:10 falls through to the live branch.
            if (hour < MARKET_OPEN_HOUR 
                    || (hour == MARKET_OPEN_HOUR && minute < MARKET_OPEN_MINUTE)) {
                buffer.append(date).append(SEPARATOR).append(UPDATE_TIME_DEFAULT);
            } else if (hour > MARKET_CLOSE_HOUR 
                    || (hour == MARKET_CLOSE_HOUR && minute > MARKET_CLOSE_MINUTE)) {
                buffer.append(dateIsTime).append(SEPARATOR).append(UPDATE_TIME_DEFAULT);
            } else {
                // At 10:30 the suffix becomes the trade date, a space and 10:30, with hour and
                // minute each passed through padTwoDigits.
                buffer.append(dateIsTime)
                        .append(SEPARATOR)
                        .append(WeituoDateTimeManager.getInstance().padTwoDigits(hour))
                        .append(":")
                        .append(WeituoDateTimeManager.getInstance().padTwoDigits(minute));
            }
        } else {
            buffer.append(date).append(SEPARATOR).append(UPDATE_TIME_DEFAULT);
        }
        updateTimeView
                .setText(getResources().getString(R.string.dp_kj_qrfx_update_time)
                        + buffer.toString());
    }

    /**
     * Maps a numeric score string to one of five labels and a theme colour. Non-numeric input or a
     * null view leaves the view untouched. The colour starts as the neutral name colour; the two
     * lowest bands switch to the djs value colour and the two highest to the zjs value colour.
     */
    public final void showScore(String score, TextView scoreView) {
        if (!RegexUtils.isNumber(score) || scoreView == null) {
            return;
        }
        String strLevel = "";
        int color = ThemeManager.getColor(getContext(),
                R.color.dpkj_qrfx_name_color);
        try {
            double scoreDouble = Double.parseDouble(score);
            Logger.tag(TAG)
                    .e("transformScore double :" 
                            + scoreDouble, new Object[0]);
            // Each bound is inclusive, so a score of 5.5 gives LEVEL_MEDIUM, 7 gives
            // LEVEL_MID_HIGH and 7.01 gives LEVEL_HIGH.
            if (scoreDouble <= SCORE_LOW_THRESHOLD) { //低于3分
                strLevel = LEVEL_LOW;
                color = ThemeManager.getColor(getContext(),
                        R.color.dpkj_qrfx_djs_value_color);
            } else if (scoreDouble > SCORE_LOW_THRESHOLD 
                    && scoreDouble <= SCORE_MID_THRESHOLD) { //高于3分，低于4.5分
                strLevel = LEVEL_MID_LOW;
                color = ThemeManager.getColor(getContext(),
                        R.color.dpkj_qrfx_djs_value_color);
            } else if (scoreDouble > SCORE_MID_THRESHOLD 
                    && scoreDouble <= SCORE_HIGH_THRESHOLD) { //高于4.5分，低于5.5分
                strLevel = LEVEL_MEDIUM;
                color = ThemeManager.getColor(getContext(),
                        R.color.dpkj_qrfx_name_color);
            } else if (scoreDouble > SCORE_HIGH_THRESHOLD 
                    && scoreDouble <= SCORE_TOP_THRESHOLD) { //高于5.5分，低于7分
                strLevel = LEVEL_MID_HIGH;
                color = ThemeManager.getColor(getContext(),
                        R.color.dpkj_qrfx_zjs_value_color);
            } else { //高于7分
                strLevel = LEVEL_HIGH;
                color = ThemeManager.getColor(getContext(),
                        R.color.dpkj_qrfx_zjs_value_color);
            }
        } catch (NumberFormatException ex) {
            // If parsing fails despite the regex check, the label is set to an empty string with
            // the neutral colour.
            ex.printStackTrace();
        }
        scoreView.setText(strLevel);
        scoreView.setTextColor(color);
    }

    /**
     * Looks up every child view by id, so the card layout must already be inflated into this view.
     * The score row's visibility comes from the qrfxShowScore property, but showScore still writes
     * the label while the row is hidden.
     */
    public void initView() {
        headLayout = (RelativeLayout) findViewById(R.id.qrfx_head);
        contentLayout = (LinearLayout) findViewById(R.id.qrfx_content);
        nameView = (TextView) findViewById(R.id.qrfx_name);
        updateTimeView = (TextView) findViewById(R.id.qrfx_updaye_time);
        imageView = (ImageView) findViewById(R.id.qrfx_image);

        // 是否显示评分
        LinearLayout scoreLayout = (LinearLayout) findViewById(R.id.ll_score);
        boolean showScore = HqCorePropertyUtils.getProperty().qrfxShowScore;
        scoreLayout.setVisibility(showScore ? VISIBLE : GONE);

        scoreKeyView = (TextView) findViewById(R.id.qr_score_key);
        scoreValueView = (TextView) findViewById(R.id.qr_score_value);
        zjsKeyView = (TextView) findViewById(R.id.qr_zjs_key);
        zjsValueView = (TextView) findViewById(R.id.qr_zjs_value);
        djsKeyView = (TextView) findViewById(R.id.qr_djs_key);
        djsValueView = (TextView) findViewById(R.id.qr_djs_value);
        hotbkKeyView = (TextView) findViewById(R.id.qr_hotbk_key);
        hotbkValueView = (HXUIDigitalTextView) findViewById(R.id.qr_hotbk_value);
        LinearLayout hotbkBtn = (LinearLayout) findViewById(R.id.ll_hotbk_container);
        headLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openAnalyzePage();
            }
        });
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openAnalyzePage();
            }
        });
        // The sector row reads name and code from mData at tap time rather than from the view
        // text, so it opens the sector of the latest bound response.
        hotbkBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData != null) {
                    JSONObject platObj = mData.optJSONObject(KEY_HYGN);
                    if (platObj != null) {
                        String platename = platObj.optString(KEY_PLATENAME);
                        String platecode = platObj.optString(KEY_PLATECODE);
                        openPlate(platename, platecode);
                    }
                }
            }
        });

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {

    }

    @Override
    public void onRemove() {
        // Clears any queued result message before all child views are detached.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        removeAllViews();
    }

    /**
     * Opens a quote page for the sector by wrapping name and code in an EQBasicStockInfo that uses
     * the same market string as the action. The param is dispatched to all targets before the
     * action executes.
     */
    public final void openPlate(String platename, String platecode) {
        EQAction action = EQGotoUnknownFrameAction.createForMarket(2205, String.valueOf(48));
        EQBasicStockInfo stockInfo = new EQBasicStockInfo(platename, platecode, String.valueOf(48));
        EQGotoParam gotoParam = new EQGotoParam(1, stockInfo);
        gotoParam.dispatchToAll();
        action.setParam(gotoParam);
        HqCoreUtils.executeAction(action);
    }

    /**
     * Each return to the foreground triggers a new fetch, and nothing else in this view schedules
     * a refresh.
     */
    @Override
    public void onForeground() {
        requestZhishuData();
    }

    @Override
    public void onBackground() {

    }

    @Override
    public int OnNotifyProcess(String json) {
        return 0;
    }
}
