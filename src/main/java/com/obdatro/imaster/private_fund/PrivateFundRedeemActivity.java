/*
 * Lets the user redeem shares of a private fund holding: it shows one selected holding, lets the
 * user pick another from a drop-down of holdings, and submits the typed share count after a
 * confirmation dialog. The caller passes either a single holding or the whole holdings list. If no
 * list arrives, the list is fetched from PrivateFundServerApi, and the chosen holding's details
 * are fetched separately. resetFundInfo picks the current holding, loadFundInfo adds its details
 * and refreshFundInfo redraws the views from it. mFundInfoBean is the shared state: the views read
 * it, the text watcher writes redeemShare into it, and redeemFund sends its fields to the server.
 */
package com.obdatro.imaster.private_fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.FundConfirmDialog;
import com.obdatro.imaster.private_fund.bean.PrivateFundInfoBean;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 私募基金持仓赎回
 */
public class PrivateFundRedeemActivity extends BaseSwipeBackActivity implements View.OnClickListener{

    FrameLayout noHodlingsLayout;
    TextView tvFundInfo;
    TextView tvFundWarnInfo;
    EditText etInputRedeemNums;
    Button btnRedeemFund;

    /**
     * Created on first use by getSelectFundPopupWin and reused for every later drop-down.
     */
    SelectPrivateFundPopupWin mSelectFundPopWin;
    /**
     * Comes from the intent when the list variant of open is used, otherwise from loadHoldingList
     * once the request succeeds.
     */
    List<PrivateFundInfoBean> mFundHoldingList;
    /**
     * Currently selected holding, which also carries the share count typed by the user. After
     * resetFundInfo has run it is never null, because a null is replaced by an empty bean.
     */
    PrivateFundInfoBean mFundInfoBean;

    /**
     * Each open variant sets only one of these two extras, so initView always finds the other one
     * missing.
     */
    private static final String EXTRA_PARAM_FUND_HOLDING = "extra_param_fund_holding";
    private static final String EXTRA_PARAM_FUND_HOLDING_LIST = "extra_param_fund_holding_list";

