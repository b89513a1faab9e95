/*
 * Drives a stock-selection screen for pledging holdings, shared by a loan-application flow and a
 * replenish flow that subclasses choose through getType. initView binds the views, and
 * initListView then creates both adapters and calls the subclass hook setLoanData. The subclass
 * calls queryAvailableStock and getavlamt, whose callbacks fill the two lists and the remaining
 * quota avlamt. The pledge adapter reports edits through onLoanChanged, which caches
 * totalLoanMoney and recolors the list when the total passes avlamt. The request button runs the
 * selection checks in a fixed order and passes the selection to the subclass's confirm only if
 * every check passes.
 */
package com.torvotra.ui.loan.pledge;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.R;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.ui.common.CustomConfirmDialog;
import com.torvotra.ui.common.ObservableScrollView;
import com.torvotra.ui.common.ScrollViewListener;
import com.torvotra.ui.common.TipDialog;
import com.torvotra.ui.loan.bean.PledgeBean;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePledgeActivity extends BaseActivity implements PledgeLoanChanged {
    protected List<PledgeBean> usablePledges;//可质押
    protected List<PledgeBean> nonPledges;//不可质押
    protected List<PledgeBean> pledges;//全部

    protected InScrollViewListView mList;
    protected InScrollViewListView mNoPledgeList;
    protected PledgeAdapter mAdapter;
    protected NonPledgeAdapter mNonAdapter;
    protected TextView totalLoanTv; //融资金额/补充金额
    protected TextView requestBtn; //申请融资、补充担保品按钮
    protected ObservableScrollView mScrollview;
    protected RelativeLayout nonPledgeContainer;

    /**
     * Non-final so a subclass can replace the default with a product's own minimum before any
     * check reads it; getLimitLoan exposes the current value.
     */
    protected double LOAN_LOW_LIMIT = 5000.0; // 申请融资最低下限
    protected int PRODUCE_MIN_SHARE = 100;//产品最小交易最小量

    /**
     * Compared against getType() to switch between the apply and replenish behavior throughout
     * this class.
     */
    protected static final byte LOAN_APPLY = 0;
    protected static final byte REPLENISH = 1;
    /**
     * Written only by onLoanChanged and read by the over-quota check in onClick.
     */
    protected double totalLoanMoney = 0.0d;
    protected String producttype;
    /**
     * Stays 0.0 until the getavlamt response arrives, so until then any positive selected total
     * counts as exceeding the quota.
     */
    protected double avlamt;

    protected TextView avlamtTv;

    protected LinearLayout viewContainerll;
    protected LinearLayout noData;
    protected TextView noDataV;//推荐使用
    protected TextView buy;//买入
    protected TextView repay;
    protected ImageView pledgeHelp; //担保品提示
    /**
     * Created on the first queryAvailableStock call and reused by later calls.
     */
    private ProgressDlg progress;
    protected int ghDays;//交割天数
    protected LinearLayout ll_menu_title;
    protected LinearLayout ll_menu_bottom;
    protected View dividerBar;

    @Override
    public void initView() {
        viewContainerll = (LinearLayout) findViewById(R.id.fl_views_container);

        mScrollview = (ObservableScrollView) findViewById(R.id.act_pledge_scrollview);
        nonPledgeContainer = (RelativeLayout) findViewById(R.id.non_pledge_container);
        mNoPledgeList = (InScrollViewListView) findViewById(R.id.act_non_pledge_list);
        mList = (InScrollViewListView) findViewById(R.id.act_pledge_list);
        dividerBar = findViewById(R.id.dividerBar);
        noData = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_menu_title = (LinearLayout) findViewById(R.id.ll_menu_title);
        ll_menu_bottom = (LinearLayout) findViewById(R.id.ll_menu_bottom);
        buy = (TextView) findViewById(com.obdatro.common.R.id.tv_buy);
        repay = (TextView) findViewById(R.id.tv_repay);

        totalLoanTv = (TextView) findViewById(R.id.act_pledge_total_tv);
        avlamtTv = (TextView) findViewById(R.id.act_pledge_avlamt);
        requestBtn = (TextView) findViewById(R.id.act_pledge_btn);
        pledgeHelp = (ImageView) findViewById(R.id.pledge_help);

        // Any scroll movement dismisses the soft keyboard, using the decor view's window token so
        // it works whichever view holds focus.
        mScrollview.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
        buy.setOnClickListener(this);
        repay.setOnClickListener(this);
        requestBtn.setOnClickListener(this);
        pledgeHelp.setOnClickListener(this);
        if (getType() == REPLENISH) {//延期补充隐藏avlamtTv
            avlamtTv.setVisibility(View.GONE);
        }
        // Runs last because initListView attaches adapters to mList and mNoPledgeList, which must
        // already be bound above.
        initListView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_pledge_btn:
                // The cast requires getSelectedPledges to return an ArrayList; any other List type
                // would throw ClassCastException here.
                ArrayList<PledgeBean> selected = (ArrayList<PledgeBean>) mAdapter.getSelectedPledges();
                if (selected.size() == 0) {//请选择要质押的股票
                    DialogUtil.createConfirmDialogNoTitle(this, "请选择要质押的股票", new CustomConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onButtonClick() {
                        }
                    }).show();
                    return;
                }
                // Checks run in this order and the first failure shows its dialog and returns.
                // This one applies only to LOAN_APPLY: with LOAN_LOW_LIMIT 5000, a selected stock
                // whose maxamt is 4800 makes checkMaxamt false and blocks the request.
                if (getType() == LOAN_APPLY && !checkMaxamt(selected)) {//单只股票融资额度不得少于下限
                    DialogUtil.createConfirmDialogNoTitle(this, "单只股票融资额度不得少于" + Arith.valueOfMoney(LOAN_LOW_LIMIT) + "元", new CustomConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onButtonClick() {
                        }
                    }).show();
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                // Applies to both types. With PRODUCE_MIN_SHARE 100, a stock selected with 50
                // shares blocks the request.
                if (checkStockLessThanLimit(selected)) {//单只股票交易数量不得少于最低数量
                    DialogUtil.createConfirmDialogNoTitle(this, "单只股票交易最低数量不得少于" + PRODUCE_MIN_SHARE + "股", new CustomConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onButtonClick() {
                        }
                    }).show();
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                if (getType() == LOAN_APPLY && totalLoanMoney > avlamt) {//申请融资额已超过您的剩余可用额度，请重新选择。
                    Log.d("avlamt====", avlamt + "");
                    DialogUtil.createConfirmDialogNoTitle(this, "申请融资额已超过您的剩余可用额度，请重新选择。", new CustomConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onButtonClick() {
                        }
                    }).show();
                    // Marks the selection red so the list shows it is over quota; onLoanChanged
                    // clears the flag once the total drops back to avlamt or below.
                    mAdapter.setSelectedColorRed(true);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                confirm(selected);
                break;
            case R.id.pledge_help:
                TipDialog tipDialog = TipDialog.createTipDialog(this, v);
                tipDialog.setTipContent(com.obdatro.common.R.string.pledge_tip);
                tipDialog.showAsDropDown(v);
                break;
            case com.obdatro.common.R.id.tv_buy:
                // The buy view simply closes this screen.
                finish();
                break;
            case R.id.tv_repay:
                repay();
                break;
        }
    }


    private void initListView() {
        mAdapter = new PledgeAdapter(this);
        mList.setAdapter(mAdapter);
        mNonAdapter = new NonPledgeAdapter(this);
        mNoPledgeList.setAdapter(mNonAdapter);

        setLoanData();
    }

    /**
     * The response's data array is expected to hold the pledge list as its second element. A
     * non-zero error, a missing "data" key, a short array, an empty list, a JSON parse error or a
     * request failure each end in the no-data view.
     */
    protected void queryAvailableStock(String producttype) {
        String url = NetUtil.getLoanAgreementUrl("410642");
        JSONObject p = new JSONObject();
        NetUtil.addLoanAgreementParam(p);
        try {
            p.put("producttype", producttype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is reused, so a second query shows the same instance again.
        if (progress == null) {
            progress = new ProgressDlg(this, "加载中...");
        }
        progress.show();
        QuotationApplication.doVolleyRequest(url, p, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorNo, String errorInfo, JSONObject response) {
                progress.cancel();
                if (errorNo == 0 && response.has("data")) {
                    Logger.info("---avaliableStock:" + response.toString());
                    try {
                        JSONArray data = response.getJSONArray("data");
                        // With one element or fewer, control falls through to the
                        // showNoDataView(true) call after the try block.
                        if (data.length() > 1) {
                            JSONArray data1 = (JSONArray) data.get(1);
                            pledges = new Gson().fromJson(data1.toString(), new TypeToken<List<PledgeBean>>() {
                            }.getType());
                            if (pledges.size() > 0) {
                                nonPledges = new ArrayList<>();
                                usablePledges = new ArrayList<>();
                                for (int i = 0; i < pledges.size(); i++) {
                                    PledgeBean pledgeBean = pledges.get(i);
                                    // Each bean goes to exactly one of the two lists, so
                                    // usablePledges plus nonPledges always covers pledges.
                                    if (pledgeBean.isPledgable()) {
                                        usablePledges.add(pledgeBean);
                                    } else {
                                        nonPledges.add(pledgeBean);
                                    }
                                }

                                // Resets the replenish total label to zero for each newly loaded
                                // list, since nothing is selected yet.
                                if (getType() == REPLENISH) {//补充担保品初始化待补充金额
                                    totalLoanTv.setText("补充金额：￥0.00");
                                }
                                mAdapter.setData(usablePledges);
                                mAdapter.notifyDataSetChanged();
                                if (nonPledges.size() > 0) {
                                    nonPledgeContainer.setVisibility(View.VISIBLE);
                                } else {
                                    nonPledgeContainer.setVisibility(View.GONE);
                                }
                                // An empty nonPledges leaves the non-pledge adapter untouched, but
                                // the container above is already hidden in that case.
                                getNonPledges(nonPledges);
                                showNoDataView(false);
                                // Returning here skips the no-data fallback at the end of the
                                // callback.
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showNoDataView(true);
                        return;
                    }
                }
                showNoDataView(true);
            }

            @Override
            public void onRequestFail(String errorInfo) {
                showNoDataView(true);
                progress.cancel();
            }
        });
    }

    //取融资行配额信息，已检查是否返回NULL
    protected void getavlamt() {
        // Unlike the stock query, no progress dialog is shown, and a failure leaves avlamt and its
        // label unchanged.
        JSONObject p = new JSONObject();
        NetUtil.addLoanAgreementParam(p);
        QuotationApplication.doVolleyRequest(NetUtil.getLoanAgreementUrl("410624"), p, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorNo, String errorInfo, JSONObject response) {
                if (errorNo == 0 && response != null) {
                    JSONArray data = response.optJSONArray("data");
                    if (data != null && data.length() > 1) {
                        JSONArray data1 = data.optJSONArray(1);
                        if (data1 != null && data1.length() > 0) {
                            // The quota is read from the first object of the second element of
                            // data; any missing level leaves avlamt as it was.
                            JSONObject amtObj = data1.optJSONObject(0);
                            avlamt = amtObj.optDouble("avlamt");
                            avlamtTv.setText(getString(com.obdatro.common.R.string.loan_avlamt, Arith.valueOfMoney(avlamt)));
                        }
                    }
                }
            }

            @Override
            public void onRequestFail(String errorInfo) {
            }
        });
    }


    /**
     * The outer container is made visible in both branches, so it may start hidden in the layout
     * until the first response.
     */
    private void showNoDataView(boolean visible) {
        viewContainerll.setVisibility(View.VISIBLE);
        if (visible) {//未查询到信息
            noData.setVisibility(View.VISIBLE);
            // The repay entry is offered only in the replenish flow; for LOAN_APPLY it stays
            // hidden.
            if (getType() == REPLENISH) {
                repay.setVisibility(View.VISIBLE);
            } else {
                repay.setVisibility(View.GONE);
            }
            mList.setVisibility(View.GONE);
            dividerBar.setVisibility(View.GONE);
            mNoPledgeList.setVisibility(View.GONE);
            ll_menu_title.setVisibility(View.GONE);
            ll_menu_bottom.setVisibility(View.GONE);
            // Called after all the views are hidden, so the subclass hook can change the layout
            // further.
            noData();
        } else {
            mList.setVisibility(View.VISIBLE);
            dividerBar.setVisibility(View.VISIBLE);
            mNoPledgeList.setVisibility(View.VISIBLE);
            ll_menu_title.setVisibility(View.VISIBLE);
            ll_menu_bottom.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * Only a non-empty list is pushed to the adapter.
     */
    private void getNonPledges(List<PledgeBean> pledges) {
        if (pledges != null && pledges.size() > 0) {
            mNonAdapter.setData(pledges);
        }
    }

    //检查所选择的股票是否100的倍数
    protected boolean checkStockCount(ArrayList<PledgeBean> selected) {
        for (int i = 0, size = selected.size(); i < size; i++) {
            PledgeBean pledgeBean = selected.get(i);
            if (pledgeBean.getSelectedCount() % 100 != 0) {
                return false;
            }
        }
        return true;
    }

    //检查选择的股票交易是否小于最低交易量
    protected boolean checkStockLessThanLimit(ArrayList<PledgeBean> selected) {
        for (int i = 0, size = selected.size(); i < size; i++) {
            PledgeBean pledgeBean = selected.get(i);
            if (pledgeBean.getSelectedCount() < PRODUCE_MIN_SHARE) {
                return true;
            }
        }
        return false;
    }

    //检查选择的股票中是否有数量不大于0的
    protected boolean checkStockLessThan0(ArrayList<PledgeBean> selected) {
        for (int i = 0, size = selected.size(); i < size; i++) {
            PledgeBean pledgeBean = selected.get(i);
            if (pledgeBean.getSelectedCount() <= 0) {
                return true;
            }
        }
        return false;
    }

    //检查选择的每只股票融资上限是否都不低于融资最低下限
    protected boolean checkMaxamt(ArrayList<PledgeBean> selected) {
        for (int i = 0, size = selected.size(); i < size; i++) {
            PledgeBean pledgeBean = selected.get(i);
            if (pledgeBean.getMaxamt() < LOAN_LOW_LIMIT) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLoanChanged(double totalLoan) {
        totalLoanMoney = mAdapter == null ? 0.00 : mAdapter.getTotalLoan();
        if (getType() == LOAN_APPLY) {
            totalLoanTv.setText(getString(com.obdatro.common.R.string.loan_total_available, Arith.valueOfMoney(totalLoanMoney)));
            // The list is refreshed only when the red flag flips. With avlamt 10000, a total of
            // 12000 sets red, and the list refreshes only if it was not already red. Dropping to
            // 9000 clears it and refreshes only if it was red.
            boolean red = mAdapter.getSelectedColorRed();//是否已设置字体为红色
            if (totalLoanMoney > avlamt) {
                mAdapter.setSelectedColorRed(true);
                if (!red) {
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                mAdapter.setSelectedColorRed(false);
                if (red) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else {//补充担保品
            totalLoanTv.setText(getString(com.obdatro.common.R.string.loan_total_replenish, Arith.valueOfMoney(totalLoanMoney)));
        }
    }

    @Override
    public double getLimitLoan() {
        return LOAN_LOW_LIMIT;
    }


    /**
     * 设置不同的股票数据
     */
    protected abstract void setLoanData();

    /**
     * 跳到下一步
     */
    protected abstract void confirm(ArrayList<PledgeBean> beans);

    /**
     * 当没有可操作的股票时，做些其他设置
     */
    protected abstract void noData();

    /**
     * 跳转到申请融资
     */
    protected abstract void repay();

    /**
     * 是申请还是补充担保品
     */
    public abstract byte getType();
}
