/*
 * Holds input filters for edit fields; its one filter strips every space character from typed or
 * pasted text.
 */
package com.obdatro.basics.uikit.style;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入控制
 */
public class EditTextInputStyle {

    /**
     * 去除空格
     */
    public static class BlankSpaceInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && source.toString().contains(" ")) {
                return source.toString().replaceAll(" ", "");
            }

            // Null tells the field to accept the text unchanged.
            return null;
        }
    }
}