    /**
     * Starts the screen with the whole holdings list, so loadHoldingList makes no request.
     */
    public static void open(Context context, ArrayList<PrivateFundInfoBean> list){
        Intent intent = new Intent(context, PrivateFundRedeemActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PARAM_FUND_HOLDING_LIST, list);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with one preselected holding. The holdings list is then fetched over the
     * network.
     */
    public static void open(Context context, PrivateFundInfoBean infoBean){
        Intent intent = new Intent(context, PrivateFundRedeemActivity.class);
        intent.putExtra(EXTRA_PARAM_FUND_HOLDING, infoBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        noHodlingsLayout = findViewById(R.id.layout_no_holdings);
        tvFundInfo = findViewById(R.id.tv_fund_info);
        tvFundWarnInfo = findViewById(R.id.tv_fund_warn_info);
        etInputRedeemNums = findViewById(R.id.et_input_redeem_nums);
        btnRedeemFund = findViewById(R.id.btn_redeem_fund);

        setListener();

        BaseTitle title = findViewById(R.id.title);
        title.setTitleContent("基金购买");


        // One of these two reads yields null, depending on which open variant started the screen.
        mFundInfoBean = getIntent().getParcelableExtra(EXTRA_PARAM_FUND_HOLDING);
        mFundHoldingList = getIntent().getParcelableArrayListExtra(EXTRA_PARAM_FUND_HOLDING_LIST);

        // loadHoldingList is asynchronous, so resetFundInfo and refreshFundInfo first work with
        // the intent data. They run again from the callback when the fetched list arrives.
        loadHoldingList();
        resetFundInfo();
        refreshFundInfo();

        // The watcher is attached after the first refreshFundInfo, so that initial clearing of the
        // field does not touch redeemShare.
        etInputRedeemNums.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (!StringUtil.isTrimEmpty(input)){
                    // Blank or whitespace-only input resets redeemShare to zero. The "all"
                    // button and refreshFundInfo both change the text through setText, so they
                    // also pass through this watcher.
                    mFundInfoBean.redeemShare = Arith.toDouble(input, 0.0);
                } else {
                    mFundInfoBean.redeemShare = 0;
                }

            }
        });

    }

    /**
     * Routes the back button, the fund label, the redeem-all text and the redeem button to
     * onClick.
     */
    private void setListener() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_fund_info).setOnClickListener(this);
        findViewById(R.id.tv_all_redeem).setOnClickListener(this);
        findViewById(R.id.btn_redeem_fund).setOnClickListener(this);
    }

    /**
     * 刷新界面信息
     */
    private void refreshFundInfo() {

        // A missing or unavailable fund clears the shown fund, amount and hint and disables the
        // button.
        if (mFundInfoBean != null &&  mFundInfoBean.isAvailFund()){
            // Only an available fund hides the no-holdings layout. The else branch leaves that
            // layout as resetFundInfo set it.
            noHodlingsLayout.setVisibility(View.GONE);
            String fundInfoLabel = mFundInfoBean.getInst_sname()+ "  " + mFundInfoBean.getInst_code();
            tvFundInfo.setText(fundInfoLabel);
            tvFundWarnInfo.setText(mFundInfoBean.getFundWarnInfo());

            // Clearing the field on every redraw also resets redeemShare of the bean that is
            // current at that moment.
            etInputRedeemNums.setText("");
            // getInst_avl is a string, parsed with Double.valueOf before formatting. The hint
            // shows the maximum shares that can be redeemed, with the number wrapped in blue HTML.
            etInputRedeemNums.setHint(StringUtil.htmlFormat("最多可赎回"+ StringUtil.blueWrap("" + Arith.keep2Decimal2(Double.valueOf(mFundInfoBean.getInst_avl()))) +"份"));

            btnRedeemFund.setEnabled(mFundInfoBean.isAvailFund());
        } else {
            tvFundInfo.setText("");
            tvFundWarnInfo.setText("");
            etInputRedeemNums.setText("");
            etInputRedeemNums.setHint("");
            btnRedeemFund.setEnabled(false);
        }

    }

    /**
     * 设置显示的基金信息
     */
    private void resetFundInfo(){

        // A holding passed through the intent is kept only if it is available. Otherwise the first
        // list entry is taken, without checking whether that entry is available.
        if (mFundHoldingList !=null && !mFundHoldingList.isEmpty()){
            if (mFundInfoBean ==null || !mFundInfoBean.isAvailFund()){
                mFundInfoBean = mFundHoldingList.get(0);
            }
        }else {
            if (noHodlingsLayout != null){
                noHodlingsLayout.setVisibility(View.VISIBLE);
            }
        }

        if (mFundInfoBean == null){
            mFundInfoBean = new PrivateFundInfoBean();
        }else if (mFundInfoBean.isAvailFund()){
            loadFundInfo();
        }

    }

    /**
     * 加载持仓列表
     */
    private void loadHoldingList() {
        // Runs only when no list came with the intent. Its onBefore is empty, so no loading dialog
        // appears for this request.
        if (mFundHoldingList == null || mFundHoldingList.isEmpty()) {
            PrivateFundServerApi.getInstance().getHoldingsList(new PrivateFundServerApi.NetRequestCallback1<ArrayList<PrivateFundInfoBean>>(){
                @Override
                public void onSuccess(ArrayList<PrivateFundInfoBean> list, double totalIncome, double yesterdayIncome) {
                    // Storing the list first lets resetFundInfo fall back to its first entry when
                    // the current holding is missing or unavailable.
                    mFundHoldingList = list;
                    resetFundInfo();
                    refreshFundInfo();
                }

                @Override
                public void onBefore(String finalUrl) {

                }

                @Override
                public void onError(String msg) {
                    UIUtil.showToastDialog(PrivateFundRedeemActivity.this, msg);
                }
            });
        }
    }

    /**
     * 加载某一基金的信息
     */
    private void loadFundInfo() {
        // Skipped when the holding has no inst_code, which is the case for the empty placeholder
        // bean.
        if (mFundInfoBean != null && !StringUtils.isEmpty(mFundInfoBean.getInst_code())) {
            PrivateFundServerApi.getInstance().getFundInfo(mFundInfoBean.getInst_code(), new PrivateFundServerApi.NetRequestCallback<JSONObject>(){
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    dismissLoadingDialog();
                    // supplyFundInfo adds the detail JSON to the existing bean, and
                    // refreshFundInfo then redraws from the enriched data.
                    mFundInfoBean.supplyFundInfo(jsonObject);
                    refreshFundInfo();
                }

                @Override
                public void onBefore(String url) {
                    showLoadingDialog();
                }

                @Override
                public void onError(String msg) {
                    dismissLoadingDialog();
                    UIUtil.showToastDialog(PrivateFundRedeemActivity.this, msg);
                }
            });
        }
    }

    /**
     * 赎回基金
     */
    private void redeemFund(){

        // The share count goes to the server as a string built by Java double concatenation. For
        // example, 100.5 becomes "100.5" and 100.0 becomes "100.0".
        PrivateFundServerApi.getInstance().redeemFund(mFundInfoBean.redeemShare + "", mFundInfoBean.getTa_code(), mFundInfoBean.getTa_acct(), mFundInfoBean.getTrans_acct(), mFundInfoBean.getIss_code(), mFundInfoBean.getInst_code(), new PrivateFundServerApi.NetRequestCallback<String>(){
            @Override
            public void onSuccess(String s) {
                dismissLoadingDialog();
                // On success it opens the trade result screen with false and closes this screen,
                // so the back button does not return to a finished redemption.
                PrivateFundTradeResultActivity.start(PrivateFundRedeemActivity.this, false);
                finish();
            }

            @Override
            public void onBefore(String url) {
                showLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                UIUtil.showToastDialog(PrivateFundRedeemActivity.this, msg);
                dismissLoadingDialog();
            }
        });

    }

    private SelectPrivateFundPopupWin getSelectFundPopupWin(){
        if (mSelectFundPopWin == null) {
            // When the drop-down returns an unavailable or null holding, an empty bean takes its
            // place, and refreshFundInfo then disables the redeem button.
            mSelectFundPopWin = new SelectPrivateFundPopupWin(this, new SelectPrivateFundPopupWin.onSelectFundListener(){
                @Override
                public void onSelectFund(PrivateFundInfoBean infobean) {
                    if (infobean != null && infobean.isAvailFund()){
                        mFundInfoBean = infobean;
                        loadFundInfo();
                    }else {
                        mFundInfoBean = new PrivateFundInfoBean();
                    }
                    refreshFundInfo();
                }
            });
            mSelectFundPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Turns the label's arrow back to down whenever the drop-down closes, however
                    // it was closed.
                    tvFundInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.theme_gray_down_arrow, 0);
                }
            });
        }
        return mSelectFundPopWin;
    }

    /**
     * 从列表中选择基金
     */
    private void clickSelectFund() {
        // The drop-down opens only when there are holdings to choose from and it is not already
        // showing.
        if (mFundHoldingList != null && !mFundHoldingList.isEmpty()) {
            if (!getSelectFundPopupWin().isShowing()){

                tvFundInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.theme_gray_up_arrow, 0);
                // Marks the current holding by inst_code and gives the drop-down the latest list
                // before it is shown under the fund label.
                getSelectFundPopupWin().selected(mFundInfoBean.getInst_code());
                getSelectFundPopupWin().refreshView(mFundHoldingList);
                getSelectFundPopupWin().showAsDropDown(tvFundInfo);
            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back :
                finish();
                break;

            case R.id.tv_fund_info :
                clickSelectFund();
                break;

            case R.id.tv_all_redeem:
                // Fills the field with the full available amount. The text watcher then copies
                // that value into redeemShare.
                etInputRedeemNums.setText(""+Arith.keep2Decimal2(Double.valueOf(mFundInfoBean.getInst_avl())));
                break;

            case R.id.btn_redeem_fund:

                // An unavailable fund returns without any message.
                if (!mFundInfoBean.isAvailFund()){
                    return;
                }

                if (mFundInfoBean.redeemShare <=0) {
                    UIUtil.showToastDialog(this, "请输入赎回份额");
                    return;
                }

                // The redemption is sent only from the dialog's right button. The left button's
                // callback does nothing here.
                DialogUtil.createFundConfirmDialog(
                        this, "确认赎回",
                        mFundInfoBean.getInst_sname(),
                        mFundInfoBean.getInst_code(),
                        Arith.formatNumber(mFundInfoBean.redeemShare)+"份",
                        "赎回份额:",
                        "",
                        "",
                        new FundConfirmDialog.CustomAlertDialogCallback() {
                            @Override
                            public void onRightClick() {
                                redeemFund();
                            }

                            @Override
                            public void onLeftClick() {
                            }
                        }).show();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_private_fund_redeem;
    }
}
