/*
 * Shows one loan contract with its pledged stocks, and lets the user repay it or open the pledge
 * top-up screen. initData picks the data source: a bean in the intent is rendered at once, while a
 * bare contract id starts a detail query. Both paths then query the pledge list. The network
 * callbacks turn JSON into beans with Gson and post them as messages to handleMainMessage, which
 * renders them and stores the detail in mLoanAgreementBean. Confirming a repayment calls doRefund,
 * which sends the request and passes the outcome to PledgesResultActivity.
 */
package com.torvotra.ui.loan.myloan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.Zlog;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.common.KVListView;
import com.torvotra.ui.common.TipDialog;
import com.torvotra.ui.common.TopTotalTitleView;
import com.torvotra.ui.loan.LoanUtil;
import com.torvotra.ui.loan.bean.LoanAgreementBean;
import com.torvotra.ui.loan.bean.LoanContractPledgeDetailBean;
import com.torvotra.ui.loan.pledge.PledgeReplenishActivity;
import com.torvotra.ui.loan.pledge.PledgesResultActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.db.manager.CodeTableDBManager;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合约详情
 */
public class LoanDetailActivity2 extends BaseActivity {
    private static final String TAG = LoanDetailActivity2.class.getSimpleName();
    /**
     * Gates the two logging helpers at the end of the class; with true, every log call reaches
     * Zlog.
     */
    private static final boolean DEBUG = true;
    /**
     * Message codes for sendMainMessage. EVENT_CLOSE_LOADING is posted when the detail query
     * returns no rows or fails.
     */
    private static final int EVENT_LOADED_CONTRACT_DETAIL = 1001;
    private static final int EVENT_LOADED_PLEDGE_LIST = 1002;
    private static final int EVENT_CLOSE_LOADING = 1004;

    /**
     * Intent extra keys read by initData. If both are present, the loan-data bean wins and the id
     * extra is ignored.
     */
    public static final String EXTRA_PARAM_CONTRACT_ID = "contract_id";
    public static final String EXTRA_PARAM_LOAN_DATA = "loan_data";

    /**
     * Contract number (gpzysno) sent by the detail, pledge and repay requests and by the history
     * button; set only in initData.
     */
    private String mContractId;

    private TopTotalTitleView topTotalTitleView;
    private TextView tvRongZi;
    private TextView tvLixi;
    private TextView tvYingBu;
    private KVListView contractDetailContainer;

    private TextView tvPledgeCount;
    private KVListView pledgeListContainer;

    private View btnDivider;
    private TextView tvAddPledge;
    private TextView tvRepay;
    /**
     * Detail on screen, from the intent or from the first record of the detail query. It is read
     * again when add-pledge is tapped.
     */
    private LoanAgreementBean mLoanAgreementBean;
    private CodeTableDBManager mCodeTableDBManager;

