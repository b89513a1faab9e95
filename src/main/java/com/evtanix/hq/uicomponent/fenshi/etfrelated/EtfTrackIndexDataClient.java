/*
 * Fetches which index an ETF tracks and then streams that index's quote for display.
 * requestEtfTrackIndexInfo runs an HTTP GET on a worker thread and parses the JSON into a shared
 * model. When the index code and market are valid, it sends a quote request. receive later parses
 * each quote table, copies price, change and their colors into that same model, notifies the
 * listener and records the index in EtfTracks. The info fetch must finish before receive runs, and
 * removeRequest shares the object lock with the worker so a cancel cannot slip between its check
 * and request().
 */
package com.evtanix.hq.uicomponent.fenshi.etfrelated;

import android.graphics.Color;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinThreadPool;
import com.evtanix.util.HqCoreUtils;

import java.math.BigDecimal;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 与网络请求交互的客户端
 **/
public class EtfTrackIndexDataClient implements ITCPClient {

    private static final String TAG = "EtfTrackIndexDataClient";

    private static final String TRACK_INDEX_STATUS = "status_code";

    private static final String TRACK_INDEX_MESSAGE = "status_msg";

    private static final String HAS_TRACK_INDEX = "has_track_index";

    private static final String TRACK_INDEX_NAME = "track_index_name";

    private static final String TRACK_INDEX_CODE = "track_index_stockcode";

    private static final String TRACK_INDEX_MARKET_ID = "track_index_market";

    private static final String TRACK_INDEX_YIELD_TEXT = "yield_desc";

    private static final String TRACK_INDEX_ANNUAL_YIELD = "annual_yield";

    private static final String TRACK_INDEX_DATA = "data";

    /**
     * Quote request body; for a code "X1" and market "M2" it becomes
     * "\r\nstockcode=X1\r\nmarketcode=M2".
     */
    private static final String TRACK_INDEX_DATA_REQUEST_TEXT = "\r\nstockcode=%s\r\nmarketcode=%s";

    /**
     * Table ids read in parseEtfTrackIndexData: the entry at INDEX_PRICE is read as the price and
     * the entry at INDEX_INCREASE as the change.
     */
    private static final int[] DATA_IDS = {10,
            34315};
    private static final int INDEX_PRICE = 0;
    private static final int INDEX_INCREASE = 1;

    private OnEtfTrackIndexDataArriveListener mListener;

    /**
     * Null until the info fetch finds a valid index code and market; request() sends it as is.
     */
    private String mRequestText;
    /**
     * Created by the info fetch and then updated in place by every receive, so the listener is
     * handed this same object each time.
     */
    private EtfTrackIndexDataModel mEtfTrackIndexDataModel;
    /**
     * True from request() until removeRequest cancels, so cancelling and unregistering happen at
     * most once per sent request.
     */
    private boolean needRemoveRequest;
    /**
     * Set by removeRequest and checked under the object lock by the worker;
     * requestEtfTrackIndexInfo clears it so a client can be started again.
     */
    private volatile boolean mCancelled;
    private EQBasicStockInfo mStockInfo;

    public EtfTrackIndexDataClient(EQBasicStockInfo stockInfo, OnEtfTrackIndexDataArriveListener listener) {
        mStockInfo = stockInfo;
        mListener = listener;
    }


    /**
     * Takes the first color of the field, or black when the table gives none; the view treats
     * black as "leave the text color unchanged".
     */
    private int getColor(int[] colors) {
        if (colors != null && colors.length >= 1) {
            return colors[INDEX_PRICE];
        } else {
            return Color.BLACK;
        }
    }

    private String getTwoDecPriceData(String price) {
        BigDecimal bigDecimal = new BigDecimal(price);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(bigDecimal);
    }

    /**
     * Takes the first value of the field, or "--" when the field is absent, which isValidData then
     * rejects.
     */
    private String getValueStr(String[] values) {
        if (values != null && values.length >= 1) {
            return values[INDEX_PRICE];
        } else {
            return "--";
        }
    }

