/*
 * Shows the user's off-exchange fund holdings and opens the buy, sell, query, fixed-investment and
 * account screens from its buttons. initView binds the views, wires the click listeners and builds
 * an empty list adapter. The base class's onReload hook runs loadData, which sends two independent
 * requests: one fills the totals and the holdings list, the other fills the optional advertisement
 * banner. The latest holdings list is kept in mHoldingsList so the sell button can hand it to the
 * redeem screen.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.FundInfoBean;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.common.WebViewActivity;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 场外基金首页
 */

public class FundMainActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    TextView tvTitleBack;
    TextView tvTitleRight;
    TextView tvTotalHoldings;  //总资产
    TextView tvTotalEarnings; //总体收益
    TextView tvFundBuy;  //买入
    TextView tvFundSell; //卖出
    TextView tvFundFind;      //查询
    TextView tvFundInvest;    //定投
    View imgNoHoldings;       //空白占位提示
    ImageView imgFundAdvertisement;  //广告
    RecyclerView mRecyclerView;
    BaseRecyclerAdapter<FundInfoBean> mAdapter;
    /**
     * Set on every successful holdings response, including null or empty ones, and passed
     * unchanged to FundRedeemActivity; it stays null until the first response arrives.
     */
    ArrayList<FundInfoBean> mHoldingsList; //持仓


    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FundMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initTitle(Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findViewById(R.id.title);
        title.setTitleContent("场外基金");
        title.setRightText("账户");
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // initViews must run before setListener, because setListener dereferences the view fields
        // that initViews fills.
        initViews();
        setListener();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        (mAdapter = new BaseRecyclerAdapter<FundInfoBean>(this, null, R.layout.item_view_fund_holdings) {

            // Each row shows the fund name, code, formatted market value and earnings text; the
            // adapter starts with null data until loadData supplies a list.
            @Override
            protected void convert(BaseViewHolder holder, final FundInfoBean item) {
                holder.setText(R.id.tv_fund_name, item.getFund_name());
                holder.setText(R.id.tv_fund_code, item.getFund_code());
                holder.setText(R.id.tv_fund_holding, Arith.formatNumber(item.getMarket_value()));
                holder.setText(R.id.tv_fund_earning, item.formatEarnings());
                // The listener is set again on every bind, so a recycled row opens the detail page
                // of the bean it currently shows.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FundHoldingDetailActivity.open(FundMainActivity.this, item);
                    }
                });
            }
        }).openLoadAnimation(false);

        mRecyclerView.setAdapter(mAdapter);

    }

    private void setListener() {
        tvTitleBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        // onClick has no case for the two total fields or the advertisement image, so taps on them
        // fall through the switch.
        tvTotalHoldings.setOnClickListener(this);
        tvTotalEarnings.setOnClickListener(this);
        tvFundBuy.setOnClickListener(this);
        tvFundSell.setOnClickListener(this);
        tvFundFind.setOnClickListener(this);
        tvFundInvest.setOnClickListener(this);
        // When a redirect URL arrives, the advertisement callback replaces this listener with one
        // that opens a web page.
        imgFundAdvertisement.setOnClickListener(this);
    }

    private void initViews() {
        tvTitleBack = (TextView) findViewById(R.id.title_back);
        tvTitleRight = (TextView) findViewById(R.id.title_right_btn);
        tvTotalHoldings = (TextView) findViewById(R.id.tv_total_holdings);
        tvTotalEarnings = (TextView) findViewById(R.id.tv_total_earnings);
        tvFundBuy = (TextView) findViewById(R.id.tv_fund_buy);
        tvFundSell = (TextView) findViewById(R.id.tv_fund_sell);
        tvFundFind = (TextView) findViewById(R.id.tv_fund_find);
        tvFundInvest = (TextView) findViewById(R.id.tv_fund_invest);
        imgNoHoldings = findViewById(R.id.layout_no_holdings);
        imgFundAdvertisement = (ImageView) findViewById(R.id.img_fund_advertisement);
        mRecyclerView = (RecyclerView) findViewById(R.id.list_fund_holdings);
    }

    @Override
    protected void onReload() {
        loadData();
    }

    /**
     * The two requests below run independently and may complete in either order; each updates only
     * its own views.
     */
    private void loadData() {

        //持仓
        FundServerApi.getInstance().getHoldingsList(new FundServerApi.NetRequestCallback<ArrayList<FundInfoBean>>() {
            @Override
            public void onBefore(String message) {
            }

            @Override
            public void onSuccess(ArrayList<FundInfoBean> fundInfoBeans) {
                // Stored before the empty check, so the sell button always gets the most recent
                // response, even if it is null or empty.
                mHoldingsList = fundInfoBeans;
                // With no holdings, the placeholder is shown, the totals are zeroed and the list is cleared.
                if (fundInfoBeans == null || fundInfoBeans.isEmpty()) {
                    // If the view fields are not bound, the callback returns and leaves the UI
                    // untouched.
                    if (imgNoHoldings == null)
                        return;
                    imgNoHoldings.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    tvTotalHoldings.setText(Arith.formatToSepara(0));
                    tvTotalEarnings.setText(StringUtil.htmlFormat(StringUtil.blackWrap("0.00")));
                    // An empty list is passed rather than null, so rows from an earlier load are
                    // removed.
                    mAdapter.setData(new ArrayList<FundInfoBean>());
                    return;
                }
                if (imgNoHoldings == null)
                    return;
                imgNoHoldings.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Example: market values 1000.5 and 2000 with earnings 12.3 and -20 give holdings
                // 3000.5 and earnings -7.7, which is shown in green without a sign prefix.
                double holdings = 0;
                double earnings = 0;
                for (FundInfoBean bean : fundInfoBeans) {
                    holdings += bean.getMarket_value();
                    earnings += bean.getEarnings();
                }
                tvTotalHoldings.setText(Arith.formatToSepara(holdings));
                // A positive total is shown in red with a "+" prefix, a negative total in green,
                // and exactly zero as black "0.00".
                if (earnings > 0) {
                    tvTotalEarnings.setText(StringUtil.htmlFormat(StringUtil.redWrap("+" + Arith.formatToSepara(earnings))));
                } else if (earnings < 0) {
                    tvTotalEarnings.setText(StringUtil.htmlFormat(StringUtil.greenWrap(Arith.formatToSepara(earnings))));
                } else {
                    tvTotalEarnings.setText(StringUtil.htmlFormat(StringUtil.blackWrap("0.00")));
                }
                mAdapter.setData(fundInfoBeans);
            }

            @Override
            public void onError(String message) {

            }
        });

        //广告
        FundServerApi.getInstance().getAdvertisementInfo(new FundServerApi.NetRequestCallback<JSONObject>() {
            @Override
            public void onBefore(String message) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The banner is made visible only when img_url is non-blank; otherwise its
                // visibility is left as it was.
                if (response != null) {
                    final String redirectUrl;
                    String imgUrl = response.optString("img_url");
                    if (StringUtil.isTrimEmpty(imgUrl))
                        return;
                    if (imgFundAdvertisement == null)
                        return;
                    imgFundAdvertisement.setVisibility(View.VISIBLE);
                    // Glide ties the load to this activity's lifecycle, cross-fades the image in
                    // and center-crops it to the view.
                    Glide.with(FundMainActivity.this)
                            .load(imgUrl)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop()
                            .into(imgFundAdvertisement);
                    // Declared final so the click listener below can capture it; if it is blank,
                    // the listener set in setListener stays in place.
                    redirectUrl = response.optString("redirect_url");
                    if (!StringUtil.isTrimEmpty(redirectUrl)) {
                        imgFundAdvertisement.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebViewActivity.start(FundMainActivity.this, redirectUrl, "");
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the sell case passes mHoldingsList, which may still be null if
        // holdings have not loaded.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_btn:
                FundOpenAccountActivity.open(this);
                break;
            case R.id.tv_fund_buy:  //买入
                FundBuyActivity.open(this);
                break;
            case R.id.tv_fund_find:  //查询
                FundQueryActivity.open(this);
                break;
            case R.id.tv_fund_invest:  //定投
                FundMyInvestActivity.open(this);
                break;
            case R.id.tv_fund_sell:   //卖出
                FundRedeemActivity.open(this, mHoldingsList);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_main;
    }
}
