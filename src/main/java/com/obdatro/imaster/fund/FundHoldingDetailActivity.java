/*
 * Shows one held fund: header figures taken from the FundInfoBean passed in the intent, plus a
 * paged list of its trade orders. initView reads the bean, fills the header and builds the list
 * adapter, then loadFundInfo refreshes the fund figures and fetches the current dividend method.
 * The pageIndex and sid fields carry paging state between loadMoreData, onLoadMoreRequested and
 * onReload, and onReload restarts paging at page 0. The dividend dict, the allDividend list and
 * the tag on tvShareBonus are filled by the dividend-method response and handed to the share bonus
 * screen, and a successful return from that screen reloads them.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.github.library.listener.RequestLoadMoreListener;
import com.github.library.view.LoadType;
import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.DividendMethodBean;
import com.obdatro.imaster.fund.bean.FundDividendMethodParser;
import com.obdatro.imaster.fund.bean.FundInfoBean;
import com.obdatro.imaster.fund.bean.FundQueryBean;
import com.obdatro.imaster.fund.bean.FundTradeHisParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.DateUtil;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.aqf.utils.Arith;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 持仓基金详情页
 */
public class FundHoldingDetailActivity extends BaseSwipeBackActivity implements RequestLoadMoreListener, View.OnClickListener {

    public static final String EXTRA_PARAM_FUND_HOLDING = "extra_param_fund_holding";
    public static final String EXTRA_PARAM_SHARE_ALL_DIVIDEN = "extra_param_share_all_dividen";
    public static final String EXTRA_PARAM_SHARE_DICT = "extra_param_share_dict";
    public static final String EXTRA_PARAM_SHARE_BONUS = "extra_param_share_bonus";
    /**
     * Puts the bean under EXTRA_PARAM_FUND_HOLDING, which initView reads back; if the extra is
     * missing, initView finishes the screen at once.
     */
    public static void open(Context context, FundInfoBean fundInfoBean) {
        Intent intent = new Intent(context, FundHoldingDetailActivity.class);
        intent.putExtra(EXTRA_PARAM_FUND_HOLDING, fundInfoBean);
        context.startActivity(intent);
    }

    TextView tvFundType;
    TextView tvFundStatus;
    TextView tvFundTotalHolding;
    TextView tvFundTotalEarning;
    TextView tvFundAvailShare;
    TextView tvFundTradeFreeze;
    TextView tvFundLatestPrice;
    TextView tvFundLatestDate;
    TextView tvFundSell;
    TextView tvFundBuy;

    TextView tvShareBonus;

    RecyclerView mRecyclerView;
    View mRecyclerDivider;
    BaseRecyclerAdapter<FundQueryBean> mAdapter;

    /**
     * Replaced in initView by the bean from the intent, then updated in place by onReload and
     * loadFundInfo, so the header always reads from this one object.
     */
    FundInfoBean mFundDealBean = new FundInfoBean();

    private static final int PAGE_SIZE = 10;
    /**
     * Page number sent as "next". It is 0 for the first page, which replaces the list and shows
     * the loading dialog, and it is incremented only after a successful non-empty page.
     */
    int pageIndex = 0;
    /**
     * Starts empty and is overwritten from each successful page, then sent back with the next
     * request; onReload does not reset it.
     */
    String sid = "";


    /**
     * Maps a dividend-method code to its display text; null until a dividend-method response
     * supplies a dict.
     */
    private HashMap<String, String> dict;
    /**
     * List from the dividend-method response, passed unchanged to the share bonus screen.
     */
    private ArrayList<String> allDividend;

    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_holding_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvFundType = findViewById(R.id.tv_fund_type);
        tvFundStatus = findViewById(R.id.tv_fund_status);
        tvFundTotalHolding = findViewById(R.id.tv_fund_total_holding);
        tvFundTotalEarning = findViewById(R.id.tv_fund_total_earning);
        tvFundAvailShare = findViewById(R.id.tv_fund_avail_share);
        tvFundTradeFreeze = findViewById(R.id.tv_fund_trade_freeze);
        tvFundLatestPrice = findViewById(R.id.tv_fund_latest_price);
        tvFundLatestDate = findViewById(R.id.tv_fund_latest_date);
        tvShareBonus = findViewById(R.id.share_bonus_tv);
        tvFundBuy = findViewById(R.id.tv_fund_buy);
        tvFundSell = findViewById(R.id.tv_fund_sell);

        mRecyclerView = findViewById(R.id.list_fund_trade_records);
        mRecyclerDivider = findViewById(R.id.list_fund_trade_records_divider);

        setListner();


