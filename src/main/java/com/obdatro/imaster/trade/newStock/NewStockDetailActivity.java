/*
 * Shows details of one newly issued stock and lets the user start a subscription for it. onCreate
 * reads the stock name, code, market and apply code from the intent, and getData then requests the
 * details. On success the parsed response is kept in the result field, and updateUi fills the
 * header, two label/value lists and the state of the apply button. Two tab buttons switch the text
 * area between the brief introduction and the main business of that stored response. The apply
 * button shows a confirmation dialog and then opens the credit or the ordinary subscription
 * screen, depending on the entry type read from KEY_TYPE_FROM.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.THSMarketUtils;
import com.obdatro.imaster.ctrade.MarketUtils;
import com.obdatro.imaster.ctrade.fragment.newStock.CreditNewStockApplyDetailActivity;
import com.obdatro.imaster.databinding.ActNewStockDetailBinding;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.newStock.beans.NewStockDetailBean;
import com.obdatro.imaster.trade.newStock.parser.NewStockDetailParser;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.StockBondDialogUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;

import org.json.JSONObject;

/**
 * 新股申购
 */
public class NewStockDetailActivity extends BaseFragmentActivity {

    /**
     * Intent extra holding the entry type; when it is absent the type falls back to
     * TYPE_FROM_CAPITAL.
     */
    public static String KEY_TYPE_FROM = "key_type_from";

    /**
     * May be absent, in which case updateUi adopts the online apply code returned by the server.
     */
    public static String KEY_APY_CODE = "apply_code"; // 申购代码
    public static String KEY_STK_CODE = "code";
    public static String KEY_STK_MARKET = "market";
    public static String KEY_STK_NAME = "name";
    /**
     * Only the string "1" hides the bar; any other value leaves it shown.
     */
    public static String KEY_FORCE_DISMISS = "btn_gone"; // 强制隐藏底部按钮
    public static String KEY_TECH_SIGN = "is_tech";//科创板标识

    /**
     * Default entry type when KEY_TYPE_FROM is missing.
     */
    public static final int TYPE_FROM_CAPITAL = 17;
    // 从信用交易进入
    public static final int TYPE_FROM_CREDIT = 16;
    /**
     * Compared with TYPE_FROM_CREDIT to add credit parameters to the request and to choose the
     * credit apply screen.
     */
    private int mTypeFrom;

    /**
     * Last successful detail response; null until one arrives, so both tab buttons do nothing
     * before then.
     */
    private NewStockDetailParser result;

    private ActNewStockDetailBinding binding;
    private ListContainerLayout firstInfoList;
    private ListContainerLayout secondInfoList;
    /**
     * Default row creator given to both lists in onCreate; itemRedCreator is passed only for the
     * ballot-rate row.
     */
    private ItemCreator itemCreator;
    private ItemRedCreator itemRedCreator;

    private TextView btnLeft;
    private TextView btnRight;
    private TextView tvInfo;
    private Button btnApply;
    private RelativeLayout detailLayout;
    private View btnLayout;

    private TextView topStockNameTv;
    private TextView topStockCodeTv;
    private TextView topScanTv;


    // 申购代码
    private String stkCode;
    // 市场代码
    private String stckMarket;
    /**
     * Issue price from the response, forwarded only to the credit apply screen.
     */
    private String publishPrice;

    /**
     * 隐藏底部按钮的标记
     */
    private boolean mIsForceDismissBtn = false;
    /**
     * 是否为科创板详情
     */
    private boolean isTechDetail = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActNewStockDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        registerTitleBack();
        itemCreator = new ItemCreator();
        itemRedCreator = new ItemRedCreator();
        firstInfoList.setItemViewCreator(itemCreator);
        secondInfoList.setItemViewCreator(itemCreator);

