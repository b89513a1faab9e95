/*
 * Fetches fund-inflow data through HXQRequestClient and turns each reply into two lines for the HK
 * view, and separately checks the trade calendar. refresh and stop execute and cancel the request.
 * onResponse converts the reply to a resource struct, reads its JSON data object and hands it to
 * parseLines, which cuts the hgt and sgt series down to the span between the 09:30 and 15:00 time
 * entries. setTradeDateListener runs a one-off fetch on a pool thread and reports whether either
 * channel is open.
 */
package com.evtanix.android.component.hangqing.hangqingfunds;

import android.content.Context;
import android.text.TextUtils;

import com.evtanix.android.hangqing.base.data.request.HXQRequestClient;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClientKt;
import com.evtanix.android.hangqing.base.data.request.HXQResponse;
import com.evtanix.android.hangqing.base.data.request.IResponseCallback;
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTFundInflowRequest;
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTFundInflowResponse;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.HexinUtils;
import com.evtanix.hq.uicomponent.view.linechart.LineModel;
import com.evtanix.lib.log.Logger;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinThreadPool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>======================================================
 * <br> title : 港股的资金流量模块
 * <br>======================================================
 */
public class HKFundsDataManager extends FundsDataManager implements IResponseCallback {
    public static final String REQUEST_KEY = "hsgt_realchart_hs";
    public static final String REQUEST_TEMPLATE = "key=" + REQUEST_KEY
            + "\r\naction=%s"
            + "\r\nstockcode=1A0001"
            + "\r\nmarketcode=16"
            + "\r\nnolevel2";
    public static final String JSON_KEY_VALUE = "value";
    public static final String JSON_KEY_DATA = "data";
    public static final String JSON_KEY_HGT = "hgt";
    public static final String JSON_KEY_SGT = "sgt";
    public static final String JSON_KEY_TIME = "time";
    public static final String JSON_KEY_CALENDAR = "calendar";
    public static final String JSON_KEY_IS_OPEN = "is_open";
    public static final int IS_OPEN_VALUE = 2;
    public static final String MORNING_OPEN = "09:30";
    public static final String AFTERNOON_CLOSE = "15:00";

    public static final int IS_CLOSED_VALUE = 2;
    public static final String LOG_TAG = "HKFundsDataManager";

    /**
     * Passing this manager as the callback is what routes replies into onResponse.
     */
    public final HXQRequestClient requestClient = new HXQRequestClient(this);
    public OnTradeDateUpdateListener tradeDateListener;

    public HKFundsDataManager(Context context) {
        super(context);
        // The single fund-inflow request registered here is the one that refresh executes on every
        // call.
        requestClient.replaceRequests(new HXQHSGTFundInflowRequest());
    }

    @Override
    public void refresh() {
        requestClient.execute2();
    }

    // 重新加载
    public void reload() {
        refresh();
    }

    @Override
    public void onResponse(HXQResponse<?> response) {
        // Other response types are ignored, and so is any reply that arrives while no data
        // listener is set.
        if (response instanceof HXQHSGTFundInflowResponse && dataListener != null) {
            HXQHSGTFundInflowResponse fundInflowResponse = (HXQHSGTFundInflowResponse) response;
            StuffBaseStruct struct = HXQRequestClientKt.jsonResponseToStuff(fundInflowResponse);
            if (!(struct instanceof StuffResourceStruct)) {
                return;
            }
            StuffResourceStruct resourceStruct = (StuffResourceStruct) struct;
            // Only type 5 resources are parsed; anything else is dropped without notifying the
            // listener.
            if (resourceStruct.getType() != 5) {
                return;
            }
            try {
                // The buffer is decoded with the platform default charset before JSON parsing.
                String data = new String(resourceStruct.getBuffer());
                JSONObject dataJson =
                        HexinUtils.getJsonObjectOrThrow(new JSONObject(data), JSON_KEY_DATA);
                FundsDataModel fundsDataModel = new FundsDataModel();
                List<LineModel> model = new ArrayList<>(2);
                float[] lastValue = new float[2];
                // parseLines may return early without adding anything; the listener then gets an
                // empty line list and values [0, 0].
                parseLines(dataJson, model, lastValue);
                fundsDataModel.setLineModels(model);
                fundsDataModel.setValues(lastValue);
                dataListener.onDataUpdate(fundsDataModel, HangQingFundsView.FundsType.HK);
            } catch (Exception e) {
                dataListener.onDataUpdate(null, HangQingFundsView.FundsType.HK);
            }
        }
    }

