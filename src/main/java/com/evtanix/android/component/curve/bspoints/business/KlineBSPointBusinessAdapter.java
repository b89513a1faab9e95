/*
 * Decides, per stock request, whether the cached history is enough or more must be fetched, then
 * returns the collected points. Only a signed-in account whose nature value is 1 gets points.
 * Otherwise, and also for a null stock, the result is an immutable empty list. It also supplies
 * the date rule that mergeDealModels uses to drop deals older than a history record's start date.
 */
package com.evtanix.android.component.curve.bspoints.business;

import android.text.TextUtils;

import com.evtanix.android.component.curve.bspoints.KlineBSPointUtils;
import com.evtanix.android.component.curve.bspoints.cache.IKlineBSPointCacheDataManager;
import com.evtanix.android.component.curve.bspoints.evaluator.Evaluator;
import com.evtanix.android.component.curve.bspoints.model.IKlineBSDealModel;
import com.evtanix.android.component.curve.bspoints.model.KlineBSHistoryDataModel;
import com.evtanix.android.component.curve.bspoints.source.IKlineBSHistoryDataNetworkManager;
import com.evtanix.android.component.curve.bspoints.source.KlineBSTodayRequest;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.wtauth.AccountDataService;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.android.weituo.model.KBSPointModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.utils.DateUtil;

import java.util.Collections;
import java.util.List;

public class KlineBSPointBusinessAdapter extends BaseKlineBSPointBusinessAdapter {

    public KlineBSPointBusinessAdapter(IKlineBSPointCacheDataManager cacheDataManager,
                                       IKlineBSHistoryDataNetworkManager historyDataNetworkManager,
                                       KlineBSTodayRequest todayRequest,
                                       Evaluator evaluator) {
        super(cacheDataManager, historyDataNetworkManager, todayRequest, evaluator);
    }

    /**
     * With a matching history record whose update date is older than yesterday, it fetches from
     * the day after that date through yesterday. It then returns what collectBSPoints finds in the
     * cache at that moment. Without a matching record, it fetches from
     * KlineBSPointUtils.getLastYearDateString() through yesterday and returns empty. Both fetches
     * are skipped while KlineBSPointUtils.isInBSPointWindow() is true.
     */
    @Override
    public List<KBSPointModel> getBSPoints(EQBasicStockInfo mStockInfo) {
        if (mStockInfo == null) {
            return Collections.emptyList();
        }

        AccountDataService accountDataService = HQRuntime.INSTANCE.getHQService(AccountDataService.class);
        WtAccountData curWtAccountData = accountDataService.getCurWtAccountData();

        if (curWtAccountData == null) {
            return Collections.emptyList();
        }
        if (curWtAccountData.getAccountNature() != 1) {
            return Collections.emptyList();
        }

        String yesterday = DateUtil.getDateBeforeDays(1, false);
        List<KlineBSHistoryDataModel> historyModelList = getCacheDataManager().getHistoryList();
        for (KlineBSHistoryDataModel model : historyModelList) {
            // match account has a history deals
            if (model.matchesAccount(curWtAccountData)) {
                String endDate = model.getDataUpdateDate();
                if (!TextUtils.isEmpty(endDate)) {

                    // This is a plain string comparison, so it relies on both strings sharing the
                    // same fixed-width date layout; an update date equal to yesterday triggers no
                    // fetch.
                    if (endDate.compareTo(yesterday) < 0) {
                        if (!KlineBSPointUtils.isInBSPointWindow()) {
                            // Example: if the record was last updated three days before yesterday,
                            // the fetch covers the two days after that date plus yesterday.
                            String startDate = DateUtil.formatDate(DateUtil.addDays(endDate, 1), "yyyyMMdd");
                            requestHistory(startDate, yesterday, mStockInfo);
                        }
                    }
                }

                // Returned at the first matching record, whether or not a fetch was started.
                return collectBSPoints(mStockInfo);
            }
        }
        if (!KlineBSPointUtils.isInBSPointWindow()) {
            requestHistory(KlineBSPointUtils.getLastYearDateString(), yesterday, mStockInfo);
        }

        return Collections.emptyList();
    }

    /**
     * A deal is expired only when both dates are present and the deal's yyyyMMdd date parses to an
     * earlier instant than the start date. A deal on the start date itself is kept because the
     * comparison is strict. Null deals or empty dates count as not expired.
     */
    @Override
    public boolean isDealExpired(IKlineBSDealModel klineBSDealModel, String mStartDate) {
        if (klineBSDealModel != null) {
            String dealDate = klineBSDealModel.getDealDate();
            if (!TextUtils.isEmpty(dealDate) && !TextUtils.isEmpty(mStartDate)) {
                long startDate = DateUtil.parseToMillis(mStartDate, "yyyyMMdd");
                long dealDateValue = DateUtil.parseToMillis(dealDate, "yyyyMMdd");
                return startDate > dealDateValue;
            }
        }
        return false;
    }

}
