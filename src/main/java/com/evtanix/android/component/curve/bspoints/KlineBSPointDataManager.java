/*
 * Holds the cached per-account trade history behind K-line buy/sell points and answers point
 * requests through a business adapter. The constructor builds the pipeline from a factory, loads
 * the cache, and registers itself as the history network manager's ReceivedListener. Network
 * results therefore return through the handleReceived methods and the public
 * updateKlineBSDealModelList. Those methods rewrite the account's history model, report a status
 * code to the one stored callback, and save the cache. Each getKlineBSPointData call replaces the
 * stored callback, so only the latest caller hears status changes.
 */
package com.evtanix.android.component.curve.bspoints;

import com.evtanix.android.component.curve.bspoints.business.BSPointBusinessAdapter;
import com.evtanix.android.component.curve.bspoints.cache.IKlineBSPointCacheDataManager;
import com.evtanix.android.component.curve.bspoints.cache.KlineBSPointCacheDataManager;
import com.evtanix.android.component.curve.bspoints.evaluator.Evaluator;
import com.evtanix.android.component.curve.bspoints.model.IKlineBSDealModel;
import com.evtanix.android.component.curve.bspoints.model.KlineBSHistoryDataModel;
import com.evtanix.android.component.curve.bspoints.source.KlineBSHistoryDataNetworkManager;
import com.evtanix.android.component.curve.bspoints.source.KlineBSHistoryRequest;
import com.evtanix.android.component.curve.bspoints.source.KlineBSTodayRequest;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.wtauth.AccountDataService;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.android.weituo.model.KBSPointModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.log.Logger;

import java.util.List;

public class KlineBSPointDataManager implements IKlineBsPointService, KlineBSHistoryRequest.ReceivedListener {
    /**
     * HQSPConfig file holding the last applied clear-cache flag, keyed per user and account by
     * getKBSClearCacheSpKey.
     */
    private static final String SP_FILENAME_CLEAR_CACHE_FLAG = "kbs_clear_cache_flag";

    /**
     * Status strings written into the history model: "0" after a successful update, "-2" when the
     * server reports too many deals.
     */
    private static final String RESULT_STATUS_SUCCESS = "0";

    private static final String RESULT_STATUS_TOO_MUCH = "-2";

    /**
     * Only one callback is held at a time. It is cleared after statuses 2 and 3 but kept after
     * failure status 4.
     */
    private KlineBSPointDataGetCallback mKlineBSPointDataGetCallback = null;

    private final IKlineBSPointCacheDataManager klineBSPointCacheDataManager;

    private final BSPointBusinessAdapter bsPointBusinessAdapter;

    public KlineBSPointDataManager() {
        IKlineBSPointDataFactory factory = buildKlineBSPointDataFactory();
        Evaluator evaluator = factory.createEvaluator();
        KlineBSTodayRequest todayRequest = factory.createTodayRequest(evaluator);
        klineBSPointCacheDataManager = new KlineBSPointCacheDataManager();
        // The cache is loaded before the adapter is built, so the adapter starts with the stored
        // history.
        klineBSPointCacheDataManager.load();
        // Passing this as listener routes network results back into this class. The evaluator is
        // the same instance used by the today request.
        bsPointBusinessAdapter = factory.createBusinessAdapter(klineBSPointCacheDataManager,
                new KlineBSHistoryDataNetworkManager(this, factory.createHistoryRequestFactory()),
                todayRequest,
                evaluator);
    }

    private List<KBSPointModel> getKBSPointDataAfterUpload(EQBasicStockInfo eqBasicStockInfo) {
        return bsPointBusinessAdapter.getBSPoints(eqBasicStockInfo);
    }

    private void updateKlineBSDealModelList(
            KlineBSHistoryDataModel klineBSHistoryDataModel,
            List<IKlineBSDealModel> newKlineBSDealModelList) {
        bsPointBusinessAdapter.mergeDealModels(klineBSHistoryDataModel, newKlineBSDealModelList);
    }

    /**
     * Called from the constructor, so an override runs before any subclass fields are initialised.
     */
    public IKlineBSPointDataFactory buildKlineBSPointDataFactory() {
        return new DefaultKlineBSPointDataFactory();
    }

