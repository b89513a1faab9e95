/*
 * Lets the user change the reserved information text. The screen shows the previous text from the
 * intent extra "reserveContent", the last login IP and time read from preferences, and an input
 * field that refuses surrogate and other-symbol characters. Tapping commit sends the new text.
 * When the reply code is 0 the activity closes; otherwise it shows the server message or a generic
 * network error. ReserveParser turns the JSON reply into the code and message that the callback
 * reads.
 */
package com.obdatro.imaster.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReserveInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView tvLoginTime;

    private TextView tvIpAddress;

    private TextView tvPreReserve;

    private EditText etReserveText;

    private Button commitBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_reserve_info);
        initViews();
    }

    protected void initViews() {
        BaseTitle mTitle = (BaseTitle) findViewById(R.id.title);
        mTitle.setTitleContent("预留信息修改");
        registerTitleBack();
        tvLoginTime = (TextView) findViewById(R.id.tv_login_time);
        tvIpAddress = (TextView) findViewById(R.id.tv_ip_address);
        tvPreReserve = (TextView) findViewById(R.id.tv_reserve_text);
        etReserveText = (EditText) findViewById(R.id.et_reserve_text);
        commitBtn = (Button) findViewById(R.id.btn_reserve_commit);
        commitBtn.setOnClickListener(this);

        // Each level is null-checked, so opening the screen without extras leaves the
        // previous-text label at its layout value.
        Intent mIntent = getIntent();
        if (mIntent != null) {
            Bundle bundle = mIntent.getExtras();
            if (bundle != null) {
                String preReserve = bundle.getString("reserveContent");
                if (preReserve != null) {
                    tvPreReserve.setText(preReserve);
                }
            }
        }

        // Reads the stored IP for tvIpAddress, with "" as the fallback.
        String lastLoginId = PreferencesUtils.getString(this,
                "last_login_ip", "");
        if (lastLoginId != null) {
            tvIpAddress.setText(lastLoginId);
        }

        String lastLoginDate = PreferencesUtils.getString(this,
                "last_login_date", "");

        String lastLoginTime = PreferencesUtils.getString(this,
                "last_login_time", "");

        if (lastLoginDate != null && lastLoginTime != null) {

            // Only a value longer than 6 characters is cut, to its first 6: "0930151" becomes
            // "093015", while "093015" is kept whole.
            if (lastLoginTime.length() > 6) {
                lastLoginTime = lastLoginTime.substring(0, 6);
            }

            // The date string is joined directly to the trimmed time with no separator. DateUtil
            // then converts the result into the YYYY_MM_DD_HH_MM_SS_DOT style, and a null result
            // leaves the label unchanged.
            lastLoginTime = lastLoginDate + lastLoginTime;
            lastLoginTime = DateUtil.StringToString(lastLoginTime,
                    DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS_DOT);
            if(lastLoginTime!=null){
                tvLoginTime.setText(lastLoginTime);
            }
        }

        // setFilters replaces any filters already on the field, so only EmojiExcludeFilter applies
        // to typed or pasted text.
        etReserveText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});

    }

    class EmojiExcludeFilter implements InputFilter
    {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend)
        {
            // Scans only the inserted range from start to end. If any char there is a surrogate
            // half or an OTHER_SYMBOL, returning "" drops the whole insertion, so pasting "ab"
            // followed by a surrogate pair inserts nothing, not even "ab".
            for (int i = start; i < end; i++)
            {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL)
                {
                    return "";
                }
            }
            // Returning null tells the framework to keep the insertion as given.
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the commit button is given this listener; any other id falls through the switch
        // with no effect.
        switch (view.getId()) {
            case R.id.btn_reserve_commit:
                commitData();
                break;
        }
    }

    private void commitData() {
        String newReserve = etReserveText.getText().toString();
        // Input that StringUtils.isTrimEmpty rejects is refused with a dialog before any loading
        // dialog or request.
        if (StringUtils.isTrimEmpty(newReserve)) {
            UIUtil.showToastDialog(ReserveInfoActivity.this, "新预留信息不能为空");
            return;
        }
        showLoadingDialog();

        // Uses the reserve-specific base parameters but posts to the trade URL. The remark field
        // is always sent empty.
        HashMap<String, String> params = NetUtils.getReserveNormalParams(this);
        params.put("funcNo", "410305");
        params.put("presetinfo", newReserve + "");
        params.put("remark", "");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params,
                new INetCallback<ReserveParser>() {
                    @Override
                    public void onOk(ReserveParser bean) {
                        dismissLoadingDialog();
                        // Code 0 counts as success and closes the screen without a message. This
                        // includes an empty response, because parse then leaves code at its
                        // default 0.
                        if (bean.getCode() == 0) {
                            finish();
                        } else {//失败
                            // Falls back to the generic network error text when the server gave no
                            // message.
                            if (bean != null && bean.getMsg() != null) {
                                ToastUtils.Toast(ReserveInfoActivity.this,
                                        bean.getMsg());
                            } else {
                                ToastUtils.Toast(ReserveInfoActivity.this,
                                        getString(R.string.network_net_error));
                            }
                        }
                    }

                    @Override
                    public void onFail(ReserveParser bean) {
                        // A transport failure always shows the generic network error.
                        dismissLoadingDialog();
                        ToastUtils.Toast(ReserveInfoActivity.this,
                                getString(R.string.network_net_error));
                    }
                }, new ReserveParser());
    }

    /**
     * Static, so it holds no reference to the activity. A new instance is passed with each request
     * and filled in by parse.
     */
    public static class ReserveParser implements IParser {

        int code;
        String msg;

        @Override
        public void parse(String response) {
            // An empty or null response leaves code at 0 and msg at null.
            if (TextUtils.isEmpty(response)) {
                return;
            }
            try {
                JSONObject jo = new JSONObject(response);
                // optString and optInt do not throw for a missing key: a reply without error_no
                // gives code 0, and one without error_info gives msg "".
                msg = jo.optString("error_info");
                code = jo.optInt("error_no");
            } catch (JSONException e) {
                // A malformed response sets a non-zero code, so it is not taken as success.
                code = -1;
                e.printStackTrace();
            }
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return msg;
        }
    }
}
