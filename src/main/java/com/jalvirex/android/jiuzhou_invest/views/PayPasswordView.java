/*
 * Builds, in code, a vertical white panel with a title, a masked digits-only field of at most six
 * characters, and equal-width cancel and confirm buttons. The object itself is not a View; callers
 * place the root returned by getView, for example in a DialogWidget. Button clicks go to the
 * listener given at creation, which may be null, and confirm reads the field through getPassword.
 */
package com.jalvirex.android.jiuzhou_invest.views;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Password entry panel (title, masked digit field, cancel and confirm), shown e.g. in a
 * DialogWidget to ask for the bank password. Confirm with a non-empty entry calls
 * OnPayListener.onSurePay(password); cancel calls onCancelPay().
 */
public class PayPasswordView {

    public interface OnPayListener {
        void onSurePay(String password);

        void onCancelPay();
    }

    /** Longest password the field takes. */
    public static final int MAX_LENGTH = 6;

    private final LinearLayout root;
    private final TextView titleView;
    private final EditText passwordView;
    private final Button cancelButton;
    private final Button sureButton;

    /**
     * Each call builds a new panel with new views, and nothing is shared between instances.
     */
    public static PayPasswordView getInstance(Context context, OnPayListener listener) {
        return new PayPasswordView(context, listener);
    }

    private PayPasswordView(Context context, final OnPayListener listener) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 16 dp is converted to pixels and truncated; for example, density 2.0 gives 32 px on each
        // side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setText("请输入银行密码");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        root.addView(titleView);

        passwordView = new EditText(context);
        // This gives a numeric keyboard with masked characters, and the length filter drops any
        // input past MAX_LENGTH.
        passwordView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        passwordView.setGravity(Gravity.CENTER);
        root.addView(passwordView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        sureButton = new Button(context);
        sureButton.setText("确定");
        // A width of zero with weight 1 on each button splits the row into two equal halves.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sureButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelPay();
                }
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = getPassword();
                // An empty field makes confirm do nothing. Any non-empty entry reaches onSurePay,
                // including one shorter than six characters.
                if (TextUtils.isEmpty(pass)) {
                    return;
                }
                if (listener != null) {
                    listener.onSurePay(pass);
                }
            }
        });
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public String getPassword() {
        // Never returns null, because a null Editable gives an empty string.
        return passwordView.getText() == null ? "" : passwordView.getText().toString();
    }

    public EditText getPasswordView() {
        return passwordView;
    }

    public View getView() {
        return root;
    }
}
