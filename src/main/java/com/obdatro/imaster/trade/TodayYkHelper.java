/*
 * Works out and publishes the account figures shown by a holding page and by a trade and asset
 * page, through one process-wide instance and a static data provider. Each page's init method asks
 * the provider for a result direction. Its callbacks store that direction and, on the last
 * direction reply, fire the follow-up requests that direction needs. In MY mode the totals and
 * ratios are computed here from the provider's holding list and price, amount and buy maps; in
 * SERVER mode they are read from server beans on the provider. refreshViews hands six display
 * strings to the single registered listener, a Timer repeats the trade page refresh every five
 * seconds, and clear resets all shared static state.
 */
package com.obdatro.imaster.trade;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdatro.imaster.trade.bean.YKBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.SidiConvertUtil;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.torvotra.utils.BigDecimalUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TodayYkHelper {
    private static TodayYkHelper mInstance;
    /**
     * Codes returned by getMarketStatus; in MY mode NOT_TRADING_DAY and BEFORE_OPEN_MARKET make
     * the today figures show "0".
     */
    public static final int OPEN_MARKET = 0;
    public static final int CLOSE_MARKET = 1;
    public static final int BEFORE_OPEN_MARKET = -1;
    public static final int NOT_TRADING_DAY = -2;
    private DataChangeListener mListener;
    private Timer timer;
    /**
     * True between startLoop and stopLoop; while set, the yesterday-price, history-asset, entrust
     * and asset finish callbacks skip refreshViews, but the holding finish callback still repaints
     * on each tick.
     */
    private boolean isLooping = false;
    /**
     * Static, so it outlives any one instance until clear sets it back to NOT_INIT; written only
     * by the direction-change callbacks and read by almost every calculation below.
     */
    private static RESULT_DIRECT mResultDirect = RESULT_DIRECT.NOT_INIT;
    /**
     * Static and nulled by clear, which is why getInstance checks and rebuilds it on its own,
     * apart from the instance.
     */
    private static TodayYKDataProvider mDataSource;

    private TodayYkHelper() {

    }

    /**
     * Creates the instance and the provider lazily, each under a class lock, so after clear the
     * next call yields a fresh pair.
     */
    public static TodayYkHelper getInstance() {
        if (mInstance == null) {
            synchronized (TodayYkHelper.class) {
                if (mInstance == null) {
                    mInstance = new TodayYkHelper();
                }
            }
        }
        if (mDataSource == null) {
            synchronized (TodayYkHelper.class) {
                if (mDataSource == null) {
                    mDataSource = new TodayYKDataProvider();
                }
            }
        }
        return mInstance;
    }

    /**
     * refreshViews passes today's total, its ratio, total assets, total float, market value and
     * available balance, in that order, with "--" for any that can't be produced.
     */
    public interface DataChangeListener {
        void onChange(String totalStockYk, String totalStockYkPer, String totalAsset
                , String totalFloatYk, String totalMarket, String availableMoney);
    }


    // ======================================持仓页面对外暴露的接口=============================
    public void initHoldingPage(final Context ctx){
        // The holding page registers only a direction listener; onRequestDone gets null here, so
        // unlike the trade page this page gets no per-request repaint from this class.
        log("initHoldingPage","开始");
        if(ctx == null){
            return;
        }
        if(mDataSource != null){
            mDataSource.requestDirecter(ctx, true);
            mDataSource.onResDirChange(new TodayYKDataProvider.ResultDirChangeListener() {
                @Override
                public void onChange(RESULT_DIRECT type, boolean isLastReq) {
                    // The direction is stored on every callback, not just the last one, so later
                    // calculations see the newest mode even before follow-up requests start.
                    mResultDirect = type;
                    if(isLastReq){
                        log("initHoldingPage","onChange()=>prepareHoldingsData()");
                        prepareHoldingsData(ctx);
                    }
                }
            });
            mDataSource.onRequestDone(null);
        }
    }

    /**
     * Returns true when there is nothing to check (no provider, null or empty list). Otherwise it
     * is true only if yesterdayPriceMap has at least one key, without checking that these holdings
     * are among them; a failure reading the map leaves the count at 0 and gives false.
     */
    public boolean checkYdPriceExistQuick(List<TradeBean> mHoldingData){
        if(mDataSource == null || mHoldingData == null || mHoldingData.size() ==0){
            return true;
        }
        int yesYd = 0;
        try{
            yesYd = mDataSource.yesterdayPriceMap.keySet().size();
        }catch (Exception e){

        }
        return yesYd > 0;
    }

    /**
     * Does nothing outside MY mode. isForce requests prices for every holding. Otherwise, with
     * some prices present, it requests only when uncached entries exist, appending them; with none
     * present it requests all. Example: holdings A and B with C uncached gives a request for A, B
     * and C.
     */
    public void initYdPriceByHoldings(List<TradeBean> mHoldingData, boolean isForce){
        if(RESULT_DIRECT.MY == mResultDirect){
            List<TradeBean> mHoldData = new ArrayList<>();
            // Copied so that appending uncached beans below leaves the caller's list unchanged.
            mHoldData.addAll(mHoldingData);
            if(mDataSource == null || mHoldData.size() <= 0){
                return;
            }
            if(isForce){
                //强制更新昨收
                mDataSource.requestYesterdayPrice(generateStockCodesForSync(mHoldData), false);
            }else{
                if(checkYdPriceExistQuick(mHoldData)){
                    //有未缓存的昨收时，连同未缓存的股票一起请求
                    if(!hasAllYdPriceCached()){
                        try{
                            mHoldData.addAll(mDataSource.unCacheYDPriceMap.values());
                        }catch (Exception e){

                        }
                        mDataSource.requestYesterdayPrice(generateStockCodesForSync(mHoldData), false);
                    }
                }else{
                    //重新更新昨收
                    mDataSource.requestYesterdayPrice(generateStockCodesForSync(mHoldData), false);
                }
            }
        }
    }

    /**
     * Mirrors the provider's auto-refresh flag; loopOnceHoldingPage polls only while it is set.
     */
    public boolean isNeedLoop(){
        return mDataSource != null && mDataSource.isAutoRefresh;
    }
    // ======================================持仓页面对外暴露的接口=============================

    //======================================交易页面和资产页面对外暴露的接口=============================
    /**
     * 交易首页根据返回的盈亏计算方向，决定请求哪些数据
     * @param ctx
     */
    public void initTradeAccessPage(final Context ctx){
        // Unlike the holding page, this page registers a full request-done listener, and in SERVER
        // mode every direction reply repaints at once because the figures come straight from
        // server beans.
        log("initTradeAccessPage","开始");
        if(ctx == null){
            return;
        }
        if(mDataSource != null){
            mDataSource.requestDirecter(ctx, true);
            mDataSource.onResDirChange(new TodayYKDataProvider.ResultDirChangeListener() {
                @Override
                public void onChange(RESULT_DIRECT type, boolean isLastReq) {
                    mResultDirect = type;

                    if(isLastReq){
                        log("initTradeAccessPage","prepareTradeHomeData()");
                        prepareTradeHomeData(ctx);
                    }
                    // Runs after the isLastReq check, so in SERVER mode intermediate replies also
                    // repaint.
                    if(mResultDirect == RESULT_DIRECT.SERVER){
                        refreshViews(mResultDirect);
                    }
                }
            });
            mDataSource.onRequestDone(new TodayYKDataProvider.RequestDoneListener() {
                @Override
                public void onHoldingReqFinish(boolean isSuccess) {
                    log("initTradeAccessPage","onHoldingReqFinish()");
                    if(mDataSource != null){
                        refreshViews(mResultDirect);
                    }
                }

                @Override
                public void onReadyReqYDPrice() {
                    // Only MY mode needs yesterday prices. The holding list is copied and, if
                    // non-empty, its codes go out in one joined request.
                    log("initTradeAccessPage","onReadyReqYDPrice()");
                    if(mDataSource != null && mResultDirect == RESULT_DIRECT.MY){
                        List<TradeBean> mHoldingData = new ArrayList<TradeBean>();
                        if (mDataSource.holdingList != null && mDataSource.holdingList.size() > 0) {
                            mHoldingData.addAll(mDataSource.holdingList);
                        }
                        if(mHoldingData.size() > 0){
                            mDataSource.requestYesterdayPrice(generateStockCodesForSync(mHoldingData), true);
                        }
                    }
                }

                @Override
                public void onYDPriceReqFinish(boolean isSuccess) {
                    log("initTradeAccessPage","onYDPriceReqFinish()");
                    // Only successful replies outside the loop repaint here; during the loop the
                    // holding finish callback drives repainting.
                    if(isSuccess && mDataSource != null && !isLooping){
                        refreshViews(mResultDirect);
                    }
                }

                @Override
                public void onHistoryAssetsReqFinish(boolean isSuccess) {
                    log("initTradeAccessPage","onHistoryAssetsReqFinish()");
                    if(isSuccess && mDataSource != null && !isLooping){
                        refreshViews(mResultDirect);
                    }
                }

                @Override
                public void onTodayEntrustReqFinish(boolean isSuccess) {
                    log("initTradeAccessPage","onTodayEntrustReqFinish()");
                    if(isSuccess && mDataSource != null && !isLooping){
                        refreshViews(mResultDirect);
                    }
                }

                @Override
                public void onAssetReqFinish(boolean isSuccess) {
                    log("initTradeAccessPage","onAssetReqFinish()");
                    if(isSuccess && mDataSource != null && !isLooping){
                        refreshViews(mResultDirect);
                    }
                }
            });

        }
    }


    /**
     * Returns false, with no request, unless the direction is MY. Entrust and history-asset
     * requests go out with false, where the trade page passes true.
     */
    private boolean prepareHoldingsData(final Context ctx){
        if (mDataSource == null || ctx == null || mResultDirect == null || RESULT_DIRECT.MY != mResultDirect){
            return false;
        }
        log("prepareHoldingsData","开始");
        mDataSource.requestTodayEntrustData(ctx, false);
        mDataSource.requestHistoryAssets(ctx, false);
        return true;
    }

    /**
     * 交易页：按盈亏计算方向请求持仓、委托、资产等数据
     * @param ctx
     * @return 是否发起了请求
     */
    private boolean prepareTradeHomeData(final Context ctx){
        // NOT_INIT reaches the default branch, so nothing is requested before a direction has
        // arrived.
        if(mDataSource == null || ctx == null || mResultDirect == null){
            return false;
        }
        switch (mResultDirect){
            case MY:
                log("prepareTradeHomeData","客户端计算");
                // MY mode computes totals locally, so it needs holdings, entrusts, assets and
                // history assets. SERVER mode only needs assets, since today's figures arrive in
                // the server bean.
                mDataSource.requestHoldingData(ctx, true);
                mDataSource.requestTodayEntrustData(ctx, true);
                mDataSource.requestNewAssets(ctx);
                mDataSource.requestHistoryAssets(ctx, true);
                break;
            case SERVER:
                log("prepareTradeHomeData","服务端计算");
                mDataSource.requestNewAssets(ctx);
                break;
            default:
                return false;
        }
        return true;
    }

    public void loopOnceHoldingPage(final Context ctx){
        // Polls only in SERVER mode with auto-refresh on, by asking again for the direction with
        // false; a MY-mode holding page is not polled here.
        if(ctx == null  || mDataSource == null || mResultDirect == null || RESULT_DIRECT.SERVER != mResultDirect){
            return;
        }
        if(!isNeedLoop()){
            return;
        }
        log("loopOnceHoldingPage","服务端轮询一次");
        mDataSource.requestDirecter(ctx, false);
    }

    /**
     * Called by each timer tick with the current direction. MY refetches holdings through the
     * one-argument overload plus assets, SERVER refetches the direction plus assets, and NOT_INIT
     * ticks do nothing.
     */
    private void loopOnceTradeAccessPage(final Context ctx, RESULT_DIRECT direct){
        if(ctx == null || mDataSource == null || direct == null){
            return;
        }
        switch (direct){
            case MY:
                log("loopOnceTradeAccessPage","交易首页刷新=>客户端计算");
                mDataSource.requestHoldingData(ctx);
                mDataSource.requestNewAssets(ctx);
                break;
            case SERVER:
                log("loopOnceTradeAccessPage","交易首页刷新=>服务端计算");
                mDataSource.requestDirecter(ctx, false);
                mDataSource.requestNewAssets(ctx);
                break;
            default:
                break;

        }
    }

    /**
     * Each value starts as "--" and is replaced only when its source exists, so partial data still
     * reaches the listener.
     */
    private void refreshViews(RESULT_DIRECT direct) {
        log("refreshViews","开始");
        if(direct == null || mListener == null || mDataSource == null){
            return;
        }
        String stockYk = "--";
        String stockYkPer = "--";
        String assertVal = "--";
        String totalIncome = "--";
        String marketVal = "--";
        String canUseAssetVal = "--";
        switch (direct){
            case MY:
                int marketOpen = getMarketStatus();
                // MY mode shows "0" for today's total and ratio before the open and on non-trading
                // days; other states compute them from holdings.
                if (marketOpen == NOT_TRADING_DAY || marketOpen == BEFORE_OPEN_MARKET) {
                    stockYk = "0";
                    stockYkPer = "0";
                } else {
                    stockYk = getTotalStockYK();
                    stockYkPer = getTotalStockYkPer(stockYk);
                }
                totalIncome = getTotalFloatYK();
                break;
            case SERVER:
                // With no server bean, SERVER mode leaves today's figures and the float total as
                // "--", but the asset figures below can still be filled.
                if (mDataSource.tradeHomeYKBean != null) {
                    stockYk = mDataSource.tradeHomeYKBean.abs;
                    stockYkPer = mDataSource.tradeHomeYKBean.rel;
                    totalIncome = getTotalFloatYK();
                }
                break;
            default:
                return;
        }
        // The asset figures come from fundAccountBean in either direction.
        if (mDataSource.fundAccountBean != null) {
            assertVal = mDataSource.fundAccountBean.getAssertVal();
            marketVal = mDataSource.fundAccountBean.getMarketVal();
            canUseAssetVal = mDataSource.fundAccountBean.getEnableBalance();
        }
        if(mListener != null){

            mListener.onChange(stockYk, stockYkPer, assertVal, totalIncome, marketVal, canUseAssetVal);
        }
    }

    /**
     * Keys appear only when their source bean exists, so a missing figure is an absent key rather
     * than "--". todayYK and totalYK need tradeHomeYKBean even in MY mode, where todayYK is summed
     * from holdings.
     */
    public Bundle getTradePosition() {
        Bundle bundle = new Bundle();
        if (mDataSource != null) {
            if(mDataSource.tradeHomeYKBean != null){
                bundle.putString("todayYK", RESULT_DIRECT.SERVER == mResultDirect ? mDataSource.tradeHomeYKBean.abs : getTotalStockYK());
                bundle.putString("totalYK", getTotalFloatYK());
            }
            if (mDataSource.fundAccountBean != null) {
                bundle.putString("totalMarket", mDataSource.fundAccountBean.getMarketVal());
                bundle.putString("availableMoney", mDataSource.fundAccountBean.getEnableBalance());
                bundle.putString("totalAsset", mDataSource.fundAccountBean.getAssertVal());
            }
        }
        return bundle;
    }

    /**
     * stopLoop runs first so repeated calls never leave two timers running; the task starts at
     * once and repeats every 5000 ms on the Timer thread.
     */
    public void startLoop() {
        stopLoop();
        log("startLoop","开始");
        isLooping = true;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A logged-out capital account ends the loop instead of requesting.
                if (AccountInfoUtil.isCapitalLogin(QuotationApplication.getApp())) {
                    loopOnceTradeAccessPage(QuotationApplication.getApp(), mResultDirect);
                } else {
                    stopLoop();
                }

                // Checked after the tick's request, so a tick outside trading time still refreshes
                // once and then stops the loop.
                if (mDataSource != null && !TradeTimeUtils.isTradeTime(QuotationApplication.getApp())) {
                    stopLoop();
                }
            }
        }, 0, 5000);
    }

    /**
     * @return -2:非交易日 -1：未开盘  0：开盘中 1：闭市
     */
    public int getMarketStatus(){
        // All three times default to 0. With no server time, all stay 0 and the first test gives
        // OPEN_MARKET. With server time but no open or close time, the bounds stay 0 and a
        // positive time gives CLOSE_MARKET. With a server time before tradeBeginTime the result is
        // BEFORE_OPEN_MARKET.
        long currentMillis = 0;
        long assetBegin = 0;
        long assetEnd = 0;

        if(TradeTimeUtils.isTradeDay() && mDataSource != null) {
            try {
                currentMillis = mDataSource.serverTime.getTime();
                // 取不到服务器时间时不再读取开收盘时间
                try {
                    assetBegin = mDataSource.tradeBeginTime.getTime();
                    assetEnd = mDataSource.tradeEndTime.getTime();
                } catch (Exception e) {

                }
            } catch (Exception e) {

            }

            if(currentMillis >= assetBegin && currentMillis <= assetEnd){
                return OPEN_MARKET;
            }else if(currentMillis < assetBegin){
                return BEFORE_OPEN_MARKET;
            }else if(currentMillis > assetEnd){
                return CLOSE_MARKET;
            }else{
                return OPEN_MARKET;
            }
        }
        return NOT_TRADING_DAY;
    }


    /**
     * Can be called when no timer exists; it then only clears isLooping.
     */
    public void stopLoop() {
        log("stopLoop","开始");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        isLooping = false;
    }

    // ==========================工具类 外部也可以使用==================================================


    /**
     * 判断交易所类型
     * @param excType
     * @return
     */
    public boolean isExchangeTypeLegal(String excType){
        // Accepts only the codes "0", "2" and "6"; empty or any other code is rejected, which
        // makes getStockYK return "--".
        if(TextUtils.isEmpty(excType) || !("0".equals(excType) || "2".equals(excType) || "6".equals(excType))){
            return false;
        }
        return true;
    }

    /**
     * Only empty and the "--" placeholder count as missing; any other string, "0" included, is
     * accepted.
     */
    public boolean isYKValueLegal(String yk){
        if(!TextUtils.isEmpty(yk) && !"--".equals(yk)){
            return true;
        }
        return false;
    }

    // ==========================看源码的请从这下面开始 注意缓存的问题处理==================================================
    public String getTotalFloatYK(){
        // MY mode sums each holding's float value and returns "0" for an empty list, but "--" for
        // a null list. SERVER mode parses totalIncome, and a failure leaves 0. A sum of exactly 0
        // shows "--". Example: 12.5 and -2.5 give "10.0".
        List<TradeBean> positions = new ArrayList<>();
        double value = 0;
        if(RESULT_DIRECT.MY == mResultDirect){
            if (mDataSource != null && mDataSource.holdingList != null) {
                if (mDataSource.holdingList.size() == 0) {
                    return "0";
                }
                positions.addAll(mDataSource.holdingList);
            }
            if(positions != null && positions.size() > 0){
                int len = positions.size();
                for (int i = 0; i < len; ++i) {
                    TradeBean tradeBean = positions.get(i);
                    if(tradeBean != null){
                        value = BigDecimalUtil.add(value, tradeBean.getFloatYk());
                    }
                }
            }
        }else if(RESULT_DIRECT.SERVER == mResultDirect){
            try{
                value = Arith.toDouble(mDataSource.tradeHomeYKBean.totalIncome);
            }catch (Exception e){

            }
        }
        if (value == 0) {
            return "--";
        }
        try{
            return BigDecimal.valueOf(value).toString();
        }catch (Exception e){
            return "--";
        }

    }

    /**
     * Reads the holding list in either direction and skips entries flagged as not a number. If
     * every entry is skipped or the list is empty, it returns "--". Example: 100.5 and -20 give
     * "80.5".
     */
    public String getTotalStockYK(){
        log("getTotalStockYK","开始");
        List<TradeBean> positions = new ArrayList<>();
        double value = 0;
        if (mDataSource != null && mDataSource.holdingList != null) {
            positions.addAll(mDataSource.holdingList);
        }
        boolean allNotNumber = true;
        for (TradeBean td:positions) {
            if(td.isNotNumberTodayYk()){
                continue;
            }
            allNotNumber = false;
            value = value + td.getTodayYk();
        }
        if(allNotNumber){
            return "--";
        }
        return String.valueOf(value);
    }

    /**
     * The lookup key is the market from exchangeTypeToMarket plus the stock code; if that
     * conversion throws, the key stays empty and a SERVER lookup finds nothing.
     */
    public String getStockYK(TradeBean o, boolean isTradeTime) {
        log("getStockYK","开始");
        if(mDataSource == null || mResultDirect == null || o == null || !isExchangeTypeLegal(o.getExchangeType())){
            return "--";
        }
        TradeBean data = o;

        String total = "";
        try {
            total = SidiConvertUtil.exchangeTypeToMarket(data.getExchangeType()) + data.getStockCode();
        } catch (Exception e) {

        }
        String dst = "--";
        switch (mResultDirect){
            // MY mode uses the bean's own today value, forced to "0" before the open and on
            // non-trading days.
            case MY:
                int marketOpen = getMarketStatus();
                if(marketOpen == NOT_TRADING_DAY  || marketOpen == BEFORE_OPEN_MARKET){
                    dst = "0";
                }else{
                    dst =  String.valueOf(data.getTodayYk());
                }
                break;
            case SERVER:
                // SERVER mode takes abs from serverHoldingMap; a missing key, null bean or empty
                // abs leaves "--".
                if (mDataSource.serverHoldingMap != null && mDataSource.serverHoldingMap.containsKey(total)) {
                    try {
                        YKBean ykBean = mDataSource.serverHoldingMap.get(total);
                        if(ykBean != null && !TextUtils.isEmpty(ykBean.abs)){
                            dst = ykBean.abs;
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            default:
                break;

        }
        return dst;
    }

    /**
     * A non-empty uncached map means a request is still needed. A null or empty map, or a failure
     * such as a null provider, counts as all cached, so initYdPriceByHoldings sends no extra
     * request.
     */
    private boolean hasAllYdPriceCached(){
        try{
            if(mDataSource.unCacheYDPriceMap != null && mDataSource.unCacheYDPriceMap.size() > 0){
                log("hasAllYdPriceCached","需要缓存！！");
                return false;
            }else{
                log("hasAllYdPriceCached","都缓存了");
                return true;
            }
        }catch (Exception e){

        }
        return true;
    }

    /**
     * Empty keys and keys absent from the map are ignored; any failure is swallowed.
     */
    private void removeFromUnCache(String key){
        try{
            if(TextUtils.isEmpty(key)){
                return;
            }
            if(mDataSource.unCacheYDPriceMap != null && mDataSource.unCacheYDPriceMap.containsKey(key)){
                mDataSource.unCacheYDPriceMap.remove(key);
                log("removeFromUnCache",key);
            }
        }catch (Exception e){

        }
    }

    /**
     * Creates the uncached map on first use; a repeated key replaces the earlier bean, and bean
     * may be null.
     */
    private void addToUnCache(String key, TradeBean bean){
        try{
            if(TextUtils.isEmpty(key) || mDataSource == null){
                return;
            }
            if(mDataSource.unCacheYDPriceMap == null){
                mDataSource.unCacheYDPriceMap = new HashMap<String, TradeBean>();
            }
            mDataSource.unCacheYDPriceMap.put(key, bean);
            log("addToUnCache",key);
        }catch (Exception e){

        }
    }

    /**
     *
     * @param totalStockYK
     * @return  账户“日收益率”：totalStockYK / 昨日资产（昨日资产为0时除以今日银行流水），保留4位小数；无法计算时为--
     */
    public String getTotalStockYkPer(String totalStockYK) {
        // Divides by yesterdayAsset, or by todayBankFlow when that is 0. Example: 150 over 10000
        // gives "0.015", and 150 over a flow of 5000 with no yesterday asset gives "0.03". Both
        // being 0, or any failure, leaves "--".
        log("getTotalStockYkPer", totalStockYK);
        String totalStockYkPer = "--";
        try {
            if (mDataSource == null || (mDataSource.yesterdayAsset == 0 && mDataSource.todayBankFlow == 0)) {
                return totalStockYkPer;
            }
            double stockYkDouble = Arith.toDouble(totalStockYK);
            try {
                BigDecimal result = BigDecimal.valueOf(mDataSource.yesterdayAsset == 0 ? BigDecimalUtil.div(stockYkDouble, mDataSource.todayBankFlow, 4) : BigDecimalUtil.div(stockYkDouble, mDataSource.yesterdayAsset, 4));
                totalStockYkPer = result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            //报错必须显示--
            e.printStackTrace();
        }

        return totalStockYkPer;
    }

    /**
     *
     * @param bean
     * @param total_yk  日收益盈亏
     * @return
     * 日收益率 =日收益（盈亏） / （昨日持仓成本+今日买入）
        昨日持仓成本=数量*昨收
     */
    public String getStockYkPer(TradeBean bean, double total_yk) {
        // Both branches look up the stock by market plus code. A stock missing from the map, or a
        // division failure, falls through to the final "--".
        log("getStockYkPer", total_yk+"");
        if(mResultDirect == null || mDataSource == null || bean == null){

            return "--";
        }
        String total = "";
        try {
            total = SidiConvertUtil.exchangeTypeToMarket(bean.getExchangeType()) + bean.getStockCode();
        } catch (Exception e) {

        }
        switch (mResultDirect){
            case MY:
                int marketOpen = getMarketStatus();
                if(marketOpen == NOT_TRADING_DAY  || marketOpen == BEFORE_OPEN_MARKET){
                    return "0";
                }

                if(TextUtils.isEmpty(total) || mDataSource.yesterdayPriceMap == null){

                    return "--";
                }

                if (mDataSource.yesterdayPriceMap.containsKey(total)) {
                    double totalStockCost = 0;//昨日持仓成本
                    // Yesterday's cost is yesterday's price times the stored amount plus the
                    // bean's cost amount; a missing or unparsable price or amount counts as 0.
                    if(mDataSource.yesterdayAmtMap != null && mDataSource.yesterdayPriceMap != null && mDataSource.yesterdayPriceMap.containsKey(total)){
                        double yesterdayCost = 0;
                        try{
                            yesterdayCost = Arith.toDouble(mDataSource.yesterdayPriceMap.get(total).yesterday);
                        }catch (Exception e){

                        }
                        double yesterdayAmount = 0;
                        try{
                            yesterdayAmount = mDataSource.yesterdayAmtMap.containsKey(total) ? Arith.toDouble(mDataSource.yesterdayAmtMap.get(total)) : 0;
                        }catch (Exception e){

                        }
                        if (bean != null) {
                            yesterdayAmount += bean.getCostAmount();
                        }
                        totalStockCost = BigDecimalUtil.mul(yesterdayCost, yesterdayAmount);
                    }

                    double todayBuy = 0; //做盈亏比例分母需要累加上今日买入
                    if (mDataSource.todayYKBuyMap != null && mDataSource.todayYKBuyMap.containsKey(total)) {
                        todayBuy = Arith.toDouble(mDataSource.todayYKBuyMap.get(total));
                    }

                    // Example: price 10, amount 100, cost amount 0 and a today buy of 500 give
                    // 1500, so a value of 30 gives "0.02"; a total of 0 gives "--".
                    double total_owe = BigDecimalUtil.add(totalStockCost,todayBuy);
                    if (total_owe == 0) {
                        return "--";
                    } else {
                        try{
                            return BigDecimal.valueOf(BigDecimalUtil.div(total_yk, total_owe, 4)).toString();
                        }catch (Exception e){

                        }

                    }

                }
                break;
            case SERVER:
                if (mDataSource.serverHoldingMap != null && mDataSource.serverHoldingMap.containsKey(total)) {
                    YKBean ykBean = mDataSource.serverHoldingMap.get(total);
                    // The non-empty abs check gates the return, but the value returned is rel.
                    if(ykBean != null && !TextUtils.isEmpty(ykBean.abs)){
                        return ykBean.rel;
                    }else{

                        return "--";
                    }
                }
                break;
            default:
                break;
        }

        return "--";
    }

    /**
     * Builds "MARKET:CODE" entries with the market in upper case, joined by "|", with null beans
     * skipped and the trailing bar removed. Example: sh/600000 and sz/000001 give
     * "SH:600000|SZ:000001"; an empty list gives "".
     */
    private String generateStockCodesForSync(List<TradeBean> mHoldingData) {
        StringBuilder stockCodeBuilder = new StringBuilder();
        int len = mHoldingData.size();
        for (int i = 0; i < len; ++i) {
            TradeBean data = mHoldingData.get(i);
            if (data == null) {
                continue;
            }
            stockCodeBuilder.append(data.getMarket().toUpperCase()).append(":").append(data.getStockCode()).append("|");
        }
        String stockCodeString = stockCodeBuilder.toString();
        try {
            if (stockCodeString.endsWith("|")) {
                stockCodeString = stockCodeString.substring(0, stockCodeString.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stockCodeString;
    }

    //=====================清理一次性资源放这下面======================
    public void clear(){

        // Stops the timer, resets the direction and drops both the provider and the instance. The
        // next getInstance builds new ones, so listeners must be registered again. Calls on an old
        // instance reference now see a null provider and return their defaults.
        stopLoop();
        mResultDirect = RESULT_DIRECT.NOT_INIT;
        if(mDataSource != null){
            mDataSource.clear();
            mDataSource = null;
        }
        if(mInstance != null){
            mInstance = null;
        }
    }

    /**
     * Empty body, so every log call in this class has no effect.
     */
    private void log(String method,String txt){
    }

    public void registerListener(DataChangeListener listener) {
        // The first listener wins; later ones are ignored until unRegisterListener clears the
        // slot.
        if (mListener == null) {
            mListener = listener;
        }
    }

    public void unRegisterListener() {
        mListener = null;
    }

    /**
     * NOT_INIT until the first direction reply. MY means figures are computed here from the
     * provider's raw data; SERVER means they are read from the provider's server beans.
     */
    enum RESULT_DIRECT{
        NOT_INIT,
        MY,
        SERVER;
    }
}
