/*
 * Loads bond-trading account data and publishes it through LiveData. getDateByMoneyType asks the
 * trade server (function 301504) for fund accounts and posts the one whose money type matches.
 * getHoldingStocks (function 301503) posts the holdings list. Both build the common trade
 * parameters, send them with NetUtils.doVolleyRequest together with a parser and callback, and
 * report problems through errorMutableLiveData and the loading flag.
 */
package com.obdatro.imaster.bondtrade.home.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obdatro.imaster.bondtrade.parser.HoldingParser;
import com.obdatro.imaster.lifecycle.SingleLiveData;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.trade.stockHolding.MoneyParser;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;
import com.obdatro.imaster.utils.AccountInfoUtil;

import java.util.HashMap;
import java.util.List;

public class BondHomeViewModel extends ViewModel {

    /**
     * Only getHoldingStocks sets this to true. Callbacks set it back to false on their error
     * paths, and on the holdings success path, but only when the caller passed showLoading.
     */
    public MutableLiveData<Boolean> loadingMutableLiveData = new MutableLiveData<>();

    public SingleLiveData<String> errorMutableLiveData = new SingleLiveData<>();

    public MutableLiveData<TradeFundAccountBean> accountMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<TradeBean>> showHoldingStocks = new MutableLiveData<>();

    /**
     * The last holdings list that came back with code 0; it is the same list posted to
     * showHoldingStocks.
     */
    private List<TradeBean> stocks;

    /**
     * This method never turns loading on, and a false is posted only on its error paths.
     */
    public void getDateByMoneyType(Context context, final String money_type, final boolean showLoading) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(context);
        params.put("funcNo", "301504");
        params.put("money_type", money_type);
        MoneyParser parser = new MoneyParser();
        INetCallback<MoneyParser> netCallBack = new INetCallback<MoneyParser>() {
            @Override
            public void onOk(MoneyParser result) {
                int error_no = result.getCode();
                if (error_no == 0) {
                    List<TradeFundAccountBean> accountlist = result.getFundAccountList();
                    if (accountlist != null) {
                        int size = accountlist.size();

                        // The scan stops at the first account whose money type equals the
                        // requested one, so later duplicates are ignored. If no account matches,
                        // or the list is null, nothing is posted at all.
                        for (int i = 0; i < size; i++) {
                            TradeFundAccountBean fundAccount = accountlist.get(i);
                            String moneyType = fundAccount.getMoneyType();
                            if (money_type.equals(moneyType)) {
                                accountMutableLiveData.postValue(fundAccount);
                                return;
                            }

                        }
                    }


                } else {
                    if (showLoading) {
                        loadingMutableLiveData.postValue(false);
                    }
                    errorMutableLiveData.postValue(result.getMsg());
                }
            }

            @Override
            public void onFail(MoneyParser result) {
                if (showLoading) {
                    loadingMutableLiveData.postValue(false);
                }
                // When the parser carries no message, a fixed network-failure text is posted
                // instead.
                errorMutableLiveData.postValue(TextUtils.isEmpty(result.getMsg()) ? "网络连接失败" : result.getMsg());
            }
        };
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, netCallBack, parser);
    }

    public void getHoldingStocks(Context context, String en_stock_type, final boolean showLoading) {
        // Without a capital-account login, no request is sent and no LiveData changes.
        if (!AccountInfoUtil.isCapitalLogin(context)) {
            return;
        }
        if (showLoading) {
            loadingMutableLiveData.postValue(true);
        }
        HashMap<String, String> params = NetUtils.getTradeNormalParams(context);
        params.put("funcNo", "301503");
        params.put("en_stock_type", en_stock_type);


        HoldingParser parser = new HoldingParser();
        INetCallback<HoldingParser> netCallBack = new INetCallback<HoldingParser>() {
            @Override
            public void onOk(HoldingParser result) {
                if (showLoading) {
                    loadingMutableLiveData.postValue(false);
                }
                int error_no = result.getCode();

                // A non-zero code posts nothing, not even an error message, unlike onFail.
                if (error_no == 0) {
                    stocks = result.getTradeBeanList();
                    showHoldingStocks.postValue(stocks);
                }
            }

            @Override
            public void onFail(HoldingParser result) {
                if (showLoading) {
                    loadingMutableLiveData.postValue(false);
                }
                errorMutableLiveData.postValue(TextUtils.isEmpty(result.getMsg()) ? "网络连接失败" : result.getMsg());
            }
        };
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, netCallBack, parser);
    }
}
