/*
 * Pairs a live traded-amount series with a reference series of estimated amounts, and reports the
 * latest live amount next to the reference amount at the same clock time. Two clients feed it
 * through listener callbacks. Live data sets the latest amount and its HHMM time, and reference
 * data fills a map keyed by time. Whichever series arrives second triggers the first report, and
 * every later live update reports again. request and removeRequest start and stop both clients
 * together.
 */
package com.evtanix.hq.uicomponent.convertiblebond.amount;

import com.evtanix.hq.uicomponent.tradestate.HangQingPreAmountClient;
import com.evtanix.lib.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AmountManager implements HangQingAmountClient.AmountDataArriveListener,
        HangQingPreAmountClient.PreAmountDataArriveListener {

    private static final String TAG = "AmountManager";
    /**
     * 是否仍在等待预估交易额数据
     */
    private boolean isWaitingForLastTradeData = true;
    /**
     * 最新交易额 ，最新时刻
     */
    private double mAmount;
    /**
     * Clock time of the latest live point as HHMM, e.g. 930 for 9:30; stays 0 until live data has
     * arrived.
     */
    private double mTime;
    /**
     * 预估交易额，最后时刻的数据
     */
    private double mLastAmount;
    /**
     * 数据回调
     */
    private OnDataRefreshListener mListener;
    /**
     * 实时交易额数据请求
     */
    private HangQingAmountClient mAmountClient;
    /**
     * 预估交易额数据请求
     */
    private HangQingPreAmountClient mPreAmountClient;
    /**
     * 预估交易额分时数据
     */
    private Map<Double, Double> mPreAmountMap;

    public AmountManager(String code, String marketId) {
        mAmountClient = new HangQingAmountClient(this, code, marketId);
        mPreAmountClient = new HangQingPreAmountClient(this, code, marketId);
        mPreAmountMap = new HashMap<>();
    }

    @Override
    public void amountDataArrive(String stockCode, double[] date1, double[] date2) {
        if (date1 == null || date1.length == 0 || date2 == null || date2.length == 0)
            return;

        mAmount = date1[date1.length - 1];
        // Keeps only hours and minutes, so a decoded 50931 (day 5, 9:31) becomes 931, which
        // matches the keys built in preAmountDataArrive.
        mTime = HangQingAmountUtil.getNewFormatTime(date2[date2.length - 1]) % 10000;
        //没有预估数据
        if (mPreAmountMap.size() <= 0)
            return;

        // Uses an exact minute match in the reference map, otherwise the last reference point;
        // e.g. live time 1031 with no 1031 key uses mLastAmount.
        double preAmount = mPreAmountMap.get(mTime) == null ? mLastAmount : Objects.requireNonNull(mPreAmountMap.get(mTime));
        if (mListener != null) {
            mListener.onRefresh(mAmount, preAmount + 0);
        }
    }

    @Override
    public void amountDataError(Exception e) {
        Logger.tag(TAG).e("amountDataError Exception:e={}", e);
    }

    @Override
    public void preAmountDataArrive(String code, double[] date1, double[] date2) {

        if (date1 == null || date1.length == 0 || date2 == null || date2.length == 0) {
            return;
        }
        // date2 must be at least as long as date1, since both are read with the same index; a
        // repeated minute overwrites the earlier entry.
        for (int index = 0; index < date1.length; index++) {
            double date = HangQingAmountUtil.getNewFormatTime(date2[index]) % 10000;
            mPreAmountMap.put(date, date1[index]);
            if (index == date1.length - 1) {
                mLastAmount = date1[index] + 0;
            }
        }
        // Reports when live data came first and nothing has been reported yet.
        calculateAmount();
    }

    @Override
    public void preAmountDataError(Exception e) {
        Logger.tag(TAG).e("preAmountDataError Exception:e={}", e);
    }

    public void removeRequest() {
        mAmountClient.removeRequest();
        mPreAmountClient.removeRequest();
    }

    public void request() {
        mAmountClient.request();
        mPreAmountClient.request();
    }

    /**
     * 计算相同时刻的预估交易额
     */
    private void calculateAmount() {
        // mTime 0 means no live point yet; amountDataArrive then reports once one arrives.
        if (mTime == 0 || !isWaitingForLastTradeData) {
            return;
        }
        if (mPreAmountMap.isEmpty()) {
            return;
        }
        // Cleared before notifying, so this path never reports twice.
        isWaitingForLastTradeData = false;
        double preAmount = mLastAmount;
        if (mPreAmountMap.containsKey(mTime)) {
            Double d = mPreAmountMap.get(mTime);
            if (d != null) {
                preAmount = d;
            }
        }
        if (mListener != null) {
            mListener.onRefresh(mAmount, preAmount);
        }
    }

    public void setListener(OnDataRefreshListener l) {
        mListener = l;
    }

    /**
     * 数据回调
     */
    public interface OnDataRefreshListener {
        void onRefresh(double amount, double preAmount);
    }

}