    @Override
    public void stop() {
        requestClient.cancel2();
    }

    public final void parseLines(JSONObject jsonObj, List<LineModel> lineModels, float[] lastValue)
            throws JSONException {
        // The start is the position of the 09:30 entry; without that entry no lines are produced.
        int indexStart = findTimeIndex(jsonObj.optJSONArray(JSON_KEY_TIME), MORNING_OPEN);

        if (indexStart < 0) {
            return;
        }

        JSONArray hgtArray = jsonObj.optJSONArray(JSON_KEY_HGT);
        JSONArray sgtArray = jsonObj.optJSONArray(JSON_KEY_SGT);

        // Both series must exist and have the same length, or nothing is drawn.
        if (hgtArray == null || sgtArray == null || hgtArray.length() < indexStart
                || sgtArray.length() < indexStart || hgtArray.length() != sgtArray.length()) {
            return;
        }
        // The end is the 15:00 entry, or the last point when that entry is absent, so 120 points
        // with no 15:00 entry give indexEnd 119.
        int indexEnd =
                findTimeIndex(jsonObj.optJSONArray(JSON_KEY_TIME), AFTERNOON_CLOSE);
        if (indexEnd < 0) {
            indexEnd = hgtArray.length() - 1;
        }
        if (indexEnd < indexStart) {
            return;
        }

        List<Float> hgtList = new ArrayList<>(indexEnd - indexStart);
        List<Float> sgtList = new ArrayList<>(indexEnd - indexStart);
        // Both ends are inclusive, so 09:30 at position 0 and 15:00 at position 240 give 241
        // points per line.
        for (int i = indexStart; i <= indexEnd; i++) {
            hgtList.add((float) hgtArray.getDouble(i));
            sgtList.add((float) sgtArray.getDouble(i));
        }

        // The red hgt line is added first and the blue sgt line second, which matches lastValue[0]
        // and lastValue[1].
        lineModels.add(new LineModel(hgtList, false, lineWidth, ThemeManager.getColor(context,
                R.color.red_F06F6F), true));
        lineModels.add(new LineModel(sgtList, false, lineWidth, ThemeManager.getColor(context,
                R.color.blue_7eb2f3), true));

        lastValue[0] = hgtList.get(hgtList.size() - 1);
        lastValue[1] = sgtList.get(sgtList.size() - 1);
    }

    /**
     * Linear search using string equality. It returns the first match, or -1 for a null array, an
     * empty array or no match.
     */
    public final int findTimeIndex(JSONArray timeArray, String target) {
        if (timeArray == null || timeArray.length() == 0) {
            return -1;
        }
        int arrayLength = timeArray.length();
        int index;
        for (index = 0; index < arrayLength; index++) {
            if (target.equals(timeArray.opt(index))) {
                return index;
            }
        }
        return -1;
    }

    public void setTradeDateListener(OnTradeDateUpdateListener tradeDateListener) {
        this.tradeDateListener = tradeDateListener;
        // Passing null only clears the listener and skips the fetch.
        if (tradeDateListener == null) {
            return;
        }
        HexinThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The network fetch runs on a pool thread, so the listener is also called off the
                // main thread.
                String recv = HexinUtils.fetchUrlBody(context.getString(R.string.hsgt_trade_state));
                if (TextUtils.isEmpty(recv)) {
                    return;
                }
                try {
                    JSONObject calendarObj = new JSONObject(recv).getJSONObject(JSON_KEY_DATA)
                            .getJSONObject(JSON_KEY_CALENDAR);
                    // The field is read again after the fetch, so a listener that was cleared in
                    // the meantime is not called.
                    OnTradeDateUpdateListener listener = HKFundsDataManager.this.tradeDateListener;
                    if (listener == null) {
                        return;
                    }
                    // The answer is false only when both sgt and hgt report is_open equal to 2;
                    // one open channel is enough for true.
                    if (calendarObj.getJSONObject(JSON_KEY_SGT).getInt(JSON_KEY_IS_OPEN)
                            == IS_CLOSED_VALUE
                            && calendarObj.getJSONObject(JSON_KEY_HGT).getInt(JSON_KEY_IS_OPEN)
                            == IS_CLOSED_VALUE) {
                        // 深股通和沪股通都休市，认为是非交易日
                        listener.onTradeDateUpdate(false);
                    } else {
                        listener.onTradeDateUpdate(true);
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged, and the listener then gets no call.
                    Logger.e(e);
                }
            }
        });
    }

    public interface OnTradeDateUpdateListener {
        void onTradeDateUpdate(boolean isTradeDate);
    }

}
