/*
 * Shown when an account lacks the rights; asks the server for an explanation text or an opening
 * link whenever the fragment becomes visible. queryRights fetches the account message and, through
 * setBtnView, turns tvInfoContent into either plain gray text or an orange, clickable, button-like
 * label. The click handler opens urlContent when the server supplied one, and a fixed page under
 * the base URL otherwise. The title comes from the fragment arguments.
 */
package com.obdatro.imaster.strade;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class NoAccountInfoFragement extends BaseTradeFragment{
    public static String  KEY_TITLE = "title";
    public static String KEY_CONTENT = "content";

    /**
     * Reused across onCreateView calls instead of being inflated again.
     */
    private View mView;
    private TextView tvInfoTitle;
    private TextView tvInfoContent;
    /**
     * URL from the last response; it is empty or null until a response carries one, and until then
     * clicks go to the default page.
     */
    private String urlContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fm_xsb_no_account_info, container, false);
        }

        tvInfoTitle = mView.findViewById(R.id.tv_info_title);
        tvInfoContent =  mView.findViewById(R.id.tv_info_content);
        // Without a title argument, the layout's own title text stays.
        if (getArguments()!=null && getArguments().containsKey(KEY_TITLE)){
            tvInfoTitle.setText(getArguments().getString(KEY_TITLE));
        }
        tvInfoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotEmpty(urlContent)){
                    WebViewActivity.start(getActivity(), urlContent, "");
                }else {
                    String url = NetUtils.getBaseUrl()+"neeq-permission";
                    WebViewActivity.start(getActivity(), url, "");
                }

            }
        });
        return mView;
    }

    @Override
    public void onResume() {
        // Both onResume and onHiddenChanged(false) run the query, so a fragment switched in by
        // show/hide refreshes just as a resumed one does.
        super.onResume();
        queryRights();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            queryRights();
        }
    }

    private void queryRights(){
        // With no capital login this returns before the loading dialog appears, and the content
        // keeps its last state.
        if (!AccountInfoUtil.isCapitalLogin(getActivity())){
            return;
        }
        showLoadingDialog();
        final String url = NetUtils.getBaseUrl() + "neeq/account-message";
        final JSONObject params = new JSONObject();
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, getActivity());
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String message, JSONObject data) {
                // Once the fragment is no longer alive, the callback returns without touching any
                // view.
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                // Order of decisions: a non-empty text becomes static gray text and disables
                // clicks. Otherwise a non-empty btn label becomes the button. Anything else,
                // including an error code, falls through to the default label below.
                if (code == 0  && data != null){
                    JSONObject jObj = data.optJSONObject("data");
                    if (jObj != null){
                        String content = jObj.optString("text");
                        if (StringUtils.isNotEmpty(content)){
                            tvInfoContent.setClickable(false);
                            tvInfoContent.setText(content);
                            tvInfoContent.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_6));
                            tvInfoContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            return;
                        }else {
                            String btnStr = jObj.optString("btn");
                            // urlContent is stored even when btn is empty, so the default button
                            // still opens this URL.
                            urlContent = jObj.optString("url");
                            if (StringUtils.isNotEmpty(btnStr)){
                                setBtnView(btnStr);
                                return;
                            }
                        }
                    }
                }else {
                    // The toast prefers the server message and falls back to the generic network
                    // error string.
                    if (StringUtils.isNotEmpty(message)){
                        UIUtil.showToastDialog(getActivity(), message);
                    }else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }
                // Reached by every success path that did not return early.
                setBtnView("立即开通>>");

            }

            @Override
            public void onRequestFail(String data) {
                if (!isAlive()) {
                    return;
                }
                // A transport failure still leaves a usable button, pointing at urlContent or the
                // default page.
                setBtnView("立即开通>>");
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
            }
        });
    }

    private void setBtnView(String btnStr){
        // Turns clicks back on after the static-text branch switched them off, and styles the
        // label larger than the 16dp plain text.
        tvInfoContent.setClickable(true);
        tvInfoContent.setText(btnStr);
        tvInfoContent.setTextColor(Color.parseColor("#ff942b"));
        tvInfoContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    }

}
