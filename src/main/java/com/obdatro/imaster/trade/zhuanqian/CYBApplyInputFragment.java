/*
 * Collects a backup contact's name and phone number and submits a transfer-signing application to
 * growthboard/transfer, then shows the outcome in a result fragment. onCreateView inflates the
 * layout, binds the views, wires the listeners and reads an optional AccountInfoParser from the
 * arguments. The fragment watches the text of both fields to switch the next button and the clear
 * icons on and off. A click on next runs apply, which checks the input, builds a JSON body, shows
 * a progress dialog and posts the request. The callback closes the dialog and, if the fragment is
 * still alive, stacks a CYBApplyResultFragment on fm_container or shows an error dialog.
 */
package com.obdatro.imaster.trade.zhuanqian;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.BaseNormalFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.ui.base.ProgressDlg;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CYBApplyInputFragment extends BaseNormalFragment implements View.OnClickListener, TextWatcher{
    /**
     * Argument key for a serialized AccountInfoParser; its SIGN_CLS and SIGN_DATE are added to the
     * request body.
     */
    public static final String KEY_DATA = "key_data";
    EditText etName;
    EditText etPhone;
    ImageView btnNameClear;
    ImageView btnPhoneClear;
    Button btnNext;

    /**
     * Stays null when the arguments lack KEY_DATA, and apply then leaves out the two signing
     * fields.
     */
    private AccountInfoParser accountInfoParser;
    /**
     * The inflated root is kept here so findView can resolve ids while onCreateView is still
     * running.
     */
    private View view;

    /** The views are looked up while onCreateView builds the page, before getView() returns it. */
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) (getView() != null ? getView() : view).findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fm_cyb_apply_input,null);
        // initViews must run before setListener, which uses etName and etPhone. Both must run
        // before the focus and enable calls below.
        initViews();
        setListener();
        Bundle arguments = getArguments();

        if(arguments != null && arguments.containsKey(KEY_DATA)){
            accountInfoParser = ((AccountInfoParser) arguments.getSerializable(KEY_DATA));
        }

        etName.requestFocus();
        showSoftInput(etName);
        // Both fields start empty and no text change has fired yet, so the button is disabled here
        // by hand, matching what afterTextChanged would set.
        btnNext.setEnabled(false);
        return view;
    }

    private void setListener() {
        findView(R.id.btn_phone_clear).setOnClickListener(this);
        findView(R.id.btn_name_clear).setOnClickListener(this);
        findView(R.id.btn_next).setOnClickListener(this);
        etName.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
    }

    private void initViews() {
        etName = (EditText) findView(R.id.et_name);
        etPhone = (EditText) findView(R.id.et_phone);
        btnNameClear = (ImageView) findView(R.id.btn_name_clear);
        btnPhoneClear = (ImageView) findView(R.id.btn_phone_clear);
        btnNext = (Button) findView(R.id.btn_next);
    }

    /**
     * Runs after every edit of either field, including the setText("") done by the clear buttons.
     * Next is enabled only when both fields are non-empty, with no trimming, so a name of only
     * spaces counts. Each clear icon shows only while its own field has text.
     */
    public void afterTextChanged(){
        if(!TextUtils.isEmpty(etName.getText().toString())
                && !TextUtils.isEmpty(etPhone.getText().toString())){
            btnNext.setEnabled(true);
        }else{
            btnNext.setEnabled(false);
        }

        if(TextUtils.isEmpty(etName.getText().toString())){
            btnNameClear.setVisibility(View.GONE);
        }else{
            btnNameClear.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(etPhone.getText().toString())){
            btnPhoneClear.setVisibility(View.GONE);
        }else{
            btnPhoneClear.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clearing goes through the text watcher, which then hides this icon and disables next.
     */
    public void clearPhone(){
        etPhone.setText("");
    }

    public void clearName(){
        etName.setText("");
    }

    public void apply(){
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of etName belongs to the whole window, so the keyboard closes whichever
        // field has focus.
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        // Rejects a contact whose trimmed name equals the stored login_truename, with a dialog
        // saying the backup contact cannot be the account holder. Nothing is sent in that case.
        if(etName.getText().toString().trim().equals(PreferencesUtils.getString(getContext(), "login_truename", ""))){
            UIUtil.showToastDialog(getActivity(), "备用联系人不可为开户本人");
            return;
        }
        // The phone format check is left to StringUtils.isPhone. On failure a format-error dialog
        // is shown and no request is made.
        if(!StringUtils.isPhone(etPhone.getText().toString())){
            UIUtil.showToastDialog(getActivity(), "手机号格式错误");
            return;
        }
        // A JSONException here is only printed, so the request still goes out with the fields that
        // were put before the failure.
        JSONObject json = new JSONObject();
        NetUtils.addToken(json,getActivity());
        try {
            json.put("custid", AccountInfoUtil.getCustId());
            // The stored trading password is read through the application context rather than the
            // fragment's context.
            json.put("trdpwd", PreferencesUtils.getString(QuotationApplication.getApp(),"login_capital_password",""));
            json.put("contact_name", etName.getText().toString());
            json.put("contact_phone", etPhone.getText().toString());
            if(accountInfoParser != null){
                json.put("SIGN_CLS", accountInfoParser.getSIGN_CLS());
                json.put("SIGN_DATE", accountInfoParser.getSIGN_DATE());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both callbacks dismiss this dialog before their isAlive check, so it closes even when
        // the fragment is gone.
        final ProgressDlg progressDlg = new ProgressDlg(getActivity(), "请稍后...");
        progressDlg.show();

        NetUtils.doVolleyRequest(NetUtils.getBaseUrl()+"growthboard/transfer", json, new INetCallback<CYBTransferApplyParser>() {
            @Override
            public void onOk(CYBTransferApplyParser parser) {
                progressDlg.dismiss();
                if(isAlive()){
                    // Code 0 opens the result screen with fixed success texts. Any other code, for
                    // example -1, opens it as a failure with the server message as the detail, and
                    // the result screen then shows the failure image and a retry button.
                    if(parser.getCode() == 0){
                        CYBApplyResultFragment fragment = new CYBApplyResultFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt(CYBApplyResultFragment.KEY_CODE,parser.getCode());
                        bundle.putString(CYBApplyResultFragment.KEY_RESULT,"创业板转签申请已成功提交");
                        bundle.putString(CYBApplyResultFragment.KEY_RESULT_DETAIL,"我们将在1个交易日内完成审核并通知您的申请结果");
                        fragment.setArguments(bundle);
                        // Adds the result fragment over this one in fm_container and records a
                        // back-stack entry named CYBApplyResultFragment.
                        getFragmentManager()
                                .beginTransaction()
                                .add(R.id.fm_container,fragment)
                                .addToBackStack(fragment.getClass().getSimpleName())
                                .commit();
                    }else{
                        CYBApplyResultFragment fragment = new CYBApplyResultFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt(CYBApplyResultFragment.KEY_CODE,parser.getCode());
                        bundle.putString(CYBApplyResultFragment.KEY_RESULT,"创业板转签申请失败");
                        bundle.putString(CYBApplyResultFragment.KEY_RESULT_DETAIL,parser.getMsg());
                        fragment.setArguments(bundle);
                        getFragmentManager()
                                .beginTransaction()
                                .add(R.id.fm_container,fragment)
                                .addToBackStack(fragment.getClass().getSimpleName())
                                .commit();
                    }
                }
            }

            // Used for network or server failures. The parser's message is shown if it is
            // non-empty, otherwise the generic network_server_error string. No result fragment is
            // opened.
            @Override
            public void onFail(CYBTransferApplyParser parser) {
                progressDlg.dismiss();
                if(!isAlive()){
                    return;
                }
                if (StringUtils.isNotEmpty(parser.getMsg())) {
                    UIUtil.showToastDialog(getActivity(), parser.getMsg());
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }
            }
        }, new CYBTransferApplyParser());
    }

    private void testSuccess() {
        CYBApplyResultFragment fragment = new CYBApplyResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CYBApplyResultFragment.KEY_CODE,0);
        bundle.putString(CYBApplyResultFragment.KEY_RESULT,"创业板转签申请已成功提交");
        bundle.putString(CYBApplyResultFragment.KEY_RESULT_DETAIL,"我们将在1个交易日内完成审核并通知您的申请结果");
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .add(R.id.fm_container,fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    private void testFalure() {
        CYBApplyResultFragment fragment = new CYBApplyResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CYBApplyResultFragment.KEY_CODE,-1);
        bundle.putString(CYBApplyResultFragment.KEY_RESULT,"创业板转签申请失败");
        bundle.putString(CYBApplyResultFragment.KEY_RESULT_DETAIL,"失败原因:jfoajfdaos");
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .add(R.id.fm_container,fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void onClick(View v) {
        // Handles the three clickable views registered in setListener.
        switch (v.getId()){
            case R.id.btn_phone_clear:
                clearPhone();
                break;
            case R.id.btn_name_clear:
                clearName();
                break;
            case R.id.btn_next:
                apply();
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only this TextWatcher callback does any work. It ignores which field changed and checks both
     * fields again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        afterTextChanged();
    }

    /**
     * Response parser for the transfer call. After BaseParser.parse, it copies msg and code from
     * the data object into errorInfo and errorCode. optInt yields 0 when the code key is absent.
     */
    class CYBTransferApplyParser extends BaseParser{
        @Override
        public void parse(String json) {
            super.parse(json);
            if(data != null){
                errorInfo = data.optString("msg");
                errorCode = data.optInt("code");
            }
        }
    }
}
