/*
 * Shows a notice for users who lack the required trading account, with a tappable line that opens
 * a web page. Each time the fragment resumes or is shown again, queryRights sends a request when a
 * capital account is logged in. The reply turns the line into plain grey text, into a button with
 * a server-supplied label and URL, or into the default button. urlContent carries the server URL
 * from the reply into the click handler, which otherwise falls back to the neeq-permission page
 * under the base URL.
 */
package com.obdatro.imaster.bjtrade;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONObject;

public class NoAccountInfoFragement extends BaseTradeFragment {

    private View mView;
    private TextView tvInfoTitle;
    private TextView tvInfoContent;
    /**
     * Argument key read in onCreateView for the title text; when the key is absent, the layout's
     * own title stays.
     */
    public static String KEY_TITLE = "title";
    public static String KEY_CONTENT = "content";

    /**
     * Holds the URL from the last successful reply; it stays empty when the reply has no url,
     * because optString yields "" for a missing key, and a tap then falls back to the permission
     * page.
     */
    private String urlContent;

    public NoAccountInfoFragement() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused; the lookups and click listener are redone on each
        // call against the same view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fm_xsb_no_account_info, container, false);
        }
        tvInfoTitle = (TextView) mView.findViewById(R.id.tv_info_title);
        tvInfoContent = (TextView) mView.findViewById(R.id.tv_info_content);
        if (getArguments() != null && getArguments().containsKey(KEY_TITLE)) {
            String title = getArguments().getString(KEY_TITLE);
            tvInfoTitle.setText(title);
        }
        tvInfoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(urlContent)) {
                    WebViewActivity.start(getActivity(), urlContent, "");
                } else {
                    String baseUrl = NetUtils.getBaseUrl();
                    String url = baseUrl + "neeq-permission";
                    WebViewActivity.start(getActivity(), url, "");
                }
            }
        });
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        queryRights();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            queryRights();
        }
    }

    /**
     * Without capital login no request is made, and the line keeps whatever state the last reply
     * or the layout gave it.
     */
    private void queryRights() {
        final boolean capitalLogin = AccountInfoUtil.isCapitalLogin(getActivity());
        if (!capitalLogin) {
            return;
        }
        showLoadingDialog();
        String baseUrl = NetUtils.getBaseUrl();
        String url = baseUrl + "neeq/account-message";
        JSONObject dataJson = new JSONObject();
        NetUtil.addLoanAgreementParam(dataJson);
        NetUtils.addNewStockParmas(dataJson, getActivity());
        QuotationApplication.doVolleyRequest(url, dataJson, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int noticeLevel, String msg, JSONObject body) {
                // The reply may arrive after the fragment is gone; returning early keeps it from
                // touching views and dialogs.
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                // noticeLevel 0 with a body counts as success; any other level shows msg, or the
                // generic server error when msg is empty, and then falls through to the default
                // button.
                if (noticeLevel == 0 && body != null) {
                    JSONObject data = body.optJSONObject("data");
                    if (data != null) {
                        String text = data.optString("text");
                        // A non-empty text wins: the line becomes plain, non-clickable 16dp grey
                        // text and no button appears. Example: data {"text":"X","btn":"Y"} shows X
                        // and ignores Y.
                        if (StringUtils.isNotEmpty(text)) {
                            tvInfoContent.setClickable(false);
                            tvInfoContent.setText(text);
                            tvInfoContent.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_6));
                            tvInfoContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            return;
                        }
                        String btn = data.optString("btn");
                        // The URL is stored before btn is checked, so even a reply with an empty
                        // btn updates the URL that a later tap opens.
                        urlContent = data.optString("url");
                        if (StringUtils.isNotEmpty(btn)) {
                            setBtnView(btn);
                            return;
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }
                // Reached after success with neither text nor btn, after success with no data
                // object, or after the error toast.
                setBtnView("立即开通>>");
            }

            @Override
            public void onRequestFail(String msg) {
                if (!isAlive()) {
                    return;
                }
                // On a failed request the default button comes back and the generic server error
                // is shown, whatever msg holds.
                setBtnView("立即开通>>");
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));

            }
        });
    }

    /**
     * Turns the line back into a clickable orange 18dp button with the given label; the text
     * branch in onRequestSuc is the only place that makes it non-clickable again.
     */
    private void setBtnView(String btnText) {
        tvInfoContent.setClickable(true);
        tvInfoContent.setText(btnText);
        tvInfoContent.setTextColor(Color.parseColor("#ff942b"));
        tvInfoContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    }

}
