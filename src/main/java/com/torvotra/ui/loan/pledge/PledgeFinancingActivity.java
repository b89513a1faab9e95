/*
 * Lets the user pledge a held stock for financing: it loads the pledge products and available
 * credit for the stock passed to startMe, lets the user pick a product type, a term and a fund
 * use, checks the typed share count, and submits one loan application. initData starts
 * getApplyLoan, which fills pledgeProductList, selects its first entry and calls updateUI. The
 * selectors and the text watcher all go through setPledgeType2 and onChangePledgeNumber, which
 * keep the shown choice, the fund use, the computed amount and the confirm button in step. Edits
 * to the share count enable the button only when every check in onChangePledgeNumber passes.
 * onConfirm asks the user to confirm before applyForLoan posts the request and reads its nested
 * result, while the static PledgeProduct.flagStr switches what the products' toString returns
 * before each ChooseDialog is shown.
 */
package com.torvotra.ui.loan.pledge;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.databinding.ActPledgeFinancingBinding;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.obdatro.imaster.widget.ZPopupWindow;
import com.torvotra.capp.util.XLog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.ui.broker.ChooseDialog;
import com.torvotra.ui.common.WebStaticPageActivity;
import com.torvotra.ui.loan.bean.PledgeResultBean;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StockUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 质押融资申请界面
 */
public class PledgeFinancingActivity extends BaseActivity {
    /**
     * Log tag for this screen; it is not read anywhere in this class.
     */
    public static final String TAG = "PledgeFinancingActivity";
    /**
     * Intent extra key under which startMe stores the TradeBean and initData reads it back; both
     * sides must use this same constant.
     */
    private static final String INTENT_EXTRA_PARAM_TRAADEBEAN = "intent_extra_param_traadebean";
    /**
     * Available credit from the limit query, or 0 when the response has no data object;
     * onChangePledgeNumber rejects any amount at or above it.
     */
    private double avlamt;
    /**
     * Products returned by the limit query, appended once in getApplyLoan; every selector returns
     * early while it is empty.
     */
    private List<PledgeProduct> pledgeProductList = new ArrayList<>();
    /**
     * View references copied from the binding in initView; they stay null until initView has run.
     */
    TextView tvPledgeStock;
    TextView tvPledgeType;
    TextView tvPledgeDeadline;
    EditText etPledgeNumber;
    ImageView imgSelectPledgeType;
    ImageView imgSelectPledgeDeadline;
    TextView tvPledgeStockCount;
    TextView tvFinancingMoney;
    TextView tvPledgeAvailableCredit;
    Button btnConfirm;
    TextView tvPledgeRule;
    TextView tvFundWay;
    ImageView imgSelectFundWay;


    /**
     * Single dialog reused for the type, term and fund-use choices; each call to show passes its
     * own list and listener.
     */
    private ChooseDialog mSelectDialog;
    /**
     * Progress dialog created lazily on the first submission and reused after that.
     */
    private ProgressDlg progress;
    /**
     * Whenever pledgeProductList is non-empty this is non-null, because getApplyLoan sets it to
     * the first entry right after filling the list; onSelectPledgeDeadline and getFundWayList
     * depend on that.
     */
    private PledgeProduct mCurSelectPledgeProduct; //当前选择的 质押类型，质押期限
    /**
     * Chosen fund use; null when the current product has no fund-use list for this market, in
     * which case applyForLoan leaves funduse and fundusetype out of the request.
     */
    private FundWay mFundWay;
    private TradeBean mPledgeBean; // 当前申请质押融资的股票信息

    /**
     * Last share count parsed from the input field; reset to 0 when the text is not a number,
     * which also disables the button, so the stale financingTotal is never submitted.
     */
    private long inputStockCount = 0;//输入的质押股数

    /**
     * Last amount computed by onChangePledgeNumber and sent as orderamt by applyForLoan.
     */
    private double financingTotal = 0; //融资金额
    /**
     * Popup used for inline validation hints; built on the first call to popupToastMsg.
     */
    private ZPopupWindow<String> popupToastWin;

