/*
 * Four-slot verification-code widget in which typing goes into one EditText from the inflated
 * layout, and every text change rebuilds digits from that text. refreshDisplay then copies the
 * first four entries into four TextViews, colors the dividers by count and notifies the listener.
 * digits is the state all of these read. init must run first because it binds the views that the
 * watcher and the refresh use.
 */
package com.evtanix.component.auth.mobileauth.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneCode extends HXUIConstraintLayout {
    /**
     * Holds one single-character entry per character of codeInput; the 4 is only a starting
     * capacity, and nothing in this class stops a fifth entry.
     */
    public final List<String> digits = new ArrayList<>(4);

    public TextView tvCode1, tvCode2, tvCode3, tvCode4;
    public EditText codeInput;
    public View divider1, divider2, divider3, divider4;
    public OnInputListener inputListener;

    /**
     * 监听输入内容
     */
    public interface OnInputListener {
        /**
         * 输入完成返回data
         *
         * @param phoneCode 输入的验证码
         */
        void onInputComplete(String phoneCode);

        /**
         * 验证码位数改变时调用
         * @param currentSize 当前已输入的位数
         */
        void onCodeCountChanged(int currentSize);
    }

    public PhoneCode(Context context) {
        super(context);
        init();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Every id must exist in page_phone_code or the matching field stays null. The final call
     * paints every divider inactive, since digits is still empty.
     */
    private void bindViews(View v) {
        tvCode1 = (TextView) v.findViewById(R.id.tv_code1);
        tvCode2 = (TextView) v.findViewById(R.id.tv_code2);
        tvCode3 = (TextView) v.findViewById(R.id.tv_code3);
        tvCode4 = (TextView) v.findViewById(R.id.tv_code4);

        codeInput = (EditText) v.findViewById(R.id.et_code);

        divider1 = v.findViewById(R.id.v1);
        divider2 = v.findViewById(R.id.v2);
        divider3 = v.findViewById(R.id.v3);
        divider4 = v.findViewById(R.id.v4);
        updateDividerColors();
    }

    private void addTextWatcher() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field, for example through clearPhoneCode, empties digits and still
                // goes on to refresh, so the listener hears a count of 0.
                if (TextUtils.isEmpty(editable.toString())) {
                    digits.clear();
                } else {
                    // Each change rebuilds the entries from the whole text, one entry per
                    // character, so pasted, autofilled or replaced characters match the field.
                    digits.clear();
                    for (int i = 0; i < editable.length(); i++) {
                        digits.add(String.valueOf(editable.charAt(i)));
                    }
                }
                refreshDisplay();
            }
        });
    }

    private void updateDividerColors() {
        int activeColor = ThemeManager.getColor(getContext(), R.color.hx_auth_mobile_login_have_problem_text);
        int inactiveColor = ThemeManager.getColor(getContext(), R.color.hx_auth_mobile_split);
        // Dividers up to the count turn active: with 2 entries, dividers 1 and 2 use the active
        // color and 3 and 4 the inactive one. A count of 0 or above 4 falls to default and leaves
        // all four inactive.
        switch (digits.size()) {
            case 1:
                divider1.setBackgroundColor(activeColor);
                divider2.setBackgroundColor(inactiveColor);
                divider3.setBackgroundColor(inactiveColor);
                divider4.setBackgroundColor(inactiveColor);
                break;
            case 2:
                divider1.setBackgroundColor(activeColor);
                divider2.setBackgroundColor(activeColor);
                divider3.setBackgroundColor(inactiveColor);
                divider4.setBackgroundColor(inactiveColor);
                break;
            case 3:
                divider1.setBackgroundColor(activeColor);
                divider2.setBackgroundColor(activeColor);
                divider3.setBackgroundColor(activeColor);
                divider4.setBackgroundColor(inactiveColor);
                break;
            case 4:
                divider1.setBackgroundColor(activeColor);
                divider2.setBackgroundColor(activeColor);
                divider3.setBackgroundColor(activeColor);
                divider4.setBackgroundColor(activeColor);
                break;
            default:
                divider1.setBackgroundColor(inactiveColor);
                divider2.setBackgroundColor(inactiveColor);
                divider3.setBackgroundColor(inactiveColor);
                divider4.setBackgroundColor(inactiveColor);
                break;
        }
    }

    public void clearPhoneCode() {
        // setText runs only when entries exist, and it triggers the watcher; an already empty
        // field gets no extra count-changed callback. digits is never null, because it is final
        // and set at construction.
        if (digits != null && digits.size() != 0) {
            codeInput.setText("");
        }
    }

    /**
     * Inflate, then bind, then watch, because the watcher needs codeInput already bound. Both
     * constructors call this.
     */
    public final void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.page_phone_code, this);
        bindViews(v);
        addTextWatcher();
    }

    /**
     * Joins every entry in order, not just the first four; entries 7, 3, 0, 1 give "7301".
     */
    public String getPhoneCode(){
        StringBuilder sb = new StringBuilder();
        for (String digit : digits) {
            sb.append(digit);
        }
        return sb.toString();
    }

    private void notifyInput() {
        if (inputListener == null) return;
        // Exactly one callback per change: a count of 4 reports the joined code, and any other
        // count, 0 or above 4 included, reports just the size. With no listener set, nothing is
        // reported.
        if (digits.size() == 4) {
            inputListener.onInputComplete(getPhoneCode());
        } else {
            inputListener.onCodeCountChanged(digits.size());
        }
    }

    public final void refreshDisplay() {
        // A slot shows its character only when that many entries exist; entries 7 and 3 give "7",
        // "3", "", "".
        String text1 = digits.size() >= 1 ? digits.get(0) : "";
        String text2 = digits.size() >= 2 ? digits.get(1) : "";
        String text3 = digits.size() >= 3 ? digits.get(2) : "";
        String text4 = digits.size() >= 4 ? digits.get(3) : "";
        tvCode1.setText(text1);
        tvCode2.setText(text2);
        tvCode3.setText(text3);
        tvCode4.setText(text4);
        updateDividerColors();
        notifyInput();
    }

    public EditText getCodeEt() {
        return codeInput;
    }


    /**
     * Setting the listener reports nothing for text already entered; the next text change is the
     * first callback it receives.
     */
    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }

}
