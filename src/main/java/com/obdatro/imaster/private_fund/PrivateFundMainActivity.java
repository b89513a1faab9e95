/*
 * Lists the user's private fund holdings together with total assets and total earnings. onReload
 * calls loadData, whose reply stores the holdings, switches between the list and the no-holdings
 * view and formats the totals. Each row opens PrivateFundHoldingDetailActivity for its bean. The
 * other buttons open account and buy web pages, the redeem screen with the whole list, or fund
 * search.
 */
package com.obdatro.imaster.private_fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.private_fund.bean.PrivateFundInfoBean;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.WebViewActivity;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;

/**
 * 基金主页
 */
public class PrivateFundMainActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Summary and list views bound in initView; the two total labels are also registered for
     * clicks.
     */
    TextView tvTotalHoldings;
    TextView tvTotalEarnings;
    View imgNoHoldings;
    RecyclerView mRecyclerView;

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivateFundMainActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initTitle(Bundle savedInstanceState) {
        BaseTitle baseTitle = findViewById(R.id.title);
        baseTitle.setTitleContent("基金购买");
        baseTitle.setRightText("账户");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_private_fund_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTotalHoldings = findViewById(R.id.tv_total_holdings);
        tvTotalEarnings = findViewById(R.id.tv_total_earnings);
        imgNoHoldings = findViewById(R.id.layout_no_holdings);
        mRecyclerView = findViewById(R.id.list_fund_holdings);

        // The adapter starts with no data, and loadData supplies rows later with setData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setListener();

        mAdapter = new BaseRecyclerAdapter<PrivateFundInfoBean>(this, null, R.layout.item_view_fund_holdings) {
            @Override
            protected void convert(BaseViewHolder holder, final PrivateFundInfoBean item) {
                // Each row shows short name, code, formatted market value and earnings text; item
                // is final so the click listener below can capture it.
                holder.setText(R.id.tv_fund_name, item.getInst_sname());
                holder.setText(R.id.tv_fund_code, item.getInst_code());
                holder.setText(R.id.tv_fund_holding, Arith.formatNumber(item.getMkt_val()));
                holder.setText(R.id.tv_fund_earning, item.formatEarnings());

                // The listener is set again on every bind, so a recycled row opens the holding it
                // currently shows.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrivateFundHoldingDetailActivity.open(PrivateFundMainActivity.this, item);
                    }
                });
            }
        };
        mAdapter.openLoadAnimation(false);
        mRecyclerView.setAdapter(mAdapter);
    }


    //设置监听器
    private void setListener() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_right_btn).setOnClickListener(this);
        findViewById(R.id.tv_total_holdings).setOnClickListener(this);
        findViewById(R.id.tv_total_earnings).setOnClickListener(this);
        findViewById(R.id.tv_fund_buy).setOnClickListener(this);
        findViewById(R.id.tv_fund_sell).setOnClickListener(this);
        findViewById(R.id.tv_fund_find).setOnClickListener(this);
    }


    /**
     * Last list from loadData, null until the first successful reply.
     */
    ArrayList<PrivateFundInfoBean> mHoldingsList;
    BaseRecyclerAdapter<PrivateFundInfoBean> mAdapter;

    /**
     * 异步获取页面数据
     */
    @Override
    protected void onReload() {
        loadData();
    }


    /**
     * 加载持仓数据
     */
    private void loadData() {
        PrivateFundServerApi.getInstance().getHoldingsList(new PrivateFundServerApi.NetRequestCallback1<ArrayList<PrivateFundInfoBean>>() {
            @Override
            public void onBefore(String msg) {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(ArrayList<PrivateFundInfoBean> holdingsList, double totalAssets, double totalEarnings) {
                // The dialog closes before the isFinishing check, so it is dismissed even when the
                // reply is otherwise ignored.
                dismissLoadingDialog();
                if (!isFinishing()) {
                    mHoldingsList = holdingsList;
                    // A null or empty result clears the list and shows the no-holdings view.
                    if (holdingsList != null && !holdingsList.isEmpty()) {
                        // With holdings but no empty-state view, the method returns before
                        // updating the list or the totals.
                        if (imgNoHoldings == null) {
                            return;
                        }
                        imgNoHoldings.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mAdapter.setData(holdingsList);
                    } else if (imgNoHoldings != null) {
                        // An empty list goes to the adapter so rows from an earlier reply
                        // disappear.
                        imgNoHoldings.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mAdapter.setData(new ArrayList<PrivateFundInfoBean>());
                    }
                    tvTotalHoldings.setText(Arith.formatNumberTenBillion(totalAssets));
                    // Positive earnings get a leading "+", negative ones keep the sign from
                    // formatNumber, and exactly 0 shows "0.00"; for example, 12.5 shows "+"
                    // followed by formatNumber(12.5).
                    if (totalEarnings > 0) {
                        tvTotalEarnings.setText("+" + Arith.formatNumber(totalEarnings));
                    } else if (totalEarnings < 0) {
                        tvTotalEarnings.setText(Arith.formatNumber(totalEarnings));
                    } else {
                        tvTotalEarnings.setText("0.00");
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Errors close the dialog and show a message without the isFinishing check used on
                // success.
                dismissLoadingDialog();
                UIUtil.showToastDialog(PrivateFundMainActivity.this, error);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // The total labels also route here but match no case, so tapping them does nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Account opens its web page through startSub with the fund id.
            case R.id.title_right_btn:
                //账户
                WebViewActivity.startSub(PrivateFundMainActivity.this, NetUtils.getBaseUrl() + "fundprivateoffering/accountmanage?fundid=" + NetUtils.getFundid(PrivateFundMainActivity.this), "", true);
                break;
            // Buy here opens the fund page without an instcode, unlike the detail screen.
            case R.id.tv_fund_buy:
                //买入
                WebViewActivity.startSub(PrivateFundMainActivity.this, NetUtils.getBaseUrl() + "fundprivateoffering/fundpage?fundid=" + NetUtils.getFundid(PrivateFundMainActivity.this), "", true);
                break;
            // Redeem receives the whole holdings list, which is null if loadData has not yet
            // succeeded.
            case R.id.tv_fund_sell:
                //赎回
                PrivateFundRedeemActivity.open(PrivateFundMainActivity.this, mHoldingsList);
                break;
            case R.id.tv_fund_find:
                //查找
                PrivateFundQueryActivity.open(PrivateFundMainActivity.this);
                break;
            default:

        }
    }
}
