/*
 * Runs a subscription screen for one fund: the user types a code, picks a match from a search
 * popup, enters a whole-number amount or share count, confirms in a dialog, and the order is
 * posted to the trade endpoint. A code search fills selectBean, which drives the labels, the
 * enabled state of the confirm button and the dialog contents. Per-market permission flags are
 * fetched from the server when the screen opens and again for the selected fund's market, and they
 * gate the confirm action. A custom on-screen keyboard replaces the system one for focused text
 * fields, shown or hidden from touch and back-key handling.
 */
package com.obdatro.business.fund.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.business.fund.Constants;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.widget.FundListResultPopupWindow;
import com.obdatro.business.fund.widget.FundPromptDialog;
import com.obdatro.business.fund.widget.SimpleRuleDialog;
import com.obdatro.imaster.beans.account.AccountInfo;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.CommonUtil;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.ListUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.base.keyboard.KeyboardManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * REITS认购
 */
public class FundReitsSubscribeActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView confirmTv;
    private TextView priceTv;
    private TextView availablePriceTv;
    private TextView fundBuyNumberTv;
    private EditText fundCodeEt;
    private EditText fundNumberEt;
    /**
     * Guards searchReits so only one search request is in flight, and tells its callback whether
     * the reply should fill the popup list or replace the selected fund.
     */
    private int status = SEARCH_OVER_TYPE;
    private static final int SEARCH_OVER_TYPE = 0;//空闲
    private static final int SEARCH_SELECT_TYPE = 1;//搜索已选中的基金
    private static final int SEARCH_KEY_TYPE = 2;//按输入关键字搜索

    private FundListResultPopupWindow winStockList;
    private StockBean selectBean;
    private FundPromptDialog confirmDialog;
    private TextView buyTitle;

    private BaseTitle titleLayout;
    private View rootView;
    /**
     * Sent as the only entry of the "permission" array in each permission query.
     */
    private static final String reitsPermissionType = "}";//REITS权限标识
    private static final int HU_REQUEST_TYPE = 1;//沪权限请求码
    private static final int SHEN_REQUEST_TYPE = 2;//深权限请求码
    //沪 深权限
    private boolean huPermission = true;
    private boolean shenPermission = true;
    //沪 深权限请求结果
    private final int[] requestResult = new int[2];
    // 委托金额
    private String number;
    private KeyboardManager mKeyboard;
    /**
     * Filled by createView with the four value cells of the confirm dialog; resetDialogInfo writes
     * rows 0 to 2 and expects this array to exist already.
     */
    private TextView[] textViews;
    /**
     * Stops the permission callbacks from stacking a second no-permission dialog; both buttons of
     * that dialog clear it before finishing.
     */
    private boolean isShowPrompt = false;//是否显示提示框

    /**
     * A null context is ignored instead of throwing.
     */
    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, FundReitsSubscribeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSoftMode();
        setContentView(R.layout.fund_activity_reits_subscribe_layout);
        initViews();
        // Runs after initViews with isNeedShow true, so each market that fails the local account
        // check is queried and a reply of no permission for both markets can open the prompt.
        checkReitsPermission(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With true, queries each market whose local check fails and marks locally passing markets as
     * resolved in requestResult; with false, queries only the selected fund's market, and only
     * while its requestResult slot is still 0.
     */
    private void checkReitsPermission(boolean isNeedShow) {
        //权限控制
        if (isNeedShow) {
            //判断沪深权限
            if (!AccountInfoUtil.checkReitsForShenPermission()) {
                checkReitsPermission(SHEN_REQUEST_TYPE, isNeedShow);
            } else {
                requestResult[1] = 1;
            }
            if (!AccountInfoUtil.checkReitsForHuPermission()) {
                checkReitsPermission(HU_REQUEST_TYPE, isNeedShow);
            } else {
                requestResult[0] = 1;
            }
        } else {
            // Index 1 holds the market isSZ accepts and index 0 the other; a null selectBean makes
            // isSZ false and so picks index 0.
            if (isSZ(selectBean) ? requestResult[1] != 1 : requestResult[0] != 1) {
                checkReitsPermission(isSZ(selectBean) ? SHEN_REQUEST_TYPE : HU_REQUEST_TYPE, isNeedShow);
            }
        }
    }

    /**
     * Both buttons finish the activity, so the screen cannot be used once this dialog is shown.
     */
    private void showNoReitsPermission() {
        isShowPrompt = true;
        FundPromptDialog dialog = new FundPromptDialog.FundPromptDialogBuilder()
                .setContent("您还未开通基础设施基金交易权限，请前往业务办理开通相关权限后进行认购！")
                .setTitle("温馨提醒")
                .setCanOutsizeCancel(false)
                .setClickConfirmDismiss(true)
                .setListener(new FundPromptDialog.FundPromptClickListener() {
                    @Override
                    public void onClickConfirm() {
                        // Hands the scheme string to CommonUtil.openSchema before closing this
                        // screen.
                        CommonUtil.openSchema(FundReitsSubscribeActivity.this, "example://app.example/web?source=0&param={\"url\":\"" +
                                "/permission/reits\",\"accountLevel\": \"2\",\"webviewType\": \"1\"}");
                        isShowPrompt = false;
                        finish();
                    }

                    @Override
                    public void onClickCancel() {
                        isShowPrompt = false;
                        finish();
                    }
                }).build(this);
        dialog.show();
    }

    /**
     * Keeps the system keyboard hidden; initKeyboard calls this again each time the custom
     * keyboard is set up.
     */
    private void setSoftMode() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitleContent("REITS认购");
        titleLayout.setLeftText("");
        titleLayout.setLeftOnClickListener(view -> finish());
        confirmTv = findViewById(R.id.fund_reits_confirm_tv);
        priceTv = findViewById(R.id.fund_reits_price_tv);
        availablePriceTv = findViewById(R.id.available_total_price_tv);
        fundBuyNumberTv = findViewById(R.id.fund_reits_number_tv);
        fundCodeEt = findViewById(R.id.fund_reits_name_et);
        fundNumberEt = findViewById(R.id.fund_reits_number_et);
        confirmTv.setOnClickListener(this);
        // Runs before any listener is attached so the confirm button starts in its disabled style
        // with nothing selected.
        checkComplete();
        fundCodeEt.addTextChangedListener(new TextWatcher() {
            // Previous trimmed input, used to tell a shrink to exactly six characters apart from
            // new typing.
            private String lastStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputStr = s.toString().trim();
                if (!TextUtils.isEmpty(inputStr) && !TextUtils.isEmpty(lastStr)) {
                    // Skips the shrink that the truncation below causes: typing "1234567" sets
                    // lastStr to it and rewrites the text to "123456", which re-enters here
                    // shorter and six long, so no search runs for the rewrite.
                    if (inputStr.length() < lastStr.length() && inputStr.length() == 6) {
                        return;
                    }
                }
                lastStr = inputStr;
                Pattern mPattern = Pattern.compile("[0-9]*");
                Matcher match = mPattern.matcher(inputStr);
                //如果是数字
                if (match.matches() && inputStr.length() > 6) {
                    //超过6位数字时截取前6位
                    fundCodeEt.setText(inputStr.substring(0, 6));
                    // Puts the cursor after the six kept digits.
                    fundCodeEt.setSelection(6);
                } else {
                    // Input of one to six characters that is not a digit string longer than six,
                    // such as "5080" or "reit", clears the selection and the amount and starts a
                    // keyword search; while a search is pending, the new keyword is dropped.
                    if (!TextUtils.isEmpty(inputStr) && inputStr.length() <= 6) {
                        if (inputStr.length() > 0) {
                            selectBean = null;
                            searchReits(inputStr, false);
                            upUnSelectUI();
                            fundNumberEt.setText("");
                        }
                    } else {
                        // Reached for empty text or for text longer than six that is not all
                        // digits, such as the "code  [name]" string upSelectUI writes, which
                        // closes the popup but keeps the selection.
                        if (TextUtils.isEmpty(inputStr)) {
                            selectBean = null;
                            upUnSelectUI();
                            fundNumberEt.setText("");
                        }
                        if (winStockList != null && winStockList.isShowing()) {
                            winStockList.dismiss();
                        }
                    }
                }
            }
        });
        fundNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the confirm button on every amount edit.
                checkComplete();
            }
        });
    }


    /**
     * Restores the placeholders used while no fund is selected.
     */
    private void upUnSelectUI() {
        priceTv.setText("--");
        fundBuyNumberTv.setText("认购金额/份额");
        fundNumberEt.setHint("请输入认购金额/份额");
    }

    /**
     * The button is styled and clickable only when a fund is selected and the amount field is
     * non-blank after trimming.
     */
    private void checkComplete() {
        String money = fundNumberEt.getText().toString().trim();
        //判断是否完整
        if (selectBean == null || TextUtils.isEmpty(money)) {
            confirmTv.setTextColor(ContextCompat.getColor(this, R.color.color_transparent70_white));
            confirmTv.setBackgroundResource(R.drawable.solid_ffc6b8_5);
            confirmTv.setClickable(false);
        } else {
            confirmTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            confirmTv.setBackgroundResource(R.drawable.btn_red_eb4a38_bg_shape);
            confirmTv.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: selection, market permission, account value on the bean, non-empty
        // amount, digits only; the first failure shows a toast or prompt and stops.
        if (v.getId() == R.id.fund_reits_confirm_tv) {
            if (selectBean == null) {
                ToastUtils.showCusToast(this, "请选择认购基金");
                return;
            }
            // Uses the cached flag for the selected fund's market; a query that failed or has not
            // replied leaves the default true.
            if (isSZ(selectBean) ? !shenPermission : !huPermission) {
                showNoReitsPermission();
                return;
            }
            //基金账户号
            if (TextUtils.isEmpty(selectBean.stkPyName)) {
                ToastUtils.showCusToast(this, "基金信息获取有误,请重新选择基金");
                return;
            }
            number = fundNumberEt.getText().toString();
            if (TextUtils.isEmpty(number)) {
                ToastUtils.showCusToast(this, isSZ(selectBean) ? "请输入认购份额" : "请输入认购金额");
                return;
            }
            // Only plain digits pass, so "100.5" or "1,000" is rejected; the untrimmed text is
            // used, so surrounding spaces also fail here.
            Pattern mPattern = Pattern.compile("[0-9]*");
            Matcher match = mPattern.matcher(number);
            if (!match.matches()) {
                ToastUtils.showCusToast(this, isSZ(selectBean) ? "请输入正确认购份额" : "请输入正确认购金额");
                return;
            }
            // The dialog and its rows are built once via createView, which also creates textViews
            // and buyTitle; later clicks reuse it and only refresh its text.
            if (confirmDialog == null) {
                confirmDialog = new FundPromptDialog.FundPromptDialogBuilder()
                        .setTitle("委托确认")
                        .setCanOutsizeCancel(false)
                        .setCustomViews(createView())
                        .setListener(new FundPromptDialog.FundPromptClickListener() {
                            @Override
                            public void onClickConfirm() {
                                // Blocks repeat confirms until commitOrder's callback re-enables
                                // the button.
                                confirmTv.setClickable(false);
                                // The price sent is the fund's buyPrice when isSZ is true and the
                                // literal "1" otherwise; the amount is the value captured at click
                                // time.
                                commitOrder(selectBean.stkCode, selectBean.stkMarket, isSZ(selectBean) ? selectBean.buyPrice : "1", number, selectBean.stkPyName);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        })
                        .build(this);
            }
            // Must follow the builder block, since on the first click textViews and buyTitle do
            // not exist until createView has run.
            resetDialogInfo(number);
            confirmDialog.show();

        }
    }

    private void resetDialogInfo(String money) {
        // Row 3 keeps the fixed text set in createView.
        textViews[0].setText(selectBean.stkName);
        textViews[1].setText(selectBean.stkCode);
        //认购份额/认购金额
        textViews[2].setText(money);
        //标题更换
        buyTitle.setText(isSZ(selectBean) ? "认购份额" : "认购金额");
    }

    /**
     * Only a market value of exactly "0" counts; null beans and any other value return false.
     */
    private boolean isSZ(StockBean bean) {
        if (bean == null) return false;
        return "0".equals(bean.stkMarket);
    }

    /**
     * Adds the order fields to the shared trade parameters and posts them; BaseTradeParser maps
     * the reply's error fields before onOk reads code and message.
     */
    public void commitOrder(String stockCode, String exchangeType, String entrustPrice, String entrustAmount, String stockAccount) {
        HashMap<String, String> paramsMap = NetUtils.getTradeNormalParams(this);
        String tradeUrl = NetUtils.getTradeUrl();
        paramsMap.put("exchange_type", exchangeType);//交易类别
        paramsMap.put("stock_code", stockCode);//股票代码
        paramsMap.put("entrust_price", entrustPrice);//委托价格
        paramsMap.put("entrust_amount", entrustAmount);//委托数量
        paramsMap.put("stock_account", stockAccount);//证券账户
        // The buy/sell flag differs by market: "0" for isSZ funds, "LFS" otherwise.
        paramsMap.put("entrust_bs", isSZ(selectBean) ? "0" : "LFS");
        paramsMap.put("funcNo", "301501");
        NetUtils.doVolleyRequest(tradeUrl, paramsMap, new INetCallback<BaseTradeParser>() {
            @Override
            public void onOk(BaseTradeParser tradeParser) {
                // A reply arriving after the screen started finishing is dropped, so no dialog is
                // shown on a closing activity.
                if (isFinishing()) return;
                if (tradeParser.getCode() == 0) {
                    // A zero code with an empty message falls back to a fixed success text; a
                    // non-zero code shows the server message as is.
                    showPrompt(TextUtils.isEmpty(tradeParser.getMsg()) ? "认购成功！" : tradeParser.getMsg());
                } else {
                    showPrompt(tradeParser.getMsg());
                }
                confirmTv.setClickable(true);
            }

            @Override
            public void onFail(BaseTradeParser tradeParser) {
                if (isFinishing()) return;
                confirmTv.setClickable(true);
                ToastUtils.showCusToast(FundReitsSubscribeActivity.this, "网络请求发送失败，请稍后重试！");
            }
        }, new BaseTradeParser());
    }

    /**
     * Each call builds a new dialog; nothing keeps a reference to it.
     */
    private void showPrompt(String content) {
        new SimpleRuleDialog.SimpleBuilder().setContent(content)
                .setTitle("提示")
                .build(this).show();
    }

    /**
     * Builds four label/value rows; labels come from the string array, so it must hold at least
     * four entries.
     */
    private LinearLayout[] createView() {
        LinearLayout[] layouts = new LinearLayout[4];
        textViews = new TextView[4];

        String[] data = getResources().getStringArray(R.array.reits_confirm_info_price);
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = new LinearLayout(this);
            layouts[i].setOrientation(LinearLayout.HORIZONTAL);
            layouts[i].setGravity(Gravity.CENTER);
            layouts[i].setPadding(0, DisplayUtils.dip2px(this, 8), 0, DisplayUtils.dip2px(this, 8));
            TextView infoTitle = new TextView(this);
            TextView textView = new TextView(this);
            textViews[i] = textView;
            layouts[i].addView(infoTitle);
            layouts[i].addView(textView);
            infoTitle.setText(data[i]);
            infoTitle.setTextSize(14f);
            infoTitle.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            // Row 2's label is kept so resetDialogInfo can switch it between share and amount
            // wording per market.
            if (i == 2) {
                buyTitle = infoTitle;
            }
            //数值文本占满剩余宽度
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            // The cast holds because addView without params gives the child the parent's default
            // LinearLayout params.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
            lp.weight = 1.0f;
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.END);
            textView.setTextAppearance(textView.getContext(), R.style.din_medium);
            // Row 3's value is fixed and never rewritten by resetDialogInfo.
            if (i == 3) {
                textView.setText("认购");
            }
        }
        return layouts;
    }


    /**
     * isSearchSelect true means the code came from a popup pick and the first result replaces
     * selectBean; false means the results fill the popup list.
     */
    private void searchReits(String inputStr, boolean isSearchSelect) {
        if (status != SEARCH_OVER_TYPE) return;//如果没有搜索完成不再进行搜索
        status = isSearchSelect ? SEARCH_SELECT_TYPE : SEARCH_KEY_TYPE;//设置当前搜索类别

        HashMap<String, String> paramsMap = NetUtils.getTradeNormalParams(this);
        paramsMap.put("stock_code", inputStr);//股票代码
        paramsMap.put("funcNo", "queryReitSubscription");//功能号
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramsMap, new INetCallback<BaseParser>() {
            @Override
            public void onOk(BaseParser baseParser) {
                // A non-zero code in key mode shows an empty list rather than leaving stale rows
                // in the popup.
                if (baseParser.getCode() == 0) {
                    JSONObject data = baseParser.getData();
                    ArrayList<StockBean> stockInfo = parseJson(data);
                    if (status == SEARCH_KEY_TYPE) {
                        showList(stockInfo);
                    } else {
                        // In select mode an empty result leaves the earlier selectBean, whose
                        // prices may still be blank.
                        if (ListUtils.isNotEmptyAndIndexInBounds(stockInfo, 0)) {
                            selectBean = stockInfo.get(0);
                            upSelectUI();
                        }
                    }
                } else {
                    if (status == SEARCH_KEY_TYPE) {
                        showList(new ArrayList<>());
                    }
                }
                // Reset on both success and failure, so a failed request does not block later
                // searches.
                status = SEARCH_OVER_TYPE;
            }

            @Override
            public void onFail(BaseParser baseParser) {
                // Network failure in key mode also shows an empty list.
                if (status == SEARCH_KEY_TYPE) {
                    showList(new ArrayList<>());
                }
                status = SEARCH_OVER_TYPE;
            }

        }, new BaseParser());
    }

    /**
     * 解析json
     */
    private ArrayList<StockBean> parseJson(JSONObject jsonObject) {
        // Missing or non-array "results" yields an empty list; null entries inside the array are
        // skipped.
        JSONArray result = jsonObject.optJSONArray("results");
        ArrayList<StockBean> list = new ArrayList<>();

        if (result != null) {
            for (int i = 0; i < result.length(); i++) {
                StockBean stockBean = new StockBean();
                JSONObject info = result.optJSONObject(i);
                if (info != null) {
                    stockBean.stkCode = info.optString("stock_code");
                    stockBean.stkName = info.optString("stock_name");
                    // optInt returns 0 when the key is absent, so such a row becomes market "0"
                    // and isSZ treats it as that market.
                    stockBean.stkMarket = String.valueOf(info.optInt("exchange_type"));
                    // Price, available balance and account are read only when exactly one row came
                    // back; with two or more rows these stay unset and a pick triggers a follow-up
                    // lookup by code.
                    if (result.length() == 1) {
                        stockBean.buyPrice = info.optString("last_price");
                        stockBean.nowPrice = info.optString("enable_balance");
                        //基金账户号注入
                        stockBean.stkPyName = info.optString("stock_account");
                    }
                    list.add(stockBean);
                }
            }
        }

        return list;
    }

    private void showList(ArrayList<StockBean> stockList) {
        // The popup and its height are computed only on first use and then reused.
        if (winStockList == null) {
            int[] location = new int[2];
            // Height is root height plus status bar plus 5dp, minus the field's screen top and its
            // height; for example 2000 + 80 + 15 − 400 − 120 gives 1575 px.
            fundCodeEt.getLocationOnScreen(location);
            //弹窗可用高度
            int height = rootView.getHeight() + getStatusBarHeight(this) + DisplayUtils.dip2px(this, 5) - location[1] - fundCodeEt.getHeight();
            winStockList = new FundListResultPopupWindow(this,
                    height);
            winStockList.setOnStockSelectedListener(new FundListResultPopupWindow.OnStockSelected() {
                @Override
                public void onStockSelected(StockBean stockBean) {
                    selectBean = stockBean;
                    // A pick from a multi-row list has blank prices, so it triggers a select-mode
                    // lookup by code to fill them in.
                    if (TextUtils.isEmpty(stockBean.buyPrice) || TextUtils.isEmpty(stockBean.nowPrice)) {
                        searchReits(stockBean.stkCode, true);
                    }
                    // Writing the display text re-enters the code watcher with more than six
                    // non-digit characters, which keeps the selection and closes the popup.
                    upSelectUI();
                    checkComplete();
                    // Queries the picked fund's market only if the opening check left it
                    // unresolved.
                    checkReitsPermission(false);
                    winStockList.dismiss();
                }
            });
        }
        winStockList.setStockList(stockList);
        if (!winStockList.isShowing()) {
            winStockList.showAsDropDown(fundCodeEt, 0, 0);
        }
    }

    /**
     * 更新选择完成数据
     */
    private void upSelectUI() {
        // The code plus bracketed name runs past six characters, so the code watcher will not
        // start a search from it.
        String fundName = selectBean.stkCode + "  [" + selectBean.stkName + "]";
        fundCodeEt.setText(fundName);
        fundCodeEt.setSelection(fundName.length());
        //设置单价
        priceTv.setText(TextUtils.isEmpty(selectBean.buyPrice) ? "--" : String.format("%s元", selectBean.buyPrice));
        availablePriceTv.setText(!TextUtils.isEmpty(selectBean.nowPrice) ? selectBean.nowPrice : "--");
        fundBuyNumberTv.setText(isSZ(selectBean) ? "认购份额" : "认购金额");
        fundNumberEt.setHint(isSZ(selectBean) ? "请输入认购份额" : "请输入认购金额");
    }


    /**
     * Copies error_no, error_info and results from the reply's data object into the parser fields
     * that onOk reads as code and message.
     */
    public static class BaseTradeParser extends BaseParser {
        @Override
        public void parse(String text) {
            super.parse(text);
            if (data != null) {
                errorCode = data.optInt("error_no");
                errorInfo = data.optString("error_info");
                results = data.optJSONArray("results");
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status bar dimension by name; if it cannot be found the height
        // is 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Normal dispatch runs first; the keyboard handling below only adjusts focus after the
        // touch has been delivered.
        boolean ret = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Turns the raw screen position into the focused view's parent coordinates: screen
                // x minus the view's screen x plus its left gives a value comparable to
                // left/right.
                float x = ev.getRawX() + view.getLeft() - location[0];
                float y = ev.getRawY() + view.getTop() - location[1];
                int left = view.getLeft();
                int top = view.getTop();
                int right = view.getRight();
                int bottom = view.getBottom();
                // A release outside the focused field drops focus and closes the custom keyboard.
                if (x < left || x >= right || y < top || y > bottom) {
                    view.clearFocus();
                    hideKeyboard();
                }
                if (x > left && x < right && y > top && y < bottom) {
                    // Inside the field, the system keyboard is hidden first so only the custom
                    // keyboard is shown.
                    if (getWindow() != null && getWindow().getCurrentFocus() != null && getWindow().getCurrentFocus().getWindowToken() != null) {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    }
                    showKeyboard((EditText) view);
                }
            }
        }
        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open custom keyboard and consumes the event; with no keyboard
        // showing it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mKeyboard != null && mKeyboard.isShowing()) {
                hideKeyboard();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The keyboard is recreated only when absent or of another type; the old one is dismissed
     * first so two keyboards never stay open.
     */
    protected void initKeyboard(EditText editText, short keyboardType) {
        KeyboardManager.setTheme((short) 1);
        if (mKeyboard == null || mKeyboard.getKeyboardType() != keyboardType) {
            if (mKeyboard != null) {
                mKeyboard.dismiss();
            }
            mKeyboard = new KeyboardManager(this, editText, keyboardType);
        }
        setSoftMode();
        if (editText != null) {
            try {
                // Turns off the system keyboard on focus by reflection; any failure is printed and
                // ignored, leaving the default behaviour.
                Method setShowSoftInputOnFocus = editText.getClass().getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, new Object[]{false});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always asks for type 2, so after the first call the same keyboard is reused and only rebound
     * to the field passed in.
     */
    protected void showKeyboard(EditText editText) {
        initKeyboard(editText, (short) 2);
        mKeyboard.setEditText(editText);
        mKeyboard.show();
    }

    /**
     * Safe to call before any keyboard exists.
     */
    protected void hideKeyboard() {
        if (mKeyboard != null) {
            mKeyboard.dismiss();
        }
    }

    private void checkReitsPermission(int type, boolean isNeedShow) {
        // Does nothing without account info or without stock info for the market, so that market
        // stays unresolved and keeps its default flag.
        if (AccountInfoUtil.getAccountInfo() == null) return;
        String url = Constants.USER_PERMISSION_QUERY_URL;
        JSONObject jsonObject = new JSONObject();
        String exchange_type;
        if (type == HU_REQUEST_TYPE) {
            exchange_type = "2";
        } else {
            exchange_type = "0";
        }
        // Account lookup uses "2" for the HU request and "0" for the other.
        AccountInfo.StockInfo stockInfoByType = AccountInfoUtil.getAccountInfo().getStockInfoByType(exchange_type);
        if (stockInfoByType == null) {
            return;
        }
        try {
            jsonObject.put("fundid", PreferencesUtils.getString(this, "capital_fund_id"));
            jsonObject.put("exchange_type", String.valueOf(type));
            JSONArray permissionArray = new JSONArray();
            permissionArray.put(reitsPermissionType);
            jsonObject.put("permission", permissionArray);
            jsonObject.put("stock_account", stockInfoByType.stock_account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.doVolleyRequest(NetUtils.addToken(this, url), jsonObject, new INetCallback<BaseParser>() {
            @Override
            public void onOk(BaseParser baseParser) {
                JSONObject data = baseParser.getData();
                // Replies with a non-zero code or no "data" object are ignored, leaving flags and
                // requestResult unchanged.
                if (baseParser.getCode() != 0 || data == null || !data.has("data")) return;
                JSONObject object = data.optJSONObject("data");
                // 获取沪 or 深权限
                boolean result = object.optBoolean("result");
                // Stores the result for the requested market and marks that market as resolved.
                if (type == HU_REQUEST_TYPE) {
                    huPermission = result;
                    requestResult[0] = 1;
                } else {
                    shenPermission = result;
                    requestResult[1] = 1;
                }
                //沪深均无权限时提示开通
                if (isNeedShow && !isShowPrompt && (!shenPermission && !huPermission)) {
                    // Fires only from the opening check and only when both flags are false; a
                    // market that passed locally keeps true, so this prompt cannot show then.
                    showNoReitsPermission();
                }
            }

            // A failed request leaves requestResult at 0, so the next pick in that market queries
            // again.
            @Override
            public void onFail(BaseParser baseParser) {

            }
        }, new BaseParser());
    }
}
