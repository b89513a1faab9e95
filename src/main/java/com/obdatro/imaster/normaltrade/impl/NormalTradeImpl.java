/*
 * Implements the INormalTrade entry points by opening trading screens. goTradePage shows a
 * TradeFragment through an EventBus event when the capital account is logged in; otherwise it
 * sends the user to login with StockTradeActivity as the destination. The other methods either
 * start activities or delegate to TradeFragment and TodayYkHelper.
 */
package com.obdatro.imaster.normaltrade.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.business.trade.trade_interface.INormalTrade;
import com.obdatro.imaster.am.ui.QualificationActivity;
import com.obdatro.imaster.market.StartMarketBrotherEvent;
import com.obdatro.imaster.trade.StockTradeActivity;
import com.obdatro.imaster.trade.TodayYkHelper;
import com.obdatro.imaster.trade.TradeFragment;
import com.obdatro.imaster.trade.banking.BankingTransferActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.utils.AccountUtils;

import de.greenrobot.event.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

public class NormalTradeImpl implements INormalTrade {

    @Override
    public void goTradePage(Context context, int tradeIndex, String stockName, String stockCode, String stockMarket) {
        // The fragment is built here only when the capital account is logged in. Its bundle
        // carries the market, code, name and the tab index under key_index.
        if (AccountInfoUtil.isCapitalLogin(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("market", stockMarket);
            bundle.putString("code", stockCode);
            bundle.putString("name", stockName);
            TradeFragment tradeFragment = new TradeFragment();
            bundle.putInt("key_index", tradeIndex);
            tradeFragment.setArguments(bundle);
            // The fragment is not shown here; it is posted as a StartMarketBrotherEvent on the
            // default bus and handed to whoever subscribes to that event.
            EventBus.getDefault().post(new StartMarketBrotherEvent(tradeFragment));
        } else {
            // The intent passed to login targets StockTradeActivity, and the stock name, code and
            // market are not put on it.
            AccountUtils.loginJumpPage(context, new Intent(context, StockTradeActivity.class), true);
        }
    }

    @Override
    public SupportFragment getTradeFragment(Bundle args, int position) {
        return TradeFragment.newInstance(args, position);
    }

    @Override
    public void openBankingTransfer(Context context) {
        context.startActivity(new Intent(context, BankingTransferActivity.class));
    }

    @Override
    public void openAMCertification(Context context) {
        context.startActivity(new Intent(context, QualificationActivity.class));
    }

    @Override
    public void openAMCertificationResult(Context context) {
        // Opens the same QualificationActivity as openAMCertification, with no extra data.
        context.startActivity(new Intent(context, QualificationActivity.class));
    }

    @Override
    public Bundle getTradePosition() {
        // Delegates to the TodayYkHelper singleton.
        return TodayYkHelper.getInstance().getTradePosition();
    }
}
