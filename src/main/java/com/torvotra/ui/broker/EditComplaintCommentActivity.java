/*
 * Edits the text of a complaint and returns it to the caller. Starting text comes from the
 * "complaint_content" extra. Save hands back the trimmed text under the same key, but only when it
 * has at least 15 characters. Input is capped at 500 characters, and Save turns on once the field
 * is non-empty. Back, and the left title button, open a confirm dialog before leaving.
 */
package com.torvotra.ui.broker;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.ui.base.BaseActivity;
import com.jalvirex.aqf.info.utils.ToastUtils;

public class EditComplaintCommentActivity extends BaseActivity {
    private TextView tvTitleRight;
    private EditText etBlogContent;
    /**
     * Starting text read from the intent; the save listener uses its own local of the same name.
     */
    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_complaint);
        // The left title button sends the user through onBackPressed, so it gets the same
        // confirmation as the system back key.
        registerTitleBack("取消", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setScreenTitle("投诉内容");
        tvTitleRight = findViewById(R.id.title_right_btn);

        etBlogContent = (EditText) findViewById(R.id.et_blog_content);

        Intent intent = getIntent();
        // The extra is read only when present, so a plain launch starts with an empty field.
        if (intent.getExtras() != null && intent.getExtras().containsKey("complaint_content")) {
            content = intent.getExtras().getString("complaint_content");
        }

        if (!TextUtils.isEmpty(content)) {
            etBlogContent.setText(content);
        }

        setScreenRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before the check, so "   abc   " counts as 3 characters and
                // is rejected with a toast.
                String content = etBlogContent.getText().toString().trim();

                if (content.length() < 15) {
                    ToastUtils.Toast(EditComplaintCommentActivity.this, "输入内容小于15个字");
                } else {
                    // 隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before finish, while the window token is still valid.
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(etBlogContent.getApplicationWindowToken(), 0);
                    }

                    // The result uses the key the text came in under, so the caller can read it
                    // back the same way.
                    setResult(RESULT_OK, new Intent().putExtra("complaint_content", content));
                    finish();
                }
            }
        });

        // The button starts disabled. The prefilled setText runs before the watcher is attached,
        // so prefilled text turns the button on only after the first edit.
        tvTitleRight.setEnabled(false);
        tvTitleRight.setTextColor(0xFFAFB6BC);

        // Typing or pasting beyond 500 characters is cut off by the filter.
        etBlogContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        etBlogContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the untrimmed text, so spaces alone turn the button on, and Save
                // then rejects them through the trimmed length check.
                if (TextUtils.isEmpty(s.toString())) {
                    tvTitleRight.setEnabled(false);
                    tvTitleRight.setTextColor(0xFFAFB6BC);
                } else {
                    tvTitleRight.setEnabled(true);
                    tvTitleRight.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_white));
                }
            }
        });
    }



    @Override
    public void onBackPressed() {

        // Every back press goes through the dialog, so the system back never closes the screen
        // directly.
        handleBack();

    }

    /**
     * Confirming returns RESULT_CANCELED, so the caller keeps the text it already has.
     */
    private void handleBack() {
        // Only the right button leaves the screen; the left callback does nothing here, so the
        // user stays on the edit screen.
        CustomAlertDialog dialog = CustomAlertDialog.buildBy(EditComplaintCommentActivity.this, "返回后你当前编辑的内容将不保存？", new CustomAlertDialog.CustomAlertDialogCallback() {
            @Override
            public void onRightClick() {
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onLeftClick() {

            }
        });
        dialog.show();
    }

}
