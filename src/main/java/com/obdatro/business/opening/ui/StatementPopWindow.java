/*
 * Shows a full-screen popup where the user must enter a fixed declaration sentence before
 * confirming. The text can be typed or filled in with one tap. Confirm compares the trimmed input
 * with that sentence. A mismatch shows an error tip; a match reports the commit, calls the
 * registered ConfirmClickListener and closes the popup. Focus on the field, the one-tap fill and
 * the commit each send a separate report through DataReporterUtils.
 */
package com.obdatro.business.opening.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.business.opening.R;
import com.obdatro.business.opening.utils.DataReporterUtils;

public class StatementPopWindow extends PopupWindow {

    private View mMenuView;
    private final EditText edt_statement_content;
    private final TextView btn_confirm;
    private Button btn_cancel;
    private Button btn_first_phone;
    private final TextView tv_opening_error_tips;

    /**
     * The interface and this field are package-private, so only code in this package can register
     * for confirmation.
     */
    ConfirmClickListener confirmClickListener = null;

    interface ConfirmClickListener {
        void onConfirm();
    }

    public StatementPopWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.opening_statement_popwindow, null);
        edt_statement_content = (EditText) mMenuView.findViewById(R.id.edt_statement_content);
        // Reports each time the field gains focus, not on every keystroke.
        edt_statement_content.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                DataReporterUtils.INSTANCE.reporterInformationInputField();
            }
        });
        btn_confirm = (TextView) mMenuView.findViewById(R.id.btn_confirm);
        tv_opening_error_tips = (TextView) mMenuView.findViewById(R.id.tv_opening_error_tips);
        // The error tip starts hidden and is shown only after a confirm with wrong text.
        tv_opening_error_tips.setVisibility(View.GONE);
        mMenuView.findViewById(R.id.iv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 一键输入
        mMenuView.findViewById(R.id.btn_yjqr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_statement_content.setText("本人已认真阅读并充分理解以上《证券经纪业务协议书》，包括但不限于《客户须知》、《证券交易委托风险揭示书》的各项内容，愿意承担证券市场的各种风险。");
                // Places the cursor at index 72 of the inserted text. setSelection throws if the
                // index exceeds the text length, so this number must stay within the sentence if
                // the sentence is ever edited.
                edt_statement_content.setSelection(72);
                DataReporterUtils.INSTANCE.reporterInformationOneClick();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim ignores surrounding spaces, but any other difference from the sentence,
                // such as one missing punctuation mark, shows the tip.
                if (edt_statement_content.getText() != null
                        && "本人已认真阅读并充分理解以上《证券经纪业务协议书》，包括但不限于《客户须知》、《证券交易委托风险揭示书》的各项内容，愿意承担证券市场的各种风险。"
                        .equals(edt_statement_content.getText().toString().trim())) {
                    tv_opening_error_tips.setVisibility(View.GONE);
                    DataReporterUtils.INSTANCE.reporterInformationCommit();
                    // Without a listener the check still passes and is reported, but the popup
                    // stays open.
                    if (null != confirmClickListener) {
                        confirmClickListener.onConfirm();
                        dismiss();
                    }
                } else {
                    tv_opening_error_tips.setVisibility(View.VISIBLE);
                    tv_opening_error_tips.setText("您输入的内容有误，可使用\"一键输入\"来快速输入");
                }
            }
        });
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 输入法弹出时调整窗体大小
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Clears focus only when the field is focusable. The focus listener then sees hasFocus as
     * false, so nothing is reported.
     */
    public void clearEditTextFocus() {
        if (edt_statement_content.isFocusable()) {
            edt_statement_content.clearFocus();// 失去焦点
        }
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }
}