    @Override
    public boolean handleReceivedClearCacheFlag(int receivedClearCacheFlag, WtAccountData wtAccountData) {
        // Returns true only when the received flag exceeds the stored one and removing the history
        // succeeds. For example, received 3 with 2 stored removes the history, saves the cache and
        // stores 3. Received 2 with 2 stored changes nothing. A missing stored flag reads as 0. If
        // removeHistory returns false the flag is not saved, so the same flag triggers another
        // attempt later.
        String spKey = getKBSClearCacheSpKey(wtAccountData);
        int savedClearCacheFlag =
                HQSPConfig.getInt(SP_FILENAME_CLEAR_CACHE_FLAG, spKey, 0);
        Logger.info(KlineBSPointUtils.LOG_TAG, "klinebspoint newdataflag is " + receivedClearCacheFlag + " " + savedClearCacheFlag);
        // 服务端标志更新时清除该账号的历史缓存并记录新标志
        if (receivedClearCacheFlag > savedClearCacheFlag) {
            if (klineBSPointCacheDataManager.removeHistory(wtAccountData)) {
                klineBSPointCacheDataManager.saveHistory();
                HQSPConfig.saveInt(SP_FILENAME_CLEAR_CACHE_FLAG, spKey, receivedClearCacheFlag);
                return true;
            }
        }
        return false;
    }

    /**
     * 历史成交数据过多时，标记状态并清空成交记录，然后保存缓存
     */
    @Override
    public void handleReceivedHistoryDealDataTooMuch() {
        // Uses the currently active account, not one supplied by the network layer.
        WtAccountData wtAccountData = HQRuntime.INSTANCE.getHQService(AccountDataService.class).getCurWtAccountData();
        KlineBSHistoryDataModel klineBSHistoryDataModel = klineBSPointCacheDataManager.getOrCreateHistory(wtAccountData);

        klineBSHistoryDataModel.setDataStatus(RESULT_STATUS_TOO_MUCH);
        // With the deals dropped, status "-2" is all that gets saved for this account.
        klineBSHistoryDataModel.setDeals((List) null);

        if (mKlineBSPointDataGetCallback != null) {
            mKlineBSPointDataGetCallback.onStatusChanged(2);
            mKlineBSPointDataGetCallback = null;
        }
        klineBSPointCacheDataManager.saveHistory();
    }

    @Override
    public void handleReceivedHistoryDealFail() {
        Logger.info(KlineBSPointUtils.LOG_TAG, "receive history deal fail!");
        if (mKlineBSPointDataGetCallback != null) {
            // The callback is kept here, so a later success or too-much result still reaches it.
            mKlineBSPointDataGetCallback.onStatusChanged(4);
        }
    }

    /**
     * K线页面准备数据时通知回调
     */
    @Override
    public void notifyKLinePageDataPreparing() {
        if (mKlineBSPointDataGetCallback != null) {
            mKlineBSPointDataGetCallback.onStatusChanged(1);
        }
    }

    @Override
    public void updateKlineBSDealModelList(
            List<IKlineBSDealModel> dealData,
            String zjzh,
            String queryStart,
            String queryEnd,
            String queryUpdate,
            WtAccountData wtAccountData
    ) {
        // A first result for an account creates its model. All query metadata is overwritten
        // before the deals are handed over.
        KlineBSHistoryDataModel klineBSHistoryDataModel = klineBSPointCacheDataManager.getOrCreateHistory(wtAccountData);
        klineBSHistoryDataModel.setAccountId(zjzh);
        klineBSHistoryDataModel.setDataStatus(RESULT_STATUS_SUCCESS);
        klineBSHistoryDataModel.setDataStartDate(queryStart);
        klineBSHistoryDataModel.setDataEndDate(queryEnd);
        klineBSHistoryDataModel.setDataUpdateDate(queryUpdate);

        // Resolves to the private two-argument overload, which leaves combining old and new deals
        // to the adapter.
        updateKlineBSDealModelList(klineBSHistoryDataModel, dealData);
        if (mKlineBSPointDataGetCallback != null) {
            mKlineBSPointDataGetCallback.onStatusChanged(3);
            mKlineBSPointDataGetCallback = null;
        }
        klineBSPointCacheDataManager.saveHistory();
    }

    @Override
    public List<KBSPointModel> getKlineBSPointData(EQBasicStockInfo eqBasicStockInfo, KlineBSPointDataGetCallback klineBSPointDataGetCallback) {
        // Overwrites any earlier callback, even one still waiting for a status. Passing null
        // simply removes it.
        mKlineBSPointDataGetCallback = klineBSPointDataGetCallback;
        return getKBSPointDataAfterUpload(eqBasicStockInfo);
    }

    private String getKBSClearCacheSpKey(WtAccountData wtAccountData) {
        if (wtAccountData == null) {
            // With no account the key is empty, so all account-less calls share one stored flag.
            return "";
        } else {
            // For example, user "U1" and account "A9" give the key "U1_A9_".
            return CurveDataHelper.getUserId() + "_"
                    + wtAccountData.getAccount() + "_";
        }
    }
    @Override
    public void removeKlineBSPointDataGetCallback() {
        mKlineBSPointDataGetCallback = null;
    }
}
