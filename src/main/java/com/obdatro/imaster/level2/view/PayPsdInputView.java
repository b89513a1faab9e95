/*
 * Numeric password field capped at six characters that, after each text change, tells its listener
 * either the full password or that it is not yet complete.
 */
package com.obdatro.imaster.level2.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field of a fixed length (six digits): tells its listener when the password is
 * complete and when it is not.
 */
public class PayPsdInputView extends AppCompatEditText {

    /**
     * Exactly one of these callbacks runs after each text change, so notFinishing repeats while
     * the user types the first digits and again after a deletion.
     */
    public interface onPasswordListener {
        /** The entry is shorter than the full length. */
        void notFinishing();

        /** All digits are entered. */
        void inputFinished(String inputPsd);
    }

    public static final int DEFAULT_MAX_COUNT = 6;

    /**
     * Read in init for both the length filter and the completion check.
     */
    private int maxCount = DEFAULT_MAX_COUNT;
    private onPasswordListener listener;

    public PayPsdInputView(Context context) {
        super(context);
        init();
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayPsdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter blocks input beyond maxCount, so the completion check never sees more
        // than six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a listener, text changes are ignored.
                if (listener == null) {
                    return;
                }
                // Example: typing the sixth digit makes the length 6, so inputFinished receives
                // all six digits; deleting one gives length 5 and a notFinishing call.
                if (s.length() >= maxCount) {
                    listener.inputFinished(s.toString());
                } else {
                    listener.notFinishing();
                }
            }
        });
    }

    public void setListener(onPasswordListener listener) {
        this.listener = listener;
    }

    public String getPasswordString() {
        // Returns an empty string when the editable is null.
        return getText() == null ? "" : getText().toString();
    }

    public void cleanPsd() {
        // Clearing also triggers afterTextChanged, so a set listener receives notFinishing.
        setText("");
    }
}
