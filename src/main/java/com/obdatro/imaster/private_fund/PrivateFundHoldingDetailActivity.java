/*
 * Shows one private fund holding with its paged trade records. initView reads the
 * PrivateFundInfoBean from the launch intent, draws it through initFundInfo, sets up the record
 * list and asks for extra fund details with loadFundInfo. onReload queries the latest share
 * figures. Those figures overwrite both the shared mFundDealBean and the header, and decide
 * whether buy and sell are enabled. onReload then restarts the record list at page zero.
 * loadMoreData pages records by offset into dataList, the list the adapter was built on, and uses
 * requestSeq so that only the newest reply changes the list.
 */
package com.obdatro.imaster.private_fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.private_fund.adapter.FmDetailAdapter;
import com.obdatro.imaster.private_fund.bean.PrivateFundInfoBean;
import com.obdatro.imaster.private_fund.bean.PrivateFundTradeRecordBean;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.DateUtil;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 私募基金持仓详情
 */
public class PrivateFundHoldingDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * 基金持仓详情数据
     */
    public static final String EXTRA_PARAM_FUND_HOLDING = "extra_param_fund_holding";
    /**
     * 所有分红信息
     */
    public static final String EXTRA_PARAM_SHARE_ALL_DIVIDEN = "extra_param_share_all_dividen";
    /**
     * 分红流水
     */
    public static final String EXTRA_PARAM_SHARE_BONUS = "extra_param_share_bonus";
    /**
     * 分红方式
     */
    public static final String EXTRA_PARAM_SHARE_DICT = "extra_param_share_dict";

    /**
     * Header views bound by id in initView; initFundInfo and the share-query reply both write into
     * them, and the buy and sell views also receive clicks through onClick.
     */
    TextView tvFundType;
    TextView tvFundStatus;
    TextView tvFundTotalHolding;
    TextView tvFundTotalEarning;
    TextView tvFundAvailShare;
    TextView tvFundTradeFreeze;
    TextView tvFundLatestPrice;
    TextView tvFundLatestDate;
    TextView tvShareBonus;
    TextView tvFundBuy;
    TextView tvFundSell;

    /**
     * Trade record list: pull-to-refresh resets pageIndex to 0 before loading, while load-more
     * fetches whatever page pageIndex currently names.
     */
    XRecyclerView mRecyclerView;

    /**
     * Divider under the record list, hidden while pageIndex is 0, which means until a non-empty
     * page of records has been added.
     */
    View mRecyclerDivider;

    /**
     * Adapter built over dataList, so the list changes by clearing or adding to dataList and
     * notifying.
     */
    FmDetailAdapter mAdapter;

    /**
     * Holding on display; replaced by the intent extra in initView, then updated in place by the
     * network replies, so the buy, redeem and refresh calls all see the latest figures.
     */
    PrivateFundInfoBean mFundDealBean = new PrivateFundInfoBean();


    /**
     * Starts the screen for one holding; the bean travels as an intent extra that initView reads
     * back with getParcelableExtra.
     */
    public static void open(Context context, PrivateFundInfoBean bean) {
        Intent intent = new Intent(context, PrivateFundHoldingDetailActivity.class);
        intent.putExtra(EXTRA_PARAM_FUND_HOLDING, bean);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_private_fund_holding_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without a holding there is nothing to draw or query, so the screen finishes and returns
        // before any view lookup or request; without the return the code below would still run.
        mFundDealBean = intent.getParcelableExtra(EXTRA_PARAM_FUND_HOLDING);
        if (mFundDealBean == null) {
            finish();
            return;
        }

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

        // The header is filled from the intent bean before any request is sent, so figures appear
        // at once and are later overwritten by the replies.
        setListener();
        initFundInfo(mFundDealBean);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLimitNumberToCallLoadMore(999);
        mRecyclerView.getDefaultFootView().setLoadingHint(getString(R.string.loading));
        mRecyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.load_finish));
        // Refresh starts again from offset 0, while load-more keeps the current pageIndex, which
        // loadMoreData advances only after a non-empty page.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadMoreData();
            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        // Built on dataList, which loadMoreData clears on a first page and extends on later ones.
        mAdapter = new FmDetailAdapter(dataList);
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a record opens its trade detail screen; a null record is ignored.
        mAdapter.setClickCallBack(new FmDetailAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(PrivateFundTradeRecordBean bean) {
                if (bean != null) {
                    PrivateFundTradeDetailActivity.open(PrivateFundHoldingDetailActivity.this, bean);
                }
            }
        });

        // The bonus text and tag start empty, and the type and status labels stay hidden until the
        // share query returns non-empty names for them.
        tvShareBonus.setText("");
        tvShareBonus.setTag("");
        tvFundType.setVisibility(View.GONE);
        tvFundStatus.setVisibility(View.GONE);

        // Fund details are requested right away; the share query and record paging in onReload are
        // separate requests.
        loadFundInfo();
    }


    //设置监听器
    private void setListener() {
        // All three views dispatch to onClick, which switches on the view id.
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_fund_buy).setOnClickListener(this);
        findViewById(R.id.tv_fund_sell).setOnClickListener(this);
    }


    /**
     * Redraws the title and figures from a bean. It is called with the intent bean, after
     * loadFundInfo merges details, and after refreshHoldingFund succeeds; a null bean leaves the
     * views unchanged.
     */
    private void initFundInfo(PrivateFundInfoBean bean) {
        if (bean == null) {
            return;
        }
        //标题设置
        BaseTitle baseTitle = findViewById(R.id.title);
        // Title is the short name, a space, then the fund code.
        baseTitle.setTitleContent(bean.getInst_sname() + " " + bean.getInst_code());
        //持仓和收益设置
        tvFundTotalHolding.setText(Arith.formatNumber(bean.getMkt_val()));
        tvFundTotalEarning.setText(bean.formatEarnings());
        tvFundAvailShare.setText(Arith.formatNumZH(bean.getInst_avl(), 2));
        tvFundTradeFreeze.setText(Arith.formatNumber(bean.getInst_trd_frz()));
        tvFundLatestPrice.setText(Arith.keep4Decimal(bean.getNet_val()));
        // Any net date that the conversion turns into an empty string is shown as "--".
        String netDate = DateUtil.StringToString(bean.getNet_date(), DateUtil.DateStyle.YYYY_MM_DD_EN);
        if (StringUtils.isEmpty(netDate)) {
            tvFundLatestDate.setText("--");
        } else {
            tvFundLatestDate.setText(netDate);
        }
    }


    /**
     * 异步获取基金份额接口
     */
    @Override
    protected void onReload() {
        // Share query for this fund code: the reply sets iss_stat first so canBuy and canRedeem
        // decide the buttons, then copies the text and numeric fields into the bean and the
        // header.
        PrivateFundServerApi.getInstance().getFundShareQuery(mFundDealBean.getInst_code(), new PrivateFundServerApi.NetRequestCallback<JSONObject>() {
            @Override
            public void onBefore(String msg) {

            }

            @Override
            public void onSuccess(JSONObject json) {
                if (json != null) {
                    // A missing bean is recreated so the setters below always have a target.
                    if (mFundDealBean == null) {
                        mFundDealBean = new PrivateFundInfoBean();
                    }

                    // optString with an empty default means a missing key gives an empty field,
                    // not an exception.
                    String issStat = json.optString("iss_stat", "");
                    mFundDealBean.setIss_stat(issStat);
                    // Button states follow the bean right after iss_stat is stored.
                    tvFundBuy.setEnabled(mFundDealBean.canBuy());
                    tvFundSell.setEnabled(mFundDealBean.canRedeem());


                    String instClsStr = json.optString("inst_cls_name", "");
                    String statusStr = json.optString("iss_stat_name", "");
                    String mktValStr = json.optString("mkt_val", "");
                    String earningStr = json.optString("accu_income", "");
                    String availStr = json.optString("inst_avl", "");
                    String freezeStr = json.optString("inst_trd_frz", "");
                    String priceStr = json.optString("net_val", "");
                    String dateStr = json.optString("net_date", "");

                    // The net date is also kept in the bean, so a later initFundInfo redraw shows
                    // this date.
                    mFundDealBean.setNet_date(dateStr);

                    // A missing type name removes its label from the layout (GONE), while a
                    // missing status name keeps its space (INVISIBLE).
                    if (!StringUtils.isEmpty(instClsStr)) {
                        tvFundType.setVisibility(View.VISIBLE);
                        tvFundType.setText(instClsStr);
                    } else {
                        tvFundType.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(statusStr)) {
                        tvFundStatus.setVisibility(View.VISIBLE);
                        tvFundStatus.setText(statusStr);
                    } else {
                        tvFundStatus.setVisibility(View.INVISIBLE);
                    }

                    double availD = 0;
                    double freezeD = 0;
                    double priceD = 0;
                    double mktValD = 0;
                    double earningD = 0;
                    // All five parses share one try, so the first bad value stops the rest: with
                    // accu_income "1.5" and inst_avl "abc", earnings become 1.5 while available,
                    // frozen, price and market value stay 0.
                    try {
                        if (!StringUtils.isEmpty(earningStr)) {
                            earningD = Double.parseDouble(earningStr);
                        }
                        if (!StringUtils.isEmpty(availStr)) {
                            availD = Double.parseDouble(availStr);
                        }
                        if (!StringUtils.isEmpty(freezeStr)) {
                            freezeD = Double.parseDouble(freezeStr);
                        }
                        if (!StringUtils.isEmpty(priceStr)) {
                            priceD = Double.parseDouble(priceStr);
                        }
                        if (!StringUtils.isEmpty(mktValStr)) {
                            mktValD = Double.parseDouble(mktValStr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Parsed values are stored, or 0 where a field was empty or did not parse, so
                    // redeem and later redraws use them.
                    mFundDealBean.setInst_avl(availD);
                    mFundDealBean.setInst_trd_frz(freezeD);
                    mFundDealBean.setNet_val(priceD);
                    mFundDealBean.setMkt_val(mktValD);
                    mFundDealBean.setAccu_income(earningD);

                    // Every label except earnings is formatted from the raw string, not from the
                    // parsed double.
                    tvFundTotalHolding.setText(Arith.formatNumber(mktValStr));
                    tvFundTotalEarning.setText(mFundDealBean.formatEarnings(earningD));
                    tvFundAvailShare.setText(Arith.formatNumZH(availStr, 2));
                    tvFundTradeFreeze.setText(Arith.formatNumber(freezeStr));
                    tvFundLatestPrice.setText(Arith.keep4Decimal(priceStr));
                    String netDate = DateUtil.StringToString(dateStr, DateUtil.DateStyle.YYYY_MM_DD_EN);
                    if (StringUtils.isEmpty(netDate)) {
                        tvFundLatestDate.setText("--");
                    } else {
                        tvFundLatestDate.setText(netDate);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // No error dialog is shown once the screen is finishing.
                if (!isFinishing()) {
                    UIUtil.showToastDialog(PrivateFundHoldingDetailActivity.this, error);
                }
            }
        });

        //刷新
        PrivateFundServerApi.getInstance().refreshHoldingFund(mFundDealBean, new PrivateFundServerApi.NetRequestCallback<PrivateFundInfoBean>() {
            @Override
            public void onBefore(String msg) {

            }

            @Override
            public void onSuccess(PrivateFundInfoBean infoBean) {
                // After the refresh succeeds the header is redrawn from mFundDealBean; a refresh
                // error changes nothing.
                initFundInfo(mFundDealBean);
            }

            @Override
            public void onError(String error) {

            }
        });

        // The record list restarts at the first page, sent right after the two fund requests
        // without waiting for either reply.
        pageIndex = 0;
        loadMoreData();
    }


    /**
     * Records shown so far, in page order.
     */
    List<PrivateFundTradeRecordBean> dataList = new ArrayList<>();
    /**
     * Zero-based number of the next page to request; the offset sent is pageIndex * PAGE_SIZE, so
     * page 2 asks for 10 records starting at offset 20.
     */
    int pageIndex = 0;
    private static final int PAGE_SIZE = 10;
    /**
     * Counts issued record requests, so that only the reply to the latest one is applied.
     */
    private int requestSeq = 0;


    /**
     * Requests one page of records for the current fund code and applies the reply to dataList and
     * to the list's refresh or load-more state. With no bean or no code it returns before any
     * request, so a running refresh indicator is left as it is.
     */
    private void loadMoreData() {
        if (mFundDealBean == null) {
            return;
        }
        String instCode = mFundDealBean.getInst_code();
        if (StringUtils.isEmpty(instCode)) {
            return;
        }

        // Each call takes a new sequence number; replies to older calls are then ignored, so a
        // refresh sent during a load-more wins.
        final int seq = ++requestSeq;
        // Only the first page shows the blocking dialog; later pages rely on the list's footer
        // hint.
        if (pageIndex == 0) {
            showLoadingDialog();
        }

        PrivateFundServerApi.getInstance().getRecordsByCode(instCode,
                pageIndex * PAGE_SIZE, PAGE_SIZE, new PrivateFundServerApi.NetRequestCallback<JSONArray>() {
                    @Override
                    public void onBefore(String msg) {

                    }

                    @Override
                    public void onSuccess(JSONArray jsonArray) {
                        // A response that arrives while the screen is finishing, or after a later
                        // request was sent, is dropped, including the dialog dismissal.
                        if (!isFinishing() && seq == requestSeq) {
                            List<PrivateFundTradeRecordBean> pageList = new ArrayList<>();
                            // A null or empty array gives an empty page, and entries that are not
                            // objects are skipped.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                int size = jsonArray.length();
                                for (int i = 0; i < size; i++) {
                                    JSONObject json = jsonArray.optJSONObject(i);
                                    if (json != null) {
                                        PrivateFundTradeRecordBean tradeRecord = new PrivateFundTradeRecordBean();
                                        tradeRecord.updateFundInfo(json);
                                        pageList.add(tradeRecord);
                                    }
                                }
                            }

                            // A first-page reply replaces everything shown, even when it brings no
                            // records.
                            if (dataList != null && pageIndex == 0) {
                                dataList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            // An empty page leaves pageIndex unchanged, so the next load-more asks
                            // for the same offset again.
                            if (!pageList.isEmpty()) {
                                dataList.addAll(pageList);
                                if (dataList.size() > 0) {
                                    mAdapter.setData(dataList);
                                    mAdapter.notifyDataSetChanged();
                                }
                                if (mRecyclerView != null) {
                                    // A short page ends paging; for example, 7 records with
                                    // PAGE_SIZE 10 sets no-more. The first page always completes
                                    // the refresh; a later full page completes the load-more.
                                    if (pageIndex == 0) {
                                        mRecyclerView.refreshComplete();
                                    }
                                    if (pageList.size() < PAGE_SIZE) {
                                        mRecyclerView.setNoMore(true);
                                    } else if (pageIndex != 0) {
                                        mRecyclerView.loadMoreComplete();
                                    }
                                }
                                pageIndex++;
                            } else if (mRecyclerView != null) {
                                // An empty page only completes the current refresh or load-more.
                                if (pageIndex == 0) {
                                    mRecyclerView.refreshComplete();
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                            }
                            if (mRecyclerDivider != null) {
                                if (pageIndex == 0) {
                                    mRecyclerDivider.setVisibility(View.GONE);
                                } else {
                                    mRecyclerDivider.setVisibility(View.VISIBLE);
                                }
                            }
                            // The dismissal runs for every accepted reply, including load-more
                            // pages for which no dialog was shown.
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A reply to an older request is ignored. The newest request's failure
                        // closes the dialog, completes the running indicator and keeps pageIndex,
                        // so a retry asks for the same page.
                        if (seq != requestSeq) {
                            return;
                        }
                        dismissLoadingDialog();
                        if (mRecyclerView != null) {
                            if (pageIndex == 0) {
                                mRecyclerView.refreshComplete();
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }
                        }
                        UIUtil.showToastDialog(PrivateFundHoldingDetailActivity.this, getString(R.string.network_server_error));
                    }
                });
    }


    /**
     * 加载基金详情
     */
    private void loadFundInfo() {
        // Fund details are merged into mFundDealBean through supplyFundInfo and the header is
        // redrawn; on failure only the dialog is closed.
        PrivateFundServerApi.getInstance().getFundInfo(mFundDealBean.getInst_code(), new PrivateFundServerApi.NetRequestCallback<JSONObject>() {
            @Override
            public void onBefore(String msg) {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(JSONObject json) {
                dismissLoadingDialog();
                mFundDealBean.supplyFundInfo(json);
                initFundInfo(mFundDealBean);
            }

            @Override
            public void onError(String error) {
                dismissLoadingDialog();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Buy opens the web fund page with the fund id and this fund's code, using an empty
            // code when the bean has none.
            case R.id.tv_fund_buy:
                //买入
                WebViewActivity.start(PrivateFundHoldingDetailActivity.this,
                        NetUtils.getBaseUrl() + "fundprivateoffering/fundpage?fundid=" + NetUtils.getFundid(PrivateFundHoldingDetailActivity.this) + "&instcode=" +
                                (mFundDealBean.getInst_code() == null ? "" : mFundDealBean.getInst_code()), "");
                break;
            // Redeem receives mFundDealBean, whose figures the share query may have updated.
            case R.id.tv_fund_sell:
                //赎回
                PrivateFundRedeemActivity.open(PrivateFundHoldingDetailActivity.this, mFundDealBean);
                break;
            default:

        }
    }
}
