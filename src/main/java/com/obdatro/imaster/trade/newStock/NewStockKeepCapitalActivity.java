/*
 * Screen where the user views, turns on, turns off and releases funds reserved to pay for allotted
 * new shares. On creation it queries the server, and the response sets isKeep, the two option
 * markers, the reserved amount and the sno/operdate pair that the unfreeze request later sends
 * back. Turning reservation on first opens a protocol-signing web page; the WebProtocolSignOkEvent
 * it produces arrives over EventBus and only then triggers the enable request. Every request adds
 * assetProp "7" when the intent type is TYPE_CREDIT, then appends shared parameters, and updates
 * the views from the response.
 */
package com.obdatro.imaster.trade.newStock;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.SpecialConfirmDialog;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class NewStockKeepCapitalActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Intent extra key whose value should be TYPE_STOCK or TYPE_CREDIT; it is read once in
     * onCreate into mType.
     */
    public final static String KEY_TYPE = "key_type";
    public final static int TYPE_STOCK = 0x10;
    public final static int TYPE_CREDIT = 0x11;
    /**
     * Equals TYPE_STOCK, so an intent without the extra takes the non-credit path and sends no
     * assetProp.
     */
    private final static int TYPE_DEFAULT = 0x10;

    private static int NEWSTOCK_OPEN_CAPITAL_REQUEST = 100;
    public static int NEWSTOCK_OPEN_CAPITAL_RESULT = 101;
    private LinearLayout ruleLayout;
    private TextView briefText;
    private TextView unfreezeText;
    private TextView keepText;
    private RelativeLayout keepLayout;
    private TextView closeText;
    private RelativeLayout closeLayout;
    private TextView capitalText;
    /**
     * True while reservation is on: set by query status "1" or a successful enable, cleared by
     * status "0" or a successful close; it makes the keep click a no-op and allows the close
     * click.
     */
    private boolean isKeep;
    private ImageView keepImg;
    private ImageView closeImg;
    private SpecialConfirmDialog unfreezeDialog;
    /**
     * Numeric form of capitalValue, used only to decide whether unfreezing is offered;
     * capitalValue keeps the raw server text shown in the label and the dialog.
     */
    private double capital = 0.0;
    private String capitalValue = "0.00";
    private SpecialConfirmDialog signDialog;
    /**
     * Together with operdate, copied from the last successful query and sent unchanged by
     * freezeCapital; both stay empty until a query returns data.
     */
    private String sno = "";
    private String operdate = "";
    private int mType = TYPE_DEFAULT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole activity lifetime because the sign event is posted while the
        // signing web page is on top of this screen.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_stock_pre_capital);
        registerTitleBack();
        BaseTitle title = (BaseTitle)findViewById(R.id.title);
        title.setTitleContent("中签资金预留");
        briefText = (TextView) findViewById(R.id.tv_keep_brief);
        ruleLayout = (LinearLayout) findViewById(R.id.ll_rule_web);
        ruleLayout.setOnClickListener(this);
        capitalText = (TextView) findViewById(R.id.tv_achieve_capital);
        unfreezeText = (TextView) findViewById(R.id.tv_unfreeze_capital);
        unfreezeText.setOnClickListener(this);
        keepLayout = (RelativeLayout) findViewById(R.id.rl_keep_stock);
        keepLayout.setOnClickListener(this);
        keepText = (TextView) findViewById(R.id.tv_keep_stock);
        keepImg = (ImageView) findViewById(R.id.iv_keep_stock);
        closeLayout = (RelativeLayout) findViewById(R.id.rl_close_stock);
        closeLayout.setOnClickListener(this);
        closeText = (TextView) findViewById(R.id.tv_close_stock);
        closeImg = (ImageView) findViewById(R.id.iv_close_stock);

        // Must be read before queryPreCapital below, since every request checks isFromCredit to
        // decide on assetProp.
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_DEFAULT);

        briefText.setText("开启预留，系统自动冻结须缴款的可用资金。当日开启/关闭预留，下一交易日生效。");
        // Initial load; until it returns, isKeep is false and capital is 0, so the unfreeze and
        // close taps do nothing.
        queryPreCapital();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rule_web:
                // 中签资金预留规则页面
                WebViewActivity.start(this, NetUtils.getBaseUrl() + "newshare/rulepage", "");
                break;
            case R.id.tv_unfreeze_capital:
                // 解冻中签资金
                if (capital <= 0) {
                    return;
                }
                unfreezeDialog = DialogUtil.createNewStockConfirmDialogWithTitle(this, "解冻中签资金",
                        "您将解冻用于中签缴款的资金<font color='#FF0000'>"
                                + capitalValue + "</font>元，是否继续此操作？",
                        "取消", "继续解冻", "", false, new SpecialConfirmDialog.CustomAlertDialogCallback() {
                            @Override
                            public void onLeftButtonClick() {
                                unfreezeDialog.cancel();
                            }

                            @Override
                            public void onRightButtonClick() {
                                // The dialog is closed before the request; on success
                                // freezeCapital re-queries so the amount refreshes.
                                unfreezeDialog.cancel();
                                freezeCapital();
                            }

                            @Override
                            public void onButtonClick() {

                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                unfreezeDialog.setCloseImg(true);
                unfreezeDialog.show();
                break;
            case R.id.rl_keep_stock:
                // 开启中签资金预留
                if (isKeep) {
                    return;
                } else {
                    // 进入签署资金协议页面
                    WebViewActivity.startForAdequacy(this, NetUtils.getBaseUrl()
                                    + "openauth/signprotocolpage?protocol=ns_reserve", "", "", "",
                            isFromCredit() ? AccountInfoUtil.getCreditFundId(this) : "");
                }
                break;
            case R.id.rl_close_stock:
                // 关闭中签资金预留
                if (isKeep) {
                    closeFreezeCapital();
                }
                break;
        }
    }

    /**
     * Reacts to every posted WebProtocolSignOkEvent, but only the "ns_reserve" protocol, the one
     * this screen opens, starts the enable request; other protocols are ignored.
     */
    public void onEvent(WebProtocolSignOkEvent event) {
        if ("ns_reserve".equals(event.protocolName)) {
            requestKeepCapital();
        }
    }

    /**
     * 开启中签资金预留
     */
    private void requestKeepCapital() {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "newshare/setfreezeprotocol";
        JSONObject params = new JSONObject();
        // Credit accounts are tagged with assetProp "7"; the same tagging is repeated in each
        // request method.
        if(isFromCredit()) {
            try {
                params.put("assetProp", "7");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Shared parameters are appended after assetProp, into the same JSON object.
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, this);
        QuotationApplication.doVolleyRequest(url, params,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject data) {
                        dismissLoadingDialog();
                        // Code 0 means enabled: show the server message, set isKeep and highlight
                        // the keep option (marker shown, blue text) while greying the close
                        // option.
                        if (code == 0) {
                            UIUtil.showToastDialog(NewStockKeepCapitalActivity.this, msg);
                            isKeep = true;
                            closeImg.setVisibility(View.GONE);
                            closeText.setTextColor(getResources().getColor(R.color.text_color_gray_3));
                            keepImg.setVisibility(View.VISIBLE);
                            keepText.setTextColor(getResources().getColor(R.color.text_color_blue));
                        } else {
                            // Errors read their text from the data object's "msg", not from the
                            // msg argument, and show nothing when it is empty; isKeep and the
                            // markers stay unchanged.
                            String retMsg = data.optString("msg");
                            if (StringUtils.isNotEmpty(retMsg)) {
                                UIUtil.showToastDialog(NewStockKeepCapitalActivity.this, retMsg);
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(String s) {
                        dismissLoadingDialog();
                        // Transport failure only shows a generic error; the on/off state is left
                        // as it was.
                        UIUtil.showToastDialog(NewStockKeepCapitalActivity.this, getString(R.string.network_server_error));
                    }
                });
    }

    /**
     * 查询中签资金预留
     */
    private void queryPreCapital() {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "newshare/queryfreezeprotocol";
        JSONObject params = new JSONObject();
        if(isFromCredit()) {
            try {
                params.put("assetProp", "7");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, this);
        QuotationApplication.doVolleyRequest(url, params,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject data) {
                        dismissLoadingDialog();
                        if (code == 0) {
                            // Without the views there is nothing to update, so the response is
                            // dropped without changing any state.
                            if (closeImg == null) {
                                return;
                            }
                            JSONObject dataJson = data.optJSONObject("data");
                            if (dataJson != null) {
                                String status = dataJson.optString("status");
                                // Status "0" means off and "1" means on; any other status leaves
                                // isKeep and the markers as they were, though the amount fields
                                // below are still refreshed.
                                if ("0".equals(status)) {
                                    isKeep = false;
                                    closeImg.setVisibility(View.VISIBLE);
                                    closeText.setTextColor(getResources().getColor(R.color.text_color_blue));
                                    keepImg.setVisibility(View.GONE);
                                    keepText.setTextColor(getResources().getColor(R.color.text_color_gray_3));
                                } else if ("1".equals(status)) {
                                    isKeep = true;
                                    closeImg.setVisibility(View.GONE);
                                    closeText.setTextColor(getResources().getColor(R.color.text_color_gray_3));
                                    keepImg.setVisibility(View.VISIBLE);
                                    keepText.setTextColor(getResources().getColor(R.color.text_color_blue));
                                }
                                sno = dataJson.optString("sno");
                                operdate = dataJson.optString("operdate");
                                capitalValue = dataJson.optString("price");
                                // Reset before parsing so a missing or non-numeric price ends as
                                // 0. Example: price "1500.00" gives capital 1500.0, the unfreeze
                                // label is shown and the dialog quotes "1500.00"; price "" gives 0
                                // and hides the label.
                                capital = 0;
                                if (StringUtils.isNotEmpty(capitalValue)) {
                                    try {
                                        capital = Double.parseDouble(capitalValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if(capital <= 0) {
                                    unfreezeText.setVisibility(View.GONE);
                                } else {
                                    unfreezeText.setVisibility(View.VISIBLE);
                                }
                                // The raw server text is shown unformatted, so an empty price
                                // leaves the label empty.
                                capitalText.setText(capitalValue);
                            }
                        } else if (code == 1) {
                            JSONObject dataJson = data.optJSONObject("data");
                            if (dataJson != null) {
                                String title = dataJson.optString("title");
                                String content = dataJson.optString("content");
                                String cancel_btn = dataJson.optString("cancel_btn");
                                String ok_btn = dataJson.optString("ok_btn");
                                signDialog = DialogUtil.createNewStockConfirmDialogWithTitle(NewStockKeepCapitalActivity.this, title, content,
                                        cancel_btn, ok_btn, "", true, new SpecialConfirmDialog.CustomAlertDialogCallback() {
                                            @Override
                                            public void onLeftButtonClick() {
                                                // Left button turns reservation off; the request is
                                                // sent before the dialog is cancelled.
                                                closeFreezeCapital();
                                                signDialog.cancel();
                                            }

                                            @Override
                                            public void onRightButtonClick() {
                                                // Right button opens the same signing page as the
                                                // keep option, so a successful signing enables
                                                // reservation through onEvent.
                                                WebViewActivity.startForAdequacy(NewStockKeepCapitalActivity.this, NetUtils.getBaseUrl()
                                                                + "openauth/signprotocolpage?protocol=ns_reserve", "", "", "",
                                                        isFromCredit() ? AccountInfoUtil.getCreditFundId(NewStockKeepCapitalActivity.this) : "");
                                                signDialog.cancel();
                                            }

                                            @Override
                                            public void onButtonClick() {

                                            }

                                            @Override
                                            public void onCancelClick() {

                                            }
                                        });
                                signDialog.setCloseImg(true);
                                signDialog.show();
                            }
                        } else {
                            // Any other code shows the server text if present and hides the
                            // unfreeze label; isKeep, capital and sno are not changed.
                            String retMsg = data.optString("msg");
                            if (StringUtils.isNotEmpty(retMsg)) {
                                UIUtil.showToastDialog(NewStockKeepCapitalActivity.this, retMsg);
                            }
                            if (unfreezeText != null) {
                                unfreezeText.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(String s) {
                        // Failure hides the unfreeze label, but capital keeps the value from the
                        // previous query.
                        dismissLoadingDialog();
                        UIUtil.showToastDialog(NewStockKeepCapitalActivity.this, getString(R.string.network_server_error));
                        if (unfreezeText != null) {
                            unfreezeText.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 关闭中签资金预留
     */
    private void closeFreezeCapital() {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "newshare/removefreezeprotocol";
        JSONObject params = new JSONObject();
        if(isFromCredit()) {
            try {
                params.put("assetProp", "7");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, this);
        QuotationApplication.doVolleyRequest(url, params,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject data) {
                        dismissLoadingDialog();
                        // Code 0 means disabled: clear isKeep and highlight the close option, the
                        // mirror of the enable response.
                        if (code == 0) {
                            UIUtil.showToastDialog(NewStockKeepCapitalActivity.this, msg);
                            isKeep = false;
                            closeImg.setVisibility(View.VISIBLE);
                            closeText.setTextColor(getResources().getColor(R.color.text_color_blue));
                            keepImg.setVisibility(View.GONE);
                            keepText.setTextColor(getResources().getColor(R.color.text_color_gray_3));
                        } else {
                            String retMsg = data.optString("msg");
                            if (StringUtils.isNotEmpty(retMsg)) {
                                UIUtil.showToastDialog(NewStockKeepCapitalActivity.this, retMsg);
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(String s) {
                        dismissLoadingDialog();
                        UIUtil.showToastDialog(NewStockKeepCapitalActivity.this, getString(R.string.network_server_error));
                    }
                });
    }

    /**
     * 解冻中签资金
     */
    private void freezeCapital() {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "newshare/unfreezemoney";
        JSONObject params = new JSONObject();
        // A single try covers all three puts, so an exception stops the remaining ones; sno and
        // operdate come from the last query.
        try {
            if(isFromCredit()) {
                params.put("assetProp", "7");
            }
            params.put("sno", sno);
            params.put("operdate", operdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, this);
        QuotationApplication.doVolleyRequest(url, params,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject data) {
                        dismissLoadingDialog();
                        if (code == 0) {
                            UIUtil.showToastDialog(NewStockKeepCapitalActivity.this, "解冻成功");
                            // Re-query so the amount, unfreeze label, sno and operdate reflect the
                            // released funds.
                            queryPreCapital();
                        } else {
                            String retMsg = data.optString("msg");
                            if (StringUtils.isNotEmpty(retMsg)) {
                                UIUtil.showToastDialog(NewStockKeepCapitalActivity.this, retMsg);
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(String s) {
                        dismissLoadingDialog();
                        UIUtil.showToastDialog(NewStockKeepCapitalActivity.this, getString(R.string.network_server_error));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops a destroyed activity from receiving sign events and sending
        // requests.
        EventBus.getDefault().unregister(this);
    }

    private boolean isFromCredit() {
        // Only TYPE_CREDIT counts as credit; any other intent value is treated as a stock account
        // in every request.
        return mType == TYPE_CREDIT;
    }

    private boolean isFromStock() {
        return mType == TYPE_STOCK;
    }
}
