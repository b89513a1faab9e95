/*
 * Fetches today's trades for the current account from WTDataService and turns them into points
 * with the injected Evaluator. getTodayPoints wraps the callback listener in a ListenableFuture
 * and blocks the caller for at most 100 ms. A missing account or account string, a timeout or any
 * exception gives an empty list. Margin accounts use the margin day-transaction query, and all
 * others use the ordinary one.
 */
package com.evtanix.android.component.curve.bspoints.source;

import android.text.TextUtils;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import com.evtanix.android.component.curve.BSPointUtils;
import com.evtanix.android.component.curve.bspoints.evaluator.Evaluator;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.weituo.FenShiCurveWtDataUpdateListener;
import com.evtanix.android.hangqing.service.weituo.WTDataService;
import com.evtanix.android.hangqing.service.wtauth.AccountDataService;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.android.weituo.model.KBSPointModel;
import com.evtanix.component.wt.capital.model.TradeReportInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KlineBSTodayTCPRequest implements KlineBSTodayRequest {
    public final Evaluator evaluator;

    public KlineBSTodayTCPRequest(Evaluator evaluator) {
        this.evaluator = evaluator;
    }

    public boolean requesting = false;

    @Override
    public List<KBSPointModel> getTodayPoints() {
        AccountDataService accountDataService = HQRuntime.INSTANCE.getHQService(AccountDataService.class);
        WtAccountData curAccount = accountDataService.getCurWtAccountData();
        if (curAccount == null) {
            requesting = false;
            return Collections.emptyList();
        }
        String account = curAccount.getAccount();
        if (TextUtils.isEmpty(account)) {
            requesting = false;
            return Collections.emptyList();
        }
        ListenableFuture<List<KBSPointModel>> response = CallbackToFutureAdapter
                .getFuture(new CallbackToFutureAdapter.Resolver<List<KBSPointModel>>() {
                    @Override
                    public Object attachCompleter(CallbackToFutureAdapter.Completer<List<KBSPointModel>> completer) throws Exception {
                        // The future completes from this callback; if the callback arrives after
                        // the 100 ms wait, it completes a future that no caller is still waiting
                        // on.
                        FenShiCurveWtDataUpdateListener<List<TradeReportInfo>> listener = (key, data) -> {
                            if (checkTrades(data)) {//数据没有有效的买卖点
                                BSPointUtils.onNoTodayPoints();
                                completer.set(Collections.emptyList());
                            } else {
                                completer.set(evaluator.fromTradeReports(data));
                            }
                        };
                        if (curAccount.getAccountNature() == 2) {//融资帐户
                            HQRuntime.INSTANCE.getHQService(WTDataService.class).
                                    getMarginDayTransaction(account, true,
                                            true, listener);
                        } else {
                            HQRuntime.INSTANCE.getHQService(WTDataService.class).
                                    getDayTransaction(account, true,
                                            true, listener);
                        }
                        // CallbackToFutureAdapter uses this return value only as a debug label for
                        // the future.
                        return "KBSPointModel List";
                    }
                });
        try {
            // Blocks the calling thread; a reply taking, for example, 150 ms is lost, and the
            // empty list from the catch is returned.
            return response.get(100, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    @Override
    public boolean checkTrades(List<TradeReportInfo> data) {
        // Always returns false, so every reply is converted by evaluator.fromTradeReports.
        return false;
    }
}
