/*
 * A TextWatcher runs the text through mask() after every edit and writes the result back into the
 * Editable; getRealNumber() strips the commas again for callers. The formatting flag guards the
 * write-back, because replace() fires afterTextChanged again, which then sees the flag and
 * returns.
 */
package com.obdatro.imaster.trade.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Amount field that shows the number grouped by thousands ("12,345.67") while typing, with at
 * most two decimals; getRealNumber() gives the plain number ("12345.67").
 */
public class MaskNumberEditText extends AppCompatEditText {

    /**
     * True only while the watcher writes its own result back.
     */
    private boolean formatting;

    public MaskNumberEditText(Context context) {
        super(context);
        init();
    }

    public MaskNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String masked = mask(s.toString());
                // Writing back only when the text differs stops an already formatted value from
                // being replaced again on every pass.
                if (!masked.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), masked);
                    formatting = false;
                }
            }
        });
    }

    /** The typed number without grouping separators. */
    public String getRealNumber() {
        CharSequence text = getText();
        // An empty field yields an empty string, not "0".
        return text == null ? "" : text.toString().replace(",", "").trim();
    }

    /** Groups the integer part by thousands; keeps one dot and at most two decimals. */
    static String mask(String input) {
        // The first pass keeps digits and the first dot and drops digits after the second decimal;
        // commas, further dots and any other character vanish. Example: "1,2a34.5.678" becomes
        // "1234.56".
        StringBuilder raw = new StringBuilder();
        boolean dot = false;
        int decimals = 0;
        for (char c : input.toCharArray()) {
            if (c >= '0' && c <= '9') {
                if (dot) {
                    if (decimals >= 2) {
                        continue;
                    }
                    decimals++;
                }
                raw.append(c);
            } else if (c == '.' && !dot) {
                dot = true;
                raw.append(c);
            }
        }
        String plain = raw.toString();
        int dotAt = plain.indexOf('.');
        String intPart = dotAt >= 0 ? plain.substring(0, dotAt) : plain;
        String rest = dotAt >= 0 ? plain.substring(dotAt) : "";
        // The second pass puts a comma after a digit whenever the number of integer digits still
        // to its right is a non-zero multiple of three. Example: "1234567" gets commas after the 1
        // (6 left) and the 4 (3 left), giving "1,234,567".
        StringBuilder grouped = new StringBuilder();
        int len = intPart.length();
        for (int i = 0; i < len; i++) {
            grouped.append(intPart.charAt(i));
            int left = len - i - 1;
            if (left > 0 && left % 3 == 0) {
                grouped.append(',');
            }
        }
        // Leading zeros and a leading dot stay as typed: "007" returns "007", ".5" returns ".5",
        // and "" returns "".
        return grouped + rest;
    }
}
