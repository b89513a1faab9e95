/*
 * Collects feedback text and submits it to the server. On a commit click, sendFeenback trims the
 * text and rejects it if empty or outside 15 to 500 characters. It then shows a progress dialog
 * and posts the content, a token and parent_adv_id to the base URL plus "cuser/sendadvice". The
 * response callback closes the dialog and shows either a success dialog that finishes the activity
 * or an error message. The last submitted text is kept in mContent and carried through saved
 * instance state.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.base.ProgressDlg;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private EditText mFeedBack;
    private Button commit;
    private ProgressDlg progress;
    /**
     * Updated only in sendFeenback, so saved state holds the last text submitted, not what is
     * currently typed in the box.
     */
    private String mContent;
    private static final String EXTRA_CONTENT = "content";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mContent = savedInstanceState.getString(EXTRA_CONTENT);
            // mFeedBack must already be set by initView before this runs, or setText has no view
            // to write to.
            mFeedBack.setText(mContent);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_feedback);
        mFeedBack = (EditText) findViewById(com.obdatro.common.R.id.content);
        commit = (Button) findViewById(com.obdatro.common.R.id.btn_commit);
        commit.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putString(EXTRA_CONTENT, mContent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_CONTENT, mContent);
    }

    @Override
    public void initTitle() {
        ((BaseTitle) findViewById(cn.leancloud.R.id.title)).setTitleContent(getString(com.obdatro.common.R.string.set_item_feedback));
        registerTitleBack();
    }

    @Override
    public void onClick(View v) {
        // Compares view identity, so only the commit button triggers a send.
        if (v == commit) {
            sendFeenback();
        }
    }

    public void sendFeenback() {
        // Trimming comes before the length checks, e.g. 20 spaces plus 10 letters counts as 10 and
        // is rejected as too short.
        mContent = mFeedBack.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            UIUtil.showToastDialog(this, "请输入您的宝贵意见");
            return;
        } else if (mContent.length() < 15) {
            UIUtil.showToastDialog(this, "您输入的文字内容过短");
            return;
        } else if (mContent.length() > 500) {
            UIUtil.showToastDialog(this, "您输入的文字内容过长");
            return;
        }

        // Created once and reused on later submissions.
        if (progress == null) {
            progress = new ProgressDlg(this, "请稍后...");
        }
        progress.show();
        String url = NetUtils.getBaseUrl() + "cuser/sendadvice";
        JSONObject ob = new JSONObject();
        NetUtil.addToken(ob);
        try {
            ob.put("content", mContent);
            // Sent as the string "0"; if a put fails, the request is still sent without that
            // field.
            ob.put("parent_adv_id", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        QuotationApplication.doVolleyRequest(url, ob, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int status, String msg, JSONObject data) {
                // Both callbacks close the progress dialog first, whatever the outcome.
                progress.cancel();
                if (status == 0) {
                    // A success dialog appears only when data holds a non-empty array whose first
                    // element has result 0; optInt gives 0 when "result" is missing, so that case
                    // also counts as success. Otherwise nothing more is shown.
                    if (data.has("data")) {
                        try {
                            JSONArray array = data.getJSONArray("data");
                            if (array.length() > 0) {
                                JSONObject object = array.getJSONObject(0);
                                int result = object.optInt("result");
                                if (result == 0) {
                                    UIUtil.showToastDialog(FeedbackActivity.this, "您的意见已经成功提交", new ToastDialog.ToastConfirmCallback() {
                                        @Override
                                        public void onConfirmClick() {
                                            // The activity closes only after the user confirms the
                                            // success dialog.
                                            finish();
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // This exact server message is replaced by the local "too long" text; any
                    // other message is shown after the failure prefix.
                    if ("反馈内容字数限制为15-500字。".equals(msg)) {
                        UIUtil.showToastDialog(FeedbackActivity.this, "您输入的文字内容过长");
                    } else {
                        UIUtil.showToastDialog(FeedbackActivity.this, "提交失败：" + msg);
                    }
                }
            }

            @Override
            public void onRequestFail(String status) {
                progress.cancel();
                // The failure status string is appended to the same prefix the server error path
                // uses.
                UIUtil.showToastDialog(FeedbackActivity.this, "提交失败：" + status);
            }
        });
    }
}
