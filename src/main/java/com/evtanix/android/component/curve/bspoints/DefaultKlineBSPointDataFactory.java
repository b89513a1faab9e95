/*
 * Supplies the default collaborators that KlineBSPointDataManager assembles in its constructor.
 * These are an evaluator, a today request built around that evaluator, a factory for history
 * requests, and a business adapter that binds the cache, history network manager, today request
 * and evaluator. The caller creates the evaluator once and passes the same instance to both
 * createTodayRequest and createBusinessAdapter.
 */
package com.evtanix.android.component.curve.bspoints;

import com.evtanix.android.component.curve.bspoints.business.BSPointBusinessAdapter;
import com.evtanix.android.component.curve.bspoints.business.KlineBSPointBusinessAdapter;
import com.evtanix.android.component.curve.bspoints.cache.IKlineBSPointCacheDataManager;
import com.evtanix.android.component.curve.bspoints.evaluator.BaseBSPointEvaluator;
import com.evtanix.android.component.curve.bspoints.evaluator.Evaluator;
import com.evtanix.android.component.curve.bspoints.source.IKlineBSHistoryDataNetworkManager;
import com.evtanix.android.component.curve.bspoints.source.KlineBSHistoryDataNetworkManager;
import com.evtanix.android.component.curve.bspoints.source.KlineBSHistoryTCPRequest;
import com.evtanix.android.component.curve.bspoints.source.KlineBSTodayRequest;
import com.evtanix.android.component.curve.bspoints.source.KlineBSTodayTCPRequest;

public class DefaultKlineBSPointDataFactory implements IKlineBSPointDataFactory {

    @Override
    public KlineBSTodayRequest createTodayRequest(Evaluator evaluator) {
        return new KlineBSTodayTCPRequest(evaluator);
    }

    @Override
    public Evaluator createEvaluator() {
        return new BaseBSPointEvaluator();
    }

    @Override
    public KlineBSHistoryDataNetworkManager.KlineBSHistoryRequestFactory createHistoryRequestFactory() {
        // The constructor reference serves as the factory, so the factory's single method must
        // accept the same parameters as a KlineBSHistoryTCPRequest constructor. Every call through
        // it builds a new request.
        return KlineBSHistoryTCPRequest::new;
    }

    @Override
    public BSPointBusinessAdapter createBusinessAdapter(
            IKlineBSPointCacheDataManager cacheDataManager,
            IKlineBSHistoryDataNetworkManager historyDataNetworkManager,
            KlineBSTodayRequest todayRequest,
            Evaluator evaluator
    ) {
        // The adapter receives all four collaborators exactly as passed and keeps no link back to
        // this factory.
        return new KlineBSPointBusinessAdapter(
                cacheDataManager, historyDataNetworkManager, todayRequest, evaluator);
    }
}
