/*
 * Confirms and submits a batch of stock pledges for one loan product. The pledge list and the
 * product arrive as intent extras. initView lists each pledge, sums their maxamt into the
 * displayed total, fills in the repayment date and rate, and preselects a fund use from the
 * product's list for the first pledge's market. The submit button is enabled by the agreement
 * checkbox and asks for confirmation. applyForLoan then posts one JSON item per pledge. The reply
 * writes a status into each PledgeBean, and control moves to PledgesSubmitActivity if an item
 * comes back with dealstatus 0, or otherwise to PledgesResultActivity with the updated list.
 */
package com.torvotra.ui.loan.pledge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.capp.util.XLog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.ui.broker.ChooseDialog;
import com.torvotra.ui.loan.bean.PledgeBean;
import com.torvotra.ui.loan.bean.PledgeResultBean;
import com.torvotra.ui.loan.myloan.apply.ProductInfoBean;
import com.torvotra.utils.BigDecimalUtil;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.PledgeUserNoticeActivity;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PledgesConfirmActivity extends BaseActivity {

    /**
     * Extra keys shared with PledgesResultActivity, which reads all three of them back.
     */
    public static final String EXTRA_PLEDGES = "pledges";
    public static final String EXTRA_FAIL_MSG = "fail_msg";
    public static final String EXTRA_REQUEST_FAIL = "request_fail";
    /**
     * applyForLoan sends these beans in list order and writes apply status and deal message back
     * into the same beans, which are then handed to the result screen.
     */
    private List<PledgeBean> pledges;

    private LinearLayout pledgesContainer;
    private TextView totalLoanTv;
    private TextView agreementTv;
    private TextView ghdaysTv;
    private TextView duerateTv;
    private CheckBox confirmCb;
    private TextView confirmBtn;
    private LinearLayout llSelectFundWay;
    private TextView tvSelectedWay;

    /**
     * Starts at zero and is accumulated in initStockViews, which initView calls once.
     */
    private double totalLoan;
    private ProgressDlg progress;
    private ChooseDialog mSelectDialog;
    private ProductInfoBean loan;
    /**
     * Outcome of one submission: applyForLoan clears these before each request, and the response
     * callbacks set them before choosing the next screen.
     */
    private boolean submitWait;
    private boolean requestFail;
    private String failMsg;
    /**
     * 资金用途
     */
    private ProductInfoBean.FundWay mFundWay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before the base onCreate, so pledges and loan are already set if that
        // call triggers the view setup that uses them.
        initIntentData();
        super.onCreate(savedInstanceState);
    }

    private void initIntentData() {
        // Either extra may be null when absent; initStockViews and getFundWayList allow that,
        // while applyForLoan expects a list and a product.
        pledges = getIntent().getParcelableArrayListExtra(EXTRA_PLEDGES);
        loan = getIntent().getParcelableExtra("loan_product");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_pledge_confirm);
        totalLoanTv = findViewById(R.id.act_pledge_total_tv);
        agreementTv = findViewById(R.id.pledges_agreement);
        ghdaysTv = findViewById(R.id.loan_ghdays);
        duerateTv = findViewById(R.id.loan_duerate);
        confirmCb = findViewById(R.id.pledges_confirm_cb);
        llSelectFundWay = findViewById(R.id.ll_select_fund_way);
        tvSelectedWay = findViewById(R.id.tv_selected_way);
        pledgesContainer = findViewById(R.id.pledges_container);
        confirmBtn = findViewById(R.id.act_pledge_submit);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission happens only from the right button of this dialog; the left button
                // does nothing here.
                DialogUtil.createCustomDialogWithTitle(PledgesConfirmActivity.this, "提交后将不可撤销，请您确认申请信息，是否继续提交？",
                        "确认提示", new CustomAlertDialog.CustomAlertDialogCallback() {

                            @Override
                            public void onRightClick() {
                                XLog.e("提交后可能立即成交，不可撤单，是否继续提交");
                                applyForLoan();

                            }

                            @Override
                            public void onLeftClick() {

                            }
                        }).show();

            }
        });
        confirmCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button follows the agreement checkbox, so a submission needs the box ticked.
                confirmBtn.setEnabled(isChecked);
            }
        });
        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PledgesConfirmActivity.this, PledgeUserNoticeActivity.class);
                startActivity(intent);
            }
        });
        /**
         * 资金用途
         * */
        final List<ProductInfoBean.FundWay> list = getFundWayList();
        // Defaulting to the first entry means a request carries funduse and fundusetype even if
        // the chooser is never opened; with no list, both fields are left out of every item.
        if(list!=null&&!list.isEmpty()){
            mFundWay = list.get(0);
            setFundWay(mFundWay);
        }
        mSelectDialog = new ChooseDialog(this);
        llSelectFundWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list captured above is offered with the current choice preselected; a null
                // selection keeps the previous value.
                if(list!=null&&!list.isEmpty()){
                    mSelectDialog.show("选择资金用途", list, mFundWay, new ChooseDialog.OnSelectItemListener<ProductInfoBean.FundWay>() {
                        @Override
                        public void onSelectItem(ProductInfoBean.FundWay way) {
                            if(way!=null){
                                setFundWay(way);
                            }
                        }
                    });
                }
            }
        });
        // Both helpers use the views looked up above, so they run last.
        setupViews();
        initStockViews();
    }

    private List<ProductInfoBean.FundWay> getFundWayList(){
       // Only the first pledge's market code matters: "1" gives funduse_sh, "0" gives funduse_sz,
       // and any other code, a missing product or an empty pledge list gives null.
       if(loan!=null&&pledges!=null&&!pledges.isEmpty()){
           PledgeBean pledgeBean = pledges.get(0);
           if("1".equals(pledgeBean.getMarket())){//上海
               return loan.funduse_sh;
           }else if("0".equals(pledgeBean.getMarket())){//深圳
               return loan.funduse_sz;
           }
       }
        return null;
    }

    private void setFundWay(ProductInfoBean.FundWay way) {
        this.mFundWay = way;
        // A null way clears the label rather than leaving stale text.
        if(way!=null){
            tvSelectedWay.setText(way.toString());
        }else {
            tvSelectedWay.setText("");
        }
    }

    private void setupViews() {
        agreementTv.setText(Html.fromHtml("<font color='#3d444d'>本人已阅读并同意</font>"
                + "<font color='#007dff'>《极融e交易客户须知》</font>"
                + "<font color='#3d444d'>所有内容</font>"));
        // Without a product, the agreement text is still set but the date and rate fields keep
        // their layout defaults.
        if(loan == null){
            return;
        }
        // enddate is reformatted into the Chinese year-month-day style; the rate gets a percent
        // sign, so 3.5 is shown as 3.5%.
        ghdaysTv.setText(DateUtil.StringToString(loan.enddate, DateUtil.DateStyle.YYYY_MM_DD_CN));
        duerateTv.setText(loan.duerate + "%");
    }

    @Override
    public void initTitle() {
        BaseTitle title = (BaseTitle) findViewById(cn.leancloud.R.id.title);
        title.setTitleContent(getString(com.obdatro.common.R.string.apply_replenish));
        registerTitleBack();
    }

    private void initStockViews() {
        // A null list gives zero rows and a displayed total of 0.
        int count = pledges == null ? 0 : pledges.size();
        pledgesContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            Object[] args = new Object[1];
            PledgeBean bean = pledges.get(i);
            // Each maxamt passes through BigDecimalUtil.getDoubleDecimal2 before being added, so
            // pledges of 1000.50 and 2000 give a total of 3000.50.
            totalLoan += BigDecimalUtil.getDoubleDecimal2(bean.getMaxamt());
            View stockView = View.inflate(this, R.layout.item_pledge_simple, null);
            TextView pledgeName = stockView.findViewById(R.id.pledge_name);
            TextView pledgCount = stockView.findViewById(R.id.pledge_count);
            // The selected share count is the single argument of the stock_string format.
            args[0] = bean.getSelectedCount() + "";
            pledgCount.setText(getString(com.obdatro.common.R.string.stock_string, args));
            pledgeName.setText(bean.getStkname() + "(" + bean.getStkcode() + ")");
            pledgesContainer.addView(stockView);
        }
        totalLoanTv.setText(getString(com.obdatro.common.R.string.loan_available_money, Arith.valueOfMoney(totalLoan)));
    }


    private void applyForLoan() {
        // The progress dialog is created once and reused for later submissions.
        if (progress == null) {
            progress = new ProgressDlg(this, "申请中...");
        }
        progress.show();
        // Clearing the previous attempt's outcome means a retry starts with no wait, no failure
        // and no message.
        submitWait = false;
        requestFail = false;
        failMsg = null;
        String url = NetUtils.getBaseUrl() + "loan/multif410629";
        JSONObject params = new JSONObject();
        // Agreement fields go into the top-level params; the per-pledge items are added under
        // "loans".
        NetUtil.addLoanAgreementParam(params);
        JSONArray loans = new JSONArray();

        try {
            // Every item repeats the same fund id, product type, repayment days and fund use; only
            // the stock fields, quantity and amount differ per pledge.
            for (int i = 0; i < pledges.size(); i++) {
                JSONObject item = new JSONObject();
                item.put("fundid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id"));
                item.put("stkname", pledges.get(i).getStkname());
                item.put("market", pledges.get(i).getMarket());
                item.put("stkcode", pledges.get(i).getStkcode());
                item.put("secuid", pledges.get(i).getSecuid());
                item.put("orderqty", pledges.get(i).getSelectedCount());
                item.put("orderamt", pledges.get(i).getMaxamt());
                item.put("producttype", loan.producttype);
                item.put("ghdays", loan.ghdays);
                if(mFundWay!=null){
                    item.put("funduse",mFundWay.name);
                    item.put("fundusetype",mFundWay.code);
                }
                loans.put(item);
            }
            params.put("loans", loans);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both callbacks cancel the progress dialog before navigating, and every path through them
        // starts exactly one next screen.
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int result,String resultMsg, JSONObject jsonObject) {
                // A non-zero result code marks the whole request failed with the server's message;
                // otherwise per-pledge entries are read from "data".
                if (result == 0) {
                    if (jsonObject.has("data")) {
                        try {
                            JSONArray array = jsonObject.getJSONArray("data");
                            if (array.length() > 0) {
                                // Entries are matched to pledges by index, so the i-th entry must
                                // describe the i-th pledge sent. Each entry's "ret" array holds a
                                // header whose CODE must be 0, followed by an array whose first
                                // object is the deal result.
                                for (int i = 0; i < pledges.size(); i++) {
                                    JSONObject object = array.optJSONObject(i);
                                    JSONArray retArray = object.getJSONArray("ret");
                                    JSONObject headerObj = retArray.optJSONObject(0);
                                    int statusCode = headerObj.optInt("CODE");
                                    if (statusCode == 0) {
                                        if (retArray.length() > 1) {
                                            JSONArray dataArray = retArray.optJSONArray(1);
                                            JSONObject dataObj = dataArray.optJSONObject(0);
                                            PledgeResultBean resultBean = new Gson().fromJson(dataObj.toString(),
                                                    new TypeToken<PledgeResultBean>() {
                                                    }.getType());
                                            // With dealstatus 2, the pledge gets apply status 1
                                            // and keeps orderstatus as its message. With 0,
                                            // submitWait is set and the loop stops, leaving later
                                            // pledges unmarked. Any other value gives status 0
                                            // plus dealmsg when present. For three pledges
                                            // answering 2, 0, 2, only the first is marked and the
                                            // submit screen opens with a count of 3.
                                            if (resultBean.getDealstatus() == 2) {
                                                pledges.get(i).setApplyStatus(1);
                                                pledges.get(i).setDealmsg(resultBean.getOrderstatus());
                                            } else if (resultBean.getDealstatus() == 0) {
                                                submitWait = true;
                                                break;
                                            } else {
                                                pledges.get(i).setApplyStatus(0);
                                                if (!TextUtils.isEmpty(resultBean.getDealmsg())) {
                                                    pledges.get(i).setDealmsg(resultBean.getDealmsg());
                                                }
                                            }
                                        } else {
                                            // A header with CODE 0 but no result array still
                                            // counts as a failed pledge.
                                            pledges.get(i).setApplyStatus(0);
                                        }
                                    } else {
                                        pledges.get(i).setApplyStatus(0);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    requestFail = true;
                    failMsg = resultMsg;
                }
                // If "data" was missing or empty, no pledge is marked, and the result screen shows
                // whatever statuses the beans already carried.
                progress.cancel();
                if (submitWait) {
                    toSubmitAct();
                } else {
                    toResultAct();
                }
            }

            @Override
            public void onRequestFail(String failMsg) {
                requestFail = true;
                // The parameter shadows the field, so the field is assigned through the outer
                // instance.
                PledgesConfirmActivity.this.failMsg = failMsg;
                progress.cancel();
                toResultAct();
            }
        });
    }

    /**
     * 如果提交的股票中有状态为待定的，则跳到提交成功页
     */
    private void toSubmitAct() {
        // Only the number of pledges is passed on, not their statuses.
        PledgesSubmitActivity.start(this, pledges.size());
    }

    private void toResultAct() {
        Intent intent = new Intent(this, PledgesResultActivity.class);
        // The extra API needs an ArrayList; getParcelableArrayListExtra returns one, so the cast
        // holds for a list that came from the intent.
        intent.putParcelableArrayListExtra(EXTRA_PLEDGES, (ArrayList<PledgeBean>) pledges);
        intent.putExtra("loan_product", loan);
        // No EXTRA_RESULT_TYPE is put, so the result screen falls back to type -1 and takes its
        // per-pledge branch.
        intent.putExtra(EXTRA_REQUEST_FAIL, requestFail);
        intent.putExtra(EXTRA_FAIL_MSG, failMsg);
        startActivity(intent);
    }
}
