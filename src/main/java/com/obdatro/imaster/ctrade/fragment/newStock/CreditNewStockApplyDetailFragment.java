/*
 * Runs the new-stock subscription screen for a credit account. Setup reads the stock code, market
 * and price from the arguments, then chains two requests: the first (funcNo 303028) stores
 * per-exchange quotas, and the second (funcNo 303000) runs whether or not the first succeeds,
 * builds currentStockBean and fills the form with a capped default amount. The apply button checks
 * the entered amount and opens a confirmation dialog that needs its risk-disclosure box ticked,
 * then submits (funcNo 303001) and passes the outcome to a result fragment through EventBus.
 * Registration in onCreateView is paired with unregistering in onDestroy, and a NewStockCloseEvent
 * pops this screen.
 */
package com.obdatro.imaster.ctrade.fragment.newStock;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.event.NewStockCloseEvent;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.StockAlertDialog;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditNewStockApplyDetailFragment extends BaseTradeFragment implements View.OnClickListener {
    private Button applyBtn;
    private TextView applyNameText;
    private TextView applyCodeText;
    private TextView applyPriceText;
    private TextView limitContent;
    /**
     * Stays null until the condition query returns a valid first row; applyOperation does nothing
     * while it is null, and redirectPage and requestApplyData read it without a null check.
     */
    private NewStockBean currentStockBean;
    /**
     * Starts empty so the condition query and the code label still have a value when no arguments
     * are supplied.
     */
    private String stk_code = "";
    /**
     * Argument keys a caller uses to pass code, exchange type and price into this fragment's
     * Bundle.
     */
    public static String STK_CODE = "stock_code";
    public static String MARKET = "market";
    public static String STK_PRICE = "stock_price";
    private String market;
    private String stk_price;
    /**
     * Set in parseStockBean from the server's stock_max_amount and then read by calLimit, so it
     * must be assigned before calLimit runs.
     */
    private String maxLimit;
    /**
     * Quotas filled by the first request, grouped by exchange type; they stay null if that request
     * fails or returns no matching rows.
     */
    private String maxShenLimit;
    private String maxHuLimit;
    private String maxKcbLimit;
    private boolean isShenStock;
    /**
     * Kept as a field because the dialog's confirm callback reads it after applyOperation has
     * returned.
     */
    private long operationNum;
    private EditText applyRealNumET;
    private TextView topLimitText;
    private TextView applyInstructionText;

    /**
     * 申购确认对话框
     */
    private StockAlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_new_stock_apply, null);
        // A clickable root consumes touches, so they do not fall through to a view stacked
        // underneath in the same container.
        view.setClickable(true);
        // Must stay matched with the unregister in onDestroy, or EventBus keeps a reference to
        // this destroyed fragment.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initViews(@Deprecated View rootView, Bundle savedInstanceState) {
        limitContent = (TextView) findView(R.id.tv_today_limit);
        applyNameText = (TextView) findView(R.id.tv_apply_name);
        applyCodeText = (TextView) findView(R.id.tv_apply_code);
        applyPriceText = (TextView) findView(R.id.tv_apply_price);
        applyRealNumET = (EditText) findView(R.id.et_apply_real_num);
        topLimitText = (TextView) findView(R.id.tv_apply_limit);
        applyInstructionText = (TextView) findView(R.id.tv_apply_instruction);
        applyBtn = (Button) findView(R.id.btn_apply);
        applyBtn.setOnClickListener(this);

        CTradeTitleView title = (CTradeTitleView) findView(R.id.title);
        title.setTitleContent("申购");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });
        // Shows the credit fund id masked by getStarCust in the subtitle, and only when one is
        // stored.
        String creditNum = AccountInfoUtil.getCreditFundId(getActivity());
        if (StringUtils.isNotEmpty(creditNum)) {
            title.showSubTitle("信用账户(" + StringUtils.getStarCust(creditNum) + ")");
        }

        // Without arguments, market and stk_price stay null and are sent that way in both queries.
        Bundle bundle = getArguments();
        if(bundle != null) {
            stk_code = bundle.getString(STK_CODE);
            market = bundle.getString(MARKET);
            stk_price = bundle.getString(STK_PRICE);
        }
        // The loading dialog opened in queryNewStockLimit is only dismissed inside
        // queryApplyCondition's callbacks, so these two calls must stay chained.
        queryNewStockLimit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus of this package dispatches by the method name onEvent and the parameter type; a
     * posted NewStockCloseEvent closes this screen.
     */
    public void onEvent(NewStockCloseEvent event) {
        pop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                applyOperation();
                break;

        }
    }




    private void queryNewStockLimit() {
        HashMap<String, String> paramsMap = NetUtils.getMarginTradeParams(getContext());
        paramsMap.put("funcNo", "303028");
        paramsMap.put("exchange_type", market);
        String url = NetUtils.getMarginTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, paramsMap, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser parser) {
                // Stops the callback from touching fields or starting the next request after the
                // fragment is gone.
                if (!isAlive()) return;
                if (parser.isValid()) {
                    JSONArray jsonArray = parser.getArrayData();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject != null) {
                                String exchangeType = jsonObject.optString("exchange_type");
                                // Types "0"/"1" fill the Shen quota; types "2"/"3" fill the Hu
                                // quota plus the separate kccustquota. A later row of the same
                                // group overwrites an earlier one.
                                if ("0".equals(exchangeType) || "1".equals(exchangeType)) {
                                    maxShenLimit = jsonObject.optString("enable_amount");
                                } else if ("2".equals(exchangeType) || "3".equals(exchangeType)) {
                                    maxHuLimit = jsonObject.optString("enable_amount");
                                    maxKcbLimit = jsonObject.optString("kccustquota");
                                }
                            }
                        }
                    }
                }
                // The condition query runs even for an invalid response, leaving any unfilled
                // quota null, which calLimit then treats as 0.
                queryApplyCondition();
            }

            @Override
            public void onFail(BaseCreditParser parser) {
                if (!isAlive()) return;
                // Failure still moves on, so the form loads, but with no quotas any capped limit
                // becomes 0.
                queryApplyCondition();
            }
        }, new BaseCreditParser());
    }


    private void queryApplyCondition() {
        HashMap<String, String> paramsMap = NetUtils.getMarginTradeParams(getContext());
        paramsMap.put("funcNo", "303000");
        paramsMap.put("newstock_flag", "1");
        paramsMap.put("stock_code", stk_code);
        paramsMap.put("entrust_bs", "0");
        paramsMap.put("entrust_type", "0");
        paramsMap.put("exchange_type", market);
        paramsMap.put("entrust_price", stk_price);

        String url = NetUtils.getMarginTradeUrl();
        NetUtils.doVolleyRequest(url, paramsMap, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser parser) {
                // Dismissed before the liveness check, so the dialog is closed even if the
                // fragment has gone; onFail checks liveness first.
                dismissLoadingDialog();
                if (!isAlive()) return;
                if (parser.isValid()) {
                    JSONArray jsonArray = parser.getArrayData();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Only the first returned row is used; an empty array leaves
                        // currentStockBean unchanged and the form unfilled.
                        JSONObject jsonObject = jsonArray.optJSONObject(0);
                        if (jsonObject != null) {
                            currentStockBean = new NewStockBean();
                            currentStockBean.setStockNewCode(jsonObject.optString("stock_code"));
                            currentStockBean.setStockName(jsonObject.optString("stock_name"));
                            currentStockBean.setMarket(jsonObject.optString("exchange_type"));
                            currentStockBean.setPublishPrice(jsonObject.optString("price"));
                            String security = jsonObject.optString("stock_max_amount");
                            currentStockBean.setTopLimit(security);
                            currentStockBean.setStockAccount(jsonObject.optString("stock_account"));//买入股东代码
                            // The apply code comes from the requested code, not the response,
                            // while stock code and market for the submission come from the
                            // response.
                            currentStockBean.setApplyCode(stk_code);
                            String stkType = jsonObject.optString("stock_type");
                            currentStockBean.setStkType(stkType);
                            parseStockBean(currentStockBean);
                        }
                    }
                } else {
                    // A server message is shown when present, otherwise the generic network error
                    // string.
                    String msg = parser.getMsg();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                    }
                }
            }

            @Override
            public void onFail(BaseCreditParser parser) {
                if (!isAlive()) return;
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
            }
        }, new BaseCreditParser());
    }


    private void parseStockBean(NewStockBean bean) {
        // Returns when the views are not bound, since every step below writes to them.
        if (applyRealNumET == null) return;
        if (bean != null) {
            String securityNum1 = bean.getTopLimit();
            String stkType = bean.getStkType();
            maxLimit = securityNum1;
            // For stock types "8" and "t" the server's top limit is used as-is; for all others it
            // is capped by calLimit. Example: stock_max_amount "10000", market "1", maxShenLimit
            // "6000" gives "6000" in the field.
            if (!"8".equals(stkType) && !"t".equals(stkType)) {
                maxLimit = String.valueOf(calLimit(market, stkType));
            }
            if (maxLimit != null) {
                changeApplyStyle(maxLimit, stkType);
                // Pre-fills the amount with the limit and puts the cursor at its end, so the user
                // can submit the maximum directly or edit it.
                applyRealNumET.setText(maxLimit);
                applyRealNumET.setSelection(maxLimit.length());
            }
            String stockName = bean.getStockName();
            if (StringUtils.isNotEmpty(stockName)) {
                applyNameText.setText(stockName);
            } else {
                applyNameText.setText("");
            }
            if (StringUtils.isNotEmpty(stk_code)) {
                applyCodeText.setText(stk_code);
            } else {
                applyCodeText.setText("");
            }
            String publishPrice = bean.getPublishPrice();
            if (StringUtils.isNotEmpty(publishPrice)) {
                applyPriceText.setText(publishPrice);
            } else {
                applyPriceText.setText("--");
            }

            if (StringUtils.isNotEmpty(market)) {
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
     * 计算申购上限
     */
    private long calLimit(String exchangeType, String stkType) {
        // Each quota defaults to 0, so a quota that is missing or fails to parse caps the result
        // to 0 instead of leaving it uncapped.
        long maxKcbNum = 0;
        long maxHuNum = 0;
        long maxShenNum = 0;
        long maxLimitNum = 0;
        // An unparsable maxLimit is left at 0, so the method returns 0.
        try {
            if (StringUtils.isNotEmpty(maxLimit)) {
                maxLimitNum = Long.parseLong(maxLimit);
            }
        } catch (Exception e) {
        }
        // Exchange types "2"/"3" cap by kccustquota when the stock type is "W" and by the Hu quota
        // otherwise. Example: maxLimit "10000", type "W", maxKcbLimit "5000" returns 5000; a null
        // maxKcbLimit returns 0.
        if ("2".equals(exchangeType) || "3".equals(exchangeType)) {
            if ("W".equals(stkType)) {
                try {
                    if (StringUtils.isNotEmpty(maxKcbLimit)) {
                        maxKcbNum = Long.parseLong(maxKcbLimit);
                    }
                } catch (Exception e) {
                }
                if (maxLimitNum > maxKcbNum) {
                    maxLimitNum = maxKcbNum;
                }
            } else {
                try {
                    if (StringUtils.isNotEmpty(maxHuLimit)) {
                        maxHuNum = Long.parseLong(maxHuLimit);
                    }
                } catch (Exception e) {
                }
                if (maxLimitNum > maxHuNum) {
                    maxLimitNum = maxHuNum;
                }
            }
        } else if ("0".equals(exchangeType) || "1".equals(exchangeType)) {
            try {
                if (StringUtils.isNotEmpty(maxShenLimit)) {
                    maxShenNum = Long.parseLong(maxShenLimit);
                }
            } catch (Exception e) {
            }
            if (maxLimitNum > maxShenNum) {
                maxLimitNum = maxShenNum;
            }
        }
        return maxLimitNum;
    }

    /**
     * 设置申购上限显示
     */
    private void changeApplyStyle(String limit, String stkType) {
        String text = "";

        // Types "8" and "t" are counted in 张 and others in 股; both units are one character, which
        // the span ranges below rely on.
        if ("8".equals(stkType) || "t".equals(stkType)) {
            text = "可申购" + limit + "张";
        } else {
            text = "可申购" + limit + "股";
        }


        // Colors the three-character prefix gray, the limit digits blue and the unit gray.
        // Example: limit "6000" gives text of length 8 with spans 0–3, 3–7 and 7–8.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 3, 3 + limit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 3 + limit.length(), 4 + limit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        topLimitText.setText(spannableString);


    }


    /**
     * 申购确认操作
     */
    private void applyOperation() {
        // Nothing can be submitted before the condition query has built a bean.
        if (currentStockBean == null) return;
        String strNum = applyRealNumET.getText().toString();
        if (StringUtils.isNotEmpty(strNum)) {
            try {
                // Non-numeric input becomes 0 and is rejected with the same message as zero or
                // negative amounts.
                operationNum = Long.parseLong(strNum);
            } catch (NumberFormatException e) {
                operationNum = 0;
            }
            if (operationNum <= 0) {
                UIUtil.showToastDialog(getActivity(), "申购数量不能小于等于0");
                return;
            }
        } else {
            UIUtil.showToastDialog(getActivity(), "请输入申购数量");
            return;
        }
        dialog = DialogUtil.createStockAlertDialog(getActivity(), new StockAlertDialog.StockAlertDialogCallback() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                // Submission is blocked until the disclosure checkbox is ticked; the dialog stays
                // open so the user can tick it and confirm again.
                if (dialog.getCheckStatus()) {
                    dialog.dismiss();
                    requestApplyData(operationNum);
                } else {
                    UIUtil.showToastDialog(getActivity(), "请阅读并同意《新股申购风险揭示书》");
                }
            }
        });
        ArrayList<NewStockBean> stockList = new ArrayList<>();
        // The confirmed amount is stored on the bean so the dialog's list shows it alongside the
        // stock details.
        currentStockBean.setStockConfirmNum(operationNum);
        stockList.add(currentStockBean);
        dialog.setListViewData(stockList);
        dialog.setDialogTitle("申购确认（1个）");
        dialog.setProtocolTitle("新股申购风险揭示书");
        dialog.show();
    }

    /**
     * 页面跳转
     */
    private void redirectPage(String failReason, String num, String contractNo, boolean isSuccess) {
        // Reads currentStockBean directly, so it may only be called after a bean exists, which
        // every caller in requestApplyData ensures.
        String stockName = currentStockBean.getStockName();
        String code = currentStockBean.getStockNewCode();
        CreditNewStockResultFragment resultFragment = new CreditNewStockResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("creditName", stockName);
        bundle.putString("creditCode", code);
        bundle.putString("creditNum", "" + num);
        bundle.putString("contractNo", contractNo);
        bundle.putString("failReason", failReason);
        bundle.putBoolean("creditStatus", isSuccess);
        resultFragment.setArguments(bundle);
        // Instead of navigating itself, it posts the result fragment on EventBus for the handler
        // of StartBrotherEvent to open.
        EventBus.getDefault().post(new StartBrotherEvent(resultFragment));
    }

    /**
     * 请求申购数据
     */
    private void requestApplyData(final long num) {
        // Disabled for the whole request so repeated taps cannot send a second submission; both
        // callbacks re-enable it.
        applyBtn.setEnabled(false);
        HashMap<String, String> paramsMap = NetUtils.getMarginTradeParams(getContext());
        paramsMap.put("funcNo", "303001");
        paramsMap.put("entrust_bs", "0");
        paramsMap.put("entrust_type", "0");
        // Submission values come from the bean built from the server's response; this local market
        // hides the field of the same name.
        String code = currentStockBean.getStockNewCode();
        String market = currentStockBean.getMarket();
        String publishPrice = currentStockBean.getPublishPrice();
        String stockAccount = currentStockBean.getStockAccount();

        paramsMap.put("exchange_type", market);
        paramsMap.put("stock_code", code);
        paramsMap.put("entrust_price", publishPrice);
        paramsMap.put("stock_account", stockAccount);

        paramsMap.put("entrust_amount", "" + num);
        String url = NetUtils.getMarginTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, paramsMap, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser parser) {
                dismissLoadingDialog();
                if (!isAlive()) return;
                if (parser.isValid()) {
                    JSONArray jsonArray = parser.getArrayData();
                    // With an empty result array no result page opens and only the button is
                    // re-enabled.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject jsonObject = jsonArray.optJSONObject(0);
                        if (jsonObject != null) {
                            // A valid first row counts as success, and its compact_id is passed on
                            // as the contract number.
                            String contractNo = jsonObject.optString("compact_id");
                            redirectPage("", "" + num, contractNo, true);
                        } else {
                            redirectPage("", "" + num, "", false);
                        }
                    }
                } else {
                    // A rejected submission still opens the result page, marked failed, with the
                    // server message as the reason when there is one.
                    if (StringUtils.isNotEmpty(parser.getMsg())) {
                        redirectPage(parser.getMsg(), "" + num, "", false);
                    } else {
                        redirectPage("", "" + num, "", false);
                    }
                }
                if (applyBtn != null) {
                    applyBtn.setEnabled(true);
                }

            }

            @Override
            public void onFail(BaseCreditParser parser) {
                if (applyBtn == null) return;
                // Network failure keeps the user on this screen with a toast and an enabled button
                // so they can retry.
                if (!isAlive()) return;
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                applyBtn.setEnabled(true);
            }
        }, new BaseCreditParser());
    }


}
