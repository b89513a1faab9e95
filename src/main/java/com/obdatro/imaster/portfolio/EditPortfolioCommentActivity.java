/*
 * Lets the user write a comment of up to 200 characters on a portfolio and post it. onCreate reads
 * the portfolio and owner ids from the launching Intent and sets up the title bar. The publish
 * button stays enabled only while the text box is non-empty. Tapping publish disables the button
 * and calls postBlog, which sends the token, owner, portfolio id and text, and turns the button
 * back on in either callback. On code 0 the screen returns RESULT_OK and closes. Both the back key
 * and the cancel button go through a confirmation dialog before the screen closes.
 */
package com.obdatro.imaster.portfolio;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 编辑组合评论
 */
public class EditPortfolioCommentActivity extends BaseActivity {

    private TextView tvTitleRight;
    private EditText etBlogContent;
    private String portfolioId;//组合id
    private String ownerId;//用户id


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only KEY_PORTFOLIO_ID is required; when KEY_OWNER_ID is absent, getString gives null for
        // ownerId. finish() only schedules the close, so the setup below still runs when the id is
        // missing.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("KEY_PORTFOLIO_ID")) {
            portfolioId = intent.getExtras().getString("KEY_PORTFOLIO_ID");
            ownerId = intent.getExtras().getString("KEY_OWNER_ID");
        } else {
            finish();
        }
        setContentView(R.layout.act_edit_portfolio_blog);
        // Cancel is routed through onBackPressed so it shows the same discard prompt as the back
        // key.
        registerTitleBack("取消", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setScreenTitle("写观点");
        tvTitleRight = (TextView) findViewById(R.id.title_right_btn);

        etBlogContent = (EditText) findViewById(R.id.et_blog_content);


        setScreenRightText("发表", new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Disabled before the request so a second tap cannot send a duplicate comment;
                // both callbacks in postBlog turn it back on.
                tvTitleRight.setEnabled(false);
                String content = etBlogContent.getText().toString();
                postBlog(portfolioId, content);
            }
        });


        // Starts disabled because the box is empty; afterTextChanged below keeps the enabled state
        // and text colour in step with the content.
        tvTitleRight.setEnabled(false);
        tvTitleRight.setTextColor(getResources().getColor(R.color.text_color_white));


        etBlogContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(200) //限制长度200

        });

        etBlogContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tvTitleRight.setEnabled(false);
                    tvTitleRight.setTextColor(getResources().getColor(R.color.text_color_white));
                } else {
                    tvTitleRight.setEnabled(true);
                    tvTitleRight.setTextColor(getResources().getColor(R.color.text_color_1e262f));
                }
            }

        });
    }


    /**
     * 发博客
     *
     * @param content 博客内容
     */
    private void postBlog(final String portfolioId, String content) {
        showLoadingDialog();
        JSONObject param = new JSONObject();
        NetUtils.addToken(param, this);
        try {
            param.put("owner", ownerId);
            // The portfolio id is sent under the field name symbol.
            param.put("symbol", portfolioId);
            // Line breaks are stripped, so a two-line text with lines a and b is posted as ab.
            param.put("content", content.replace("\n", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio/addcomment", param, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                dismissLoadingDialog();
                tvTitleRight.setEnabled(true);
                // Code 0 means success: the caller gets RESULT_OK and the server message appears
                // as a toast. Any other code keeps the screen open and shows the message in a
                // dialog, so the text can be sent again.
                if (code == 0) {
                    setResult(RESULT_OK);
                    ToastUtils.Toast(EditPortfolioCommentActivity.this, msg);
                    finish();
                } else {
                    UIUtil.showToastDialog(EditPortfolioCommentActivity.this, msg);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                dismissLoadingDialog();
                tvTitleRight.setEnabled(true);
                ToastUtils.Toast(EditPortfolioCommentActivity.this, errorMsg);
            }
        });
    }


    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * 处理返回按钮
     * 弹出提示是否保存dialog
     */
    private void handleBack() {

        // The right button discards the text and closes; the left button keeps the user editing.
        // The prompt appears even when nothing was typed.
        CustomAlertDialog dialog = CustomAlertDialog.buildBy(EditPortfolioCommentActivity.this, "返回后你当前编辑的内容将不保存？", new CustomAlertDialog.CustomAlertDialogCallback() {
            @Override
            public void onRightClick() {
                finish();
            }

            @Override
            public void onLeftClick() {

            }
        });
        dialog.show();
    }

}
