/*
 * Abstract factory for the buy/sell point pipeline. KlineBSPointDataManager calls createEvaluator
 * first and passes the result to createTodayRequest. It then hands the cache, history network
 * manager, today request and that same evaluator to createBusinessAdapter. Overriding
 * buildKlineBSPointDataFactory there swaps in another implementation.
 */
package com.evtanix.android.component.curve.bspoints;

import com.evtanix.android.component.curve.bspoints.business.BSPointBusinessAdapter;
import com.evtanix.android.component.curve.bspoints.cache.IKlineBSPointCacheDataManager;
import com.evtanix.android.component.curve.bspoints.evaluator.Evaluator;
import com.evtanix.android.component.curve.bspoints.source.IKlineBSHistoryDataNetworkManager;
import com.evtanix.android.component.curve.bspoints.source.KlineBSHistoryDataNetworkManager;
import com.evtanix.android.component.curve.bspoints.source.KlineBSTodayRequest;

public interface IKlineBSPointDataFactory {

    KlineBSTodayRequest createTodayRequest(Evaluator evaluator);

    Evaluator createEvaluator();

    KlineBSHistoryDataNetworkManager.KlineBSHistoryRequestFactory createHistoryRequestFactory();

    BSPointBusinessAdapter createBusinessAdapter(
            IKlineBSPointCacheDataManager cacheDataManager,
            IKlineBSHistoryDataNetworkManager historyDataNetworkManager,
            KlineBSTodayRequest todayRequest,
            Evaluator evaluator
    );
}
