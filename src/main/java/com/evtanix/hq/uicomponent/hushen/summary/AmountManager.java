/*
 * Combines turnover for codes "1A0001" and "399001". Two clients per code fetch the current series
 * and the previous-day series. Previous-day callbacks fill time-to-value maps and keep each
 * series' last value as a fallback. Current callbacks keep the latest value and its time. The
 * listener receives the summed current amount and the summed previous amount at the matching time,
 * or `Integer.MIN_VALUE` when either sum has an invalid part. The first combined result comes from
 * `calculateAmount`, which runs at most once per instance; after that, each current-data arrival
 * with both maps filled sends a refresh.
 */
package com.evtanix.hq.uicomponent.hushen.summary;

import android.text.TextUtils;

import com.evtanix.hq.uicomponent.tradestate.HangQingPreAmountClient;
import com.evtanix.lib.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AmountManager implements HangQingAmountClient.AmountDataArriveListener, HangQingPreAmountClient.PreAmountDataArriveListener {

    private static final String TAG = "AmountManager";

    /**
     * 是否仍在等待最后的交易数据
     */
    private boolean isWaitingForLastTradeData = true;
    /**
     * 上证指数成交额客户端
     */
    private HangQingAmountClient mShangZhengClient;
    /**
     * 深证成指成交额客户端
     */
    private HangQingAmountClient mShenZhengClient;
    /**
     * 上证指数昨日同期成交额客户端
     */
    private HangQingPreAmountClient mShangZhengPreClient;
    /**
     * 深证成指昨日同期成交额客户端
     */
    private HangQingPreAmountClient mShenZhengPreClient;
    /**
     * 上证指数时刻-成交额的映射
     */
    private Map<Double, Double> mShangZhengPreAmountMap;
    /**
     * 上证指数的最新成交额
     */
    private double mShangZhengAmount;
    /**
     * 上证指数昨日的最后的成交额
     */
    private double mShangZhengLastAmount;
    /**
     * 上证指数的时刻
     */
    private double mShangZhengTime;

    /**
     * 深证成指时刻-成交额的映射
     */
    private Map<Double, Double> mShenZhengPreAmountMap;
    /**
     * 深证成指的最新成交额
     */
    private double mShenZhengAmount;
    /**
     * 深证成指昨日的最后的成交额
     */
    private double mShenZhengLastAmount;

    /**
     * 深证成指的时刻
     */
    private double mShenZhengTime;

    private OnDataRefreshListener mListener;

    public interface OnDataRefreshListener {
        void onRefresh(double amountValue, double preAmount);
    }

    public AmountManager() {
        // In both callbacks, any code other than "1A0001" is treated as "399001".
        mShangZhengClient = new HangQingAmountClient(this, "1A0001", "16");
        mShenZhengClient = new HangQingAmountClient(this, "399001", "32");
        mShangZhengPreClient = new HangQingPreAmountClient(this, "1A0001", "16");
        mShenZhengPreClient = new HangQingPreAmountClient(this, "399001", "32");
        mShangZhengPreAmountMap = new HashMap<>();
        mShenZhengPreAmountMap = new HashMap<>();
    }

    @Override
    public void amountDataArrive(String stockcode, double[] value, double[] time) {
        // Empty or null arrays are dropped without notifying the listener.
        if (value == null || value.length == 0 || time == null || time.length == 0) {
            return;
        }

        if (TextUtils.equals(stockcode, "1A0001")) {
            mShangZhengAmount = value[value.length - 1];
            // The time is reduced modulo 10000, so a formatted value such as 51030 becomes 1030.
            // The maps use the same reduction, so their keys line up with these times.
            mShangZhengTime = HangQingAmountUtil.getNewFormatTime(time[time.length - 1]) % 10000;
        } else {
            mShenZhengAmount = value[value.length - 1];
            mShenZhengTime = HangQingAmountUtil.getNewFormatTime(time[time.length - 1]) % 10000;
        }

        // Before both previous-day maps are filled, nothing is sent from here; that case is
        // covered by `calculateAmount` once the maps arrive.
        if (mShangZhengPreAmountMap.isEmpty() || mShenZhengPreAmountMap.isEmpty()) {
            return;
        }

        // 此时两个映射一定不为空
        double shangZhengAmountFinal;
        double shenZhengAmountFinal;

        // Uses the previous-day amount at the same time key, and falls back to that series' last
        // value when the key is absent.
        if (mShangZhengPreAmountMap.get(mShangZhengTime) != null) {
            // 在时刻-成交额的映射中找到对应时刻的昨日成交额
            shangZhengAmountFinal = Objects.requireNonNull(mShangZhengPreAmountMap.get(mShangZhengTime));
        } else {
            shangZhengAmountFinal = mShangZhengLastAmount;
        }

        if (mShenZhengPreAmountMap.get(mShenZhengTime) != null) {
            shenZhengAmountFinal = Objects.requireNonNull(mShenZhengPreAmountMap.get(mShenZhengTime));
        } else {
            shenZhengAmountFinal = mShenZhengLastAmount;
        }

        // 发起成交额联动
        boolean isAmountStrategicFailure = isAmountInValid(mShangZhengAmount) || isAmountInValid(mShenZhengAmount);
        boolean isPreAmountStrategicFailure = isAmountInValid(shangZhengAmountFinal) || isAmountInValid(shenZhengAmountFinal);
        // `Integer.MIN_VALUE` marks an unusable sum. For example, current values 300 and 400 with
        // previous values 250 and 0 send (700, `MIN_VALUE`).
        double newAmount = isAmountStrategicFailure ? Integer.MIN_VALUE : mShangZhengAmount + mShenZhengAmount;
        double preAmount = isPreAmountStrategicFailure ? Integer.MIN_VALUE : shangZhengAmountFinal + shenZhengAmountFinal;
        if (mListener != null) {
            mListener.onRefresh(newAmount, preAmount);
        }
    }

    /**
     * 判断成交额是否无效
     */
    private boolean isAmountInValid(double amount) {
        return amount == Integer.MAX_VALUE
                || amount == Integer.MIN_VALUE
                || amount == 0;
    }

    @Override
    public void amountDataError(Exception e) {
        Logger.tag(TAG).e("amountDataError Exception:e={}", e);
    }

    @Override
    public void preAmountDataArrive(String stockcode, double[] value, double[] time) {
        if (value == null || value.length == 0 || time == null || time.length == 0) {
            return;
        }

        for (int i = 0; i < value.length; i++) {
            // 把昨日同期成交额的数据记录到Map中，并且记录最新的值
            double timeNum = HangQingAmountUtil.getNewFormatTime(time[i]) % 10000;
            if (TextUtils.equals(stockcode, "1A0001")) {
                mShangZhengPreAmountMap.put(timeNum, value[i]);
                if (i == value.length - 1) {
                    mShangZhengLastAmount = value[i];
                }
            } else {
                mShenZhengPreAmountMap.put(timeNum, value[i]);
                if (i == value.length - 1) {
                    mShenZhengLastAmount = value[i];
                }
            }
        }

        calculateAmount();
    }

    @Override
    public void preAmountDataError(Exception e) {
        Logger.tag(TAG).e("preAmountDataError Exception:e={}", e);
    }

    /**
     * Removes the requests of all four clients.
     */
    public void removeRequest() {
        mShangZhengClient.removeRequest();
        mShenZhengClient.removeRequest();
        mShangZhengPreClient.removeRequest();
        mShenZhengPreClient.removeRequest();
    }

    /**
     * Starts all four clients; their replies can arrive in any order, which is why both callbacks
     * check what is already present.
     */
    public void request() {
        mShangZhengClient.request();
        mShenZhengClient.request();
        mShangZhengPreClient.request();
        mShenZhengPreClient.request();
    }

    /**
     * Runs only once both current times are known and both maps are filled; it needs an arrival
     * from all four clients.
     */
    private void calculateAmount() {
        if (mShangZhengTime == 0
                || mShenZhengTime == 0
                || !isWaitingForLastTradeData
                || mShangZhengPreAmountMap.isEmpty()
                || mShenZhengPreAmountMap.isEmpty()) {
            return;
        }

        // The flag is cleared before validity is checked, so an invalid result still ends this
        // path for good.
        isWaitingForLastTradeData = false;

        // 上证指数、深证成指的最后成交额
        double shangZhengLastAmountFinal = mShangZhengLastAmount;
        // 若映射中有当前时刻的昨日成交额，则使用该值
        if (mShangZhengPreAmountMap.containsKey(mShangZhengTime)) {
            Double time = mShangZhengPreAmountMap.get(mShangZhengTime);
            if (time != null) {
                shangZhengLastAmountFinal = time;
            }
        }

        double shenZhengLastAmountFinal = mShenZhengLastAmount;
        if (mShenZhengPreAmountMap.containsKey(mShenZhengTime)) {
            Double time = mShenZhengPreAmountMap.get(mShenZhengTime);
            if (time != null) {
                shenZhengLastAmountFinal = time;
            }
        }

        boolean isLastAmountStrategicFailure = isAmountInValid(shangZhengLastAmountFinal) || isAmountInValid(shenZhengLastAmountFinal);

        // 最后成交额有效时缓存昨日同期数据
        if (!isLastAmountStrategicFailure) {
            // Previous-day data is cached only when both matched previous amounts are valid.
            mShangZhengPreClient.doCache();
            mShenZhengPreClient.doCache();
        }

        // 发起成交额联动
        double preAmount = isLastAmountStrategicFailure ? Integer.MIN_VALUE : shangZhengLastAmountFinal + shenZhengLastAmountFinal;
        double newAmount = (isAmountInValid(mShangZhengAmount) || isAmountInValid(mShenZhengAmount)) ? Integer.MIN_VALUE : mShangZhengAmount + mShenZhengAmount;

        if (mListener != null) {
            mListener.onRefresh(newAmount, preAmount);
        }
    }

    public void setListener(OnDataRefreshListener listener) {
        mListener = listener;
    }
}
