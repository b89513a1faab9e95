/*
 * Shows the holdings of one portfolio and how much of its position capacity is left. startMe packs
 * the portfolio into the Intent, and the holding list too when it has items. initView reads them
 * back, hands the list to a ListContainerLayout to draw rows and sets a progress bar from the
 * remaining weight. That value comes from getLeftLife, which builds on getLife and
 * getCurrentLifeSum. The title's right button opens the reallocation history, starting a login
 * first when the user is not logged in.
 */
package com.obdatro.imaster.portfolio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdatro.imaster.R;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.portfolio.beans.PortfolioStockBean;
import com.obdatro.imaster.portfolio.views.HoldingsStockInfoItemViewCreator;
import com.obdatro.imaster.ui.widget.LifeProgress;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.Zlog;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.AccountUtils;

import java.util.ArrayList;
import java.util.List;

public class HoldingsDetailListActivity extends BaseActivity {
    @SuppressWarnings("unused")
    private static final String TAG = "HoldingsDetailListActivity";
    /**
     * 调试状态标识
     */
    @SuppressWarnings("WeakerAccess")
    private static final boolean DEBUG = true;

    private static final String INTENT_EXTRA_PORTFOLIO_BEAN = "intent_extra_stock_bean";
    private static final String INTENT_EXTRA_PARAM_HOLDINGS_STOCK_LIST = "intent_extra_param_holdings_stocklist";

    private Portfolio mPortfolio;
    private List<PortfolioStockBean> mHoldingsStockList;

    //仓位剩余进度
    private LifeProgress lifeProgress;
    //持仓列表
    private ListContainerLayout holdingsListLayout;

    public static void startMe(Context cxt, Portfolio p, ArrayList<PortfolioStockBean> holdingsStockList) {
        Intent intent = new Intent(cxt, HoldingsDetailListActivity.class);
        intent.putExtra(INTENT_EXTRA_PORTFOLIO_BEAN, p);
        // The list extra is added only when it has items, so the detail screen may receive no list
        // at all.
        if (holdingsStockList != null && !holdingsStockList.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(INTENT_EXTRA_PARAM_HOLDINGS_STOCK_LIST, holdingsStockList);
            intent.putExtras(bundle);
        }
        cxt.startActivity(intent);
    }

    @Override
    public void initTitle() {
        setScreenTitle("详细仓位");
        registerTitleBack();
        setScreenRightText("调仓记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history needs a master login; otherwise the login flow starts and this
                // screen stays open.
                if(AccountInfoUtil.isMasterlLogin(HoldingsDetailListActivity.this)){
                    ReallocateHoldingsHistoryActivity2.startMe(HoldingsDetailListActivity.this, mPortfolio);
                }else{
                    AccountUtils.loginMaster(HoldingsDetailListActivity.this,null);
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent().hasExtra(INTENT_EXTRA_PORTFOLIO_BEAN)) {
            mPortfolio = (Portfolio) getIntent().getSerializableExtra(INTENT_EXTRA_PORTFOLIO_BEAN);
        }
        // If the list extra is missing, getSerializable gives null, which getCurrentLifeSum counts
        // as zero weight.
        if (getIntent().getExtras() != null) {
            //noinspection unchecked
            mHoldingsStockList = (List<PortfolioStockBean>) getIntent().getExtras()
                    .getSerializable(INTENT_EXTRA_PARAM_HOLDINGS_STOCK_LIST);
        }
        setContentView(R.layout.act_holding_detail_list);
        holdingsListLayout = (ListContainerLayout) findView(R.id.list_container_latest_holdings);
        lifeProgress = (LifeProgress) findView(R.id.life_progressbar);

        holdingsListLayout.setItemViewCreator(new HoldingsStockInfoItemViewCreator(this));
        holdingsListLayout.setDataList(mHoldingsStockList);

        // The bar shows what is left, not what is used; with no holdings it shows 100.
        lifeProgress.setProgress(getLeftLife());

    }

    /**
     * 获取仓位剩余
     * 本函数需配合现有的{@link #getLife()}而使用的，此函数的返回值等于 100 - {@link #getLife()}，且不小于0.
     *
     * @return 仓位剩余数值
     */
    public double getLeftLife() {
        // Example: weights 30 and 45.5 give 75.5 used, so 24.5 is left; a sum of 120 gives 0 left.
        return Math.max(0, 100.0 - getLife());
    }

    /**
     * 获取仓位已用，限定在 0 到 100 之间
     *
     * @return 仓位已用数值
     */
    public double getLife() {
        // Clamps the raw sum into 0 to 100: 120 becomes 100 and a negative sum becomes 0.
        return Math.max(0, Math.min(getCurrentLifeSum(), 100.0));
    }

    private double getCurrentLifeSum(){
        // Adds every holding's weight with no cap; an empty or missing list gives 0.
        double life = 0;
        if (mHoldingsStockList != null && !mHoldingsStockList.isEmpty()) {
            for (PortfolioStockBean s : mHoldingsStockList) {
                life += s.getWeight();
            }
        }
        return life;
    }

    private void loge(String msg) {
        Zlog.et(TAG, msg);
    }

    private void log(String msg) {
        Zlog.et(TAG, msg);
    }
}
