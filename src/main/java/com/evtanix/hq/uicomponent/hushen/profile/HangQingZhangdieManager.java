/*
 * Shows two counts and two line series in a tappable panel, fed by the shared
 * `HangQingZhangdietingDataClient` singleton that this manager registers with as an observer. Data
 * reaches `dispatchData` in two ways: pushed through `receiveMessage`, or pulled from the client's
 * cached struct in `onForeground`. `dispatchData` parses the JSON buffer into a
 * `ZhangdieDataModel` and posts it to `mHandler` as message 0, or posts message 2 on any failure.
 * Rendering is done later, when `updateData` is called with that model, so parsing and drawing are
 * separated by the handler. `showDefaultValue` clears the panel to placeholders.
 */
package com.evtanix.hq.uicomponent.hushen.profile;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hq.uicomponent.hushen.zhangdie.HangQingZhangdietingDataClient;
import com.evtanix.hq.uicomponent.hushen.zhangdie.ZhangdieDataModel;
import com.evtanix.hq.uicomponent.hushen.zhangdie.ZhangdietingDataObserver;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.hq.uicomponent.view.linechart.LineChartAxisConfig;
import com.evtanix.hq.uicomponent.view.linechart.LineChartView;
import com.evtanix.hq.uicomponent.view.linechart.LineModel;
import com.evtanix.lib.log.Logger;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.business.ClientHtmlJump;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HangQingZhangdieManager implements View.OnClickListener, ZhangdietingDataObserver {
    private static final String JSON_KEY_ALL = "all";
    private static final String JSON_KEY_DATA = "data";
    private static final String JSON_KEY_DEUCE = "deuce";
    private static final String JSON_KEY_DOWN = "down";
    private static final String JSON_KEY_DT = "dt";
    private static final String JSON_KEY_TOTAL = "total";
    private static final String JSON_KEY_TP = "tp";
    private static final String JSON_KEY_UP = "up";
    private static final String JSON_KEY_VALUE = "value";
    private static final String JSON_KEY_ZT = "zt";
    private static final String REQUEST_KEY = "hs_datacenter_ztdt";
    private static final String TAG = "HangQingZhangdieManager";
    private static final String ZDT_NUM_DEFAULT_TEXT = "-- : --";
    private static final String ZDT_NUM_TEXT = "%d : %d";
    private static final int ZDT_POINT = 241;
    private LineChartAxisConfig mConfig;
    private Context mContext;
    private HangQingZhangdietingDataClient mClient;
    private ProfileComponent.HangQingMarketStateHandler mHandler;
    private LineChartView mLineChartView;
    private int mLineWidth;
    private View mZDTContainer;
    private TextView mZDTNumTv;

    /**
     * Registers with the client before looking up views, so the component must already contain all
     * three view ids; `setOnClickListener` on a missing container would throw. `mLineWidth` is a
     * dimension resource converted to whole pixels.
     */
    public HangQingZhangdieManager(ProfileComponent component, ProfileComponent.HangQingMarketStateHandler handler) {
        this.mHandler = handler;
        this.mContext = component.getContext();
        this.mClient = HangQingZhangdietingDataClient.getInstance();
        this.mClient.registerObserver(this);
        this.mLineChartView = (LineChartView) component.findViewById(R.id.market_state_zdt_view);
        this.mZDTNumTv = (TextView) component.findViewById(R.id.market_state_zdt_num);
        this.mZDTContainer = component.findViewById(R.id.market_state_zdt_container);
        this.mZDTContainer.setOnClickListener(this);
        this.mLineWidth = this.mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1);
        initLineChartView();
    }

    /**
     * Returns null when either array is missing or their lengths differ, and `dispatchData` turns
     * null into message 2. Each int entry becomes a float. A non-numeric entry makes `getInt`
     * throw `JSONException`, which reaches the caller. Two empty arrays give a non-null model with
     * size 0 and no lines.
     */
    private ZhangdieDataModel buildZDModel(JSONArray jSONArrayZT, JSONArray jSONArrayDT) throws JSONException {
        if (jSONArrayZT != null && jSONArrayDT != null && jSONArrayDT.length() == jSONArrayZT.length()) {
            ZhangdieDataModel dataModel = new ZhangdieDataModel();
            int size = jSONArrayZT.length();
            List<Float> itemsZT = new ArrayList<>(size);
            List<Float> itemsDT = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                itemsZT.add(Float.valueOf((float) jSONArrayZT.getInt(i)));
                itemsDT.add(Float.valueOf((float) jSONArrayDT.getInt(i)));
            }
            // A single point is doubled. For example, zt=[5] and dt=[2] become [5,5] and [2,2],
            // with `mValueCount` 2.
            if (size == 1) {
                itemsZT.add(itemsZT.get(0));
                itemsDT.add(itemsDT.get(0));
                size++;
            }
            dataModel.mValueCount = size;
            List<LineModel> lineModels = new ArrayList<>();
            // The red series is always added before the green one.
            if (size > 0) {
                lineModels.add(new LineModel(itemsZT, false, this.mLineWidth, ThemeManager.getColor(this.mContext, R.color.hxui_common_color_transform_red), true));
                lineModels.add(new LineModel(itemsDT, false, this.mLineWidth, ThemeManager.getColor(this.mContext, R.color.hxui_common_color_transform_green), true));
            }
            dataModel.mLineModels = lineModels;
            return dataModel;
        }
        return null;
    }

    /**
     * Ignores anything that is not a `StuffResourceStruct` of type 5. The buffer is decoded with
     * the platform default charset. Any exception while reading the nested counts also posts
     * message 2, discarding lines that were already built. Only a fully filled model is posted as
     * message 0.
     */
    private void dispatchData(StuffBaseStruct stuffStruct) {
        if (!(stuffStruct instanceof StuffResourceStruct) || ((StuffResourceStruct) stuffStruct).getType() != 5) {
            return;
        }
        try {
            String jsonStr = new String(((StuffResourceStruct) stuffStruct).getBuffer());
            Logger.tag("HangQingZhangdieManager").d("HangQingZhangdieManagerdispatchData(): dispatchData data = " + jsonStr, new Object[0]);
            JSONObject jsonObject = new JSONObject(jsonStr);
            ZhangdieDataModel dataModel = buildZDModel(jsonObject.optJSONArray(JSON_KEY_ZT), jsonObject.optJSONArray(JSON_KEY_DT));
            if (dataModel == null) {
                this.mHandler.obtainMessage(2).sendToTarget();
                return;
            }
            // The counts come from `all.total` (up, down, deuce, tp) and `all.data` (zt, dt). A
            // missing key makes `getInt` throw.
            JSONObject statisticsObject = UtilsKt.getJSONObjectByStr(jsonObject, JSON_KEY_ALL);
            JSONObject totalObject = UtilsKt.getJSONObjectByStr(statisticsObject, JSON_KEY_TOTAL);
            dataModel.mZNum = totalObject.getInt(JSON_KEY_UP);
            dataModel.mDNum = totalObject.getInt(JSON_KEY_DOWN);
            dataModel.mDeuceNum = totalObject.getInt(JSON_KEY_DEUCE);
            dataModel.mTPNum = totalObject.getInt(JSON_KEY_TP);
            JSONObject dataObject = UtilsKt.getJSONObjectByStr(statisticsObject, JSON_KEY_DATA);
            dataModel.mZTNum = dataObject.getInt(JSON_KEY_ZT);
            dataModel.mDTNum = dataObject.getInt(JSON_KEY_DT);
            this.mHandler.obtainMessage(0, dataModel).sendToTarget();
        } catch (Exception e) {
            this.mHandler.obtainMessage(2).sendToTarget();
        }
    }

    /**
     * Replays the client's last cached struct so the panel can fill without waiting for a push. A
     * null struct leaves the placeholders in place.
     */
    private void getZhangdieData() {
        StuffBaseStruct stuffStruct = this.mClient.getStruct();
        if (stuffStruct != null) {
            dispatchData(stuffStruct);
        }
    }

    /**
     * Colour 0 is fully transparent in ARGB, which hides the divider, horizontal lines and y-axis
     * text. `mConfig` is kept so `updateData` can change its value count and reapply it.
     */
    private void initLineChartView() {
        this.mConfig = new LineChartAxisConfig(ZDT_POINT, 1, 1);
        this.mConfig.setDividLineColor(0);
        this.mConfig.setHorLineColor(0);
        this.mConfig.setYTextColor(0);
        this.mConfig.setXPadding(this.mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1));
        this.mConfig.setWaterMark(false);
        this.mConfig.setYSymmetry(false);
        this.mConfig.setXTextSize(-16.0f);
        this.mLineChartView.configAxis(this.mConfig);
        this.mLineChartView.updateView();
    }

    /**
     * Records the click, then opens the URL from a string resource. An empty resource string means
     * no page is opened.
     */
    private void jumpToZTJJ() {
        HqCollectUtils.INSTANCE.trackButtonClick("hq_3_1_1_11", this.mContext.getResources().getString(R.string.zdt_compare));
        String url = this.mContext.getString(R.string.hx_hangqing_hushen_profile_ztjj_url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ClientHtmlJump.openBrowserPage(url, "", 2804);
    }

    /**
     * For example, 32 and 5 become "32 : 5", which is then coloured around the colon.
     */
    private void setZDTNum(int zeNum, int shJiaNum) {
        setZDTNum(String.format(Locale.getDefault(), ZDT_NUM_TEXT, Integer.valueOf(zeNum), Integer.valueOf(shJiaNum)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_state_zdt_container) {
            jumpToZTJJ();
        }
    }

    /**
     * Resets to placeholders first, then dispatches cached data. Because `dispatchData` only posts
     * a handler message, the real values appear later through `updateData`.
     */
    public void onForeground() {
        showDefaultValue();
        getZhangdieData();
    }

    @Override
    public void receiveMessage(StuffBaseStruct stuffStruct) {
        dispatchData(stuffStruct);
    }

    /**
     * Only state 8 clears the panel; every other value is ignored.
     */
    public void setTimeState(int timeState) {
        if (timeState == 8) {
            showDefaultValue();
        }
    }

    public void showDefaultValue() {
        setZDTNum(ZDT_NUM_DEFAULT_TEXT);
        this.mLineChartView.addLeftLines(new ArrayList<>());
        this.mLineChartView.updateView();
    }

    /**
     * The model's value count is pushed into `mConfig` and reapplied before `updateView`, so the
     * axis matches the number of points. An empty line list draws no lines.
     */
    public void updateData(ZhangdieDataModel model) {
        setZDTNum(model.mZTNum, model.mDTNum);
        this.mLineChartView.addLeftLines(model.mLineModels);
        this.mConfig.setValueCount(model.mValueCount);
        this.mLineChartView.configAxis(this.mConfig);
        this.mLineChartView.updateView();
    }

    /**
     * The text must contain ':'. Everything before it is red, with flag 17
     * (`SPAN_INCLUSIVE_EXCLUSIVE`), and everything after it is green, with flag 33
     * (`SPAN_EXCLUSIVE_EXCLUSIVE`). For example, in "-- : --" the colon is at index 3, so "-- " is
     * red and " --" is green.
     */
    private void setZDTNum(String text) {
        SpannableString spanStr = new SpannableString(text);
        int position = text.indexOf(":");
        spanStr.setSpan(new ForegroundColorSpan(ThemeManager.getColor(this.mContext, R.color.hxui_common_color_transform_red)), 0, position, 17);
        spanStr.setSpan(new ForegroundColorSpan(ThemeManager.getColor(this.mContext, R.color.hxui_common_color_transform_green)), position + 1, text.length(), 33);
        this.mZDTNumTv.setText(spanStr);
    }
}
