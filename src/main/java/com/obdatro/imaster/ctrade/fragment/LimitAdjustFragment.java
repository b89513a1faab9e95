/*
 * Lets the user request a new credit limit and then opens a result page once the request succeeds.
 * requestLimit queries the current limit, the top limit and a threshold amount, and stores the
 * last two in fields. When the adjust button is tapped, adjustLimit checks the input,
 * showConfirmDlg shows a confirmation dialog, and commitLimit sends the new amount. After a
 * successful commit, requestLimit(true) queries again and pushes LimitAdjustResultFragment with
 * the refreshed limit. When that page posts CloseMidPageEvent, this page pops itself too.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.avoscloud.leanchatlib.event.CloseMidPageEvent;
import com.avoscloud.leanchatlib.event.MarginAssetDebtRefreshEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.dlg.TradeConfirmDialog;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LimitAdjustFragment extends BaseCTradeFragment implements View.OnClickListener {

    private TextView currentQuotaText;
    private EditText adjustQuotaEdit;
    private TextView adjustTip;
    private TextView topLimitText;
    private Button transferBtn;
    private CTradeTitleView title;

    /**
     * Filled from "limitamt" on each successful query and sent back as "limitamt" on commit. It
     * stays null until the first query succeeds, so tapping the top-limit text before then leaves
     * the edit box empty.
     */
    private String creditTopLimit;//信用上限额度
    /**
     * Filled from "const_amount". When it is null or empty, showConfirmDlg treats the threshold as
     * 0, and no warning tip can then appear.
     */
    private String creditCriticalValue;//临界值金额

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.act_credit_limit_adjust, container, false);
        // Registration is needed for onEvent(CloseMidPageEvent) and is undone in onDestroy.
        EventBus.getDefault().register(this);
        initViews(rootView);
        initListener();
        return rootView;
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        super.initLazyView(savedInstanceState);
        // Passing false makes this first query open its own loading dialog.
        requestLimit(false);
    }

    private void initViews(View rootView) {
        adjustQuotaEdit = rootView.findViewById(R.id.et_apply_quota);
        currentQuotaText = rootView.findViewById(R.id.tv_current_quota);
        adjustTip = rootView.findViewById(R.id.tv_limit_adjust_tip);
        topLimitText = rootView.findViewById(R.id.tv_top_limit);
        transferBtn = rootView.findViewById(R.id.btn_adjust_limit);
        title = rootView.findViewById(R.id.title);

        title.setTitleContent("额度调整");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });
    }

    private void initListener() {
        topLimitText.setOnClickListener(this);
        transferBtn.setOnClickListener(this);
        adjustTip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_top_limit:
                // Copies the last queried top limit into the input so the user can apply for the
                // maximum in one tap.
                adjustQuotaEdit.setText(creditTopLimit);
                break;
            case R.id.btn_adjust_limit:
                adjustLimit();
                break;
            case R.id.tv_limit_adjust_tip:
                String url = NetUtils.getBaseUrl() + "sysstatic/getonepage?title=capp_credit_limit_adjust";
                WebViewActivity.start(LimitAdjustFragment.this.getActivity(), url, "");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted whenever the page is destroyed, whether or not an adjustment went through, so
        // listeners can reload the margin asset and debt figures.
        EventBus.getDefault().post(new MarginAssetDebtRefreshEvent());
        EventBus.getDefault().unregister(this);
    }

    private void adjustLimit() {
        String adjustLimit = adjustQuotaEdit.getText().toString();
        if (StringUtils.isEmpty(adjustLimit)) {
            UIUtil.showToastDialog(getActivity(), "请输入申请调整额度");
            return;
        }

        // A parse failure leaves temp at 0, so input such as "abc" gets the same "greater than 0"
        // message as "0" or "-5".
        double temp = 0;
        try {
            temp = Double.parseDouble(adjustLimit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (temp <= 0) {
            UIUtil.showToastDialog(getActivity(), "请输入大于0的数字");
            return;
        } else {
            showConfirmDlg(adjustLimit, temp);
        }

    }

    private void showConfirmDlg(final String adjustLimit, double limitValue) {
        String currentLimit = "0";
        double currentLimitValue = 0;
        double criticalValue = 0;
        // The current limit is read back from the on-screen text that requestLimit set. If that
        // text is empty, its value stays 0. A parse failure keeps whatever values were parsed
        // before it.
        try {
            currentLimit = currentQuotaText.getText().toString();
            if (StringUtils.isNotEmpty(currentLimit)) {
                currentLimitValue = Double.parseDouble(currentLimit);
            }

            if (StringUtils.isNotEmpty(creditCriticalValue)) {
                criticalValue = Double.parseDouble(creditCriticalValue);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        final TradeConfirmDialog dialog = new TradeConfirmDialog(getContext());
        dialog.setTitle("额度调整确认");
        int textColor1 = getContext().getResources().getColor(R.color.text_color_gray_9);
        int textColor2 = getContext().getResources().getColor(R.color.text_color_gray_6);
        dialog.addContentLine("当前额度:", textColor1, currentLimit, textColor2);
        dialog.addContentLine("确认额度:", textColor1, adjustLimit, textColor2);

        // The red tip appears only when the change crosses the threshold from at or above it to
        // below it. Example: current 50000, threshold 30000 and new amount 20000 show the tip. New
        // amount 35000, or a current limit of 25000, shows none.
        if (currentLimitValue >= criticalValue && limitValue < criticalValue) {
            int textColor = getContext().getResources().getColor(R.color.text_color_red);
            String tip = getString(R.string.credit_quota_dialog_tip, Arith.formatNumZH(criticalValue, 0));
            dialog.setTip(tip, textColor);
        }

        // Only the right button leads to a request. The left button adds no action of its own.
        dialog.setDialogCallback(new TradeConfirmDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                commitLimit(adjustLimit);
            }
        });
        // The dialog cannot be dismissed by tapping outside it or pressing back.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void commitLimit(final String adjustLimit) {
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        NetUtils.addToken(params, getActivity());
        NetUtils.addLoanToken(params, getActivity());

        // Without a credit fund account, an empty fundid is sent rather than leaving the key out.
        if (AccountInfoUtil.getCreditInfo().creditFundAccount != null)
            params.put("fundid", AccountInfoUtil.getCreditInfo().creditFundAccount);
        else
            params.put("fundid", "");

        // The one entered amount is sent under all three apply keys.
        params.put("ap_fundlimitamt", adjustLimit);
        params.put("ap_stklimitamt", adjustLimit);
        params.put("ap_alllimitamt", adjustLimit);
        params.put("limitamt", creditTopLimit);

        String url = NetUtils.getBaseUrl() + "credit/updatecreditlimit";
        // On success this dialog is not dismissed here. requestLimit(true) skips opening a second
        // dialog, and its reply closes this one.
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<CommitLimitParser>() {
            @Override
            public void onOk(CommitLimitParser models) {
                if (isAlive()) {
                    if (models.errCode == 0) {
                        // A second query follows, so the result page receives the limit as the
                        // server now reports it, not the raw input.
                        requestLimit(true);
                    } else {
                        dismissLoadingDialog();
                        UIUtil.showToastDialog(getActivity(), models.errMsg);
                    }
                }
            }

            @Override
            public void onFail(CommitLimitParser models) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    UIUtil.showToastDialog(getActivity(), "网络连接失败");
                }
            }
        }, new CommitLimitParser());
    }

    /**
     * Posted by LimitAdjustResultFragment after it pops itself, so this page then pops too and the
     * user lands behind both pages.
     */
    public void onEvent(CloseMidPageEvent event) {
        cancelPopIntervalTime();
        _mActivity.onBackPressedSupport();
    }

    /**
     * false is the initial load. true is the refresh after a successful commit, which also opens
     * the result page and reuses the commit's loading dialog.
     */
    private void requestLimit(final boolean isRequestLimitAgain) {
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        NetUtils.addToken(params, getActivity());
        NetUtils.addLoanToken(params, getActivity());
        if (AccountInfoUtil.getCreditInfo().creditFundAccount != null)
            params.put("fundid", AccountInfoUtil.getCreditInfo().creditFundAccount);
        else
            params.put("fundid", "");
        String url = NetUtils.getBaseUrl() + "credit/creditlimit";
        if (!isRequestLimitAgain)
            showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<QueryParser>() {
            @Override
            public void onOk(QueryParser models) {
                if (isAlive()) {
                    // The loading dialog is closed on every live reply, whether or not it carries
                    // an error.
                    dismissLoadingDialog();
                    if (models.errCode == 0) {
                        // When the server reports success but has no data row, parsing leaves
                        // dataObject null, and nothing but the dialog dismissal happens.
                        if (models.dataObject != null) {
                            JSONObject object = models.dataObject;
                            if (object != null) {
                                String creditLimit = object.optString("alllimitamt");
                                creditTopLimit = object.optString("limitamt");
                                creditCriticalValue = object.optString("const_amount");
                                currentQuotaText.setText(creditLimit);
                                // Only the post-commit refresh opens the result page, passing the
                                // new limit under the "limit" argument key.
                                if (isRequestLimitAgain) {
                                    LimitAdjustResultFragment fragment = new LimitAdjustResultFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("limit", creditLimit);
                                    fragment.setArguments(bundle);
                                    EventBus.getDefault().post(new StartBrotherEvent(fragment));
                                }
                            }
                        }
                    } else {
                        UIUtil.showToastDialog(getActivity(), models.errMsg);
                    }
                }
            }

            @Override
            public void onFail(QueryParser models) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    UIUtil.showToastDialog(getActivity(), "网络连接失败");
                }
            }
        }, new QueryParser());
    }

    /**
     * Reads only the top-level "code" and "msg" of the commit reply. Unparsable JSON becomes code
     * -1 with a parse-failure message.
     */
    class CommitLimitParser implements IParser {

        int errCode;
        String errMsg = "";

        @Override
        public void parse(String resultData) {
            try {
                JSONObject object = new JSONObject(resultData);
                errCode = object.optInt("code");
                errMsg = object.optString("msg");
            } catch (Exception e) {
                e.printStackTrace();
                errCode = -1;
                errMsg = "数据解析失败";
            }
        }

        @Override
        public int getCode() {
            return errCode;
        }

        @Override
        public String getMsg() {
            return errMsg;
        }
    }

    /**
     * Unwraps a nested reply shaped like
     * {"code":0,"msg":"","data":[{"CODE":0,"MSG":""},[{"alllimitamt":"…","limitamt":"…","const_amount":"…"}]]}.
     * Element 0 of data holds an inner status, and element 1 is an array whose first object
     * becomes dataObject.
     */
    class QueryParser implements IParser {

        int errCode;
        String errMsg = "";
        JSONObject dataObject;

        @Override
        public void parse(String resultData) {
            try {
                JSONObject object = new JSONObject(resultData);
                errCode = object.optInt("code");
                errMsg = object.optString("msg");
                // The inner CODE and MSG are read only when the outer code is 0, and then they
                // replace the outer values, so a business error in data[0] reaches the caller as
                // errCode.
                if (errCode == 0) {
                    JSONArray dataArr = object.optJSONArray("data");
                    if (dataArr != null && dataArr.length() > 0) {
                        JSONObject resultObj = dataArr.optJSONObject(0);
                        if (resultObj != null) {
                            errCode = resultObj.optInt("CODE");
                            errMsg = resultObj.optString("MSG");
                            if (errCode == 0) {
                                // dataArr is reused here to point at the row array in data[1],
                                // which is read only when the inner CODE is also 0.
                                dataArr = dataArr.optJSONArray(1);
                                if (dataArr != null && dataArr.length() > 0) {
                                    dataObject = dataArr.optJSONObject(0);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                errCode = -1;
                errMsg = "数据解析失败";
            }
        }

        @Override
        public int getCode() {
            return errCode;
        }

        @Override
        public String getMsg() {
            return errMsg;
        }
    }
}