    /**
     * Opens this screen for one stock; the TradeBean must be put under
     * INTENT_EXTRA_PARAM_TRAADEBEAN because initData reads it without a null check.
     */
    public static void startMe(Context context, TradeBean mPledgeBean) {
        Intent intent = new Intent(context, PledgeFinancingActivity.class);
        intent.putExtra(INTENT_EXTRA_PARAM_TRAADEBEAN, mPledgeBean);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflates the view binding and makes its root the content view before any child view is
        // looked up.
        ActPledgeFinancingBinding binding = ActPledgeFinancingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.binding = binding;

        // The ChooseDialog is built once here and shared by the three selectors.
        mSelectDialog = new ChooseDialog(this);

        tvPledgeStock = binding.tvPledgeStock;
        tvPledgeType = binding.tvPledgeType;
        tvPledgeDeadline = binding.tvPledgeDeadline;
        etPledgeNumber = binding.etPledgeNumber;
        imgSelectPledgeType = binding.imgSelectPledgeType;
        imgSelectPledgeDeadline = binding.imgSelectPledgeDeadline;
        tvPledgeStockCount = binding.tvPledgeStockCount;
        tvFinancingMoney = binding.tvFinancingMoney;
        tvPledgeAvailableCredit = binding.tvPledgeAvailableCredit;
        btnConfirm = binding.btnPledgeConfirm;
        tvPledgeRule = binding.tvPledgeRule;
        tvFundWay = binding.tvFundWay;
        imgSelectFundWay = binding.imgSelectFundWay;

        // The button starts disabled, so nothing can be submitted until a valid count has been
        // typed and checked.
        btnConfirm.setEnabled(false);

        // The text and its arrow icon share a handler, so either one opens the same selector.
        imgSelectPledgeType.setOnClickListener(view -> onSelectPledgeType());
        tvPledgeType.setOnClickListener(view -> onSelectPledgeType());
        tvPledgeDeadline.setOnClickListener(view -> onSelectPledgeDeadline());
        imgSelectPledgeDeadline.setOnClickListener(view -> onSelectPledgeDeadline());
        imgSelectFundWay.setOnClickListener(view -> onSelectFundWay());
        tvFundWay.setOnClickListener(view -> onSelectFundWay());
        btnConfirm.setOnClickListener(view -> onConfirm());
        tvPledgeRule.setOnClickListener(view -> onGoPledgeRule());

        // The count is checked again on every edit, so the button state always matches the current
        // text.
        etPledgeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onChangePledgeNumber(s);
            }
        });
    }

    /**
     * Binding kept after initView inflates it.
     */
    private ActPledgeFinancingBinding binding;

    @Override
    public void initTitle() {
        // Looks up the title bar by id, sets its caption and sends its left button to the normal
        // back action.
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setTitleContent("质押融资");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                PledgeFinancingActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        // Expects the TradeBean that startMe put in the intent; its name and code fill the stock
        // row at once, and its exchange type and code are used by both requests.
        mPledgeBean = (TradeBean) getIntent().getSerializableExtra(INTENT_EXTRA_PARAM_TRAADEBEAN);
        tvPledgeStock.setText(mPledgeBean.getStockName() + " " + mPledgeBean.getStockCode());
        // Products and credit arrive asynchronously; until then the lists are empty and every
        // selector does nothing.
        getApplyLoan();
    }


    /**
     * Shows the available credit as money, resets the type, deadline and fund way to
     * mCurSelectPledgeProduct, and shows its stkavl in shares when a product is selected.
     */
    private void updateUI() {
        // Arith.valueOfMoney formats avlamt as a money string before it is put into the
        // HTML-formatted resource text.
        tvPledgeAvailableCredit.setText(
                StringUtils.htmlFormat(
                        StringUtils.getString(com.obdatro.common.R.string.pledge_available_credit, Arith.valueOfMoney(Double.valueOf(avlamt)))
                )
        );
        // Called even when no product is selected, so the type, term and fund-use fields are
        // cleared rather than left with old text.
        setPledgeType2(mCurSelectPledgeProduct);
        // The product is null only when product_list came back empty; then the available share
        // count row keeps its previous text.
        if (mCurSelectPledgeProduct == null) {
            return;
        }
        // Shows the selected product's stkavl with the share suffix, wrapped in red by
        // StringUtils.redWrap.
        tvPledgeStockCount.setText(StringUtils.htmlFormat(StringUtils.getString(com.obdatro.common.R.string.pledge_available_stock_count, StringUtils.redWrap(mCurSelectPledgeProduct.getStkavl() + "股"))));
    }

    //****************事件处理

    /**
     * 处理输入的质押数量 计算可获取融资金额
     */
    public void onChangePledgeNumber(Editable editable) {
        // Runs on every edit and again after each type or term choice, so the amount and the
        // checks follow the latest product.
        String pledgeString = editable.toString();
        // The field is parsed only when the text is a number; any other text, such as an empty
        // field, clears the count and disables the button without a hint.
        if (StringUtils.isNumber(pledgeString)) {
            inputStockCount = StringUtils.toLong(pledgeString);
        } else {
            inputStockCount = 0;
            btnConfirm.setEnabled(false);
            return;
        }
        // Without a selected product there are no prices or limits, so the parsed count is kept
        // but no amount is computed and the button state is left as it was.
        if (mCurSelectPledgeProduct == null) {
            return;
        }


        // The long count times two doubles gives a double that is floored before 1 is subtracted.
        // With the sample product (pledgeprice 10.26, exchrate 0.47), 1000 shares give
        // floor(4822.2) - 1 = 4821, which fails the productmin check of 5000; 2000 shares give
        // floor(9644.4) - 1 = 9643, which passes it.
        financingTotal = Math.floor(inputStockCount * mCurSelectPledgeProduct.getPledgeprice() * mCurSelectPledgeProduct.getExchrate()) - 1;
        //1、输入可用质押数量后，计算融资金额
        //2、融资金额  = 质押数量*质押价格*折算率 - 1
        tvFinancingMoney.setText(StringUtils.htmlFormat(StringUtils.redWrap(StringUtils.getString(com.obdatro.common.R.string.pledge_financing_money, Arith.keep2Decimal(financingTotal)))));

        //3、检查申请的质押股数是否小于该质押类型产品可申请的最小质押股数
        if (inputStockCount < mCurSelectPledgeProduct.getProductmin_share()) {
            // Checks run in a fixed order and the first failure shows its hint beside the input
            // and disables the button: minimum shares, available shares, minimum amount,
            // total_amount, maxamt, then avlamt.
            popupToastMsg(etPledgeNumber, "单只股票交易最低数量不得少于" + mCurSelectPledgeProduct.getProductmin_share() + "股");
            btnConfirm.setEnabled(false);
            return;
        }

        //4、检查申请的质押股票数量是否大于股票的可质押数量
        if (inputStockCount > mCurSelectPledgeProduct.getStkavl()) {
            popupToastMsg(etPledgeNumber, "质押数量超出证券的最大质押数");
            btnConfirm.setEnabled(false);
            return;
        }

        // 检查融资金额是否小于该质押类型产品可申请的最小融资金额:productmin
        if (financingTotal < mCurSelectPledgeProduct.getProductmin()) {
            popupToastMsg(etPledgeNumber, "融资金额不得低于" + Arith.keep2Decimal(mCurSelectPledgeProduct.getProductmin()) + "元");
            btnConfirm.setEnabled(false);
            return;
        }

        // 融资金额大于质押类型产品可产品可融资总金额: total_amount
        if (financingTotal > mCurSelectPledgeProduct.getTotal_amount()) {
            popupToastMsg(etPledgeNumber, "融资金额已超出最大可融资金额" + Arith.keep2Decimal(mCurSelectPledgeProduct.getTotal_amount()) + "元");
            btnConfirm.setEnabled(false);
            return;
        }
        // 融资金额不小于质押类型产品可贷款总金额:maxamt
        if (financingTotal >= mCurSelectPledgeProduct.getMaxamt()) {
            // Unlike the total_amount check above, this one and the avlamt one also reject an
            // amount equal to the limit.
            popupToastMsg(etPledgeNumber, "融资金额已超出最大可贷金额" + Arith.keep2Decimal(mCurSelectPledgeProduct.getMaxamt()) + "元");
            btnConfirm.setEnabled(false);
            return;
        }

        // 融资金额不小于客户可用信用额度:avlamt
        if (financingTotal >= avlamt) {
            popupToastMsg(etPledgeNumber, "融资金额已超出可用信用额度");
            btnConfirm.setEnabled(false);
            return;
        }
        // Reached only when every check above passes.
        btnConfirm.setEnabled(true);
    }

    /**
     * 选择质押类型
     */
    public void onSelectPledgeType() {
        // Nothing is loaded yet, so there is nothing to choose from.
        if (pledgeProductList.isEmpty()) {
            return;
        }

        // 选择质押类型的时候，只选择类型，
        List<PledgeProduct> pledgeProducts1 = new ArrayList<>();
        // Keeps the first product of each producttype in list order; for types 3, 1, 0, 3 the
        // dialog lists three entries and the second type-3 product is not offered here.
        boolean isExist = false;
        for (PledgeProduct pledgeProduct : pledgeProductList) {
            isExist = false;
            for (PledgeProduct pledgeProduct1 : pledgeProducts1) {
                // Compares with equals, so producttype must be non-null; formatJson reads it with
                // optString, which gives an empty string rather than null.
                if (pledgeProduct.producttype.equals(pledgeProduct1.producttype)) {
                    isExist = true; //已经存在了，废弃掉剩余的
                    break;
                }
            }
            if (!isExist) {
                pledgeProducts1.add(pledgeProduct);
            }
        }
        // flagStr is static, so it is set right before show to make each PledgeProduct's toString
        // return its product name in this dialog.
        PledgeProduct.flagStr = 0;
        mSelectDialog.show("选择质押类型", pledgeProducts1, mCurSelectPledgeProduct, new ChooseDialog.OnSelectItemListener<PledgeProduct>() {
            @Override
            public void onSelectItem(PledgeProduct pledgeProduct) {
                if (pledgeProduct == null) {
                    return;
                }
                // The chosen entry is the first product of its type, so the term shown is that
                // product's ghdays until the term selector picks another.
                mCurSelectPledgeProduct = pledgeProduct;
                setPledgeType2(pledgeProduct);
                // Checks the current input again against the new product's price, rate and limits.
                onChangePledgeNumber(etPledgeNumber.getText());
            }
        });
    }

    /**
     * 设置质押类型，以及质押期限
     */
    private void setPledgeType2(PledgeProduct pledgeProduct) {
        // A null product clears both fields, which updateUI relies on when product_list is empty.
        if (pledgeProduct != null) {
            tvPledgeType.setText(pledgeProduct.getProductname());
            tvPledgeDeadline.setText(pledgeProduct.getGhdays() + "天");
        } else {
            tvPledgeType.setText("");
            tvPledgeDeadline.setText("");
        }

        // 切换质押类型，就默认选择第一个资金用途
        FundWay defaultFundWay = getDefaultFundWay();
        setFundWay(defaultFundWay);
    }

    /**
     * 选择质押期限
     */
    public void onSelectPledgeDeadline() {
        // The filter below reads mCurSelectPledgeProduct, which is non-null whenever this list is
        // non-empty.
        if (pledgeProductList.isEmpty()) {
            return;
        }
        // Lists every product of the current type, so the dialog offers each term that the type
        // has.
        List<PledgeProduct> pledgeProducts1 = new ArrayList<>(); //在质押类型基础上，选择期限
        for (PledgeProduct product : pledgeProductList) {
            if (mCurSelectPledgeProduct.producttype.equals(product.producttype)) {
                pledgeProducts1.add(product);
            }
        }
        // Switches PledgeProduct.toString to the term text, ghdays followed by the day suffix, for
        // this dialog.
        PledgeProduct.flagStr = 1;
        mSelectDialog.show("选择质押期限", pledgeProducts1, mCurSelectPledgeProduct, new ChooseDialog.OnSelectItemListener<PledgeProduct>() {
            @Override
            public void onSelectItem(PledgeProduct pledgeProduct) {
                if (pledgeProduct == null) {
                    return;
                }
                // Picking a term swaps in a whole other product, so prices and limits may change
                // along with ghdays.
                mCurSelectPledgeProduct = pledgeProduct;
                setPledgeType2(pledgeProduct);
                onChangePledgeNumber(etPledgeNumber.getText());
            }
        });
    }

    /**
     * Returns the first fund use of the list, or null when there is none; since formatJson sorts
     * the lists, this is the one with the smallest code.
     */
    private FundWay getDefaultFundWay() {
        List<FundWay> fundWays = getFundWayList();
        // getFundWayList returns null when there are no products, when the market code is neither
        // "1" nor "0", or when the matching product had no fund-use object for that market.
        if (fundWays == null || fundWays.isEmpty()) {
            return null;
        }
        return fundWays.get(0);
    }

    /**
     * 资金用途 动态匹配
     */
    private List<FundWay> getFundWayList() {
        // Guards against an empty list before mCurSelectPledgeProduct is read below.
        if (pledgeProductList.isEmpty()) {
            return null;
        }
        // Uses the first product in the list whose producttype matches the selection, so all terms
        // of one type share that product's fund-use lists.
        for (PledgeProduct product : pledgeProductList) {
            if (mCurSelectPledgeProduct.producttype.equals(product.producttype)) {
                // The stock's exchange type is mapped to a market code: "1" takes funduse_sh and
                // "0" takes funduse_sz; any other code falls through the loop and gives null.
                String marketCode = StockUtil.jalvirex2cappMarketcode(mPledgeBean.getExchangeType());
                if (marketCode.equals("1")) {
                    return product.funduse_sh;
                } else if (marketCode.equals("0")) {
                    return product.funduse_sz;
                }
            }
        }
        return null;
    }

    /**
     * 选择资金用途
     */
    public void onSelectFundWay() {
        // With no products there is no fund-use list to show.
        if (pledgeProductList.isEmpty()) {
            return;
        }

        // The list may be null, in which case it is handed to the dialog as it is.
        List<FundWay> fundWayList = getFundWayList();
        mSelectDialog.show("选择资金用途", fundWayList, mFundWay, new ChooseDialog.OnSelectItemListener<FundWay>() {
            @Override
            public void onSelectItem(FundWay fundWay) {
                if (fundWay == null) {
                    return;
                }
                setFundWay(fundWay);
            }
        });
    }

    /**
     * Keeps the field and the label in step; a null fund use blanks the label.
     */
    private void setFundWay(FundWay fundWay) {
        mFundWay = fundWay;
        if (mFundWay != null) {
            tvFundWay.setText(fundWay.toString());
        } else {
            tvFundWay.setText("");
        }
    }


    /**
     * 提交申请
     */
    public void onConfirm() {
        // Disabled first so that a second tap cannot open another dialog or submit twice while
        // this one is open.
        btnConfirm.setEnabled(false);
        DialogUtil.createCustomDialogNoTitle(PledgeFinancingActivity.this, "提交后将不可撤销，请您确认申请信息，是否继续提交？", new CustomAlertDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                // Cancelling makes the application editable again.
                btnConfirm.setEnabled(true);
            }

            @Override
            public void onRightClick() {
                XLog.e("提交后可能立即成交，不可撤单，是否继续提交");
                // After confirming, the button stays disabled until the request's callback enables
                // it again.
                applyForLoan();
            }
        }).setCancelBlank(false).show();
    }


    /**
     * 申请质押
     */
    private void applyForLoan() {
        // The dialog is built on first use and then reused for later attempts.
        if (progress == null) {
            progress = new ProgressDlg(this, "申请中...");
        }
        progress.show();

        // Posts to the base URL plus the submission path; NetUtil.addLoanAgreementParam adds its
        // fields to the same body before the loan list is added.
        String url = NetUtils.getBaseUrl() + "loan/multif410629";
        JSONObject jsonObject = new JSONObject();
        NetUtil.addLoanAgreementParam(jsonObject);

        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            // fundid comes from the preference key capital_fund_id; the stock, market and account
            // fields come from the selected product, not from the TradeBean.
            object.put("fundid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id"));
            object.put("stkname", mCurSelectPledgeProduct.getStkname()); //股票名称
            object.put("market", mCurSelectPledgeProduct.getMarket());//市场代码
            object.put("stkcode", mCurSelectPledgeProduct.getStkcode());

            object.put("secuid", mCurSelectPledgeProduct.getSecuid());
            // Sends the count and amount last computed by onChangePledgeNumber, which are the ones
            // its checks passed for when the button was enabled.
            object.put("orderqty", inputStockCount);
            object.put("orderamt", financingTotal);
            object.put("producttype", mCurSelectPledgeProduct.getProducttype());
            object.put("ghdays", mCurSelectPledgeProduct.getGhdays());
            // Without a fund use, funduse and fundusetype are left out of the loan entry.
            if (mFundWay != null) {
                object.put("funduse", mFundWay.name);
                object.put("fundusetype", mFundWay.code);
            }

            jsonArray.put(object);
            // The body always holds a single-entry loans array; if put throws, the exception is
            // printed and the request is still sent with whatever was built.
            jsonObject.put("loans", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject obj) {
                // code is the top-level status; a non-zero code shows msg in a dialog.
                if (code == 0) {
                    if (obj.has("data")) {
                        try {
                            // Expected shape: data[0].ret[0] holds CODE and MSG, and
                            // data[0].ret[1][0], when present, holds the deal result.
                            JSONArray dataArray = obj.getJSONArray("data");
                            if (dataArray.length() > 0) {
                                JSONObject dataObject = dataArray.optJSONObject(0);
                                // getJSONArray throws when ret is missing; the catch below only
                                // prints it, and the progress dialog is still closed afterwards.
                                JSONArray retArray = dataObject.getJSONArray("ret");
                                JSONObject statusJson = retArray.optJSONObject(0);
                                int returnCode = statusJson.optInt("CODE");
                                if (returnCode == 0) { //成功提交,根据dealstatus 是否成交，来判断是显示成功的界面，还是弹框提示
                                    // With CODE 0 but no second ret element, nothing is shown and
                                    // the screen stays open.
                                    if (retArray.length() > 1) {
                                        // Gson maps the first element of the second ret entry onto
                                        // PledgeResultBean.
                                        JSONObject resultJson = retArray.optJSONArray(1).optJSONObject(0);
                                        Gson gson = new Gson();
                                        PledgeResultBean resultBean = gson.fromJson(resultJson.toString(), new TypeToken<PledgeResultBean>() {
                                        }.getType());
                                        // dealstatus 2 opens the result page and closes this
                                        // screen; 0 shows nothing; any other value shows dealmsg
                                        // in a dialog.
                                        if (resultBean.getDealstatus() == 2) {
                                            toResultAct();
                                        } else if (resultBean.getDealstatus() != 0) { //0 表示未成交
                                            dialogMsg(resultBean.getDealmsg());
                                        }
                                    }
                                } else {
                                    // A non-zero CODE shows its MSG in a dialog and the screen
                                    // stays open.
                                    String errorMsg = statusJson.optString("MSG");
                                    dialogMsg(errorMsg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    dialogMsg(msg);
                }
                // Runs after every branch above, so the progress dialog closes and the button
                // comes back even when parsing fails.
                progress.cancel();
                if (btnConfirm != null) {
                    btnConfirm.setEnabled(true);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                // Enables the button again and closes the progress dialog before leaving.
                if (btnConfirm != null) {
                    btnConfirm.setEnabled(true);
                }
                progress.cancel();
                // 请求失败时也跳转到结果页面
                toResultAct();
            }

        });
    }

    /**
     * Shows server text in a dialog from UIUtil, used for both error and deal messages.
     */
    private void dialogMsg(String content) {
        UIUtil.showToastDialog(this, content);
    }

    /**
     * 去申请结果页面
     */
    private void toResultAct() {
        // Passes only the stock name on and finishes this screen, so going back does not return to
        // a submitted form.
        PledgeCompletedActivity.startMe(this, mPledgeBean.getStockName());
        finish();
    }

    /**
     * 前往基本规则页面
     */
    public void onGoPledgeRule() {
        // Opens the rules page with its caption and page key.
        WebStaticPageActivity.startMe(this, "基本规则", "loan_single_rules");
    }


    /**
     * Shows msg in a popup anchored above targetView; the popup is built once and refreshed with
     * each new message.
     */
    private void popupToastMsg(View targetView, String msg) {
        if (popupToastWin == null) {
            popupToastWin = new ZPopupWindow<String>(this) {
                @Override
                protected View onCreatePopupView(LayoutInflater inflater) {
                    return inflater.inflate(com.obdatro.imaster.R.layout.popup_toast_windown, null);
                }

                @Override
                public void refreshView(String msg) {
                    setText(com.obdatro.imaster.R.id.tv_toast_msg, msg);
                }
            };
            // A popup that does not take focus leaves key input with the EditText, so the user can
            // keep typing while the hint shows.
            popupToastWin.setFocusable(false);
            popupToastWin.setOutsideTouchable(true);
            // PopupWindow needs a background drawable for an outside touch to dismiss it; an empty
            // BitmapDrawable gives one without changing how it looks.
            popupToastWin.setBackgroundDrawable(new BitmapDrawable());
        }
        // The text is set before the popup is shown so the new message appears at once.
        popupToastWin.refreshView(msg);
        popupToastWin.showPopupWindowUp(targetView);
    }

    //========================================model

    /**
     * 质押产品
     */
    public static class PledgeProduct {

        /**
         * Output depends on the static flagStr, which every PledgeProduct shares: 0 gives
         * productname, any other value gives ghdays with the day suffix.
         */
        @Override
        public String toString() {
            if (flagStr == 0) { //显示质押类型
                return productname;
            } else { //显示期限
                return ghdays + "天";
            }
        }

        /**
         * producttype : 3
         * productname : 极融e-资金周转333
         * ghdays : 366
         * termtype : 1
         * prerate : 9.00
         * duerate : 9.00
         * contrate : 9.00000000
         * punishrate : 18.00000000
         * minintdays : 0
         * warningrate : 170.00000000
         * lowestrate : 160.00000000
         * endingrate : 145.00000000
         * maxtimes : 0
         * maxghdays : 366
         * productmin : 5000
         * productmin_share : 100
         * total_amount : 5000000
         * enddate : 20170607
         * market : 0
         * secuid : 0037533794
         * stkcode : 000001
         * stkname : 平安银行
         * stkavl : 100000000000
         * lastprice : 10.55
         * mktvalue : 1055000000000.01
         * pledgeprice : 10.26
         * exchrate : 0.47000000
         * maxamt : 482220000000
         * funduse_sh / funduse_sz : 资金用途名称 -> 资金用途代码
         */

        private String producttype;
        /**
         * These text fields are kept as strings; only the ones used in checks or the request are
         * numeric.
         */
        private String productname;
        private String ghdays;
        private String termtype;
        private String prerate;
        private String duerate;
        private String contrate;
        private String punishrate;
        private String minintdays;
        private String warningrate;
        private String lowestrate;
        private String endingrate;
        private String maxtimes;
        private String maxghdays;
        /**
         * Minimum amount, checked with < against financingTotal.
         */
        private double productmin;
        /**
         * Minimum share count, checked with < against the typed count.
         */
        private long productmin_share;
        /**
         * Checked with > against financingTotal, so an amount equal to it passes.
         */
        private double total_amount;
        private String enddate;
        private String market;
        private String secuid;
        private String stkcode;
        private String stkname;
        /**
         * Largest share count allowed for this product, and also the count shown by updateUI.
         */
        private long stkavl;
        private double lastprice;
        private double mktvalue;
        /**
         * Price and conversion rate that onChangePledgeNumber multiplies by the share count.
         */
        private double pledgeprice;
        private double exchrate;
        /**
         * Checked with >= against financingTotal, so an amount equal to it fails.
         */
        private double maxamt;

        /**
         * Fund-use options for the "1" and "0" market codes; they stay null when the response
         * lacks the matching object.
         */
        private List<FundWay> funduse_sh;
        private List<FundWay> funduse_sz;


        /**
         * Builds a product from one product_list entry, returning null for a null entry. Missing
         * strings become empty, missing longs 0 and missing doubles NaN, as optString, optLong and
         * optDouble define. Numbers sent as strings, such as stkavl or pledgeprice in the sample
         * above, are converted by these opt methods.
         */
        public static PledgeProduct formatJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            PledgeProduct product = new PledgeProduct();
            product.producttype = jsonObject.optString("producttype");
            product.productname = jsonObject.optString("productname");
            product.ghdays = jsonObject.optString("ghdays");
            product.termtype = jsonObject.optString("termtype");
            product.prerate = jsonObject.optString("prerate");
            product.duerate = jsonObject.optString("duerate");
            product.contrate = jsonObject.optString("contrate");
            product.punishrate = jsonObject.optString("punishrate");
            product.minintdays = jsonObject.optString("minintdays");
            product.warningrate = jsonObject.optString("warningrate");
            product.lowestrate = jsonObject.optString("lowestrate");

            product.endingrate = jsonObject.optString("endingrate");

            product.maxtimes = jsonObject.optString("maxtimes");
            product.maxghdays = jsonObject.optString("maxghdays");

            product.productmin = jsonObject.optDouble("productmin");
            product.productmin_share = jsonObject.optLong("productmin_share");

            product.total_amount = jsonObject.optDouble("total_amount");
            product.enddate = jsonObject.optString("enddate");
            product.market = jsonObject.optString("market");
            product.secuid = jsonObject.optString("secuid");
            product.stkcode = jsonObject.optString("stkcode");
            product.stkname = jsonObject.optString("stkname");
            product.stkavl = jsonObject.optLong("stkavl");
            product.lastprice = jsonObject.optDouble("lastprice");
            product.mktvalue = jsonObject.optDouble("mktvalue");
            product.pledgeprice = jsonObject.optDouble("pledgeprice");
            product.exchrate = jsonObject.optDouble("exchrate");
            product.maxamt = jsonObject.optDouble("maxamt");

            // A fund-use object maps a display name to a code; each key becomes FundWay.name and
            // its value FundWay.code.
            JSONObject funduse_sh = jsonObject.optJSONObject("funduse_sh");
            if (funduse_sh != null) {
                product.funduse_sh = new ArrayList<>();
                Iterator<String> iterator = funduse_sh.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    FundWay fundWay = new FundWay(key, funduse_sh.optString(key));
                    product.funduse_sh.add(fundWay);
                }
                // Sorts by code so the first entry, which becomes the default fund use, has the
                // lowest code whatever order the keys came in.
                Collections.sort(product.funduse_sh);
            }

            JSONObject funduse_sz = jsonObject.optJSONObject("funduse_sz");
            if (funduse_sz != null) {
                product.funduse_sz = new ArrayList<>();
                Iterator<String> iterator = funduse_sz.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    FundWay fundWay = new FundWay(key, funduse_sz.optString(key));
                    product.funduse_sz.add(fundWay);
                }
                Collections.sort(product.funduse_sz);
            }
            return product;
        }


        /**
         * Shared by every PledgeProduct and set by the two selectors just before showing their
         * dialogs; 0 gives type names, 1 gives terms.
         */
        public static int flagStr = 0; //是否显示质押类型，还是期限 0 表示质押类型

        public String getProducttype() {
            return producttype;
        }

        public String getProductname() {
            return productname;
        }

        public String getGhdays() {
            return ghdays;
        }

        public String getTermtype() {
            return termtype;
        }

        public String getPrerate() {
            return prerate;
        }

        public String getDuerate() {
            return duerate;
        }

        public String getContrate() {
            return contrate;
        }

        public String getPunishrate() {
            return punishrate;
        }

        public String getMinintdays() {
            return minintdays;
        }

        public String getWarningrate() {
            return warningrate;
        }

        public String getLowestrate() {
            return lowestrate;
        }

        public String getEndingrate() {
            return endingrate;
        }

        public String getMaxtimes() {
            return maxtimes;
        }

        public String getMaxghdays() {
            return maxghdays;
        }

        public double getProductmin() {
            return productmin;
        }

        public long getProductmin_share() {
            return productmin_share;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getMarket() {
            return market;
        }

        public String getSecuid() {
            return secuid;
        }

        public String getStkcode() {
            return stkcode;
        }

        public String getStkname() {
            return stkname;
        }

        public long getStkavl() {
            return stkavl;
        }

        public double getLastprice() {
            return lastprice;
        }

        public double getMktvalue() {
            return mktvalue;
        }

        public double getPledgeprice() {
            return pledgeprice;
        }

        public double getExchrate() {
            return exchrate;
        }

        public double getMaxamt() {
            return maxamt;
        }

        public void setProducttype(String producttype) {
            this.producttype = producttype;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public void setGhdays(String ghdays) {
            this.ghdays = ghdays;
        }

        public void setTermtype(String termtype) {
            this.termtype = termtype;
        }

        public void setPrerate(String prerate) {
            this.prerate = prerate;
        }

        public void setDuerate(String duerate) {
            this.duerate = duerate;
        }

        public void setContrate(String contrate) {
            this.contrate = contrate;
        }

        public void setPunishrate(String punishrate) {
            this.punishrate = punishrate;
        }

        public void setMinintdays(String minintdays) {
            this.minintdays = minintdays;
        }

        public void setWarningrate(String warningrate) {
            this.warningrate = warningrate;
        }

        public void setLowestrate(String lowestrate) {
            this.lowestrate = lowestrate;
        }

        public void setEndingrate(String endingrate) {
            this.endingrate = endingrate;
        }

        public void setMaxtimes(String maxtimes) {
            this.maxtimes = maxtimes;
        }

        public void setMaxghdays(String maxghdays) {
            this.maxghdays = maxghdays;
        }

        public void setProductmin(double productmin) {
            this.productmin = productmin;
        }

        public void setProductmin_share(long productmin_share) {
            this.productmin_share = productmin_share;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setSecuid(String secuid) {
            this.secuid = secuid;
        }

        public void setStkcode(String stkcode) {
            this.stkcode = stkcode;
        }

        public void setStkname(String stkname) {
            this.stkname = stkname;
        }

        public void setStkavl(long stkavl) {
            this.stkavl = stkavl;
        }

        public void setLastprice(double lastprice) {
            this.lastprice = lastprice;
        }

        public void setMktvalue(double mktvalue) {
            this.mktvalue = mktvalue;
        }

        public void setPledgeprice(double pledgeprice) {
            this.pledgeprice = pledgeprice;
        }

        public void setExchrate(double exchrate) {
            this.exchrate = exchrate;
        }

        public void setMaxamt(double maxamt) {
            this.maxamt = maxamt;
        }
    }


    /**
     * 资金用途
     */
    public static class FundWay implements Comparable<FundWay> {

        /**
         * name is the label shown to the user and sent as funduse; code is sent as fundusetype.
         */
        public String name;
        public String code;

        public FundWay(String name, String code) {
            this.name = name;
            this.code = code;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * Orders by code as plain string comparison, so "02" sorts before "09" and "09" before
         * "99", but a one-digit "9" would sort after "10".
         */
        @Override
        public int compareTo(FundWay fundWay) {
            return code.compareTo(fundWay.code);
        }
    }

    private JSONObject testData() {
        String json = "{\n" +
                "  \"code\": 0,\n" +
                "  \"msg\": \"success\",\n" +
                "  \"data\": {\n" +
                "    \"avlamt\": \"30000000\",\n" +
                "    \"secuid\": \"\",\n" +
                "    \"stkcode\": \"000001\",\n" +
                "    \"stkname\": \"平安银行\",\n" +
                "    \"product_list\": [\n" +
                "      {\n" +
                "        \"producttype\": \"3\",\n" +
                "        \"productname\": \"极融e-资金周转333\",\n" +
                "        \"ghdays\": \"366\",\n" +
                "        \"termtype\": \"1\",\n" +
                "        \"prerate\": \"9.00\",\n" +
                "        \"duerate\": \"9.00\",\n" +
                "        \"contrate\": \"9.00000000\",\n" +
                "        \"punishrate\": \"18.00000000\",\n" +
                "        \"minintdays\": \"0\",\n" +
                "        \"warningrate\": \"170.00000000\",\n" +
                "        \"lowestrate\": \"160.00000000\",\n" +
                "        \"endingrate\": \"145.00000000\",\n" +
                "        \"maxtimes\": \"0\",\n" +
                "        \"maxghdays\": \"366\",\n" +
                "        \"productmin\": 5000,\n" +
                "        \"productmin_share\": 100,\n" +
                "        \"total_amount\": 5000000,\n" +
                "        \"enddate\": \"20170607\",\n" +
                "        \"market\": \"0\",\n" +
                "        \"secuid\": \"0037533794\",\n" +
                "        \"stkcode\": \"000001\",\n" +
                "        \"stkname\": \"平安银行\",\n" +
                "        \"stkavl\": \"100000000000\",\n" +
                "        \"lastprice\": \"10.55\",\n" +
                "        \"mktvalue\": \"1055000000000.01\",\n" +
                "        \"pledgeprice\": \"10.26\",\n" +
                "        \"exchrate\": \"0.47000000\",\n" +
                "        \"maxamt\": \"482220000000\",\n" +
                "        \"funduse_sh\": {\n" +
                "           \"生产经营00\": \"01\",\n" +
                "           \"补充流动资金00\": \"02\",\n" +
                "           \"股权性投资00\": \"03\",\n" +
                "           \"债权类投资00\": \"04\",\n" +
                "           \"不动产类投资00\": \"05\",\n" +
                "           \"二级市场证券交易00\": \"06\",\n" +
                "           \"偿还债务00\": \"07\",\n" +
                "           \"个人消费00\": \"08\",\n" +
                "           \"其他00\": \"09\"\n" +
                "        },\n" +
                "        \"funduse_sz\": {\n" +
                "           \"生产经营01\": \"01\",\n" +
                "           \"补充流动资金01\": \"02\",\n" +
                "           \"股权类投资01\": \"03\",\n" +
                "           \"债权类投资01\": \"04\",\n" +
                "           \"不动产类投资01\": \"05\",\n" +
                "           \"偿还债务01\": \"06\",\n" +
                "           \"个人消费01\": \"07\",\n" +
                "           \"其他01\": \"99\"\n" +
                "        }      },\n" +
                "      {\n" +
                "        \"producttype\": \"1\",\n" +
                "        \"productname\": \"极融e-资金周转2\",\n" +
                "        \"ghdays\": \"188\",\n" +
                "        \"termtype\": \"1\",\n" +
                "        \"prerate\": \"9.00\",\n" +
                "        \"duerate\": \"9.00\",\n" +
                "        \"contrate\": \"9.00000000\",\n" +
                "        \"punishrate\": \"18.00000000\",\n" +
                "        \"minintdays\": \"0\",\n" +
                "        \"warningrate\": \"170.00000000\",\n" +
                "        \"lowestrate\": \"160.00000000\",\n" +
                "        \"endingrate\": \"145.00000000\",\n" +
                "        \"maxtimes\": \"0\",\n" +
                "        \"maxghdays\": \"366\",\n" +
                "        \"productmin\": 5000,\n" +
                "        \"productmin_share\": 100,\n" +
                "        \"total_amount\": 5000000,\n" +
                "        \"enddate\": \"20170607\",\n" +
                "        \"market\": \"0\",\n" +
                "        \"secuid\": \"0037533794\",\n" +
                "        \"stkcode\": \"000001\",\n" +
                "        \"stkname\": \"平安银行\",\n" +
                "        \"stkavl\": \"100000000000\",\n" +
                "        \"lastprice\": \"10.55\",\n" +
                "        \"mktvalue\": \"1055000000000.01\",\n" +
                "        \"pledgeprice\": \"10.26\",\n" +
                "        \"exchrate\": \"0.47000000\",\n" +
                "        \"maxamt\": \"482220000\",\n" +
                "        \"funduse_sh\": {\n" +
                "           \"生产经营21\": \"01\",\n" +
                "           \"补充流动资金21\": \"02\",\n" +
                "           \"股权性投资21\": \"03\",\n" +
                "           \"债权类投资21\": \"04\",\n" +
                "           \"不动产类投资21\": \"05\",\n" +
                "           \"二级市场证券交易21\": \"06\",\n" +
                "           \"偿还债务21\": \"07\",\n" +
                "           \"个人消费21\": \"08\",\n" +
                "           \"其他21\": \"09\"\n" +
                "        },\n" +
                "        \"funduse_sz\": {\n" +
                "           \"生产经营22\": \"01\",\n" +
                "           \"补充流动资金22\": \"02\",\n" +
                "           \"股权类投资22\": \"03\",\n" +
                "           \"债权类投资22\": \"04\",\n" +
                "           \"不动产类投资22\": \"05\",\n" +
                "           \"偿还债务22\": \"06\",\n" +
                "           \"个人消费22\": \"07\",\n" +
                "           \"其他22\": \"99\"\n" +
                "        }      },\n" +
                "      {\n" +
                "        \"producttype\": \"0\",\n" +
                "        \"productname\": \"极融e-资金周转\",\n" +
                "        \"ghdays\": \"188\",\n" +
                "        \"termtype\": \"1\",\n" +
                "        \"prerate\": \"9.00\",\n" +
                "        \"duerate\": \"9.00\",\n" +
                "        \"contrate\": \"9.00000000\",\n" +
                "        \"punishrate\": \"18.00000000\",\n" +
                "        \"minintdays\": \"0\",\n" +
                "        \"warningrate\": \"170.00000000\",\n" +
                "        \"lowestrate\": \"160.00000000\",\n" +
                "        \"endingrate\": \"145.00000000\",\n" +
                "        \"maxtimes\": \"0\",\n" +
                "        \"maxghdays\": \"366\",\n" +
                "        \"productmin\": 5000,\n" +
                "        \"productmin_share\": 100,\n" +
                "        \"total_amount\": 5000000,\n" +
                "        \"enddate\": \"20170607\",\n" +
                "        \"market\": \"0\",\n" +
                "        \"secuid\": \"0037533794\",\n" +
                "        \"stkcode\": \"000001\",\n" +
                "        \"stkname\": \"平安银行\",\n" +
                "        \"stkavl\": \"100000000000\",\n" +
                "        \"lastprice\": \"10.55\",\n" +
                "        \"mktvalue\": \"1055000000000.01\",\n" +
                "        \"pledgeprice\": \"10.26\",\n" +
                "        \"exchrate\": \"0.47000000\",\n" +
                "        \"maxamt\": \"482220000\",\n" +
                "        \"funduse_sh\": {\n" +
                "           \"生产经营10\": \"01\",\n" +
                "           \"补充流动资金10\": \"02\",\n" +
                "           \"股权性投资10\": \"03\",\n" +
                "           \"债权类投资10\": \"04\",\n" +
                "           \"不动产类投资10\": \"05\",\n" +
                "           \"二级市场证券交易10\": \"06\",\n" +
                "           \"偿还债务10\": \"07\",\n" +
                "           \"个人消费10\": \"08\",\n" +
                "           \"其他10\": \"09\"\n" +
                "        },\n" +
                "        \"funduse_sz\": {\n" +
                "           \"生产经营11\": \"01\",\n" +
                "           \"补充流动资金11\": \"02\",\n" +
                "           \"股权类投资11\": \"03\",\n" +
                "           \"债权类投资11\": \"04\",\n" +
                "           \"不动产类投资11\": \"05\",\n" +
                "           \"偿还债务11\": \"06\",\n" +
                "           \"个人消费11\": \"07\",\n" +
                "           \"其他11\": \"99\"\n" +
                "        }      }\n" +
                "    ]\n" +
                "  }\n" +
                "}";
        JSONObject pledgeProductListJson = null;
        try {
            pledgeProductListJson = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pledgeProductListJson;
    }

    /**
     * Requests the stock's pledge limits with its market code and stock code, then stores avlamt
     * and the product list. It is called once from initData, and the list is appended to without
     * being cleared first.
     */
    private void getApplyLoan() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("market", StockUtil.jalvirex2cappMarketcode(mPledgeBean.getExchangeType()));
            jsonObject.put("stkcode", mPledgeBean.getStockCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Adds the same extra fields as applyForLoan, after the market and code are put.
        NetUtil.addLoanAgreementParam(jsonObject);
        String url = NetUtils.getBaseUrl() + "loan/singlelimitquery";
        QuotationApplication.doVolleyRequest(url, jsonObject, new
                BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject obj) {
                        try {
                            if (PledgeFinancingActivity.this == null) {
                                return;
                            }
                            // A non-zero code or a missing body shows msg, or the generic server
                            // failure text when msg is empty.
                            if (code == 0 && obj != null) {
                                JSONObject dataJson = obj.optJSONObject("data");
                                if (null != dataJson) {
                                    // optDouble with default 0 also turns a missing avlamt into 0,
                                    // not NaN, so the credit check still has a number to compare
                                    // with.
                                    avlamt = dataJson.optDouble("avlamt", 0);
                                } else {
                                    avlamt = 0;
                                }
                                JSONArray rowsJson = null;
                                if (null != dataJson) {
                                    // Without product_list the lists stay empty and updateUI is
                                    // not called, so the credit and selection fields are not
                                    // filled in.
                                    rowsJson = dataJson.optJSONArray("product_list");
                                }
                                Gson gson = new Gson();
                                if (null != rowsJson) {
                                    for (int i = 0; i < rowsJson.length(); i++) {
                                        JSONObject dataItem = rowsJson.optJSONObject(i);
                                        // A null entry makes formatJson return null and that null
                                        // is added to the list as it is.
                                        pledgeProductList.add(PledgeProduct.formatJson(dataItem));
                                    }
                                    // Selects the first product so the type, term and fund use
                                    // show a default and the other methods can read
                                    // mCurSelectPledgeProduct.
                                    if (!pledgeProductList.isEmpty()) {
                                        mCurSelectPledgeProduct = pledgeProductList.get(0);
                                    }
                                    updateUI();
                                }
                            } else {
                                if (StringUtils.isNotEmpty(msg)) {
                                    ToastUtils.Toast(PledgeFinancingActivity.this, msg);
                                } else {
                                    ToastUtils.Toast(PledgeFinancingActivity.this, getString(com.obdatro.imaster.R.string.server_fail));
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response is printed and shown to
                            // the user as the generic server failure message.
                            e.printStackTrace();
                            ToastUtils.Toast(PledgeFinancingActivity.this, getString(com.obdatro.imaster.R.string.server_fail));
                        }
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        // A failed query only shows the message; the screen keeps its empty
                        // selections and the button stays disabled.
                        ToastUtils.Toast(PledgeFinancingActivity.this, msg);
                    }
                });
    }

}
