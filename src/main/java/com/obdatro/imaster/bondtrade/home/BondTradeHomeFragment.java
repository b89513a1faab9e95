/*
 * Entry screen for bond spot trading, with a title bar, a top summary child and four buttons that
 * each open BondTradeFragment on a given tab. Every launch goes through toTradePage, which first
 * checks the capital-account login and otherwise sends the user to the login page. The top child
 * is created along with the root view. This page's visibility changes are passed on to it so its
 * polling follows the page.
 */
package com.obdatro.imaster.bondtrade.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.bondtrade.BondTradeFragment;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.ui.BaseFragment;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.utils.AccountUtils;

import de.greenrobot.event.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

import static com.obdatro.imaster.bondtrade.BondTradeFragment.INDEX_TRADE_BUY;
import static com.obdatro.imaster.bondtrade.BondTradeFragment.INDEX_TRADE_CANCEL;
import static com.obdatro.imaster.bondtrade.BondTradeFragment.INDEX_TRADE_HOLDING;
import static com.obdatro.imaster.bondtrade.BondTradeFragment.INDEX_TRADE_QUERY;
import static com.obdatro.imaster.bondtrade.BondTradeFragment.INDEX_TRADE_SELL;

/**
 * 债券交易首页
 */
public class BondTradeHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated once and reused, which ties the one-time loading of the top child to the first
     * inflation.
     */
    private View root;
    private boolean isHidden;

    /**
     * Kept so hidden-state changes can be forwarded to it.
     */
    private SupportFragment topFragment;

    private View btnHolding, btnBuy, btnSell, btnCancel;


    public static BondTradeHomeFragment newInstance() {
        Bundle args = new Bundle();
        BondTradeHomeFragment fragment = new BondTradeHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_bond_trade_home, container, false);
            topFragment = new BondHomeTopFragment();
            // loadRootFragment puts the child into fm_top_container; doing it only on first
            // inflation stops a second copy from being added.
            loadRootFragment(R.id.fm_top_container, topFragment);

        }
        return root;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        BaseTitle title = findView(R.id.title);
        title.setLeftOnClickListener(view1 -> {
            _mActivity.onBackPressedSupport();
        });
        title.setTitleContent("债券现券交易");
        title.setEnabled(true);
        title.setRightText("查询");
        // The right title button opens the query tab.
        title.setRightOnClickListener(view1 -> {
            toTradePage(INDEX_TRADE_QUERY, null);
        });

        btnHolding = findView(R.id.trade_holding);
        btnBuy = findView(R.id.trade_buy);
        btnSell = findView(R.id.trade_sell);
        btnCancel = findView(R.id.trade_cancel);

        btnHolding.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        btnSell.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        // Forwarded so BondHomeTopFragment stops its polling timer when this page is hidden and
        // restarts it when shown.
        if (topFragment != null && topFragment instanceof BondHomeTopFragment) {
            ((BondHomeTopFragment) topFragment).onHiddenChanged(hidden);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to its tab constant, and any other id does nothing.
        switch (v.getId()) {
            case R.id.trade_buy:
                toTradePage(INDEX_TRADE_BUY, null);
                break;
            case R.id.trade_cancel:
                toTradePage(INDEX_TRADE_CANCEL, null);
                break;
            case R.id.trade_holding:
                toTradePage(INDEX_TRADE_HOLDING, null);
                break;
            case R.id.trade_sell:
                toTradePage(INDEX_TRADE_SELL, null);
                break;
            default:
        }
    }

    /**
     * params is stored under its own key, not under the name, code or market keys
     * BondTradeFragment reads, so these launches open the tab without prefilling a security. Every
     * caller in this class passes null.
     */
    private void toTradePage(int index, String params) {

        // Without a capital-account login the login page opens and no trade page is built.
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
            AccountUtils.loginJumpPage(getActivity(), null, true);
            return;
        }

        BondTradeFragment fragment = new BondTradeFragment();
        Bundle args = new Bundle();
        args.putInt(BondTradeFragment.KEY_INDEX, index);
        args.putString("params", params);
        fragment.setArguments(args);
        // The page is not started here; a StartBrotherEvent carrying it is posted on the default
        // EventBus for a subscriber to start.
        EventBus.getDefault().post(new StartBrotherEvent(fragment));
    }
}
