/*
 * Runs a fund redemption form: the user picks a held fund, enters a share amount, chooses how a
 * large redemption is handled, and submits the order. The screen starts with either one fund or a
 * list of holdings, and fetches the holdings when no list was passed. resetFundInfo then settles
 * on a fund to show, and refreshFundInfo redraws the form. A text watcher keeps
 * mFundInfoBean.redeemShare in step with the input field; the confirm button checks that value
 * before a confirmation dialog calls redeemFund. The large-redemption choice is stored in the tag
 * of tvRedeemSetting, and redeemFund sends that tag with the order.
 */
package com.obdatro.imaster.fund;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.basics.dot.Dot;
import com.obdatro.business.fund.utils.HistoryBackDialogHelper;
import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.FundInfoBean;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.WebStaticPageActivity;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 基金赎回
 */
public class FundRedeemActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /**
     * Intent key for one FundInfoBean; each open overload sets only one of these two keys.
     */
    private static final String EXTRA_PARAM_FUND_HOLDING = "extra_param_fund_holding";
    /**
     * Intent key for an ArrayList of FundInfoBean holdings.
     */
    private static final String EXTRA_PARAM_FUND_HOLDING_LIST = "extra_param_fund_holding_list";
    /**
     * Both popups are created on first use by their getters and then reused for the life of the
     * screen.
     */
    SelectFundPopupWin mSelectFundPopWin;
    LargeRedemptionPopupWin mLargeRedemptionPopWin;
    /**
     * The fund being shown and redeemed. resetFundInfo or the fund picker replaces it with a
     * holding or with an empty FundInfoBean, so later code can dereference it without a null
     * check.
     */
    FundInfoBean mFundInfoBean;
    List<FundInfoBean> mFundHoldingList;
    /**
     * Options for the large-redemption popup, built in initView: status "1" is selected by default
     * and status "0" is not.
     */
    List<LargeRedemptionPopupWin.LargeRedemptionBean> mLargeRedemptionList;
    /**
     * Holds the selected option's status; refreshLargeRedeemInfo updates it, but redeemFund reads
     * the tag on tvRedeemSetting instead.
     */
    String mLargeRedeemStatus = "1";

    TextView tvTitleBack;
    TextView tvFundInfo;
    TextView tvFundWarnInfo;
    EditText etInputRedeemNums;
    TextView tvRedeemAll;
    Button btnRedeemFund;
    TextView tvRedeemInfo;
    TextView tvRedeemSetting;
    TextView tvLargeRedemption;
    FrameLayout noHodlingsLayout;

    /**
     * False until the first confirm attempt. That attempt goes through HistoryBackDialogHelper
     * before the confirmation dialog, and later attempts show the dialog directly.
     */
    private boolean isShow = false;

    /**
     * Opens the screen with a holdings list and no preselected fund, so resetFundInfo takes the
     * first entry of the list.
     */
    public static void open(Context context, ArrayList<FundInfoBean> indexFundList) {
        Intent intent = new Intent(context, FundRedeemActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PARAM_FUND_HOLDING_LIST, indexFundList);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with one fund and no list, so initView fetches the holdings list from the
     * server.
     */
    public static void open(Context context, FundInfoBean fundInfoBean) {
        Intent intent = new Intent(context, FundRedeemActivity.class);
        intent.putExtra(EXTRA_PARAM_FUND_HOLDING, fundInfoBean);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_redeem;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        noHodlingsLayout = findViewById(R.id.layout_no_holdings);
        tvTitleBack = findViewById(R.id.title_back);
        tvFundInfo = findViewById(R.id.tv_fund_info);
        tvRedeemInfo = findViewById(R.id.tv_redeem_info);
        tvRedeemSetting = findViewById(R.id.tv_fund_redeem_setting);
        tvLargeRedemption = findViewById(R.id.tv_large_redemption);
        tvFundWarnInfo = findViewById(R.id.tv_fund_warn_info);
        etInputRedeemNums = findViewById(R.id.et_input_redeem_nums);
        tvRedeemAll = findViewById(R.id.tv_all_redeem);
        btnRedeemFund = findViewById(R.id.btn_redeem_fund);
        setOnClickListener();

        BaseTitle baseTitle = findViewById(R.id.title);
        baseTitle.setTitleContent("基金赎回");
        // The open methods set only one of these two extras, so the other one comes back null.
        mFundInfoBean = getIntent().getParcelableExtra(EXTRA_PARAM_FUND_HOLDING);
        mFundHoldingList = getIntent().getParcelableArrayListExtra(EXTRA_PARAM_FUND_HOLDING_LIST);
        // Sends a request only when no list was passed; when it succeeds, resetFundInfo and
        // refreshFundInfo run again.
        loadHoldingList();
        if (mFundInfoBean != null) {
            Dot.eventId("A030701").param("fundCode", mFundInfoBean.fund_code).execute();
        }
        // resetFundInfo must run before refreshFundInfo so that mFundInfoBean is non-null by the
        // time the form is drawn.
        resetFundInfo();
        refreshFundInfo();

        // The decimal flag allows fractional shares such as 12.5 to be typed.
        etInputRedeemNums.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etInputRedeemNums.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String redeemText = editable.toString();
                // Blank text resets redeemShare to zero. Otherwise the parsed value is what the
                // confirm step checks and redeemFund submits.
                if (!StringUtil.isTrimEmpty(redeemText)) {
                    mFundInfoBean.redeemShare = Arith.toDouble(redeemText, 0.0);
                } else {
                    mFundInfoBean.redeemShare = 0;
                }
            }
        });

        // Status "1" matches the tag set on tvRedeemSetting below, so a redemption submitted
        // without opening the popup sends "1".
        mLargeRedemptionList = new ArrayList<>();
        mLargeRedemptionList.add(new LargeRedemptionPopupWin.LargeRedemptionBean("1", "顺延赎回", true));
        mLargeRedemptionList.add(new LargeRedemptionPopupWin.LargeRedemptionBean("0", "取消赎回", false));
        tvRedeemSetting.setText("顺延赎回");
        tvRedeemSetting.setTag("1");
    }

    private void setOnClickListener() {
        // Every listener is this activity; onClick dispatches on the view id.
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_fund_info).setOnClickListener(this);
        findViewById(R.id.tv_fund_redeem_setting).setOnClickListener(this);
        findViewById(R.id.tv_large_redemption).setOnClickListener(this);
        findViewById(R.id.tv_all_redeem).setOnClickListener(this);
        findViewById(R.id.btn_redeem_fund).setOnClickListener(this);
    }

    private void refreshFundInfo() {
        // An unavailable fund clears the displayed info, amount and hint and disables the button.
        if (mFundInfoBean != null && mFundInfoBean.isAvailFund()) {
            noHodlingsLayout.setVisibility(View.GONE);
            tvFundInfo.setText(mFundInfoBean.getBaseInfo());
            tvFundWarnInfo.setText(mFundInfoBean.getFundWarnInfo());
            // Clearing the field fires afterTextChanged with blank text, so redeemShare is reset
            // to zero.
            etInputRedeemNums.setText("");
            // The hint shows the fund's maximum redeemable shares, passed through
            // Arith.keep2Decimal2 and blueWrap, inside an HTML-formatted string.
            etInputRedeemNums.setHint(StringUtil.htmlFormat("最多可赎回" + StringUtil.blueWrap("" + Arith.keep2Decimal2(mFundInfoBean.getMaxRedeem())) + "份"));
            // isAvailFund is already true in this branch, so this always enables the button.
            btnRedeemFund.setEnabled(mFundInfoBean.isAvailFund());
        } else {
            tvFundInfo.setText("");
            tvFundWarnInfo.setText("");
            etInputRedeemNums.setText("");
            etInputRedeemNums.setHint("请输入赎回份额");
            btnRedeemFund.setEnabled(false);
        }
    }

    /**
     * Applies a popup choice: stores its status, marks the matching option selected and every
     * other option unselected, and copies the matching option's text and status onto
     * tvRedeemSetting, whose tag redeemFund submits. A null choice changes nothing.
     */
    private void refreshLargeRedeemInfo(LargeRedemptionPopupWin.LargeRedemptionBean selectBean) {
        if (selectBean == null) {
            return;
        }

        mLargeRedeemStatus = selectBean.getStatus();
        for (LargeRedemptionPopupWin.LargeRedemptionBean info : mLargeRedemptionList) {
            if (info != null) {
                if (mLargeRedeemStatus.equals(info.getStatus())) {
                    tvRedeemSetting.setText(info.getText());
                    tvRedeemSetting.setTag(info.getStatus());
                    info.setSelect(true);
                } else {
                    info.setSelect(false);
                }
            }
        }

        // Shows the explanation for the chosen status; any other status leaves tvRedeemInfo
        // unchanged.
        if (mLargeRedeemStatus == "1") {
            tvRedeemInfo.setText("出现巨额赎回时，份额顺延赎回，直至所有委托份额全部赎回。");
        } else if (mLargeRedeemStatus == "0") {
            tvRedeemInfo.setText("出现巨额赎回时，系统自动取消此笔委托申请。");
        }
    }

    /**
     * Chooses the fund to show. With no holdings, the empty-state layout is shown and the current
     * fund is kept. With holdings, a missing or unavailable fund is replaced by the first holding,
     * whether or not that holding is available. A fund that is still null becomes an empty bean,
     * and an available fund has its details fetched. Example: a single-fund open with an
     * unavailable fund, followed by a list of three holdings arriving, switches to element 0 of
     * that list.
     */
    private void resetFundInfo() {
        if (mFundHoldingList == null || mFundHoldingList.isEmpty()) {
            if (noHodlingsLayout != null) {
                noHodlingsLayout.setVisibility(View.VISIBLE);
            }
        } else if (mFundInfoBean == null || !mFundInfoBean.isAvailFund()) {
            mFundInfoBean = mFundHoldingList.get(0);
        }
        if (mFundInfoBean == null) {
            mFundInfoBean = new FundInfoBean();
        } else if (mFundInfoBean.isAvailFund()) {
            loadFundInfo();
        }
    }

    /**
     * The list is stored even if the activity has been destroyed, but the form is only redrawn
     * while the activity is alive. An error leaves the form as it was.
     */
    private void loadHoldingList() {
        if (mFundHoldingList == null || mFundHoldingList.isEmpty()) {
            FundServerApi.getInstance().getHoldingsList(new FundServerApi.NetRequestCallback<ArrayList<FundInfoBean>>() {
                @Override
                public void onBefore(String msg) {
                }

                @Override
                public void onSuccess(ArrayList<FundInfoBean> holdingsFundList) {
                    mFundHoldingList = holdingsFundList;
                    if (isDestroyed()) {
                        return;
                    }

                    resetFundInfo();
                    refreshFundInfo();
                }

                @Override
                public void onError(String msg) {
                }
            });
        }
    }

    /**
     * Fetches details for the current fund code and merges them into mFundInfoBean through
     * updateFundInfo, then redraws the form. The loading dialog opens in onBefore and is dismissed
     * on error and on success. A success that arrives after destruction returns first and changes
     * nothing.
     */
    private void loadFundInfo() {
        FundServerApi.getInstance().getFundInfo(mFundInfoBean.fund_code, new FundServerApi.NetRequestCallback<JSONObject>() {
            @Override
            public void onBefore(String msg) {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (isDestroyed()) {
                    return;
                }

                dismissLoadingDialog();
                // This changes the bean in place. When resetFundInfo took the bean from
                // mFundHoldingList, the list entry is the same object and sees the update too.
                mFundInfoBean.updateFundInfo(jsonObject);
                refreshFundInfo();
            }

            @Override
            public void onError(String msg) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(FundRedeemActivity.this, msg);
            }
        });
    }

    /**
     * Builds the confirmation dialog first, showing the fund name, the fund code and the amount
     * formatted by Arith.formatNumber. Its right callback runs redeemFund, and its left callback
     * is empty. On the first attempt, the dialog is shown only after HistoryBackDialogHelper's
     * listener confirms. Both listener callbacks log event A030601, with misoperationPreventButton
     * set to "1" for cancel and "2" for confirm.
     */
    private void checkFundNeedShowDialog() {
        Dialog dialog = DialogUtil.createFundConfirmDialog(this, "确认赎回", mFundInfoBean.fund_name, mFundInfoBean.fund_code,
                "" + Arith.formatNumber(mFundInfoBean.redeemShare) + "份", "赎回份额:", "", "",
                new FundConfirmDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        redeemFund();
                    }

                });

        if (isShow) {
            dialog.show();
        } else {
            // Set before the helper is called, so the check is skipped on later taps even if the
            // first one was cancelled.
            isShow = true;

            HistoryBackDialogHelper.checkFundBuyNeedShowDialog(this, mFundInfoBean.fund_code, true,
                    new HistoryBackDialogHelper.MistakeHistoryBackListener() {

                        @Override
                        public void onCancel() {
                            Dot.eventId("A030601")
                                    .param("fundCode",
                                            mFundInfoBean.fund_code)
                                    .param("misoperationPreventButton", "1")
                                    .execute();
                        }

                        @Override
                        public void onConfirm() {
                            Dot.eventId("A030601")
                                    .param("fundCode",
                                            mFundInfoBean.fund_code)
                                    .param("misoperationPreventButton", "2")
                                    .execute();
                            dialog.show();
                        }
                    });
        }
    }

    /**
     * Submits the current bean, whose redeemShare holds the entered amount, together with the
     * large-redemption status. On success it opens the result screen with false and finishes this
     * screen. On error it shows the message and closes the loading dialog.
     */
    private void redeemFund() {
        String tag = "";
        try {
            // The tag is set to "1" in initView and changed by refreshLargeRedeemInfo; if reading
            // it throws, tag stays an empty string.
            tag = (String)tvRedeemSetting.getTag();
        } catch (Exception e) {
        }
        FundServerApi.getInstance().redeemFund(mFundInfoBean, tag, new FundServerApi.NetRequestCallback<Void>() {
            @Override
            public void onBefore(String msg) {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(Void aVoid) {
                if (FundRedeemActivity.this != null) {
                    FundRedeemActivity.this.dismissLoadingDialog();
                    FundTradeResultActivity.start(FundRedeemActivity.this, false);
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                UIUtil.showToastDialog(FundRedeemActivity.this, msg);
                FundRedeemActivity.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * The selection callback switches to a chosen fund that is available and fetches its details,
     * or falls back to an empty bean; either way the form is then redrawn. Dismissal restores the
     * down arrow that clickSelectFund changed to an up arrow.
     */
    private SelectFundPopupWin getSelectFundPopupWin() {
        if (mSelectFundPopWin == null) {
            mSelectFundPopWin = new SelectFundPopupWin(this, new SelectFundPopupWin.onSelectFundListener() {
                @Override
                public void onSelectFund(FundInfoBean selectFund) {
                    if (selectFund != null && selectFund.isAvailFund()) {
                        mFundInfoBean = selectFund;
                        loadFundInfo();
                    } else {
                        mFundInfoBean = new FundInfoBean();
                    }
                    refreshFundInfo();
                }
            });
            mSelectFundPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvFundInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.theme_gray_down_arrow, 0);
                }
            });
        }
        return mSelectFundPopWin;
    }

    /**
     * The selection callback hands the option to refreshLargeRedeemInfo, and dismissal restores
     * the down arrow on tvRedeemSetting.
     */
    private LargeRedemptionPopupWin getLargeRedemptionPopupWin() {
        if (mLargeRedemptionPopWin == null) {
            mLargeRedemptionPopWin = new LargeRedemptionPopupWin(this, new LargeRedemptionPopupWin.onSelectFundListener() {
                @Override
                public void onSelectFund(LargeRedemptionPopupWin.LargeRedemptionBean selectBean) {
                    refreshLargeRedeemInfo(selectBean);
                }
            });
            mLargeRedemptionPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvRedeemSetting.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.theme_gray_down_arrow, 0);
                }
            });
        }
        return mLargeRedemptionPopWin;
    }

    /**
     * Does nothing when there are no holdings or the popup is already open. Otherwise it marks the
     * current fund code, loads the list and drops the popup below tvFundInfo, with the arrow
     * pointing up until the popup is dismissed.
     */
    private void clickSelectFund() {
        if (mFundHoldingList == null || mFundHoldingList.isEmpty()) {
            return;
        }
        if (getSelectFundPopupWin().isShowing()) { // 点击 -- 如果已经显示着则不再显示
            return;
        }
        tvFundInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.theme_gray_up_arrow, 0);
        getSelectFundPopupWin().selected(mFundInfoBean.fund_code);
        getSelectFundPopupWin().refreshView(mFundHoldingList);
        getSelectFundPopupWin().showAsDropDown(tvFundInfo);
    }

    private void clickRedeemSetting() {
        if (getLargeRedemptionPopupWin().isShowing()) {
            return;
        }
        tvRedeemSetting.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.theme_gray_up_arrow, 0);
        // Passes the current fund code, as the fund picker does; the options carry their own
        // select flags, set by refreshLargeRedeemInfo.
        getLargeRedemptionPopupWin().selected(mFundInfoBean.fund_code);
        getLargeRedemptionPopupWin().refreshView(mLargeRedemptionList);
        getLargeRedemptionPopupWin().showAsDropDown(tvRedeemSetting);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back: //标题-返回
                finish();
                break;
            case R.id.tv_fund_info: //基金信息选择
                clickSelectFund();
                break;
            case R.id.tv_large_redemption: // 大额赎回
                // Opens the static page keyed "redeem_info" with the title passed here.
                WebStaticPageActivity.startMe(this, "什么是巨额赎回", "redeem_info");
                break;
            case R.id.tv_fund_redeem_setting: //赎回设置
                clickRedeemSetting();
                break;
            case R.id.tv_all_redeem: //全部赎回
                // Fills the field with the maximum amount; the watcher then parses that text into
                // redeemShare, so a filled amount and a typed amount pass through the same checks.
                etInputRedeemNums.setText("" + Arith.keep2Decimal2(mFundInfoBean.getMaxRedeem()));
                break;
            case R.id.btn_redeem_fund: // 确认赎回
                // An unavailable fund makes the tap do nothing; refreshFundInfo also disables the
                // button in that case.
                if (mFundInfoBean.isAvailFund()) { // 判断基金是否可以赎回
                    // The watcher already maps blank input to 0, so this single check rejects both
                    // an empty field and a zero amount.
                    if (mFundInfoBean.redeemShare <= 0) {
                        UIUtil.showToastDialog(this, "请输入赎回份额");
                    } else {
                        checkFundNeedShowDialog();
                    }
                }
                break;

        }
    }
}