    /**
     * EVENT_LOADED_CONTRACT_DETAIL and EVENT_LOADED_PLEDGE_LIST are rendered here. Any other event
     * code falls to default and has no effect.
     */
    @Override
    protected void handleMainMessage(Message msg) {
        switch (msg.what) {
            case EVENT_LOADED_PLEDGE_LIST:
                List<LoanContractPledgeDetailBean> list = (List<LoanContractPledgeDetailBean>) msg.obj;
                loadedPledgeList(list);
                break;
            case EVENT_LOADED_CONTRACT_DETAIL:
                List<LoanAgreementBean> details = (List<LoanAgreementBean>) msg.obj;
                // Only the first record is kept. The detail callback posts this event only for a
                // non-empty list, so get(0) has a row.
                mLoanAgreementBean = details.get(0);
                loadedContractDetail(mLoanAgreementBean);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the screen with only an id, so the detail is fetched over the network (function
     * 410625).
     */
    public static void startMe(Context context, final String contractId) {
        Intent starter = new Intent(context, LoanDetailActivity2.class);
        starter.putExtra(EXTRA_PARAM_CONTRACT_ID, contractId);
        context.startActivity(starter);
    }


    /**
     * Passes a full bean, so initData renders it at once and skips the detail request.
     */
    public static void startMe(Context context, LoanAgreementBean bean) {
        Intent starter = new Intent(context, LoanDetailActivity2.class);
        starter.putExtra(EXTRA_PARAM_LOAN_DATA, bean);
        context.startActivity(starter);
    }

    @Override
    public void initTitle() {
        setScreenTitle("合约详情");
        registerTitleBack();
        setScreenRightText("操作履历", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContractId is read when tapped, so it holds whatever initData stored.
                ContractHistoryRecordActivity.startMe(LoanDetailActivity2.this, mContractId);
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.act_contract_detail);
        topTotalTitleView = findView(R.id.contract_info_title);
        tvRongZi = findView(R.id.tv_contract_info_rongzi);
        tvLixi = findView(R.id.tv_contract_info_lixi);
        tvYingBu = findView(R.id.tv_contract_info_yingbu);
        contractDetailContainer = findView(R.id.act_contract_info_detail);

        tvPledgeCount = findView(R.id.act_contract_info_pledge_stock_count);
        pledgeListContainer = findView(R.id.act_contract_info_pledge_stock_list);

        btnDivider = findViewById(R.id.btn_divider);
        tvAddPledge = findView(R.id.tv_contract_info_add_pledge);
        tvRepay = findView(R.id.tv_contract_info_repay);
    }

    @Override
    public void initData() {
        // Without the loan-data or contract-id extra the screen closes at once. No request is made and no view is
        // filled.
        if (getIntent().hasExtra(EXTRA_PARAM_LOAN_DATA)) {
            Bundle extras = getIntent().getExtras();
            mLoanAgreementBean = (LoanAgreementBean) extras.get(EXTRA_PARAM_LOAN_DATA);
            // The bean's gpzysno becomes the id for the pledge query, repayment and history
            // screen.
            mContractId = mLoanAgreementBean.gpzysno;
            loadedContractDetail(mLoanAgreementBean);
            loadPledgeList(mContractId);
        } else if (getIntent().hasExtra(EXTRA_PARAM_CONTRACT_ID)) {
            mContractId = getIntent().getStringExtra(EXTRA_PARAM_CONTRACT_ID);
            loadContractDetail(mContractId);
            loadPledgeList(mContractId);
        } else {
            finish();
        }
    }

    /**
     * Fills the header, the three amount fields and the key/value rows, then wires the repay and
     * add-pledge buttons. A null detail shows the empty state and returns early, leaving both
     * buttons without listeners.
     */
    private void loadedContractDetail(final LoanAgreementBean detail) {
        if (detail == null) {
            contractDetailContainer.handleNoData();
            return;
        }

        topTotalTitleView
                .setLeft(detail.getEnddate())
                .setLeftIcon(R.drawable.myagent_clock)
                .setSum(detail.getCalbackamt())
                .setUnit("预计购回金额(元)");
        tvRongZi.setText(detail.getMatchamt());
        tvLixi.setText(detail.getDueintr());
        tvYingBu.setText(detail.getFundpay());

        contractDetailContainer.addKVItem("年化利率", detail.getDuerate());
        contractDetailContainer.addKVItem("申请单号", detail.getOrderid());
        contractDetailContainer.addKVItem("合约编号", detail.getGpzysno());
        contractDetailContainer.addKVItem("合约状态", detail.getMyLoanStatus());
        // Placed directly after the status row so the value getCurrTvValue returns is the status
        // text, coloured by the bean's status.
        contractDetailContainer.getCurrTvValue().setTextColor(getResources().getColor(detail.getStatusDesTextColor()));
        contractDetailContainer.addKVItem("履约保障比例", detail.saferate_display);
        // The help icon on the safety-ratio row opens a dropdown tip anchored to the icon.
        contractDetailContainer.getCurrTvKeyHelp().setBackgroundResource(R.drawable.tip_help_gray);
        contractDetailContainer.getCurrTvKeyHelp().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipDialog dialog = TipDialog.createTipDialog(LoanDetailActivity2.this, view);
                dialog.setTipContent(com.obdatro.common.R.string.loan_contract_tip);
                dialog.showAsDropDown(view);
            }
        });
        contractDetailContainer.addKVItem("申请时间", detail.getSysdate());

        tvRepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog quotes the expected buy-back amount with the interest below it. Only
                // the right button calls doRefund; the left callback is empty.
                CustomAlertDialog alertDialog = CustomAlertDialog.build(LoanDetailActivity2.this, true);
                alertDialog
                        .setMessageContent("您将还款" + detail.getCalbackamt() + "元")
                        .setMessage2Content("(包含利息:" + detail.getDueintr() + "元)");
                alertDialog.setLeftButton("取消")
                        .setRightButton("确定")
                        .setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {
                            @Override
                            public void onLeftClick() {
                            }

                            @Override
                            public void onRightClick() {
                                doRefund();
                            }
                        }).show();
            }
        });

        tvAddPledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoanDetailActivity2.this, PledgeReplenishActivity.class);
                // Sends the field rather than the parameter; both hold the same bean whenever this
                // method is called from initData or handleMainMessage.
                intent.putExtra("lona_contract", mLoanAgreementBean);
                startActivity(intent);
            }
        });

        // A null status or "0" leaves both buttons enabled. Any other status disables them and
        // greys them out; disabled views do not fire the listeners set above.
        if (detail.status != null && !"0".equals(detail.status)) {
            tvAddPledge.setEnabled(false);
            tvAddPledge.setBackgroundColor(getResources().getColor(com.obdatro.common.R.color.color_transparent70_white));
            tvRepay.setEnabled(false);
            tvRepay.setBackgroundColor(getResources().getColor(com.obdatro.common.R.color.color_red_auxiliary_disable));
        }
    }

    /**
     * A null or empty list shows the empty state and leaves the count text unchanged. Otherwise
     * three stocks give "3个" and three rows, each stock name mapped to its matched quantity.
     */
    private void loadedPledgeList(List<LoanContractPledgeDetailBean> list) {
        if (list == null || list.isEmpty()) {
            pledgeListContainer.handleNoData();
            return;
        }

        tvPledgeCount.setText(list.size() + "个");
        for (LoanContractPledgeDetailBean item : list) {
            pledgeListContainer.addKVItem(item.getStkname(), item.getMatchqty());
        }
    }

    /**
     * Asks function 410625 for the contract with this gpzysno, with empty endflag and posstr. On
     * result code 0 each data element becomes a LoanAgreementBean. A non-zero code shows the
     * server message if it is not empty, and a transport failure always toasts.
     */
    private void loadContractDetail(final String contractId) {
        JSONObject reqObj = new JSONObject();
        NetUtil.addLoanAgreementParam(reqObj);
        try {
            // JSONObject.put declares JSONException, hence the catch; on failure the request is
            // still sent with whatever fields were set.
            reqObj.put("endflag", "");
            reqObj.put("posstr", "");
            reqObj.put("gpzysno", contractId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String requestUrl = NetUtil.getLoanAgreementUrl("410625");
        QuotationApplication.doVolleyRequest(requestUrl, reqObj, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int httpCode, String errorMsg, JSONObject resultJObj) {
                int resultCode = LoanUtil.getResultCode(resultJObj);
                if (resultCode == 0) {
                    JSONArray jArr = LoanUtil.getResultData(resultJObj);
                    // No rows means no detail message is posted, so the views keep their layout
                    // defaults.
                    if (jArr == null || jArr.length() <= 0) {
                        sendMainMessage(obtainMessage(EVENT_CLOSE_LOADING));
                        return;
                    }
                    List<LoanAgreementBean> list = new ArrayList<LoanAgreementBean>();
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jObj = jArr.optJSONObject(i);
                        LoanAgreementBean item = new Gson().fromJson(jObj.toString(), LoanAgreementBean.class);
                        // productname is not read from the JSON; it is derived from producttype
                        // and ghdays after parsing.
                        item.productname = LoanUtil.getProductName(item.producttype, item.ghdays);
                        list.add(item);
                    }
                    sendMainMessage(obtainMessage(EVENT_LOADED_CONTRACT_DETAIL, list));
                } else {
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        ToastUtils.Toast(LoanDetailActivity2.this, errorMsg);
                    }
                    sendMainMessage(obtainMessage(EVENT_CLOSE_LOADING));
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                ToastUtils.Toast(LoanDetailActivity2.this, errorMsg);
                sendMainMessage(obtainMessage(EVENT_CLOSE_LOADING));
            }
        });
    }

    /**
     * Asks function 410626 for the stocks pledged under this contract. A non-zero result code or a
     * transport failure posts nothing, so the pledge section is left untouched.
     */
    private void loadPledgeList(final String contractId) {
        JSONObject reqObj = new JSONObject();
        NetUtil.addLoanAgreementParam(reqObj);
        try {
            reqObj.put("gpzysno", contractId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String requestUrl = NetUtil.getLoanAgreementUrl("410626");
        QuotationApplication.doVolleyRequest(requestUrl, reqObj, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int httpCode, String errorMsg, JSONObject resultJObj) {
                int resultCode = LoanUtil.getResultCode(resultJObj);
                if (resultCode == 0) {
                    JSONArray jArr = LoanUtil.getResultData(resultJObj);
                    List<LoanContractPledgeDetailBean> list = new ArrayList<LoanContractPledgeDetailBean>();
                    // The null check sits in the loop condition, so a missing data array yields an
                    // empty list, which loadedPledgeList shows as no data.
                    for (int i = 0; jArr != null && i < jArr.length(); i++) {
                        JSONObject jObj = jArr.optJSONObject(i);
                        LoanContractPledgeDetailBean item = new Gson().fromJson(jObj.toString(), LoanContractPledgeDetailBean.class);
                        list.add(item);
                    }
                    sendMainMessage(obtainMessage(EVENT_LOADED_PLEDGE_LIST, list));
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
            }
        });
    }

    /**
     * 还款
     */
    private void doRefund() {
        // Sends function 410636 with the contract id and the fund id saved in preferences under
        // "capital_fund_id". Each outcome opens PledgesResultActivity; only the two dealstatus
        // branches below also close this screen.
        final String requestUrl = NetUtil.getLoanAgreementUrl("410636");
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("gpzysno", mContractId);
            String fundId = PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id");
            requestObj.put("fundid", fundId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtil.addLoanAgreementParam(requestObj);
        QuotationApplication.doVolleyRequest(requestUrl, requestObj, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int httpCode, String errorMsg, JSONObject resultJObj) {
                log("onRequestSuc requestUrl=" + requestUrl + ", resultJObj=" + resultJObj);
                String detailMsg = errorMsg;
                // The block runs once. Each break falls through to the generic result call after
                // the loop.
                do {
                    // httpCode 0 is treated as a delivered reply. data[0] carries LEVEL, CODE and
                    // MSG, and CODE 0 means the server accepted the repayment.
                    if (httpCode == 0) {// 请求成功
                        detailMsg = "";
                        log("onRequestSuc >>> " + resultJObj.optString("msg"));
                        JSONArray array = resultJObj.optJSONArray("data");
                        if (array == null || array.length() < 1) {
                            break;
                        }
                        JSONObject registResult = array.optJSONObject(0);
                        if (registResult != null) {
                            int level = registResult.optInt("LEVEL");
                            int code = registResult.optInt("CODE");
                            String msg = registResult.optString("MSG");
                            detailMsg = msg;
                            log("onRequestSuc >>> LEVEL=" + level + "Code=" + code);
                            boolean success = (code == 0);
                            if (success) {
                                // The second data element may be an object, or an array whose
                                // first object is used instead.
                                JSONObject resObj = array.optJSONObject(1);
                                JSONArray resArr = array.optJSONArray(1);
                                if (resArr != null && resArr.length() > 0) {
                                    resObj = resArr.optJSONObject(0);
                                }
                                if (resObj != null) {
                                    // A missing dealstatus reads as -1. Any value but 2 opens the
                                    // result with flag true and dealmsg. Value 2 opens it with
                                    // flag false and orderstatus. With id "123" and dealmsg "ok"
                                    // the text is "合约: 123ok", with no separator.
                                    int dealStatus = resObj.optInt("dealstatus", -1);
                                    String dealMsg = "";
                                    if (dealStatus != 2) {
                                        dealMsg = resObj.optString("dealmsg");
                                        PledgesResultActivity.start(1, true, "合约: " + mContractId + dealMsg, LoanDetailActivity2.this);
                                        // finish closes this screen once the result screen is
                                        // launched. return skips the generic result call below.
                                        finish();
                                        return;
                                    }
                                    dealMsg = resObj.optString("orderstatus");
                                    PledgesResultActivity.start(1, false, "合约: " + mContractId + dealMsg, LoanDetailActivity2.this);
                                    finish();
                                    return;

                                }
                                // 直接失败
                            } else {
                                // A non-zero CODE puts MSG into both strings passed to the generic
                                // result call.
                                errorMsg = msg;
                            }
                        }
                    }
                    // 直接失败
                } while (false);

                // Reached when data is empty, data[0] is not an object, CODE is non-zero, or CODE
                // is 0 with no second element. If httpCode is not 0, detailMsg is still the
                // errorMsg received.
                PledgesResultActivity.start(1, true, errorMsg, detailMsg, LoanDetailActivity2.this);
            }

            @Override
            public void onRequestFail(String errorMsg) {
                // A transport failure opens the result screen with an empty first message and the
                // error as the second. This screen stays open.
                PledgesResultActivity.start(1, true, "", errorMsg, LoanDetailActivity2.this);
            }
        });
    }

    /**
     * Both helpers write to Zlog.et under the class tag whenever DEBUG is true.
     */
    private void loge(final String msg) {
        if (DEBUG) Zlog.et(TAG, msg);
    }

    private void log(final String msg) {
        if (DEBUG) Zlog.et(TAG, msg);
    }
}
