/*
 * Lets the user edit their nickname and submit it to the server, with a live length counter
 * against MAXLENGTH. initView loads the stored login_nickname as both the starting text and
 * oldNickName. handleBack compares against oldNickName to decide whether to prompt before leaving.
 * Both the title's confirm button and the prompt's save choice go through addNickName, which on
 * server success stores the name, returns RESULT_OK and finishes.
 */
package com.torvotra.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人昵称设置
 */
public class NickNameActivity extends BaseActivity implements TextWatcher {

    /**
     * Upper bound shown in the counter; in this class it is only displayed and compared in
     * initView, not applied to input.
     */
    private static final int MAXLENGTH = 15;
    private EditText nickNameTv;
    private TextView lengthTv;
    private String oldNickName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_nickname);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        nickNameTv = (EditText) findView(R.id.et_nickname);
        lengthTv = (TextView) findView(R.id.tv_nickname_length);
        nickNameTv.addTextChangedListener(this);
        String nickName = PreferencesUtils.getString(this, "login_nickname");
        // the stored nickname is the baseline for detecting unsaved edits
        oldNickName = TextUtils.isEmpty(nickName) ? "" : nickName;
        if (!TextUtils.isEmpty(nickName)) {
            nickNameTv.setText(nickName);
            // The caret is moved to the end only when the stored name fits within MAXLENGTH; a
            // longer one keeps the default position.
            if (nickName.length() <= MAXLENGTH) {
                nickNameTv.setSelection(nickName.length());
            }
        }
    }

    @Override
    public void initTitle() {

        BaseTitle title = (BaseTitle) findView(R.id.group_remark_title);
        title.setTitleContent("设置昵称");
        registerTitleBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title.setRightText("确认");
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // oldNickName is replaced by the trimmed text before validation, so a later back
                // press compares against what was last confirmed. For example, confirming "Tom "
                // sets it to "Tom", and pressing back with the text still "Tom " shows the prompt.
                final String nickName = nickNameTv.getText().toString().trim();
                oldNickName = nickName;
                if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(nickName.trim())) {
                    UIUtil.showToastDialog(NickNameActivity.this, "请输入昵称");
                    return;
                } else {

                    addNickName(nickName);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack() {
        final String nickName = nickNameTv.getText().toString();
        // Compares the untrimmed text with oldNickName, and equal text finishes at once. Otherwise
        // a dialog offers discard (left: finish without saving) or save (right: blank text is
        // rejected with a toast and the screen stays open).
        if (!nickName.equals(oldNickName)) {
            CustomAlertDialog.buildBy(this, "\u4fdd\u5b58\u672c\u6b21\u7f16\u8f91?", new CustomAlertDialog.CustomAlertDialogCallback() {
                @Override
                public void onLeftClick() {
                    finish();
                }

                @Override
                public void onRightClick() {
                    if (TextUtils.isEmpty(nickName.trim())) {
                        UIUtil.showToastDialog(NickNameActivity.this, "请输入昵称");
                        return;
                    }
                    // This path sends the untrimmed text, whereas the confirm button sends the
                    // trimmed value.
                    addNickName(nickName);
                }
            }).show();
        } else {
            finish();
        }
    }

    /**
     * Sends a change request with the chat client id (empty if never stored), the key nickname,
     * the new value and the token. Code 0 stores the name locally, where MineActivity reads it on
     * its next resume, then returns RESULT_OK and closes. Any other code shows the server message
     * or a generic error, a failed request shows the generic error, and the screen stays open.
     */
    private void addNickName(final String nickName) {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "cuser/changeinfo";
        JSONObject object = new JSONObject();
        try {
            object.put("client_id", PreferencesUtils.getString(this, "leancloud_chat_id", ""));
            object.put("key", "nickname");
            object.put("value", nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.addToken(object, this);
        QuotationApplication.doVolleyRequest(url, object, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String error, JSONObject object) {
                dismissLoadingDialog();
                if (code == 0) {

                    PreferencesUtils.putString(NickNameActivity.this, "login_nickname", nickName);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if (StringUtils.isNotEmpty(error)) {
                        UIUtil.showToastDialog(NickNameActivity.this, error);
                    } else {
                        UIUtil.showToastDialog(NickNameActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                    }

                }
            }

            @Override
            public void onRequestFail(String error) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(NickNameActivity.this, getString(com.obdatro.common.R.string.network_server_error));
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counter text is the current length over MAXLENGTH; for example "abc" shows 3/15, and
        // null or empty text shows 0/15.
        if (s != null && s.length() > 0) {
            lengthTv.setText(s.length() + "/" + MAXLENGTH);
        } else {
            lengthTv.setText("0/" + MAXLENGTH);
        }
    }
}
