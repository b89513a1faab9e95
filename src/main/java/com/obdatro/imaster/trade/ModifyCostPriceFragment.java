/*
 * Shows the current cost price of a holding and submits a new one, for either an ordinary stock
 * entry or a margin account entry. A caller picks the mode by calling setBean or setMarginBean
 * before the views are set up. Whichever of the two ran last sets mType, which then chooses both
 * the price that initViews shows and the request sent on commit. The commit button stays disabled
 * until the price field holds text, and a click sends the request only when that text passes
 * StringUtils.isDecimal. A reply with code 0 shows the server message with a callback that pops
 * this fragment; any other code only shows the message.
 */
package com.obdatro.imaster.trade;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.CollateralInOutBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.StringUtils;

import java.util.HashMap;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/*
 * 功能描述:修改成本价界面
 * */

public class ModifyCostPriceFragment extends BaseTradeFragment {

    private TextView mCostPriceTv;
    private EditText priceEt;
    private Button mCommitBtn;
    private TradeBean bean;
    private CollateralInOutBean mDebtBean;
    /**
     * The mode flags only need to differ from each other, because mType is only ever compared
     * against TYPE_STOCK.
     */
    private static final int TYPE_MARGIN = 0x10;//融资融券
    private static final int TYPE_STOCK = 0x11;//普通股票
    /**
     * Defaults to stock mode. If no setter is called, the label shows "" and a commit does
     * nothing, because bean is null.
     */
    private int mType = TYPE_STOCK;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mRootView = inflater.inflate(R.layout.fragment_trade_modify_cost_price, null);
        mCostPriceTv = (TextView) mRootView.findViewById(R.id.cost_price_now_tv);
        priceEt = (EditText) mRootView.findViewById(R.id.et_price);
        mCommitBtn = (Button) mRootView.findViewById(R.id.commit_btn);
        // Starts disabled; the TextWatcher added in initTitle enables it once the field holds
        // text.
        mCommitBtn.setEnabled(false);
        return mRootView;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms, R.anim.right_out_100ms);
    }

    @Override
    protected void initTitle(@Deprecated View view, Bundle savedInstanceState) {
        BaseTitle mTitle = (BaseTitle) findView(R.id.title);
        mTitle.setTitleContent(R.string.custom_cost_price);
        mTitle.setLeftOnClickListener(v -> popStack());
        mCommitBtn.setOnClickListener(v -> {
            if (!StringUtils.isDecimal(priceEt.getText().toString())) {
                UIUtil.showToastDialog(getActivity(), "请输入正确价格");
                return;
            }
            // Routes by the mode that setBean or setMarginBean chose last. Any value other than
            // TYPE_STOCK goes to the margin request.
            if (mType == TYPE_STOCK)
                modifyCostPrice();
            else modifyMarginCostPrice();
        });
        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness is checked here. A value such as "1.2a" still enables the button
                // and is then turned away in the click handler if StringUtils.isDecimal rejects
                // it.
                if (TextUtils.isEmpty(priceEt.getText().toString())) {
                    mCommitBtn.setEnabled(false);
                } else {
                    mCommitBtn.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initViews(@Deprecated View contentView, Bundle savedInstanceState) {
        mCostPriceTv.setText(getCostPrice());
    }

    /**
     * Reads from whichever source matches mType and falls back to "" when that source was never
     * set, so the label is left blank.
     */
    private String getCostPrice() {
        if (mType == TYPE_STOCK) {
            if (bean == null) {
                return "";
            } else {
                return bean.getCostPrice();
            }
        } else {
            if (mDebtBean == null) {
                return "";
            } else {
                return mDebtBean.cost_price;
            }
        }

    }

    public void modifyCostPrice() {

        // Without a TradeBean the method returns silently, with no loading dialog and no request.
        if (bean == null)
            return;

        // Starts from the shared trade parameters and adds the funcNo plus the holding's code,
        // exchange and new price. A null or empty code or exchange is sent as "".
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        //业务号
        params.put("funcNo", "410450");
        //证券代码
        params.put("stock_code", TextUtils.isEmpty(bean.getStockCode()) ? "" : bean.getStockCode());
        //交易市场
        params.put("exchange_type", TextUtils.isEmpty(bean.getExchangeType()) ? "" : bean.getExchangeType());
        //成本价
        params.put("cost_price", priceEt.getText().toString() + "");
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<CostPriceParser>() {
            @Override
            public void onOk(CostPriceParser bean) {
               dismissLoadingDialog();
                // The loading dialog is closed first; if the fragment has lost its activity, no
                // toast is shown.
                if (getActivity() == null) {
                    return;
                }
                if (bean.getCode() == 0) {

                    UIUtil.showToastDialog(getActivity(), bean.getMsg(), () -> {
                        popStack();
                    });
                } else {
                    UIUtil.showToastDialog(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onFail(CostPriceParser bean) {
                // A failed request only closes the loading dialog. No message is shown and the
                // screen stays open.
                dismissLoadingDialog();
            }
        }, new CostPriceParser());
    }

    public void modifyMarginCostPrice() {
        if (mDebtBean == null)
            return;

        // Margin variant: it posts to the margin URL, sends no exchange_type, and takes the
        // customer id and credit fund account from AccountInfoUtil.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        //业务号
        params.put("funcNo", "331301");
        //证券代码
        params.put("stock_code", mDebtBean.stock_code);
        //成本价
        params.put("cost_price", priceEt.getText().toString() + "");
        //客户号
        params.put("cust_code", AccountInfoUtil.getCustId());
        //资金帐号
        params.put("fund_account", AccountInfoUtil.getCreditFundId(getContext()));
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, new INetCallback<CostPriceParser>() {
            @Override
            public void onOk(CostPriceParser bean) {
                dismissLoadingDialog();
                if (getActivity() == null) {
                    return;
                }
                if (bean.getCode() == 0) {

                    UIUtil.showToastDialog(getActivity(), bean.getMsg(), () -> {
                        popStack();
                    });
                } else {
                    UIUtil.showToastDialog(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onFail(CostPriceParser bean) {
                dismissLoadingDialog();
            }
        }, new CostPriceParser());
    }

    /**
     * Must run before initViews reads the price. It also switches the screen to stock mode.
     */
    public void setBean(TradeBean bean) {
        this.bean = bean;
        mType = TYPE_STOCK;
    }

    /**
     * Switches the screen to margin mode. The TradeBean field keeps whatever it held, but it is no
     * longer read for display or commit.
     */
    public void setMarginBean(CollateralInOutBean bean) {
        mDebtBean = bean;
        mType = TYPE_MARGIN;
    }
}