        // The introduction tab starts selected and the apply button stays disabled until updateUi
        // decides its state from the server data.
        btnLeft.setSelected(true);
        btnRight.setSelected(false);
        btnApply.setEnabled(false);
        btnApply.setClickable(false);

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Must be read before getData runs, because getData checks isFromCredit while
                // building the request.
                mTypeFrom = extras.getInt(KEY_TYPE_FROM, TYPE_FROM_CAPITAL);
                // Details are requested only when name, code and market are all present; otherwise
                // the screen stays empty. The apply code is not required here and may be null.
                if (extras.containsKey(KEY_STK_NAME) && extras.containsKey(KEY_STK_CODE)
                        && extras.containsKey(KEY_STK_MARKET)) {
                    // 获取详情
                    String stockCode = extras.getString(KEY_STK_CODE);
                    stkCode = extras.getString(KEY_APY_CODE);
                    stckMarket = extras.getString(KEY_STK_MARKET);
                    String stockName = extras.getString(KEY_STK_NAME);
                    getData(stockCode, stckMarket, stkCode);
                    setScreenTitle(stockName);
                }
                if (extras.containsKey(KEY_FORCE_DISMISS)) {
                    if ("1".equals(extras.getString(KEY_FORCE_DISMISS, ""))) {
                        mIsForceDismissBtn = true;
                    }
                }
                if(extras.containsKey(KEY_TECH_SIGN)){
                    isTechDetail = extras.getBoolean(KEY_TECH_SIGN,false);
                }
            }
        }
    }


    private void initViews() {
        firstInfoList = binding.ll1;
        secondInfoList = binding.ll2;
        btnLeft = binding.btnLeft;
        btnRight = binding.btnRight;
        tvInfo = binding.tvInfo;
        btnApply = binding.btnApply;
        detailLayout = binding.rlStockBrief;
        this.btnLayout = binding.btnApplyLayout;

        topStockNameTv = binding.txtStockName;
        topStockCodeTv = binding.txtStockCode;
        topScanTv = binding.txtScanStock;

        // Both tabs only swap text from the stored response.
        btnLeft.setOnClickListener(view -> onLeftBtnClick());
        btnRight.setOnClickListener(view -> onRightBtnClick());
        // apply() runs only from the confirmation callback of the pre-subscription tip dialog,
        // never directly from the button.
        btnApply.setOnClickListener(view -> StockBondDialogUtil.showPreSubscriptTipDialog(this, view1 -> apply()));

    }

    /**
     * Sends the stock code as stock_code, the apply code as stkcode and the market; a credit entry
     * adds assetProp "7". The reply is parsed by the NewStockDetailParser instance passed last.
     */
    private void getData(String stockCode, String marketCode, String applyCode) {

        showLoadingDialog();
        JSONObject obj = new JSONObject();
        NetUtil.addLoanAgreementParam(obj);
        NetUtils.addNewStockParmas(obj, this);
        try {
            obj.put("stock_code", stockCode);
            obj.put("stkcode", applyCode);
            obj.put("market", marketCode);
            if (isFromCredit()) {
                obj.put("assetProp", "7");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NetUtils.getBaseUrl() + "newshare/newsharedetail";
        NetUtils.doVolleyRequest(url, obj, new INetCallback<NewStockDetailParser>() {
            @Override
            public void onOk(NewStockDetailParser result) {
                // Stops when the views are not bound, before the dialog is dismissed.
                if (detailLayout == null) {
                    return;
                }
                dismissLoadingDialog();
                // Only code 0 stores the response and fills the UI; any other code hides the
                // detail block and shows the server message.
                if (result.getCode() == 0) {
                    detailLayout.setVisibility(View.VISIBLE);
                    NewStockDetailActivity.this.result = result;
                    updateUi(result);
                } else {
                    detailLayout.setVisibility(View.GONE);
                    UIUtil.showToastDialog(NewStockDetailActivity.this, result.getMsg());
                }
            }

            @Override
            public void onFail(NewStockDetailParser err) {
                dismissLoadingDialog();
                if (detailLayout != null) {
                    detailLayout.setVisibility(View.GONE);
                }
                UIUtil.showToastDialog(NewStockDetailActivity.this, err.getMsg());
            }
        }, new NewStockDetailParser());
    }

    private void updateUi(NewStockDetailParser result) {
        NewStockDetailBean data = result.getResult();
        if (data != null) {
            String stockName = data.stock_name;
            String stockCode = data.stock_code;
            String marketCode = data.stock_market;
            String typeCode = data.stock_type;
            String subTypeCode = data.stock_sub_type;
            //顶部名字和代码
            topStockNameTv.setText(stockName);
            topStockCodeTv.setText(stockCode);
            // The chart shortcut needs code, market and type together; its market argument is
            // derived from the type code through THSMarketUtils, not from marketCode.
            if (TextUtils.isEmpty(stockCode) || TextUtils.isEmpty(marketCode) || TextUtils.isEmpty(typeCode)) {
                topScanTv.setVisibility(View.GONE);
            } else {
                topScanTv.setVisibility(View.VISIBLE);
                topScanTv.setOnClickListener(view -> {
                    HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage(this,
                            stockCode,
                            stockName,
                            THSMarketUtils.transferHYMarketFromType(typeCode));
                });
            }


            publishPrice = data.publish_price;
            // The two apply codes fill each other's gaps. An empty ApplyCodeOnline shows the
            // intent's stkCode, and an empty stkCode takes the server's value, so apply() forwards
            // the server code when the intent had none.
            String applyCode = data.ApplyCodeOnline;
            if (TextUtils.isEmpty(applyCode)) {
                applyCode = stkCode;
            } else if (TextUtils.isEmpty(stkCode)) {
                stkCode = applyCode;
            }
            firstInfoList.addItemView(new ItemBean("申购代码", applyCode));
            firstInfoList.addItemView(new ItemBean("申购日期", data.subscribe_date));
            firstInfoList.addItemView(new ItemBean("发行价格", data.issue_price));
            // Same layout as the other rows, but the red creator colours the ballot-rate value.
            firstInfoList.addItemView(itemRedCreator, new ItemBean("中签率", data.ballot_rate));
            firstInfoList.addItemView(itemCreator, new ItemBean("中签公布", data.ballot_date));
            firstInfoList.addItemView(itemCreator, new ItemBean("上市日期", data.list_date));

            secondInfoList.addItemView(new ItemBean("行业板块", data.sector));
            secondInfoList.addItemView(new ItemBean("行业市盈率", data.pe_ttm));
            secondInfoList.addItemView(new ItemBean("总发行股数", data.issuevol));
            secondInfoList.addItemView(new ItemBean("网上发行股数", data.shares_online));
            secondInfoList.addItemView(new ItemBean("网上申购上限", data.applymax_online));
            secondInfoList.addItemView(new ItemBean("市盈率", data.dilutedperatio));

            // A forced dismissal hides the whole button bar and skips the eligibility checks
            // below.
            if (mIsForceDismissBtn) {
                btnLayout.setVisibility(View.GONE);
            } else {
                // An empty or non-numeric finished_number stays 0, which counts as not yet
                // subscribed.
                long finishedCount = 0;
                try {
                    finishedCount = Long.parseLong(data.finished_number);
                } catch (Exception e) {

                }
                // 是否可以申购，permission !=0 ，can_subscribe !=0 finished_number <=0 可以申购
                if ("0".equals(data.can_subscribe) || data.permission == 0 || finishedCount > 0) {
                    btnApply.setEnabled(false);
                    btnApply.setClickable(false);
                    // The label follows the first reason that matched. can_subscribe "0" keeps the
                    // normal label though disabled, and permission 0 shows the server's errorTip.
                    // Otherwise the count is shown: finished_number "500" with both other checks
                    // passing gives 已申购500股.
                    if ("0".equals(data.can_subscribe)) {
                        btnApply.setText("立即申购");
                    } else if (data.permission == 0) {
                        btnApply.setText(data.errorTip);
                    } else if (finishedCount > 0) {
                        btnApply.setText("已申购" + finishedCount + "股");
                    }
                } else {
                    // Enabled only when can_subscribe is not "0", permission is non-zero and no
                    // shares are recorded as subscribed.
                    btnApply.setEnabled(true);
                    btnApply.setClickable(true);
                    btnApply.setText("立即申购");
                }
            }
        }
        // Selects the introduction tab after each load; when data is null the stored result has no
        // payload and this changes nothing.
        onLeftBtnClick();
    }

    public void onLeftBtnClick() {
        if (result != null && result.getResult() != null) {
            // Shows briefintro_text and marks the left tab; a no-op until a successful response is
            // stored.
            tvInfo.setText(result.getResult().briefintro_text);
            btnLeft.setSelected(true);
            btnRight.setSelected(false);
        }
    }

    public void onRightBtnClick() {
        if (result != null && result.getResult() != null) {
            // Shows business_major and marks the right tab, under the same guard as the left tab.
            tvInfo.setText(result.getResult().business_major);
            btnLeft.setSelected(false);
            btnRight.setSelected(true);
        }
    }

    public void apply() {
        // The credit screen receives the market converted by MarketUtils.codeToNumber plus the
        // issue price. The ordinary screen receives the raw market string and no price.
        if (isFromCredit()) {
            Intent intent = new Intent(this, CreditNewStockApplyDetailActivity.class);
            intent.putExtra(NewStockApplyActivity.STK_CODE, stkCode);
            intent.putExtra(NewStockApplyActivity.MARKET, MarketUtils.codeToNumber(stckMarket));
            intent.putExtra(CreditNewStockApplyDetailActivity.STK_PRICE, publishPrice);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, NewStockApplyActivity.class);
            intent.putExtra(NewStockApplyActivity.STK_CODE, stkCode);
            intent.putExtra(NewStockApplyActivity.MARKET, stckMarket);
            startActivity(intent);
        }
    }


    /**
     * Builds plain label/value rows from item_new_stock_detail.
     */
    static class ItemCreator extends ListContainerLayout.ItemViewCreator<ItemBean> {

        @Override
        protected void setData(ItemBean data) {
            setText(R.id.tv_name, data.name);
            setText(R.id.tv_value, data.value);
        }

        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_new_stock_detail, parent, false);
        }
    }

    /**
     * Uses the same layout as ItemCreator, but sets the value colour to red once when the row view
     * is created; setData only changes text.
     */
    static class ItemRedCreator extends ListContainerLayout.ItemViewCreator<ItemBean> {
        @Override
        protected void setData(ItemBean data) {
            setText(R.id.tv_name, data.name);
            setText(R.id.tv_value, data.value);
        }

        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
            View rootView = inflater.inflate(R.layout.item_new_stock_detail, parent, false);
            TextView textView = (TextView) rootView.findViewById(R.id.tv_value);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_red_auxiliary));
            return rootView;
        }
    }


    /**
     * One label/value row for the two detail lists; the value is shown as given, including null.
     */
    static class ItemBean {
        public String name;
        public String value;

        public ItemBean(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    private boolean isFromCapital() {
        return mTypeFrom == TYPE_FROM_CAPITAL;
    }

    /**
     * True only for entry through the credit flow, which adds assetProp to the request and routes
     * apply() to the credit screen.
     */
    private boolean isFromCredit() {
        return mTypeFrom == TYPE_FROM_CREDIT;
    }


}
