/*
 * Runs the credit-account screen for applying for a new stock issue. On creation it reads the
 * code, market and price from the intent extras, then makes two margin-trade requests in a row:
 * first the remaining quota per exchange, then the issue's application conditions, whose result
 * fills the form and prefills the quantity. The quota request goes on to the conditions request
 * even when it fails, so the quota fields can stay null and count as zero. Tapping the button
 * checks the quantity, fetches the protocols to sign and shows a confirmation dialog; confirming
 * sends the order, and its result opens CreditNewStockResultActivity. The quota fields,
 * currentStockBean and dialog are state shared across these asynchronous callbacks.
 */
package com.obdatro.imaster.ctrade.fragment.newStock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.thinkive.framework.util.Log;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.MarketUtils;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.event.NewStockCloseEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.StockAlertDialog;
import com.torvotra.ui.common.StockApplyProtocolBean;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditNewStockApplyDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Extras keys the launching code must use; a missing extra leaves the matching field at its
     * default and the requests are still sent with it.
     */
    public static String STK_CODE = "stock_code";
    public static String MARKET = "market";
    public static String STK_PRICE = "stock_price";

    private TextView limitContent;
    private TextView applyNameText;
    private TextView applyCodeText;
    private TextView applyPriceText;
    private EditText applyRealNumET;
    private TextView topLimitText;
    private TextView applyInstructionText;
    private Button applyBtn;

    private String stk_code = "";
    private String market;
    private String stk_price;
    /**
     * Quantity cap for this issue: first the server's per-stock maximum, then, for most stock
     * types, the smaller of that and the market quota.
     */
    private String maxLimit;
    /**
     * Remaining quotas filled by queryNewStockLimit from rows whose exchange_type is 0/1 (Shen) or
     * 2/3 (Hu and kcb); each stays null if no such row arrives.
     */
    private String maxShenLimit;
    private String maxKcbLimit;
    private String maxHuLimit;
    /**
     * Set only by a valid conditions response; applyOperation does nothing while it is null.
     */
    private NewStockBean currentStockBean;
    private long operationNum;
    /**
     * Kept as a field so the dialog callback can read the checkbox state and dismiss the dialog it
     * belongs to.
     */
    private StockAlertDialog dialog;
    private boolean isShenStock;
    private Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_credit_new_stock_apply);
        // Registered here and unregistered in onDestroy so that onEvent can close this screen; the
        // two calls must stay paired.
        EventBus.getDefault().register(this);
        CTradeTitleView titleView = findViewById(R.id.title);
        titleView.setTitleContent("申购");
        titleView.setLeftOnClickListener(layout -> onBackPressedSupport());
        String custNo = AccountInfoUtil.getCreditFundId(this);
        // The subtitle appears only when a credit account id is stored, shown through
        // StringUtils.getStarCust.
        if (StringUtils.isNotEmpty(custNo)) {
            titleView.showSubTitle("信用账户(" + StringUtils.getStarCust(custNo) + ")");
        }
        limitContent = (TextView) findViewById(R.id.tv_today_limit);
        applyNameText = (TextView) findViewById(R.id.tv_apply_name);
        applyCodeText = (TextView) findViewById(R.id.tv_apply_code);
        applyPriceText = (TextView) findViewById(R.id.tv_apply_price);
        applyRealNumET = (EditText) findViewById(R.id.et_apply_real_num);
        topLimitText = (TextView) findViewById(R.id.tv_apply_limit);
        applyInstructionText = (TextView) findViewById(R.id.tv_apply_instruction);
        applyBtn = findViewById(R.id.btn_apply);
        applyBtn.setOnClickListener(this);
        //获取传入的参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            stk_code = bundle.getString(STK_CODE);
            market = bundle.getString(MARKET);
            stk_price = bundle.getString(STK_PRICE);
        }
        // Starts the request chain; the loading dialog opened there stays up until the second
        // request answers.
        queryNewStockLimit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 新股申购页面关闭事件
     */
    public void onEvent(NewStockCloseEvent newStockCloseEvent) {
        //关闭页面就好了
        finish();
    }

    /**
     * 申购操作
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_apply) {
            applyOperation();
        }
    }

    /**
     * 查询新股申购剩余可申购额度
     */
    private void queryNewStockLimit() {
        // On a valid response, each row updates the quota for its exchange group, and a later row
        // of the same group overwrites an earlier one.
        HashMap<String, String> params = NetUtils.getMarginTradeParams(this);
        params.put("funcNo", "303028");
        params.put("exchange_type", market);
        String creditUrl = NetUtils.getMarginTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(creditUrl, params, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser baseCreditParser) {
                if (baseCreditParser.isValid()) {
                    JSONArray arrayData = baseCreditParser.getArrayData();
                    if (arrayData != null && arrayData.length() > 0) {
                        for (int i = 0; i < arrayData.length(); i++) {
                            JSONObject object = arrayData.optJSONObject(i);
                            if (object != null) {
                                String exchangeType = object.optString("exchange_type");
                                if ("0".equals(exchangeType) || "1".equals(exchangeType)) {
                                    maxShenLimit = object.optString("enable_amount");
                                } else if ("2".equals(exchangeType) || "3".equals(exchangeType)) {
                                    maxHuLimit = object.optString("enable_amount");
                                    // Only the 2/3 rows carry the kcb quota, read from the
                                    // kccustquota column.
                                    maxKcbLimit = object.optString("kccustquota");
                                }
                            }
                        }
                    }
                }
                // Called on every outcome so the form still loads; a failed quota request only
                // means the quotas stay unset.
                queryApplyCondition();
            }

            @Override
            public void onFail(BaseCreditParser baseCreditParser) {
                queryApplyCondition();
            }
        }, new BaseCreditParser());
    }

    /***
     * 获取申购条件
     */
    private void queryApplyCondition() {
        HashMap<String, String> params = NetUtils.getMarginTradeParams(this);
        params.put("funcNo", "303000");
        params.put("newstock_flag", "1");
        params.put("stock_code", stk_code);
        params.put("entrust_bs", "0");
        params.put("entrust_type", "0");
        // The market comes from the intent as a number and is sent converted by
        // MarketUtils.numberToCode, while the quota request sent it unconverted.
        params.put("market", MarketUtils.numberToCode(market));
        params.put("entrust_price", stk_price);
        String creditUrl = NetUtils.getMarginTradeUrl();
        NetUtils.doVolleyRequest(creditUrl, params, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser c_item) {
                // Closes the loading dialog opened in queryNewStockLimit, which covers both
                // requests.
                dismissLoadingDialog();
                if (c_item.isValid()) {
                    JSONArray arrayData = c_item.getArrayData();
                    if (arrayData != null && arrayData.length() > 0) {
                        // Only the first row is used; an empty array leaves currentStockBean null
                        // and the form blank without any message.
                        JSONObject jsonObject = arrayData.optJSONObject(0);
                        if (jsonObject != null) {
                            currentStockBean = new NewStockBean();
                            currentStockBean.setStockNewCode(jsonObject.optString("stock_code"));
                            currentStockBean.setStockName(jsonObject.optString("stock_name"));
                            currentStockBean.setMarket(jsonObject.optString("exchange_type"));
                            currentStockBean.setPublishPrice(jsonObject.optString("price"));
                            currentStockBean.setTopLimit(jsonObject.optString("stock_max_amount"));
                            currentStockBean.setStockAccount(jsonObject.optString("stock_account"));
                            // The application code is taken from the intent value, not from the
                            // response.
                            currentStockBean.setApplyCode(stk_code);
                            currentStockBean.setStkType(jsonObject.optString("stock_type"));
                            parseStockBean(currentStockBean);
                        }
                    }
                } else {
                    // An invalid response shows the server's message if it has one, otherwise the
                    // generic network error.
                    String msg = c_item.getMsg();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(CreditNewStockApplyDetailActivity.this, msg);
                    } else {
                        UIUtil.showToastDialog(CreditNewStockApplyDetailActivity.this, getString(R.string.network_internet_error));
                    }
                }
            }

            @Override
            public void onFail(BaseCreditParser c_item) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(CreditNewStockApplyDetailActivity.this, getString(R.string.network_internet_error));
            }
        }, new BaseCreditParser());
    }

    /**
     * 解析获得的申购消息
     */
    private void parseStockBean(NewStockBean stockBean) {
        // Returns when the views are not bound yet, so nothing is filled in.
        if (applyRealNumET == null) {
            return;
        }
        if (stockBean != null) {
            //解析并赋值maxLimit
            maxLimit = stockBean.getTopLimit();
            String stockType = stockBean.getStkType();
            // For stock types 8 and t the server maximum is used as is; all other types are capped
            // by the market quota.
            if (!("8".equals(stockType) || "t".equals(stockType))) {
                maxLimit = String.valueOf(calLimit(market, stockType));
            }
            // String.valueOf never gives null, so this check only matters on the 8/t path, where
            // the value comes straight from the bean.
            if (maxLimit != null) {
                changeApplyStyle(maxLimit, stockType);
                applyRealNumET.setText(maxLimit);
                // Places the cursor after the prefilled number so the user can edit it from the
                // end.
                applyRealNumET.setSelection(maxLimit.length());
            }
            String name = stockBean.getStockName();
            if (StringUtils.isNotEmpty(name)) {
                applyNameText.setText(name);
            } else {
                applyNameText.setText("");
            }
            if (StringUtils.isNotEmpty(stk_code)) {
                applyCodeText.setText(stk_code);
            } else {
                applyCodeText.setText("");
            }
            String publish = stockBean.getPublishPrice();
            if (StringUtils.isNotEmpty(publish)) {
                applyPriceText.setText(publish);
            } else {
                applyPriceText.setText("--");
            }
            if (StringUtils.isNotEmpty(market)) {
                // Markets 0 and 1 count as Shen; an empty or null market counts as not Shen.
                if ("0".equals(market) || "1".equals(market)) {
                    isShenStock = true;
                } else {
                    isShenStock = false;
                }
            } else {
                isShenStock = false;
            }
        }
    }

    /**
     * 限制申购数量处理，取个股上限与市场额度中的较小值
     *
     * @param type      市场类型
     * @param stockType 证券类型
     */
    private long calLimit(String type, String stockType) {
        long top_value = 0; //个股申购上限
        long sh_value = 0; //沪申购额度
        long sz_value = 0; //深申购额度
        long kcb_value = 0; //科创板申购额度

        try {
            if (StringUtils.isNotEmpty(maxLimit)) {
                // Reads the per-stock maximum that parseStockBean just stored in maxLimit before
                // calling here.
                top_value = Long.parseLong(maxLimit);
            }
        } catch (Exception ignored) {

        }

        if ("2".equals(type) || "3".equals(type)) {
            // 沪市
            if ("W".equals(stockType)) {
                // 科创板
                try {
                    if (StringUtils.isNotEmpty(maxKcbLimit)) {
                        kcb_value = Long.parseLong(maxKcbLimit);
                    }
                } catch (Exception ignored) {

                }
                // Ties return the per-stock value, which equals the quota anyway.
                if (top_value <= kcb_value) {
                    return top_value;
                } else {
                    return kcb_value;
                }
            }
            try {
                if (StringUtils.isNotEmpty(maxHuLimit)) {
                    sh_value = Long.parseLong(maxHuLimit);
                }
            } catch (Exception ignored) {

            }
            if (top_value <= sh_value) {
                return top_value;
            }
            return sh_value;
        } else if ("0".equals(type) || "1".equals(type)) {
            // 深市
            try {
                if (StringUtils.isNotEmpty(maxShenLimit)) {
                    sz_value = Long.parseLong(maxShenLimit);
                }
            } catch (Exception ignored) {

            }
            if (top_value <= sz_value) {
                return top_value;
            }
            return sz_value;
        }
        // A market outside 0 to 3, or null, is not capped and keeps the per-stock maximum.
        return top_value;
    }

    /**
     * 更改顶部的提示字样
     */
    private void changeApplyStyle(String text, String stockType) {
        // Colors three parts: the three-character prefix, the number and the one-character unit.
        // Example: text 5000 gives gray 0 to 3, blue 3 to 7 and gray 7 to 8 in an eight-character
        // string.
        SpannableString spannableString;
        // Types 8 and t are counted in 张, all others in 股, matching the choice in parseStockBean.
        if ("8".equals(stockType) || "t".equals(stockType)) {
            spannableString = new SpannableString("可申购" + text + "张");
        } else {
            spannableString = new SpannableString("可申购" + text + "股");
        }
        ForegroundColorSpan textColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9));
        ForegroundColorSpan textColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue));
        ForegroundColorSpan textColorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9));
        spannableString.setSpan(textColorSpan1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(textColorSpan2, 3, text.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(textColorSpan3, text.length() + 3, text.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        topLimitText.setText(spannableString);
    }

    /**
     * 校验申购数量并弹出协议确认
     */
    private void applyOperation() {
        // Nothing happens until the conditions response has built the bean.
        if (currentStockBean == null) {
            return;
        }
        String applyText = applyRealNumET.getText().toString();
        if (StringUtils.isNotEmpty(applyText)) {
            try {
                // Text that is not a whole number becomes 0 and is then rejected by the check
                // below.
                operationNum = Long.parseLong(applyText);
            } catch (NumberFormatException e) {
                operationNum = 0;
            }
        } else {
            UIUtil.showToastDialog(CreditNewStockApplyDetailActivity.this, "请输入申购数量");
            return;
        }
        if (operationNum <= 0) {
            UIUtil.showToastDialog(CreditNewStockApplyDetailActivity.this, "申购数量不能小于等于0");
            return;
        }
        ArrayList<NewStockBean> list = new ArrayList<>();
        // The confirmed quantity is stored on the bean so the dialog list can show it, and the
        // one-element list feeds StockAlertDialog.
        currentStockBean.setStockConfirmNum(operationNum);
        list.add(currentStockBean);


        showProtocolAlert(list, operationNum);
    }

    /**
     * Opens the result screen with the stock, the quantity, the contract number and the failure
     * reason; successStatus decides how that screen reads them.
     */
    private void redirectPage(String errorMessage, String applyNum, String contractNo, boolean successStatus) {
        String stockName = currentStockBean.getStockName();
        String stockCode = currentStockBean.getStockNewCode();
        Intent intent = new Intent(this, CreditNewStockResultActivity.class);
        intent.putExtra("creditName", stockName);
        intent.putExtra("creditCode", stockCode);
        intent.putExtra("creditNum", applyNum + "");
        intent.putExtra("contractNo", contractNo);
        intent.putExtra("failReason", errorMessage);
        intent.putExtra("creditStatus", successStatus);
        startActivity(intent);
    }

    private void requestApplyData(final long applyNum) {
        // Disabled so repeated taps cannot send a second order while this one is pending; each
        // response path below enables it again.
        applyBtn.setEnabled(false);
        HashMap<String, String> params = NetUtils.getMarginTradeParams(this);
        params.put("funcNo", "303001");
        params.put("entrust_bs", "0");
        params.put("entrust_type", "0");
        // These locals shadow the fields, so the order uses the code, market, price and account
        // from the conditions response, not the intent values.
        String stk_code = currentStockBean.getStockNewCode();
        String market = currentStockBean.getMarket();
        String stk_price = currentStockBean.getPublishPrice();
        String stk_account = currentStockBean.getStockAccount();
        params.put("exchange_type", market);
        params.put("stock_code", stk_code);
        params.put("entrust_price", stk_price);
        params.put("stock_account", stk_account);
        params.put("entrust_amount", "" + applyNum);
        String creditUrl = NetUtils.getMarginTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(creditUrl, params, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser baseCreditParser) {
                dismissLoadingDialog();
                if (baseCreditParser.isValid()) {
                    JSONArray arrayData = baseCreditParser.getArrayData();
                    // A valid response with an empty array opens no result screen and only enables
                    // the button again.
                    if (arrayData != null && arrayData.length() > 0) {
                        JSONObject jsonObject = arrayData.optJSONObject(0);
                        if (jsonObject != null) {
                            // A valid first row counts as success, with compact_id passed on as
                            // the contract number.
                            String contractNo = jsonObject.optString("compact_id");
                            redirectPage("", applyNum + "", contractNo, true);
                        } else {
                            redirectPage("", applyNum + "", "", false);
                        }
                    }
                } else {
                    // On an invalid response the server message, if any, becomes the failure
                    // reason on the result screen.
                    if (StringUtils.isNotEmpty(baseCreditParser.getMsg())) {
                        redirectPage(baseCreditParser.getMsg(), applyNum + "", "", false);
                    } else {
                        redirectPage("", applyNum + "", "", false);
                    }
                }
                if (applyBtn != null) {
                    applyBtn.setEnabled(true);
                }
            }

            @Override
            public void onFail(BaseCreditParser baseCreditParser) {
                if (applyBtn == null) {
                    return;
                }
                dismissLoadingDialog();
                // A transport failure stays on this screen with a toast instead of opening the
                // result screen.
                UIUtil.showToastDialog(CreditNewStockApplyDetailActivity.this, getString(R.string.network_internet_error));
                applyBtn.setEnabled(true);
            }
        }, new BaseCreditParser());
    }

    /**
     * Fetches the list of protocols to sign before confirmation. The request carries the
     * loan-agreement and new-stock parameters, plus mtpwd only when credit info is stored. Only a
     * successful response whose data array parses opens the dialog; a JSON error or a request
     * failure just closes the loading dialog, so the tap shows nothing more.
     */
    private void showProtocolAlert(List<NewStockBean> applyList, final long applyNum) {
        String url = NetUtils.getBaseUrl() + "openauth/get-sign-protocol-new";
        JSONObject param = new JSONObject();
        NetUtil.addLoanAgreementParam(param);
        NetUtils.addNewStockParmas(param, this);

        try {
            if (AccountInfoUtil.getCreditInfo() != null) {
                param.put("mtpwd", AccountInfoUtil.getCreditInfo().creditFundEncryptPassword);
            }
        } catch (Exception ignored) {
        }

        this.showLoadingDialog();
        QuotationApplication.doVolleyRequest(url, param, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                dismissLoadingDialog();
                try {
                    JSONArray jsonArray = data.getJSONArray("data");
                    // Gson turns the data array into protocol beans, which later supply the titles
                    // for the prompt and the details for signing.
                    final ArrayList<StockApplyProtocolBean> beans = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<StockApplyProtocolBean>>() {
                    }.getType());
                    showAlertDialog(applyList, beans, applyNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                dismissLoadingDialog();
            }
        });
    }

    private void showAlertDialog(List<NewStockBean> applyList, final ArrayList<StockApplyProtocolBean> beans, final long applyNum) {
        // The left button has no action of its own here.
        dialog = DialogUtil.createStockAlertDialog(this, new StockAlertDialog.StockAlertDialogCallback() {
            @Override
            public void onLeftButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
                // When there are protocols and the box is unchecked, a prompt lists every title
                // and the order is not sent. Example: titles A and B give 请阅读并同意《A》、《B》. With a
                // null or empty list, confirming needs no check.
                if (!dialog.isProtocolChecked() && ObjectUtils.isNotEmpty(beans)) {
                    StringBuilder tip = new StringBuilder("请阅读并同意");
                    for (int i = 0; i < beans.size(); i++) {
                        tip.append("《");
                        tip.append(beans.get(i).getTitle());
                        tip.append("》");
                        if (i != beans.size() - 1) {
                            tip.append("、");
                        }
                    }
                    UIUtil.showToastDialog(CreditNewStockApplyDetailActivity.this, tip.toString());
                    return;
                }
                dialog.dismiss();
                // The order is sent before the protocols are signed, and every protocol in the
                // list is then signed.
                requestApplyData(applyNum);
                if (ObjectUtils.isNotEmpty(beans)) {
                    for (StockApplyProtocolBean bean : beans) {
                        signProtocol(bean);
                    }
                }
            }
        });
        dialog.setListViewData(applyList);
        dialog.setDialogTitle("申购确认");
        // The dialog is set up only after the callback is created; any click can only come after
        // show.
        dialog.setAlertButton("取消", "确定(1)");
        dialog.setProtocolVisible(true);
        // Protocols are handed to the dialog only when the list is not null.
        if (beans != null) {
            dialog.setProtocols(beans);
        }
        dialog.show();
    }

    /**
     * Signs one protocol using the sign_exinfo from its submit data. If anything in the try block
     * throws, such as missing submit data, the request is still sent without that field. The
     * outcome is only logged and nothing waits for it, so the order result screen does not depend
     * on it.
     */
    private void signProtocol(StockApplyProtocolBean stockApplyProtocolBean) {
        String url = NetUtils.getBaseUrl() + "openauth/sign-protocol-new";
        JSONObject param = new JSONObject();
        NetUtil.addLoanAgreementParam(param);
        NetUtils.addNewStockParmas(param, this);

        try {
            param.put("sign_exinfo", stockApplyProtocolBean.getSubmitDate().getSignExinfo());
            if (AccountInfoUtil.getCreditInfo() != null) {
                param.put("mtpwd", AccountInfoUtil.getCreditInfo().creditFundEncryptPassword);
            }
        } catch (Exception ignored) {
        }

        QuotationApplication.doVolleyRequest(url, param, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                Log.i("sign Protocol : " + msg);
            }

            @Override
            public void onRequestFail(String errorMsg) {
                Log.e("sign Protocol : " + errorMsg);
            }
        });
    }
}