        //基金显示
        FundInfoBean infoBean = getIntent().getParcelableExtra(EXTRA_PARAM_FUND_HOLDING);
        mFundDealBean = infoBean;
        // A missing bean ends the screen before the adapter is built, so mAdapter stays null in
        // that case.
        if(mFundDealBean == null){
            finish();
            return;
        }

        initFundInfo(mFundDealBean);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built with no initial data; each row's amount text depends on the record's detail, type
        // and status strings.
        mAdapter = new BaseRecyclerAdapter<FundQueryBean>(this, null, R.layout.item_fund_trade_record) {
            @Override
            protected void convert(BaseViewHolder holder, FundQueryBean item) {
                TextView tvDate = holder.getView(R.id.tv_fund_action_date);
                tvDate.setText(item.getOrdertime());

                TextView tvNums = holder.getView(R.id.tv_fund_action_nums);
                TextView tvAction = holder.getView(R.id.tv_fund_action);

                String detail = item.getDetail();
                String type = item.getType();
                String orderstatus = item.getStatus();

                tvAction.setText(detail);

                // Dividend-method setting rows show the method text instead of an amount.
                if ("分红方式设置".equals(detail)) {
                    tvNums.setText(item.getDividmethodShow());
                } else if ("0".equals(type)) {
                    if ("0".equals(orderstatus)) {
                        tvNums.setText(Arith.keep2Decimal(item.getMatchamt()) + "元");
                    } else {
                        tvNums.setText(Arith.keep2Decimal(item.getOrderamt()) + "元");
                    }
                } else if ("1".equals(type)) {
                    if ("0".equals(orderstatus)) {
                        tvNums.setText(Arith.keep2Decimal(item.getMatchqty()) + "份");
                    } else {
                        tvNums.setText(Arith.keep2Decimal(item.getOrderqty()) + "份");
                    }
                } else if ("2".equals(type)) {
                    // The matched-quantity text set first is overwritten when the matched amount
                    // is above 0 (shown in 元) or, failing that, when the matched quantity is above
                    // 0 (shown in 份). Both strings must be numeric for the BigDecimal parsing.
                    tvNums.setText(Arith.keep2Decimal(item.getMatchqty()) + "元");
                    BigDecimal bigMatchamt = new BigDecimal(item.getMatchamt());
                    BigDecimal bigMatchqty = new BigDecimal(item.getMatchqty());
                    if (bigMatchamt.compareTo(new BigDecimal("0")) > 0) {
                        tvNums.setText(Arith.keep2DecimalByThousands(item.getMatchamt()) + "元");
                    } else if (bigMatchqty.compareTo(new BigDecimal("0")) > 0) {
                        tvNums.setText(Arith.keep2DecimalByThousands(item.getMatchqty()) + "份");
                    }
                }

                TextView tvStatus = holder.getView(R.id.tv_fund_action_status);
                String status = "";
                // Status "0", "1" and "2" each get their own colour and label; any other status
                // leaves the label text empty.
                if ("0".equals(orderstatus)) {
                    tvStatus.setTextColor(getResources().getColor(R.color.text_color_green));
                    status = "交易成功";
                } else if ("1".equals(orderstatus)) {
                    tvStatus.setTextColor(getResources().getColor(R.color.text_color_blue));
                    status = "确认中";
                } else if ("2".equals(orderstatus)) {
                    tvStatus.setTextColor(getResources().getColor(R.color.text_color_gray_9));
                    status = "已撤单";
                }
                tvStatus.setText(status);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(false);
        // Enables the load-more footer so scrolling to the end calls onLoadMoreRequested.
        mAdapter.openLoadingMore(true);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreType(LoadType.CUSTOM);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows whose matched amount or matched quantity is above 0 do nothing on tap. Only
                // a record with both at "0" opens the trade detail screen.
                FundQueryBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    BigDecimal bigMatchamt = new BigDecimal(bean.getMatchamt());
                    BigDecimal bigMatchqty = new BigDecimal(bean.getMatchqty());
                    if (bigMatchamt.compareTo(new BigDecimal("0")) > 0 || bigMatchqty.compareTo(new BigDecimal("0")) > 0) {
                        return;
                    }
                    FundTradeDetail.open(FundHoldingDetailActivity.this, bean);
                }
            }
        });

        // The empty-string tag means onClick passes "" as the current method until the
        // dividend-method response replaces it.
        tvShareBonus.setText("");
        tvShareBonus.setTag("");

        // Trade records are not requested here; loadMoreData runs only from onReload and
        // onLoadMoreRequested.
        loadFundInfo();
    }

    private void setListner() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_fund_buy).setOnClickListener(this);
        findViewById(R.id.tv_fund_sell).setOnClickListener(this);
        findViewById(R.id.share_bonus_container_ll).setOnClickListener(this);
    }

    /**
     * Runs at start-up and again after every refresh. enable_shares and nav go through
     * Double.valueOf, so they must hold numeric text.
     */
    private void initFundInfo(FundInfoBean fundBean) {
        if (fundBean == null) {
            return;
        }
        BaseTitle title = findViewById(R.id.title);
        title.setTitleContent(fundBean.fund_name + " " + fundBean.fund_code);
        if (!StringUtil.isTrimEmpty(fundBean.kind)) {
            tvFundType.setVisibility(View.VISIBLE);
            tvFundType.setText(fundBean.kind);
        } else {
            // An empty type hides its view completely, while an empty status below keeps its space
            // (INVISIBLE).
            tvFundType.setVisibility(View.GONE);
        }
        if (!StringUtil.isTrimEmpty(fundBean.statusStr)) {
            tvFundStatus.setVisibility(View.VISIBLE);
            tvFundStatus.setText(fundBean.statusStr);
        } else {
            tvFundStatus.setVisibility(View.INVISIBLE);
        }
        tvFundTotalHolding.setText(Arith.formatNumber(fundBean.market_value));
        tvFundTotalEarning.setText(fundBean.formatEarnings());
        tvFundAvailShare.setText(Arith.formatNumZH(Double.valueOf(fundBean.enable_shares), 2));
        tvFundTradeFreeze.setText(Arith.formatNumber(fundBean.getFreeze_shares()));
        tvFundLatestPrice.setText(Arith.keep4Decimal(Double.valueOf(fundBean.nav)));
        tvFundLatestDate.setText(DateUtil.StringToString(fundBean.nav_date, DateUtil.DateStyle.YYYY_MM_DD_EN));


        // Buy and sell buttons follow the bean's own checks each time the header is redrawn.
        tvFundBuy.setEnabled(fundBean.canBuy());
        tvFundSell.setEnabled(fundBean.canRedeem());
    }

    @Override
    protected void onReload() {
        // The holding refresh runs at the same time as the list reload below, and updates the
        // existing bean in place before redrawing the header.
        FundServerApi.getInstance().refreshHoldingFund(mFundDealBean, new FundServerApi.NetRequestCallback<FundInfoBean>() {
            @Override
            public void onSuccess(FundInfoBean data) {
                mFundDealBean.updateHoldingFundBean(data);
                initFundInfo(mFundDealBean);
            }

            @Override
            public void onBefore(String msg) {

            }

            @Override
            public void onError(String msg) {

            }
        });

        // Clearing the list and resetting pageIndex to 0 makes the next response replace the data
        // and reopen paging.
        ArrayList<FundQueryBean> queryBeans = new ArrayList<>();
        mAdapter.setData(queryBeans);

        pageIndex = 0;
        loadMoreData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting moves the work to a later main-thread message, so the adapter is not changed
        // inside the load-more callback itself.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Paging stops once 999 rows are held, whatever the server has left.
                if (mAdapter.getData().size() >= 999) {
                    mAdapter.notifyDataChangeAfterLoadMore(false);
                } else {
                    loadMoreData();
                }
            }
        });
    }

    /**
     * Requests page pageIndex with PAGE_SIZE rows. For example, after two successful pages
     * pageIndex is 2 and "next" is sent as "2", together with the last sid.
     */
    private void loadMoreData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ofcode", mFundDealBean.fund_code);
        params.put("sid", sid);
        params.put("pageSize", PAGE_SIZE + "");
        params.put("next", pageIndex + "");
        NetUtils.addToken(params, this);
        NetUtils.addLoanToken(params, this);
        // Only the first page shows the dialog; later pages rely on the load-more footer.
        if (pageIndex == 0) {
            showLoadingDialog();
        }
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "fund/orders", params,
                new INetCallback<FundTradeHisParser>() {
                    @Override
                    public void onOk(FundTradeHisParser jz) {
                        if (!isFinishing()) {
                            // A code-0 response with rows advances paging. An empty list or a
                            // non-zero code ends load-more without moving pageIndex.
                            if (jz.getCode() == 0 && !jz.getTradeHisList().isEmpty()) {
                                sid = jz.getSid();
                                if (pageIndex == 0) {
                                    mAdapter.setData(jz.getTradeHisList());
                                    // 手动控制是不是能加载更多
                                    if (mAdapter.getData().size() < PAGE_SIZE) {
                                        // For example, 7 rows on the first page means there is
                                        // nothing further, so load-more is closed at once.
                                        mAdapter.notifyDataChangeAfterLoadMore(false);
                                    }
                                } else {
                                    // Later pages are appended with load-more left on even when
                                    // short; the next request then returns empty and closes it.
                                    mAdapter.notifyDataChangeAfterLoadMore(jz.getTradeHisList(), true);
                                }

                                pageIndex++;
                            } else {
                                mAdapter.getItemCount();
                                mAdapter.notifyDataChangeAfterLoadMore(false);
                            }
                            // pageIndex still 0 here means the first page failed or was empty, so
                            // the divider above the empty list is hidden.
                            if (null != mRecyclerDivider && pageIndex == 0) {
                                mRecyclerDivider.setVisibility(View.GONE);
                            }
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFail(FundTradeHisParser jz) {
                        // The dialog is dismissed even while finishing; the footer and toast are
                        // only touched on a live screen.
                        mAdapter.getItemCount();
                        dismissLoadingDialog();
                        if (!isFinishing()) {
                            mAdapter.notifyDataChangeAfterLoadMore(false);
                            UIUtil.showToastDialog(FundHoldingDetailActivity.this, getString(R.string.network_internet_error));
                        }
                    }
                }, new FundTradeHisParser());
    }

    /**
     * 获取基金分红方式
     */
    private void loadFundDividendMethod() {
        HashMap<String, String> params = new HashMap<>();
        // Needs the fund's company, code and account from the bean, so it does nothing without
        // one.
        if (mFundDealBean == null) return;
        params.put("tacode", mFundDealBean.fund_company);
        params.put("ofcode", mFundDealBean.fund_code);
        params.put("taacc", mFundDealBean.fund_account);
        NetUtils.addToken(params, this);
        NetUtils.addLoanToken(params, this);
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "fund/dividendmethod", params,
                new INetCallback<FundDividendMethodParser>() {
                    @Override
                    public void onOk(FundDividendMethodParser jz) {
                        if (!isFinishing()) {
                            DividendMethodBean bean = jz.getBean();
                            if (bean != null) {
                                String currentValue = bean.getCurrentdividendmethod(); //当前分红方式
                                // The label shows the dict text for the current code, and the tag
                                // keeps the raw code for onClick. Without a dict, both keep their
                                // earlier values.
                                dict = jz.getDict();
                                if (dict != null) {
                                    tvShareBonus.setText(dict.get(currentValue));
                                    tvShareBonus.setTag(currentValue);
                                }
                                allDividend = jz.getAllDividend();
                            }
                            // Dismissed even when the response has no bean, which also closes the
                            // dialog that loadFundInfo's request opened.
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFail(FundDividendMethodParser jz) {
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            UIUtil.showToastDialog(FundHoldingDetailActivity.this, getString(R.string.network_internet_error));
                        }
                    }
                }, new FundDividendMethodParser());
    }

    /**
     * 加载基金数据
     */
    private void loadFundInfo() {
        // onBefore opens the loading dialog, and onError closes it; on success the header is
        // rebuilt from the merged JSON.
        FundServerApi.getInstance().getFundInfo(mFundDealBean.fund_code, new FundServerApi.NetRequestCallback<JSONObject>() {
            @Override
            public void onBefore(String msg) {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (!isFinishing()) {
                    // 加载框交由loadFundDividendMethod关闭
                    mFundDealBean.updateFundInfo(jsonObject);
                    initFundInfo(mFundDealBean);
                }
            }

            @Override
            public void onError(String msg) {
                if (!isFinishing()) {
                    dismissLoadingDialog();
                }
            }
        });
        // Started straight away rather than after the fund-info reply, so the two requests
        // overlap.
        loadFundDividendMethod();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back: {
                finish();
                break;
            }
            case R.id.tv_fund_buy: {
                FundPlaceOrderActivity.open(this , mFundDealBean.fund_code);
                break;
            }
            case R.id.tv_fund_sell: {
                FundRedeemActivity.open(this , mFundDealBean);
                break;
            }
            case R.id.share_bonus_container_ll:
                // The tag holds the current method code. If a response stored null there, the
                // instanceof check fails and "" is passed instead.
                Object bonusObj = tvShareBonus.getTag();
                if(bonusObj instanceof String){
                    String bonusTag = (String) bonusObj;
                    FundShareBonusActivity.open(this, mFundDealBean, bonusTag, dict, allDividend);
                } else {
                    FundShareBonusActivity.open(this, mFundDealBean, "", dict, allDividend);
                }
                break;
        }
    }

    /**
     * 分红方式设置成功返回后刷新分红方式
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the share bonus screen with its own RESULT_CODE triggers a reload of
        // the dividend method.
        if (requestCode == FundShareBonusActivity.REQUEST_CODE) {
            if (resultCode == FundShareBonusActivity.RESULT_CODE) {
                loadFundDividendMethod();
            }
        }

    }
}
