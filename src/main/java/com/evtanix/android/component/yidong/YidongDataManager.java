/*
 * Tracks the currently selected trading date, finds it in per-year trade-date lists, and drives a
 * YidongDataClient to fetch history or live data for that date. The client reports back into this
 * object, which passes each callback on to every listener in its Vectors. A date is set from
 * initTradeDates or from an asynchronous trade-date fetch. Each lookup searches a year's cached
 * list backward from a start date, and a missing list starts a fetch whose callback sets the date
 * only if none is set yet. onDateChange stores the new date, notifies state listeners, then calls
 * requestYidongData, so a date must be set before any data is requested.
 */
package com.evtanix.android.component.yidong;

import android.text.TextUtils;
import android.util.SparseArray;

import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.fenshitab.interfaces.IOnScrollChangedListener;
import com.evtanix.android.component.yidong.calendar.DateModel;
import com.evtanix.android.component.yidong.calendar.DateTools;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

public class YidongDataManager implements IStateChangeListener, ICurveTagChangeListener, IDataReceiveListener,
        IZDFDataReceiveListener, IOnScrollChangedListener {
    /**
     * Cap on trade-date fetches; requestCount is static, so the cap counts fetches from every
     * instance together, and after 100 in total no further year lists are requested.
     */
    public static final int MAX_REQUEST_COUNT = 100;
    public static int requestCount = 0;
    public static final int DEFAULT_HOUR = 9;
    public static final String LOG_TAG = "YidongDataManager";
    /**
     * Trade-date lists keyed by year; lookups test them with a date's MMdd string, so each list
     * holds month-day codes for that one year.
     */
    public SparseArray<List<String>> mTradeDateMap;
    public YidongDataClient mDataClient;
    public DateModel mCurDateModel;
    public Vector<IDataReceiveListener> mDataListeners;
    public ICurveTagChangeListener mCurveTagChangeListener;
    public Vector<IZDFDataReceiveListener> mZDFListeners;
    public Vector<IStateChangeListener> mStateChangeListeners;
    /**
     * Allows at most one step back into the previous year's list in findTradeDateInList; nothing
     * in this class resets it.
     */
    public int mRetryCount = 0;
    public boolean mIsBackground = false;
    public static int sDefaultHour = 9;
    public int mHour = DEFAULT_HOUR;
    /**
     * When false, requestYidongData returns before contacting the client once a date is set.
     */
    public boolean mNeedRequestYDData = true;


    /**
     * Registers itself as the client's data and ZDF listener, so client results reach the listener
     * Vectors through the callback methods below; mStateChangeListeners and mZDFListeners stay
     * null until the first add call.
     */
    public YidongDataManager(boolean isBackground) {
        mDataClient = new YidongDataClient();
        mDataListeners = new Vector<IDataReceiveListener>(2);
        mDataClient.setDataListener(this);
        mDataClient.setZDFListener(this);
        this.mIsBackground = isBackground;
    }

    /**
     * 初始化交易日 根据tradeDateMap 列表判断是否有当日数据
     */
    public void initTradeDates() {
        if (mTradeDateMap == null) {
            mTradeDateMap = new SparseArray<List<String>>();
        }
        // The year comes from server time, not the device clock, and only that year's list is
        // seeded; a null list leaves the map without an entry for the year.
        final long serverTimeMillis = WeituoDateTimeManager.getInstance().getServerTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(serverTimeMillis);
        int currentYear = calendar.get(Calendar.YEAR);
        List<String> tradeDateList = WeituoDateTimeManager.getInstance().getTradeDates();
        if (tradeDateList != null) {
            mTradeDateMap.put(currentYear, tradeDateList);
        }
        DateModel curDateModel = new DateModel(calendar);
        // May be null while the year's list is being fetched; the fetch callback then sets the
        // date itself.
        curDateModel = resolveNearestTradeDate(curDateModel);
        // Skipping an unchanged day avoids notifying listeners again and requesting the same data
        // twice.
        if (curDateModel != null && !curDateModel.isSameDay(mCurDateModel)) {
            onDateChange(curDateModel);
        }

    }

    public void requestTradeDates(int year, TradeDatesObtainListener listener) {
        if (mDataClient == null) {
            return;
        }
        // Calls past the cap are dropped and the listener is never called back.
        if (requestCount < MAX_REQUEST_COUNT) {
            requestCount++;
            mDataClient.fetchTradeDates(year, listener);
        }
    }

    public interface TradeDatesObtainListener {
        void onTradeDatesObtained2(List<String> tradeDateList);
    }

    /**
     * Returns the nearest trade date on or before date from the cached list, or null after
     * starting an asynchronous fetch when that year has no cached list.
     */
    public final DateModel resolveNearestTradeDate(DateModel date) {
        if (date == null) {
            return null;
        }
        int year = date.year;
        List<String> tradeDateList = getTradeDates(year);
        if (tradeDateList != null && tradeDateList.size() > 0) {
            return findTradeDateInList(date, tradeDateList);
        }
        fetchTradeDates(date);
        return null;
    }

    public void fetchTradeDates(final DateModel requestDateModel) {
        requestTradeDates(requestDateModel.year, new TradeDatesObtainListener() {
            @Override
            public void onTradeDatesObtained2(List<String> tradeDateList) {
                // The list is cached first, so later lookups for this year hit the map instead of
                // fetching again.
                mTradeDateMap.put(requestDateModel.year, tradeDateList);

                // Only the first resolution sets the date; if one was chosen meanwhile, the
                // fetched list is only cached.
                if (mCurDateModel == null) {
                    DateModel curDateModel = findTradeDateInList(requestDateModel, tradeDateList);
                    if (curDateModel != null) {
                        onDateChange(curDateModel);
                    } else {
                        Logger.tag(LOG_TAG).log(
                                "onTradeDatesObtained() 获取最近交易日失败" + requestDateModel.format("yyyyMMdd") + "tradeDateList size = "
                                        + tradeDateList.size());
                    }
                }

            }
        });
    }


    /**
     * Returns dateModel if its MMdd is in the list; otherwise it passes the previous day to
     * DateTools.previousWorkday and searches again recursively from that result, until a match is
     * found, the list is exhausted into another year, or null is returned.
     */
    public final DateModel findTradeDateInList(DateModel dateModel, List<String> tradeDateList) {
        if (dateModel == null || tradeDateList == null || tradeDateList.size() == 0) {
            return null;
        }
        if (tradeDateList.contains(dateModel.format("MMdd"))) {
            return dateModel;
        }
        DateModel yesterdayModel = DateTools.previousDay(dateModel);
        DateModel previousDayModel = DateTools.previousWorkday(yesterdayModel);
        // Each list covers one year, so crossing into the previous year switches to that year's
        // list, once per manager; a second crossing returns null.
        if (previousDayModel.year == dateModel.year) {
            return findTradeDateInList(previousDayModel, tradeDateList);
        } else {
            if (mRetryCount < 1) {
                mRetryCount++;
                // If the previous year's list is not cached, this starts a fetch and yields null.
                return resolveNearestTradeDate(previousDayModel);
            }
        }
        return null;
    }

    public List<String> getTradeDates(int year) {
        if (mTradeDateMap == null || mTradeDateMap.size() == 0) {
            return null;
        }
        return mTradeDateMap.get(year);
    }

    public void cacheTradeDates(int year, List<String> dateList) {
        if (mTradeDateMap == null) {
            mTradeDateMap = new SparseArray<List<String>>();
        }
        // Null or empty lists are not cached, so a later lookup still fetches that year.
        if (dateList != null && dateList.size() > 0) {
            mTradeDateMap.put(year, dateList);
        }

    }

    @Override
    public void onZDFDataRecived(ArrayList<YidongStockInfo> data) {
        if (mZDFListeners != null) {
            for (IZDFDataReceiveListener zdfDataListener : mZDFListeners) {
                zdfDataListener.onZDFDataRecived(data);
            }
        }
    }

    public void setFrameId(int frameId) {
        mDataClient.setFrameId(frameId);
    }

    public void subscribeStockInfos(ArrayList<YidongStockInfo> stockInfos) {
        if (stockInfos != null && stockInfos.size() > 0) {
            mDataClient.scheduleRequest(stockInfos);
        }
    }

    public void requestYidongData(boolean curDateIsToday) {
        if (mDataClient == null) {
            return;
        }
        // With no date yet, resolve one first; if that succeeds, onDateChange calls back in here
        // with the date set.
        if (mCurDateModel == null) {
            initTradeDates();
            return;
        }
        if (!mNeedRequestYDData) {
            return;
        }
        String curDate = mCurDateModel.format("yyyyMMdd");
        // Users with the isJanPanYongHu property always get live requests; others get history for
        // any date that is not today.
        if (!HqCorePropertyUtils.getProperty().isJanPanYongHu) {
            boolean cutOffReqirementMet = !TextUtils.isEmpty(curDate)
                    && !CurveDataHelper.isDateToday(curDate, false);
            // A past date loads its history; when the flag passed in by onDateChange says the
            // previous date was today, the live requests started for that day are stopped too.
            if (cutOffReqirementMet) {
                mDataClient.fetchHistoryData(curDate);
                if (curDateIsToday) {
                    mDataClient.stopRequests(mIsBackground);
                }
            } else {

                mDataClient.startRequests(mIsBackground);
            }

        } else {
            mDataClient.startRequests(mIsBackground);
        }
    }

    public void refreshIfNeeded() {
        if (mCurDateModel == null || CurveDataHelper.isDateToday(mCurDateModel.format("yyyyMMdd"), true)) {
            mDataClient.stopRequests(mIsBackground);
        }
    }

    public void startDataRequests() {
        mDataClient.stopRequestTask();
    }

    public void stopDataRequests() {
        mDataClient.release();
    }


    public void addDataReceiveListener(IDataReceiveListener dataListener) {
        if (mDataListeners == null) {
            mDataListeners = new Vector<IDataReceiveListener>(2);
        }
        // Duplicates are ignored, so each listener receives each callback once; the other add
        // methods follow the same rule.
        if (!mDataListeners.contains(dataListener)) {
            mDataListeners.add(dataListener);
        }
    }

    @Override
    public void onDateChange(DateModel newDateModel) {
        if (newDateModel == null) {
            return;
        }
        if (newDateModel.isSameDay(mCurDateModel)) { //重复判断
            return;
        }
        // Whether the old date was today must be read before mCurDateModel is overwritten, since
        // afterwards it would describe the new date.
        boolean curDateWasToday = false;
        String curDate = null;
        if (mCurDateModel != null) {
            curDate = mCurDateModel.format("yyyyMMdd");
            curDateWasToday = CurveDataHelper.isDateToday(curDate, true);
        }
        mCurDateModel = newDateModel;
        // Listeners see the new date before any data is requested for it.
        if (mStateChangeListeners != null && mStateChangeListeners.size() > 0) {
            for (IStateChangeListener stateChangeListener : mStateChangeListeners) {
                stateChangeListener.onDateChange(newDateModel);
            }
        }
        requestYidongData(curDateWasToday);
    }

    @Override
    public void onTagChange(String newTag) {
        if (mStateChangeListeners != null && mStateChangeListeners.size() > 0) {
            for (IStateChangeListener stateChangeListener : mStateChangeListeners) {
                stateChangeListener.onTagChange(newTag);
            }
        }
    }

    @Override
    public void onHistoryDataReceive(ArrayList<YidongDataModel> dataList) {
        if (mDataListeners != null) {
            for (IDataReceiveListener listener : mDataListeners) {
                listener.onHistoryDataReceive(dataList);
            }
        }

    }

    @Override
    public void onRealDataReceive(ArrayList<YidongDataModel> dataList) {
        if (mDataListeners != null) {
            for (IDataReceiveListener listener : mDataListeners) {
                listener.onRealDataReceive(dataList);
            }
        }
    }

    @Override
    public void onCurveTagChange(String newTag) {
        // Only one curve-tag listener is held; setting another replaces it.
        if (mCurveTagChangeListener != null) {
            mCurveTagChangeListener.onCurveTagChange(newTag);
        }
    }

    public void addZDFDataReceiveListener(IZDFDataReceiveListener zdfDataReceiveListener) {
        if (mZDFListeners == null) {
            mZDFListeners = new Vector<IZDFDataReceiveListener>();
        }
        if (!mZDFListeners.contains(zdfDataReceiveListener)) {
            mZDFListeners.add(zdfDataReceiveListener);
        }
    }

    public void addStateChangeListener(IStateChangeListener stateChangeListener) {
        if (mStateChangeListeners == null) {
            mStateChangeListeners = new Vector<IStateChangeListener>();
        }
        if (!mStateChangeListeners.contains(stateChangeListener)) {
            mStateChangeListeners.add(stateChangeListener);
        }
    }

    public DateModel getCurrentDate() {
        return mCurDateModel;
    }

    public void setCurveTagListener(ICurveTagChangeListener curveTagListener) {
        mCurveTagChangeListener = curveTagListener;
    }

    public void clearCurveTagListener() {
        mCurveTagChangeListener = null;
    }

    public void removeDataReceiveListener(IDataReceiveListener listener) {
        if (mDataListeners != null) {
            mDataListeners.remove(listener);
        }
    }

    public void removeZDFDataReceiveListener(IZDFDataReceiveListener listener) {
        if (mZDFListeners != null) {
            mZDFListeners.remove(listener);
        }
    }

    public void clearZDFDataReceiveListeners() {
        if (mZDFListeners != null) {
            mZDFListeners.clear();
        }
    }

    public void removeStateChangeListener(IStateChangeListener listener) {
        if (mStateChangeListeners != null) {
            mStateChangeListeners.remove(listener);
        }
    }

    public void setHour(int hour) {
        mHour = hour;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // For any date other than today, scrolling does nothing.
        if (mCurDateModel != null && mCurDateModel.isSameDay(DateTools.today())) {
            mDataClient.refreshIfStale();
        }
    }

    public void setNeedRequestYdData(boolean needReqYdData) {
        mNeedRequestYDData = needReqYdData;
    }


}
