/*
 * Shows a new-share agreement for the customer to accept, in one of three modes chosen in onCreate
 * from the launching intent. The first is the winning-funds freeze agreement with agree and
 * decline buttons. The second is the pre-subscription agreement with those buttons and a list of
 * stocks to submit. The third is the pre-subscription agreement as read-only text, used when that
 * list is missing or empty. queryContent loads the customer name, date and agreement text once the
 * views are bound, and agreeing sends either the freeze request or the pre-subscription list. A
 * NewStockPreUpdateEvent posted on the EventBus closes the screen, so the register in onCreate
 * must stay paired with the unregister in onDestroy.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.event.NewStockPreUpdateEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.newStock.beans.PreApplyBean;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新股中签资金自动冻结或者使用协议界面
 *
 */
public class NewStockCapitalNoticeActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView customerText;
    private TextView customerDateText;
    private TextView contentText;
    private TextView agreeText;
    private TextView disagreeText;
    private LinearLayout bottomLayout;
    /**
     * True when the agreement is only for reading, so the agree/decline bar is hidden; it is set
     * only in pre-subscription mode with no stocks to submit.
     */
    private boolean isKnow;

    /**
     * Selects the pre-subscription agreement over the funds-freeze one, and drives the title, the
     * issubscribe flag of queryContent and which request the agree button sends.
     */
    private boolean isPreStock;
    /**
     * Stocks passed in under "prelist"; each non-null entry becomes one element of the stklist
     * array in requestPreList.
     */
    private List<PreApplyBean> preList;

    /**
     * Sent as newhour and newtime with the pre-subscription list; they stay empty unless the
     * intent carries a non-empty list, and become null if it then lacks those extras.
     */
    private String hourCode = "";
    private String timeCode = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_notice_stock);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Without a true "ispre" extra both flags stay false, giving the freeze agreement with
            // its buttons shown.
            if (intent.getBooleanExtra("ispre", false)) {
                preList = intent.getParcelableArrayListExtra("prelist");
                // A missing or empty list leaves nothing to submit, so the agreement is shown
                // read-only.
                if (preList == null || preList.size() <= 0) {
                    isKnow = true;
                    isPreStock = true;
                } else {
                    isKnow = false;
                    isPreStock = true;
                    hourCode = intent.getStringExtra("hourcode");
                    timeCode = intent.getStringExtra("timecode");

                }
            }

        }
        registerTitleBack();
        BaseTitle title = (BaseTitle) findViewById(R.id.title);
        if (!isPreStock) {
            title.setTitleContent("新股中签资金自动冻结使用协议书");
        } else {
            title.setTitleContent("预约申购新股功能使用协议书");
        }
        customerText = (TextView) findViewById(R.id.tv_customer);
        customerDateText = (TextView) findViewById(R.id.tv_customer_date);
        contentText = (TextView) findViewById(R.id.tv_content);
        agreeText = (TextView) findViewById(R.id.tv_agree_btn);
        agreeText.setOnClickListener(this);
        disagreeText = (TextView) findViewById(R.id.tv_disagree_btn);
        disagreeText.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_request);
        // In read-only mode the agree/decline bar is removed, so neither request can be sent from
        // this screen.
        if (isKnow) {
            bottomLayout.setVisibility(View.GONE);
            contentText.setPadding(0, 0, 0, 0);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // Must run after the flags above are set, because the request picks the agreement text
        // from isPreStock.
        queryContent();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_agree_btn) {
            // Agreeing sends the request that matches the mode chosen in onCreate; declining only
            // closes the screen.
            if (isPreStock) {
                requestPreList();
            } else {
                requestKeepCapital();
            }
        } else if (id == R.id.tv_disagree_btn) {
            finish();
        }
    }

    /**
     * Closes this screen whenever any non-null NewStockPreUpdateEvent is posted while it is
     * registered.
     */
    public void onEvent(NewStockPreUpdateEvent event) {
        if (event != null) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求冻结和使用协议
     */
    private void requestKeepCapital() {
        // Sends only the common parameters. On code 0 it returns NEWSTOCK_OPEN_CAPITAL_RESULT
        // through setResult; any other code shows the response's msg field, or nothing if that is
        // empty.
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "newshare/setfreezeprotocol";
        JSONObject params = new JSONObject();
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, this);
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject resp) {
                dismissLoadingDialog();
                if (code == 0) {
                    // setResult comes before finish so the caller receives this result code.
                    setResult(NewStockKeepCapitalActivity.NEWSTOCK_OPEN_CAPITAL_RESULT);
                    finish();
                } else {
                    String msg1 = resp.optString("msg");
                    if (StringUtils.isNotEmpty(msg1)) {
                        UIUtil.showToastDialog(NewStockCapitalNoticeActivity.this, msg1);
                    }
                }

            }

            @Override
            public void onRequestFail(String err) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(NewStockCapitalNoticeActivity.this, getString(R.string.network_server_error));
            }
        });
    }


    private void requestPreList() {
        // Reachable only in pre-subscription mode with the bar visible, which onCreate allows only
        // for a non-empty preList.
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "newshare/setsubscribe";
        JSONObject params = new JSONObject();
        try {

            JSONArray jsonArray = new JSONArray();
            JSONObject object;
            // Null entries are skipped, so a list of three with one null sends two objects. Bean
            // getters map to server field names, for example getDownLimit goes to minqty and
            // getApplyCode to stkcode.
            for (PreApplyBean entity : preList) {
                if (entity != null) {
                    object = new JSONObject();
                    object.put("market", entity.getMarket());
                    object.put("stkcode", entity.getApplyCode());
                    object.put("stkname", entity.getStockName());
                    object.put("fixprice", entity.getPublishPrice());
                    object.put("top_limit", entity.getTopLimit());
                    object.put("minqty", entity.getDownLimit());
                    object.put("subscribe_data", entity.getPreApplyDate());
                    jsonArray.put(object);
                }
            }

            params.put("stklist", jsonArray);
            params.put("newhour", hourCode);
            params.put("newtime", timeCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, this);
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject resp) {
                dismissLoadingDialog();
                // Each element of data becomes a PreApplyBean holding name, code, failure reason
                // and status, and the whole list opens NewStockPreResultActivity while this screen
                // stays open. An empty or missing data array gives no feedback.
                if (code == 0 && null != resp) {
                    JSONArray array = resp.optJSONArray("data");
                    if (array != null && array.length() > 0) {
                        ArrayList<PreApplyBean> list = new ArrayList<>();
                        JSONObject object = null;
                        PreApplyBean bean = null;
                        for (int i = 0; i < array.length(); i++) {
                            object = array.optJSONObject(i);
                            if (object != null) {
                                bean = new PreApplyBean();
                                bean.setStockName(object.optString("stkname"));
                                bean.setApplyCode(object.optString("stkcode"));
                                bean.setPreFailReason(object.optString("str"));
                                bean.setPreStatus(object.optInt("status"));
                                list.add(bean);
                            }
                        }
                        NewStockPreResultActivity.open(NewStockCapitalNoticeActivity.this, list);
                    }
                } else {
                    // This branch shows the msg argument rather than resp's msg field; a null resp
                    // with code 0 also lands here.
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(NewStockCapitalNoticeActivity.this, msg);
                    }
                }
            }

            @Override
            public void onRequestFail(String err) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(NewStockCapitalNoticeActivity.this, getString(R.string.network_server_error));
            }
        });
    }


    private void queryContent() {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "newshare/getcustomerinformation";
        JSONObject obj = new JSONObject();
        NetUtil.addLoanAgreementParam(obj);
        NetUtils.addNewStockParmas(obj,this);
        try {
            if (!isPreStock) {
                // issubscribe is "0" for the freeze agreement and "1" for pre-subscription.
                obj.put("issubscribe", "0");
            } else {
                obj.put("issubscribe", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url, obj, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject resp) {
                dismissLoadingDialog();
                if (code == 0) {
                    JSONObject object = resp.optJSONObject("data");
                    if (object != null) {
                        // Leaves the views untouched when they were never bound.
                        if (customerText == null) {
                            return;
                        }
                        String name = object.optString("name");
                        customerText.setText(name);
                        String date = object.optString("date");
                        customerDateText.setText(date);
                        String content = object.optString("content");
                        contentText.setText(content);
                    }
                } else {
                    String msg1 = resp.optString("msg");
                    if (StringUtils.isNotEmpty(msg1)) {
                        UIUtil.showToastDialog(NewStockCapitalNoticeActivity.this, msg1);
                    }
                }
            }

            @Override
            public void onRequestFail(String err) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(NewStockCapitalNoticeActivity.this, getString(R.string.network_server_error));
            }
        });
    }
}
