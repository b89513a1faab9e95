/*
 * Asks the server for the user's growth-board account status and shows the page that matches the
 * result code. onCreateView inflates and binds the views, shows a blank state, and then calls
 * getAccountInfo. The response parser is kept in accountInfoParser, which next() and
 * onActivityResult read later to choose the next step: the protocol activity, the risk-test web
 * page or the apply-input fragment. isUnbind is set once the view is destroyed so that refrashUi
 * stops touching views after that.
 */
package com.obdatro.imaster.trade.zhuanqian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.BaseNormalFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.ui.base.ProgressDlg;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CYBAccountInfoFragment extends BaseNormalFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    /**
     * Request code for the protocol activity. A RESULT_OK answer opens CYBApplyInputFragment.
     */
    public static final int ACT_REQUEST_CODE = 1;
    /**
     * Request code for the risk-test web page. Any result reloads the status.
     */
    public static final int RISK_TEST_REQUEST_CODE = 2;
    TextView tvStatus;
    TextView tvAccountInfo;
    TextView tvDetail;
    TextView tvProtocol;
    CheckBox checkBox;
    TextView tvProtocolContent;
    LinearLayout layoutProtocol;
    Button btnNext;
    LinearLayout root;
    LinearLayout errorLayout;
    Button btnReapply;
    LinearLayout outLayout;
    TextView outTitle;
    TextView tvMsg;
    /**
     * Replaced by a new instance on every getAccountInfo call. next() and onActivityResult rely on
     * its code and fields.
     */
    private AccountInfoParser accountInfoParser;
    private String custid;
    /**
     * Set true in onDestroyView and false in onCreateView. refrashUi returns at once while it is
     * true.
     */
    private boolean isUnbind = false;
    private View view;

    /** The views are looked up while onCreateView builds the page, before getView() returns it. */
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) (getView() != null ? getView() : view).findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isUnbind = true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Next is enabled only while the agreement box is checked.
        btnNext.setEnabled(isChecked);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three are ignored.
        switch (v.getId()) {
            case R.id.tv_protocol:
                showAlert();
                break;
            case R.id.reg_next:
                next();
                break;
            case R.id.btn_reapply:
                reapply();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view field must be set before initViews, because findView falls back to it while
        // getView() is still null.
        view = inflater.inflate(R.layout.fm_cyb_account_info, null);
        initViews();
        setListener();
        isUnbind = false;
        // A null parser sends refrashUi to its else branch, which hides root, errorLayout and
        // outLayout whatever the state. This gives a blank page until the response arrives.
        refrashUi(OpenState.NO_ACCOUNT, null);
        // This runs after setListener. If the box was unchecked, onCheckedChanged fires and
        // enables btnNext.
        checkBox.setChecked(true);
        String outDate = getString(R.string.new_stock_out_date_toast);
        SpannableString spannableString = new SpannableString(outDate);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_6));
        // The offsets are fixed: characters 0–3 gray, 3–13 red, 13 to the end gray. The string
        // resource must be at least 13 characters long, or setSpan throws.
        spannableString.setSpan(colorSpan2, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_red));
        spannableString.setSpan(colorSpan1, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_6));
        spannableString.setSpan(colorSpan3, 13, outDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        outTitle.setText(spannableString);

        getAccountInfo();
        return view;
    }

    private void setListener() {
        checkBox.setOnCheckedChangeListener(this);
        tvProtocol.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnReapply.setOnClickListener(this);
    }

    private void initViews() {
        tvStatus = findView(R.id.tv_status);
        tvAccountInfo = findView(R.id.tv_account_info);
        tvDetail = findView(R.id.tv_detail);
        tvProtocol = findView(R.id.tv_protocol);
        checkBox = findView(R.id.check_box);
        tvProtocolContent = findView(R.id.tv_protocol_content);
        layoutProtocol = findView(R.id.ll_service_protocol);
        btnNext = findView(R.id.reg_next);
        root = findView(R.id.root);
        btnReapply = findView(R.id.btn_reapply);
        errorLayout = findView(R.id.error_layout);
        tvMsg = findView(R.id.tv_msg);
        outLayout = findView(R.id.out_date_layout);
        outTitle = findView(R.id.no_cyb_title);

    }

    private void getAccountInfo() {
        JSONObject jsonObject = new JSONObject();
        NetUtils.addToken(jsonObject, getActivity());

        try {
            // The custid and the capital password saved in preferences go into the request. The
            // password defaults to "" when none is stored.
            jsonObject.put("custid", AccountInfoUtil.getCustId());
            jsonObject.put("trdpwd", PreferencesUtils.getString(QuotationApplication.getApp(), "login_capital_password", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks dismiss the dialog before their liveness check, so it closes even when
        // the fragment has gone.
        final ProgressDlg progressDlg = new ProgressDlg(getActivity(), "加载中...");
        progressDlg.show();
        // The AccountInfoParser given as the last argument is stored in accountInfoParser as the
        // request is built, before any callback runs.
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "growthboard/status", jsonObject, new INetCallback<AccountInfoParser>() {
            @Override
            public void onOk(AccountInfoParser resultParser) {
                progressDlg.dismiss();
                if (!isAlive()) {
                    return;
                }
                switch (resultParser.getCode()) {

                    case 0://未开通，可转签
                    // Codes 0, -21 and -22 share the CAN_CHANGE screen, but next() treats each one
                    // differently. For example, -21 opens the risk test and -22 only shows the
                    // message.
                    case -21:
                    case -22:
                        refrashUi(OpenState.CAN_CHANGE, resultParser);
                        break;

                    case -10://未开通，不可转签
                        refrashUi(OpenState.NO_ACCOUNT, resultParser);
                        break;

                    case -20://未开通，不可转签
                        refrashUi(OpenState.CAN_NOT_CHANGE, resultParser);
                        break;

                    case -30://已经开通
                        refrashUi(OpenState.OPENED, resultParser);
                        break;
                    case -25:
                        // -25 skips refrashUi and pushes the "submitted" result page on top of
                        // this fragment.
                        applying();
                        break;
                    case -40://申请资料过期
                        // During trading time only a dialog appears, and the page keeps its
                        // current state. Outside it, the out-of-date layout is shown.
                        if (resultParser.istradingtime == 1) {
                            UIUtil.showToastDialog(getActivity(), resultParser.getMsg());
                        } else {
                            refrashUi(OpenState.OUT_OF_DATE, resultParser);
                        }
                        break;
                    default:
                        // Any unmatched code shows errorLayout, whose reapply button runs the
                        // request again.
                        refrashUi(OpenState.UNKNOWN, resultParser);
                        break;
                }
            }

            @Override
            public void onFail(AccountInfoParser errorParser) {
                progressDlg.dismiss();
                // Besides isAlive(), this also needs the fragment attached and an activity,
                // because the dialog and getString both need one.
                if (!isAlive() || !isAdded() || getActivity() == null) {
                    return;
                }
                // When the server gave no message, a generic network error string is shown.
                if (StringUtils.isNotEmpty(errorParser.getMsg())) {
                    UIUtil.showToastDialog(getActivity(), errorParser.getMsg());
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }

            }
        }, accountInfoParser = new AccountInfoParser());
    }

    private void applying() {
        CYBApplyResultFragment resultFragment = new CYBApplyResultFragment();
        Bundle bundle = new Bundle();
        // The result fragment reads these keys. key_code 0 is what this path sends for a submitted
        // application.
        bundle.putInt("key_code", 0);
        bundle.putString("key_result", "创业板转签申请已成功提交");
        bundle.putString("key_result_detail", "我们将在1个交易日内完成审核并通知您的申请结果");
        resultFragment.setArguments(bundle);
        // Added into fm_container on the back stack, so this page stays underneath it.
        getFragmentManager().beginTransaction().add(R.id.fm_container, resultFragment).addToBackStack(resultFragment.getClass().getSimpleName()).commit();
    }

    /**
     * Sets which sections show for a state. root holds the status and agreement views, outLayout
     * is the out-of-date notice, and errorLayout holds the reapply button.
     */
    private void refrashUi(OpenState state, AccountInfoParser accountInfoParser) {
        if (isUnbind) return;
        if (accountInfoParser != null) {
            root.setVisibility(View.VISIBLE);
            // The market and the secuid are joined by one space. If both were missing, optString
            // gives "" for each and the line shows just " ".
            tvAccountInfo.setText(accountInfoParser.getMarket() + " " + accountInfoParser.getSecuid());
            tvDetail.setText(accountInfoParser.getMsg());
            switch (state) {
                // An opened account keeps only the protocol link, which reopens the risk
                // disclosure for reading. The checkbox and Next are hidden.
                case OPENED:
                    tvDetail.setVisibility(View.GONE);
                    tvStatus.setText("已开通");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_green_auxiliary));
                    tvStatus.setVisibility(View.VISIBLE);
                    tvProtocol.setVisibility(View.VISIBLE);
                    layoutProtocol.setVisibility(View.GONE);
                    btnNext.setVisibility(View.GONE);
                    outLayout.setVisibility(View.GONE);
                    break;
                // Unlike CAN_NOT_CHANGE, this state also hides errorLayout. That matters after a
                // reapply that follows an UNKNOWN result.
                case NO_ACCOUNT:
                    tvDetail.setVisibility(View.VISIBLE);
                    tvStatus.setText("未开通");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_red_auxiliary));
                    tvStatus.setVisibility(View.VISIBLE);
                    tvProtocol.setVisibility(View.GONE);
                    layoutProtocol.setVisibility(View.GONE);
                    btnNext.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    outLayout.setVisibility(View.GONE);
                    break;
                case CAN_NOT_CHANGE:
                    tvDetail.setVisibility(View.VISIBLE);
                    tvStatus.setText("未开通");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_red_auxiliary));
                    tvStatus.setVisibility(View.VISIBLE);
                    tvProtocol.setVisibility(View.GONE);
                    layoutProtocol.setVisibility(View.GONE);
                    btnNext.setVisibility(View.GONE);
                    outLayout.setVisibility(View.GONE);
                    break;
                // This is the only state that shows the agreement checkbox and the Next button.
                case CAN_CHANGE:
                    tvDetail.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.GONE);
                    tvStatus.setTextColor(getResources().getColor(R.color.color_red_auxiliary));
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            showAlert();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(getResources().getColor(R.color.color_blue_main));
                            ds.setUnderlineText(false);
                        }
                    };
                    SpannableString spanString = new SpannableString("本人确认已阅读并理解创业板市场相关规则和《创业板市场投资风险揭示书》的内容，具有相应的风险承受能力，自愿承担参与创业板投资的风险和损失。");
                    // Offsets 20–34 cover 《创业板市场投资风险揭示书》 with both book-title marks. Character 20
                    // is 《 and 33 is 》, and the end offset is exclusive. Changing the sentence
                    // means recounting these offsets.
                    spanString.setSpan(clickableSpan, 20, 34, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvProtocolContent.setText(spanString);
                    // Without LinkMovementMethod, taps never reach the ClickableSpan.
                    tvProtocolContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvProtocol.setVisibility(View.GONE);
                    layoutProtocol.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    outLayout.setVisibility(View.GONE);
                    break;
                case OUT_OF_DATE:
                    // Hides the status block and shows only the out-of-date notice.
                    root.setVisibility(View.GONE);
                    outLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    break;
                case UNKNOWN:
                    root.setVisibility(View.GONE);
                    outLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    break;
            }

        } else {
            root.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            outLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the protocol activity returns RESULT_OK, the input fragment gets the current
        // parser under "key_data". Any other result does nothing.
        switch (requestCode) {
            case ACT_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    CYBApplyInputFragment inputFragment = new CYBApplyInputFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_data", accountInfoParser);
                    inputFragment.setArguments(bundle);
                    getFragmentManager().beginTransaction().add(R.id.fm_container, inputFragment).addToBackStack(inputFragment.getClass().getSimpleName()).commit();
                }
                break;
            case RISK_TEST_REQUEST_CODE:
                // The risk test may have changed the account's status, so the page resets and asks
                // again whatever resultCode is.
                refrash();
                break;
        }

    }

    /**
     * Opens the risk disclosure for reading only: no bottom bar and no assessment, and no result
     * is awaited.
     */
    public void showAlert() {
        Intent intent = new Intent(getActivity(), ProtocolActivity.class);
        intent.putExtra("show_bottom_bar", false);
        intent.putExtra("key_url", "geb_riskappraisal");
        intent.putExtra("appropriateness_assessment", false);
        startActivity(intent);
    }

    public void next() {
        // Acts only on codes 0, -21 and -22. Those are the codes that reach CAN_CHANGE, the only
        // state that shows Next. Other codes do nothing.
        switch (accountInfoParser.getCode()) {
            case 0:
                Intent intent = new Intent(getActivity(), ProtocolActivity.class);
                intent.putExtra("show_bottom_bar", true);
                intent.putExtra("key_url", "geb_riskappraisal");
                intent.putExtra("appropriateness_assessment", true);
                // With the bottom bar and assessment on, RESULT_OK from this activity leads to the
                // apply-input fragment.
                startActivityForResult(intent, ACT_REQUEST_CODE);

                break;
            case -21:
                Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                intent2.putExtra("url", NetUtils.getBaseUrl() + "cuser/riskevaluation?from=3");
                intent2.putExtra("title", "风险评测");
                // The parser travels as a Serializable extra under "cby_data".
                intent2.putExtra("cby_data", accountInfoParser);
                intent2.putExtra("need_phone", true);
                startActivityForResult(intent2, RISK_TEST_REQUEST_CODE);
                break;

            case -22:
                UIUtil.showToastDialog(getActivity(), accountInfoParser.getMsg());
                break;
        }
    }

    /**
     * Clears the page to the blank state first, so the error layout is hidden while the new
     * request runs.
     */
    public void reapply() {
        refrashUi(OpenState.NO_ACCOUNT, null);
        getAccountInfo();
    }

    /**
     * Same steps as reapply. It is used after the risk test returns.
     */
    private void refrash() {
        refrashUi(OpenState.NO_ACCOUNT, null);
        getAccountInfo();
    }

    /**
     * The page states that refrashUi handles. Server codes that match no case map to UNKNOWN.
     */
    enum OpenState {
        NO_ACCOUNT,//未开通，不可转签
        CAN_NOT_CHANGE,//未开通，不可转签
        OPENED,//已经开通
        CAN_CHANGE,//未开通，可以转签
        OUT_OF_DATE,//申请资料过期
        UNKNOWN
    }
}
