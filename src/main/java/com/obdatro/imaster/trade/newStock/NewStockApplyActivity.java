/*
 * Runs the subscription screen for one newly issued stock, picked by the code and market passed in
 * the launching intent. onCreate requests the stock's apply conditions. The reply fills the
 * per-market quota map first and then the stock bean, whose shown cap is the smaller of the
 * stock's own limit and its market quota. Pressing apply checks the typed quantity against that
 * cap and quota, then fetches the lottery protocol and shows a confirmation dialog. Confirming
 * submits the purchase and signs the protocol as a separate request, and a protocol-signed event
 * also submits it; the quantity, bean, cap and quota map are fields shared across these
 * asynchronous steps.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.thinkive.framework.util.Log;
import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.trade.newStock.beans.NewStockSubBean;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.StockAlertDialog;
import com.torvotra.ui.common.StockApplyProtocolBean;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申购页面
 */
public class NewStockApplyActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Intent extra key for the stock code, read in onCreate and sent as stkcode in the conditions
     * request.
     */
    public static String STK_CODE = "stock_code";
    /**
     * Intent extra key for the market, read in onCreate and sent as market in the conditions
     * request.
     */
    public static String MARKET = "market";

    private TextView limitContent;

    private TextView applyNameText;
    private TextView applyCodeText;
    private TextView applyPriceText;
    private EditText applyRealNumET;
    private TextView topLimitText;
    private TextView applyInstructionText;

    private Button applyBtn;

    /**
     * Built from the conditions reply and null until it arrives; while null, applyOperation stops
     * silently after its quantity checks.
     */
    private NewStockBean currentStockBean;

    /**
     * Remaining quota per market under the keys SH, SZ and KCB, filled by updateMarketLimit from
     * the conditions and purchase replies. A market with no key has no market cap.
     */
    private HashMap<String, Long> marketLimitMap = new HashMap<>();

    /**
     * Per-stock cap as decimal text, set by parseStockBean from calLimit. applyOperation parses it
     * again and treats unparsable text as 0.
     */
    private String maxLimit;
    /**
     * Quantity checked by the last applyOperation. The dialog's confirm callback and onEvent both
     * submit this value, so it must be set before either of them runs.
     */
    private long operationNum;

    private String stk_code;
    private String market;

    private Gson gson = new Gson();

    /**
     * Kept as a field so the dialog callbacks can read its protocol checkbox and dismiss it.
     */
    private StockAlertDialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_stock_apply);


        BaseTitle title = (BaseTitle) findViewById(R.id.title);
        title.setTitleContent(getString(R.string.new_stock_title));

        registerTitleBack();
        // Registering lets onEvent receive the protocol-signed event; the check keeps the activity
        // from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        limitContent = (TextView) findViewById(R.id.tv_today_limit);

        applyNameText = (TextView) findViewById(R.id.tv_apply_name);
        applyCodeText = (TextView) findViewById(R.id.tv_apply_code);
        applyPriceText = (TextView) findViewById(R.id.tv_apply_price);
        applyRealNumET = (EditText) findViewById(R.id.et_apply_real_num);
        topLimitText = (TextView) findViewById(R.id.tv_apply_limit);

        applyInstructionText = (TextView) findViewById(R.id.tv_apply_instruction);

        applyBtn = (Button) findViewById(R.id.btn_apply);
        applyBtn.setOnClickListener(this);
        
        // Both extras are read before queryApplyCondition, which sends them as request parameters.
        stk_code = getIntent().getStringExtra(STK_CODE);
        market = getIntent().getStringExtra(MARKET);



        queryApplyCondition();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the application history list.
            case R.id.title_right_btn:

                Intent intent = new Intent(this, NewStockHistoryActivity.class);
                startActivity(intent);

                break;
            case R.id.btn_apply:

                applyOperation();

                break;
        }
    }

    private void queryApplyCondition() {
        showLoadingDialog();
        // The reply carries quotas under data.limit and the stock under data.data. Either part may
        // be missing, and that part is then skipped.
        String url = NetUtils.getBaseUrl() + "newshare/newshareinput";
        JSONObject params = new JSONObject();
        NetUtil.addLoanAgreementParam(params);

        NetUtils.addNewStockParmas(params, this);
        try {
            params.put("stkcode", stk_code);
            params.put("market", market);
        } catch (Exception e) {
            e.printStackTrace();
        }

        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int ret, String msg, JSONObject result) {
                dismissLoadingDialog();
                if (ret == 0 && result != null) {
                    JSONObject jsonData = result.optJSONObject("data");
                    if (jsonData != null) {
                        // Quotas are stored before the stock is parsed, so calLimit inside
                        // parseStockBean can cap against them.
                        JSONObject limitObj = jsonData.optJSONObject("limit");
                        if (limitObj != null) {
                            String sh = limitObj.optString("SH");
                            String sz = limitObj.optString("SZ");
                            String kcb = limitObj.optString("SH_KCB");
                            updateMarketLimit(sh, sz, kcb);
                        }

                        JSONObject stockObj = jsonData.optJSONObject("data");
                        if (stockObj != null) {
                            currentStockBean = new NewStockBean();
                            currentStockBean.setApplyCode(stockObj.optString("stkcode"));
                            currentStockBean.setPermission(stockObj.optInt("permission"));
                            currentStockBean.setErrorTip(stockObj.optString("errorTip"));
                            currentStockBean.setStockApplyNum(stockObj.optLong("finished_number"));
                            currentStockBean.setStockName(stockObj.optString("stkname"));
                            currentStockBean.setStockDate(stockObj.optString("issuedate"));
                            currentStockBean.setPublishPrice(stockObj.optString("fixprice"));
                            currentStockBean.setTopLimit(stockObj.optString("top_limit"));
                            currentStockBean.setSacType(stockObj.optString("sac_type"));
                            currentStockBean.setStockNewCode(stockObj.optString("stock_code"));
                            currentStockBean.setMarket(stockObj.optString("market"));
                            currentStockBean.setNewshareType(stockObj.optString("newshare_type"));

                            parseStockBean(currentStockBean);
                        }
                    }
                } else if (StringUtils.isNotEmpty(msg)) {
                    // Reached when ret is nonzero or result is null. An empty msg gives no
                    // feedback beyond closing the loading dialog.
                    UIUtil.showToastDialog(NewStockApplyActivity.this, msg);
                }
            }

            @Override
            public void onRequestFail(String s) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(NewStockApplyActivity.this, getString(R.string.network_server_error));
            }
        });

    }

    /**
     * Fills the views from the bean and decides whether the apply button can be used. It does
     * nothing if the views are not yet bound.
     */
    private void parseStockBean(NewStockBean bean) {
        if (applyRealNumET == null) {
            return;
        }
        if (bean != null) {
            maxLimit = bean.getTopLimit();
            maxLimit = String.valueOf(calLimit(bean.getSacType(), bean.getTopLimit()));

            if (maxLimit != null) {
                // 可申购X股
                changeApplyStyle(maxLimit);

                // The quantity field is prefilled with the full cap, and the cursor is placed
                // after it so the user can edit it at once.
                applyRealNumET.setText(maxLimit);
                applyRealNumET.setSelection(maxLimit.length());
            }

            String stockName = bean.getStockName();
            if (StringUtils.isNotEmpty(stockName)) {
                applyNameText.setText(stockName);
            } else {
                applyNameText.setText("");
            }

            String stockCode = bean.getApplyCode();
            if (StringUtils.isNotEmpty(stockCode)) {
                applyCodeText.setText(stockCode);
            } else {
                applyCodeText.setText("");
            }

            String price = bean.getPublishPrice();
            if (StringUtils.isNotEmpty(price)) {
                applyPriceText.setText("申购价：" + price);
            } else {
                applyPriceText.setText("申购价：--");
            }

            // Permission 0 blocks applying: the server's errorTip is shown, and the button is
            // greyed and made unclickable.
            int isCanApply = bean.getPermission();
            if (isCanApply == 0) {
                applyInstructionText.setVisibility(View.VISIBLE);
                applyInstructionText.setText(bean.getErrorTip());

                applyBtn.setClickable(false);
                applyBtn.setBackgroundColor(getResources().getColor(R.color.text_color_half_blue));
            } else {
                applyInstructionText.setVisibility(View.GONE);

                applyBtn.setClickable(true);

                // finished_number above 0 means shares were already applied for. The button then
                // shows that count and stays unclickable, so 500 gives 已申购500股.
                long num = bean.getStockApplyNum();
                if (num > 0) {
                    applyBtn.setBackgroundColor(getResources().getColor(R.color.text_color_half_blue));
                    applyBtn.setClickable(false);
                    applyBtn.setText("已申购" + num + "股");
                } else {
                    applyBtn.setClickable(true);
                    applyBtn.setText("申购");
                }
            }
        }
    }

    /**
     * Turns the three quota strings into longs. Empty or non-numeric text becomes 0, and a 0 quota
     * later blocks applying in that market. The reply's SH_KCB value is stored under KCB, the key
     * that sac type KCB is looked up with.
     */
    private void updateMarketLimit(String sh, String sz, String kcb) {

        if (StringUtils.isEmpty(sh)) {
            sh = "0";
        }

        if (StringUtils.isEmpty(sz)) {
            sz = "0";
        }

        if (StringUtils.isEmpty(kcb)) {
            kcb = "0";
        }

        long shLimit = 0;
        long szLimit = 0;
        long kcbLimit = 0;
        try {
            szLimit = Long.parseLong(sz);
        } catch (Exception e) {

        }

        try {
            shLimit = Long.parseLong(sh);
        } catch (Exception e) {

        }

        try {
            kcbLimit = Long.parseLong(kcb);
        } catch (Exception e) {

        }

        marketLimitMap.put("SH", shLimit);
        marketLimitMap.put("SZ", szLimit);
        marketLimitMap.put("KCB", kcbLimit);
    }

    /**
     * Returns the stock's own limit capped by its market quota. An empty or non-numeric stock
     * limit counts as 0, so the result is 0. Example: market gem, stock limit 10000, SZ quota 6000
     * gives min(10000, 6000) = 6000. A market with no quota entry returns the stock limit
     * unchanged.
     */
    private long calLimit(String market, String stockLimit) {

        long stockLongLimit = 0;
        try {
            if (StringUtils.isNotEmpty(stockLimit)) {
                stockLongLimit = Long.parseLong(stockLimit);
            }
        } catch (Exception e) {
        }

        // 创业板使用深市额度
        String marketName = "gem".equals(market) ? "SZ" : market;

        long marketLongLimit = 0;
        // The lookup uses the sac type, which is the same key applyOperation uses for its quota
        // check.
        Long limit = marketLimitMap.get(marketName);

        if (limit != null) {
            marketLongLimit = limit;

            return Math.min(stockLongLimit, marketLongLimit);
        } else {
            return stockLongLimit;
        }
    }

    private void changeLimitUI(String title, String shLimit, String szLimit) {
        if (limitContent == null) {
            return;
        }

        SpannableString spannableString = new SpannableString(title);
        int color = getResources().getColor(R.color.text_color_gray_auxiliary);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        color = getResources().getColor(R.color.text_color_red);
        spannableString.setSpan(new ForegroundColorSpan(color), 7, 7 + shLimit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        color = getResources().getColor(R.color.text_color_gray_auxiliary);
        spannableString.setSpan(new ForegroundColorSpan(color), 7 + shLimit.length(), 7 + shLimit.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        color = getResources().getColor(R.color.text_color_red);
        spannableString.setSpan(new ForegroundColorSpan(color), 7 + shLimit.length() + 4, 7 + shLimit.length() + 4 + szLimit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        color = getResources().getColor(R.color.text_color_gray_auxiliary);
        spannableString.setSpan(new ForegroundColorSpan(color), 7 + shLimit.length() + 4 + szLimit.length(), 7 + shLimit.length() + 4 + szLimit.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        limitContent.setText(spannableString);

    }

    /**
     * Colours the three parts of 可申购N股: the 3-character prefix grey, the number blue and the final
     * 股 grey. Example: limit 1000 gives an 8-character string with spans 0–3, 3–7 and 7–8.
     */
    private void changeApplyStyle(String limit) {
        String apply = "可申购" + limit + "股";
        SpannableString spannableString = new SpannableString(apply);
        int color = getResources().getColor(R.color.text_color_gray_3);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        color = getResources().getColor(R.color.text_color_blue);
        spannableString.setSpan(new ForegroundColorSpan(color), 3, 3 + limit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        color = getResources().getColor(R.color.text_color_gray_3);
        spannableString.setSpan(new ForegroundColorSpan(color), 3 + limit.length(), 3 + limit.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        topLimitText.setText(spannableString);
    }

    /**
     * Checks the typed quantity in a fixed order: not empty, positive, market quota not zero,
     * within the per-stock cap, within the market quota. Only if every check passes does it go on
     * to the protocol dialog. Each failing check shows its own toast and stops.
     */
    private void applyOperation() {
        String operationString = applyRealNumET.getText().toString();

        if (!StringUtils.isNotEmpty(operationString)) {
            UIUtil.showToastDialog(this, "请输入申购数量");
            return;
        }

        // Non-numeric or overflowing text becomes 0, so the next check rejects it.
        try {
            operationNum = Long.parseLong(operationString);
        } catch (NumberFormatException e) {
            operationNum = 0;
        }

        if (operationNum <= 0) {
            UIUtil.showToastDialog(this, "申购数量不能小于等于0");
            return;
        }

        if (currentStockBean == null) {
            return;
        }

        String stockMarket = currentStockBean.getSacType();
        String marketName = "gem".equals(stockMarket) ? "SZ" : stockMarket;
        // A market without a quota entry has no market limit, as in calLimit. Gem is read as SZ.
        Long marketLimitValue = marketLimitMap.get(marketName);
        long marketLimit = marketLimitValue != null ? marketLimitValue : Long.MAX_VALUE;

        // The Chinese market label is used only in the zero-quota message. An unknown sac type
        // leaves it empty.
        String market = "";
        if ("SH".equals(currentStockBean.getSacType())) {
            market = "沪市";
        } else if ("SZ".equals(currentStockBean.getSacType())) {
            market = "深市";
        } else if ("KCB".equals(currentStockBean.getSacType())) {
            market = "科创板";
        } else if ("gem".equals(currentStockBean.getSacType())) {
            market = "创业板";
        }

        // 如果可申数量为 0 则提示：沪市、深市、创业板可申数量为0
        if (marketLimit == 0) {
            UIUtil.showToastDialog(this, market + "股票可申购数量为0");
            return;
        }

        // 股数不能超过该股的申购上限
        long stockLimit = 0;
        // If maxLimit fails to parse, stockLimit stays 0 and every positive quantity is rejected
        // below.
        try {
            stockLimit = Long.parseLong(maxLimit);
        } catch (Exception e) {

        }
        // Example: maxLimit 3000 and an entered 4000 is rejected here, before the market quota is
        // checked.
        if (operationNum > stockLimit) {
            UIUtil.showToastDialog(this, "申购股数不能超过该股的申购上限");
            return;
        }

        // 判断市场上限
        // 股数不能超过市场的可申购额度
        if (operationNum > marketLimit) {
            UIUtil.showToastDialog(this, "申购股数不能超过市场的可申购额度");
            return;
        }

        showProtocolAlert();
    }

    /**
     * Fetches the ns_lottery protocol metadata, parses its data object into a
     * StockApplyProtocolBean with Gson, and shows the confirmation dialog built from it. A nonzero
     * ret or a network failure only shows the server message.
     */
    private void showProtocolAlert() {
        String url = NetUtils.getBaseUrl() + "openauth/get-sign-protocol";
        final JSONObject params = new JSONObject();
        com.torvotra.capp.util.NetUtil.addLoanAgreementParam(params);
        try {
            params.put("protocol", "ns_lottery");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.addNewStockParmas(params, this);

        showLoadingDialog();
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int ret, String msg, JSONObject result) {
                dismissLoadingDialog();
                if (ret != 0) {
                    UIUtil.showToastDialog(NewStockApplyActivity.this, msg);
                } else {
                    try {
                        // A reply with no data object throws JSONException here, which is caught,
                        // so no dialog appears.
                        showAlertDialog(gson.fromJson(result.getJSONObject("data").toString(), StockApplyProtocolBean.class));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onRequestFail(String s) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(NewStockApplyActivity.this, s);
            }

            // Builds the one-row confirmation dialog for the current stock. The left button has no
            // action in this callback.
            private void showAlertDialog(final StockApplyProtocolBean bean) {

                dialog = DialogUtil.createStockAlertDialog(NewStockApplyActivity.this, new StockAlertDialog.StockAlertDialogCallback() {
                    @Override
                    public void onLeftButtonClick() {
                    }

                    @Override
                    public void onRightButtonClick() {
                        // This blocks confirming only when the protocol has a non-empty title and
                        // the box is unchecked. Without a title, confirming goes ahead unchecked.
                        if (!dialog.isProtocolChecked() && bean != null && StringUtils.isNotEmpty(bean.getTitle())) {
                            UIUtil.showToastDialog(NewStockApplyActivity.this, "请阅读并同意《" + bean.getTitle() + "》");
                            return;
                        }
                        dialog.dismiss();
                        // The purchase is sent before the signing request. The two run on their
                        // own, and the signing result is only logged.
                        requestApplyData(operationNum);
                        if (bean != null) {
                            signProtocol(bean);
                        }
                    }
                });

                ArrayList<NewStockBean> stockBeanList = new ArrayList<>();
                // The confirmed quantity is stored on the bean so the dialog's list row can show
                // it.
                currentStockBean.setStockConfirmNum(operationNum);
                stockBeanList.add(currentStockBean);
                dialog.setListViewData(stockBeanList);
                dialog.setDialogTitle("申购确认（1个）");
                dialog.setProtocolVisible(true);
                if (bean != null) {
                    dialog.setProtocolTitle(bean.getTitle());
                    // Tapping the protocol title opens the ns_lottery protocol page in a web view
                    // with noButton=1.
                    dialog.setProtocolClickListener(v -> {
                        WebViewActivity.startForAdequacy(NewStockApplyActivity.this, NetUtils.getBaseUrl() + "openauth/signprotocolpage?protocol=ns_lottery&noButton=1", "", "", "");
                    });
                }
                dialog.show();
            }

            // Sends the signing request with every field copied from the protocol bean's
            // getSubmitDate object, under the key names as they stand.
            private void signProtocol(StockApplyProtocolBean bean) {
                String url = NetUtils.getBaseUrl() + "openauth/signprotocol";
                final JSONObject params = new JSONObject();
                com.torvotra.capp.util.NetUtil.addLoanAgreementParam(params);
                try {
                    params.put("conctract_cls", bean.getSubmitDate().getConctractCls());
                    params.put("contract_cls", bean.getSubmitDate().getContractCls());
                    params.put("tacode", bean.getSubmitDate().getTacode());
                    params.put("product_code", bean.getSubmitDate().getProductCode());
                    params.put("market", bean.getSubmitDate().getMarket());
                    params.put("version", bean.getSubmitDate().getVersion());
                    params.put("sign_text", bean.getSubmitDate().getSignText());
                    params.put("sign_exinfo", bean.getSubmitDate().getSignExinfo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetUtils.addNewStockParmas(params, NewStockApplyActivity.this);

                QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int ret, String msg, JSONObject result) {
                        Log.i("sign Protocol : " + msg);
                    }

                    @Override
                    public void onRequestFail(String s) {
                        Log.e("sign Protocol : " + s);
                    }
                });
            }
        });
    }

    /**
     * EventBus calls this for each posted WebProtocolSignOkEvent. Only the ns_lottery protocol
     * from the NewStockApplySingle source starts a purchase, and it uses the operationNum stored
     * by the last applyOperation.
     */
    public void onEvent(WebProtocolSignOkEvent event) {
        String protocolName = event.protocolName;
        String source = event.newStockSource;
        if ("ns_lottery".equals(protocolName) && source.equals("NewStockApplySingle")) {
            // 签署协议成功
            // 继续申购
            requestApplyData(operationNum);
        }
    }

    /**
     * Submits one purchase of the given quantity for currentStockBean. On success it refreshes the
     * quotas and opens the result page with one entry per item in the reply.
     */
    private void requestApplyData(long operationNum) {
        showLoadingDialog();
        // The button stays disabled while the request is in flight, so a second tap cannot submit
        // it again. Both callbacks enable it again.
        applyBtn.setEnabled(false);

        String url = NetUtils.getBaseUrl() + "newshare/applypurchase";
        final JSONObject params = new JSONObject();
        try {
            // The server takes an array of shares; this screen always sends a single element.
            JSONArray newStockArray = new JSONArray();

            JSONObject subObject = new JSONObject();
            subObject.put("market", currentStockBean.getMarket());
            subObject.put("stkcode", currentStockBean.getApplyCode());
            subObject.put("price", currentStockBean.getPublishPrice());
            subObject.put("qty", operationNum);
            subObject.put("stkname", currentStockBean.getStockName());
            subObject.put("newshareType", currentStockBean.getNewshare_type());

            newStockArray.put(subObject);

            params.put("shares", newStockArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        com.torvotra.capp.util.NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, this);

        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int ret, String msg, JSONObject result) {
                dismissLoadingDialog();

                if (ret == 0 && result != null) {
                    // Here the quotas sit at the top level of the reply, not under data.
                    // Refreshing them means later checks on this screen use the remaining quota.
                    JSONObject limitObj = result.optJSONObject("limit");
                    if (limitObj != null) {
                        String sh = limitObj.optString("SH");
                        String sz = limitObj.optString("SZ");
                        String kcb = limitObj.optString("SH_KCB");
                        updateMarketLimit(sh, sz, kcb);
                    }

                    JSONArray array = result.optJSONArray("data");
                    if (array != null && array.length() > 0) {
                        ArrayList<NewStockSubBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.optJSONObject(i);
                            if (obj != null) {
                                NewStockSubBean bean = new NewStockSubBean();

                                // An item code of 0 marks that share as applied; any other code
                                // keeps the item's msg as the failure text.
                                if (obj.optInt("code") == 0) {
                                    bean.setApplySuccess(true);
                                } else {
                                    bean.setApplySuccess(false);
                                    bean.setApplyFailMsg(obj.optString("msg"));
                                }

                                JSONObject subObj = obj.optJSONObject("data");
                                if (subObj != null) {
                                    bean.setApplyCode(subObj.optString("stkcode"));
                                    bean.setStockName(subObj.optString("stkname"));
                                    // The quantity is read with optInt here, while the conditions
                                    // reply reads its count with optLong.
                                    bean.setStockApplyNum(subObj.optInt("qty"));
                                    bean.setContractNo(subObj.optString("orderid"));
                                    bean.setDisplayUnit(subObj.optString("display_unit"));
                                }
                                list.add(bean);
                            }
                        }
                        // The result page opens only when the data array has at least one entry.
                        // An empty array just enables the button again.
                        NewStockResultActivity.open(NewStockApplyActivity.this, list);
                    }
                } else if (StringUtils.isNotEmpty(msg)) {
                    UIUtil.showToastDialog(NewStockApplyActivity.this, msg);
                }

                // Reached on every success path, including error replies, so the button never
                // stays disabled after a reply.
                if (applyBtn != null) {
                    applyBtn.setEnabled(true);
                }
            }

            @Override
            public void onRequestFail(String s) {
                // If the button is null, the callback returns before closing the loading dialog or
                // showing the error.
                if (applyBtn == null) {
                    return;
                }

                dismissLoadingDialog();
                UIUtil.showToastDialog(NewStockApplyActivity.this, getString(R.string.network_server_error));

                applyBtn.setEnabled(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