    /**
     * Accepts digits with an optional fractional part, e.g. "3521.7"; empty text or a leading sign
     * fails, so such a price is rejected.
     */
    private boolean isNumber(String dataString) {
        String regex = "^[0-9]+(.[0-9]+)?$";
        return dataString.matches(regex);
    }

    private boolean isValidData(String data) {
        return data != null && !data.equals("") && !data.equals("--");
    }

    /**
     * Each check throws IllegalArgumentException, which receive turns into an error callback; the
     * change text is kept as received and only the price is reformatted with the "0.00" pattern.
     */
    private EtfTrackIndexDataModel parseEtfTrackIndexData(StuffTableStruct stuffTableStruct) {
        String price = getValueStr(stuffTableStruct.getData(DATA_IDS[INDEX_PRICE]));
        String increase = getValueStr(stuffTableStruct.getData(DATA_IDS[INDEX_INCREASE]));

        if (!isValidData(price)) {
            throw new IllegalArgumentException("price is invalid , price = " + price);
        }

        if (!isNumber(price)) {
            throw new IllegalArgumentException("price is not number , price = " + price);
        }

        if (!isValidData(increase)) {
            throw new IllegalArgumentException("increase is invalid , increase = " + increase);
        }

        String formatPrice = getTwoDecPriceData(price);
        EtfTrackIndexDataModel etfTrackIndexModel = new EtfTrackIndexDataModel();
        etfTrackIndexModel.price = formatPrice;
        etfTrackIndexModel.increase = increase;
        etfTrackIndexModel.priceColor = getColor(stuffTableStruct.getDataColor(DATA_IDS[INDEX_PRICE]));
        etfTrackIndexModel.increaseColor = getColor(stuffTableStruct.getDataColor(DATA_IDS[INDEX_INCREASE]));

        return etfTrackIndexModel;
    }

    /**
     * Needs status_code and status_msg present (getString throws JSONException otherwise), a
     * status of "0" and a data object; the index fields are read only when has_track_index reads
     * "true", else they stay null and the view hides itself.
     */
    private EtfTrackIndexDataModel parseEtfTrackIndexInfo(String httpData) throws JSONException {
        JSONObject jsonObject = new JSONObject(httpData);
        String status = jsonObject.getString(TRACK_INDEX_STATUS);
        String msg = jsonObject.getString(TRACK_INDEX_MESSAGE);
        JSONObject etfTrackIndexJsonInfo = jsonObject.optJSONObject(TRACK_INDEX_DATA);
        if (!"0".equals(status) || etfTrackIndexJsonInfo == null) {
            throw new IllegalArgumentException("httpData is error , status = " + status + " msg = " + msg);
        }

        EtfTrackIndexDataModel etfTrackIndexModel = new EtfTrackIndexDataModel();
        // optString gives "" for an absent key, so a missing flag counts as no index.
        etfTrackIndexModel.hashTrackIndex = etfTrackIndexJsonInfo.optString(HAS_TRACK_INDEX).equals("true");
        if (etfTrackIndexModel.hashTrackIndex) {
            etfTrackIndexModel.trackIndexName = etfTrackIndexJsonInfo.optString(TRACK_INDEX_NAME);
            etfTrackIndexModel.trackIndexCode = etfTrackIndexJsonInfo.optString(TRACK_INDEX_CODE);
            etfTrackIndexModel.trackIndexMarketId = etfTrackIndexJsonInfo.optString(TRACK_INDEX_MARKET_ID);
            etfTrackIndexModel.annualYield = etfTrackIndexJsonInfo.optString(TRACK_INDEX_ANNUAL_YIELD);
            etfTrackIndexModel.yieldDesc = etfTrackIndexJsonInfo.optString(TRACK_INDEX_YIELD_TEXT);
        }
        return etfTrackIndexModel;
    }

    @Override
    public void receive(StuffBaseStruct structBase) {
        // Any other struct type is ignored.
        if (structBase instanceof StuffTableStruct) {
            EtfTrackIndexDataModel etfTrackIndexDataModel = null;
            try {
                etfTrackIndexDataModel = parseEtfTrackIndexData((StuffTableStruct) structBase);
            } catch (Exception e) {
                mListener.notifyEtfTrackIndexDataError(e);
                Logger.getLogger("EtfTrackIndexDataClient").e("receive IllegalArgumentException:e={}", e);
                return;
            }
            // Throws NullPointerException if a quote arrives before the info fetch has set the
            // model.
            Objects.requireNonNull(mEtfTrackIndexDataModel);
            mEtfTrackIndexDataModel.price = etfTrackIndexDataModel.price;
            mEtfTrackIndexDataModel.priceColor = etfTrackIndexDataModel.priceColor;
            mEtfTrackIndexDataModel.increase = etfTrackIndexDataModel.increase;
            mEtfTrackIndexDataModel.increaseColor = etfTrackIndexDataModel.increaseColor;

            mListener.notifyEtfTrackIndexDataArrive(mEtfTrackIndexDataModel);

            // Caching happens only after a quote parses, so EtfTracks knows an ETF's index only
            // once its price has been shown.
            if (mStockInfo.mStockCode != null) {
                EtfTracks.getInstance().saveValidTracks(mStockInfo.mStockCode, mEtfTrackIndexDataModel);
            }
        }
    }

    /**
     * 发送跟踪指数的行情请求
     */
    public void request() {
        // Both calls use the current page id, 1269 and this client's queue instance id;
        // removeRequest cancels with the same page id, 1269 and instance id.
        HqCoreUtils.sendRequest(HqCoreUtils.getCurPageId(), 1269, QueueManagement.getInstance().getInstanceId(this), mRequestText);
        HqCoreUtils.sendRequest2(HqCoreUtils.getCurPageId(), 1269, QueueManagement.getInstance().getInstanceId(this), mRequestText);
        // Marks that removeRequest must cancel and unregister this client.
        needRemoveRequest = true;
    }

    /**
     * 请求ETF跟踪指数信息
     */
    public void requestEtfTrackIndexInfo() {
        // Reset here so a client cancelled earlier can fetch again.
        mCancelled = false;
        HexinThreadPool.getExecutor().execute(() -> {
            String etfTrackIndexInfoUrl = Utils.getContext().getResources().getString(R.string.hx_hangqing_fenshi_etf_index_tracking_url);
            // The URL resource is a format string filled with the ETF's code and then its market.
            etfTrackIndexInfoUrl = String.format(etfTrackIndexInfoUrl, mStockInfo.mStockCode, mStockInfo.mMarket);
            try {
                Response response = OkRequest.get(etfTrackIndexInfoUrl.trim()).execute();
                Logger.getLogger(TAG).debug("etf track index response={}", response);

                mEtfTrackIndexDataModel = parseEtfTrackIndexInfo((String) Objects.requireNonNull(response).body());
            } catch (Exception e) {
                e.printStackTrace();
                mListener.notifyEtfTrackIndexDataError(e);
                return;
            }

            // 组装行情请求的文本
            if (mEtfTrackIndexDataModel.hashTrackIndex
                    && isValidData(mEtfTrackIndexDataModel.trackIndexCode)
                    && isValidData(mEtfTrackIndexDataModel.trackIndexMarketId)) {
                // Reached only when the condition holds; otherwise the worker ends with neither a
                // quote request nor a listener call.
                mRequestText = String.format(
                        TRACK_INDEX_DATA_REQUEST_TEXT, mEtfTrackIndexDataModel.trackIndexCode, mEtfTrackIndexDataModel.trackIndexMarketId);
                // The lock pairs with the synchronized removeRequest: a cancel either lands first
                // and blocks request(), or waits and then finds needRemoveRequest set.
                synchronized (EtfTrackIndexDataClient.this) {
                    if (!mCancelled) {
                        request();
                    }
                }
            }
        });
    }

    /**
     * Cancels only if request() ran, and keeps a pending info fetch from sending one; repeated
     * calls are no-ops because the flag is cleared.
     */
    public synchronized void removeRequest() {
        mCancelled = true;
        if (needRemoveRequest) {
            HqCoreUtils.cancelRequest(HqCoreUtils.getCurPageId(), 1269, QueueManagement.getInstance().getInstanceId(this));
            QueueManagement.getInstance().removeClient(this);
            needRemoveRequest = false;
        }
    }
}
