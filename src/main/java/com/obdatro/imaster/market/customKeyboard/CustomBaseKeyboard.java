package com.obdatro.imaster.market.customKeyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

/**
 * A keyboard read from an XML keyboard layout that types into the edit text it is shown for.
 * Subclasses handle their own function keys in handleSpecialKey; digits, the point and delete are
 * handled here. An optional key style lets callers change a key's background, label and text.
 */
public abstract class CustomBaseKeyboard extends Keyboard {

    private final Context context;
    private CustomKeyStyle customKeyStyle;
    private EditText curEditText;
    private KeyboardView keyboardView;

    public CustomBaseKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        this.context = context;
    }

    /** The key code stored in an integer resource. */
    public int getKeyCode(int integerResId) {
        return context.getResources().getInteger(integerResId);
    }

    /**
     * Handles a function key for the given edit text. Returning true means the key was consumed;
     * false lets the default handling (typing, delete) run.
     */
    public abstract boolean handleSpecialKey(EditText editText, int primaryCode);

    public CustomBaseKeyboard setCustomKeyStyle(CustomKeyStyle customKeyStyle) {
        this.customKeyStyle = customKeyStyle;
        return this;
    }

    public CustomKeyStyle getCustomKeyStyle() {
        return customKeyStyle;
    }

    public EditText getCurEditText() {
        return curEditText;
    }

    public void setCurEditText(EditText editText) {
        this.curEditText = editText;
    }

    void setKeyboardView(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    /** Hides the keyboard view while it shows this keyboard. */
    public void hideKeyboard() {
        if (keyboardView != null && keyboardView.getKeyboard() == this) {
            View container = (View) keyboardView.getParent();
            (container != null ? container : keyboardView).setVisibility(View.GONE);
        }
    }

    /** One key press: function keys first, then delete or the typed character at the cursor. */
    public void onKey(int primaryCode) {
        EditText editText = curEditText;
        if (editText == null) {
            return;
        }
        if (handleSpecialKey(editText, primaryCode)) {
            return;
        }
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        int from = Math.min(start, end);
        int to = Math.max(start, end);
        if (primaryCode == KEYCODE_DELETE) {
            if (to > from) {
                editable.delete(from, to);
            } else if (from > 0) {
                editable.delete(from - 1, from);
            }
        } else if (primaryCode >= ' ') {
            editable.replace(from, to, String.valueOf((char) primaryCode));
        }
    }

    /** Per-key look; a null result keeps the keyboard view's default. */
    public interface CustomKeyStyle {
        Drawable getKeyBackground(Keyboard.Key key, EditText editText);

        Float getKeyTextSize(Keyboard.Key key, EditText editText);

        Integer getKeyTextColor(Keyboard.Key key, EditText editText);

        CharSequence getKeyLabel(Keyboard.Key key, EditText editText);
    }

    /** A style that changes nothing; subclasses override the parts they need. */
    public static class SimpleCustomKeyStyle implements CustomKeyStyle {

        @Override
        public Drawable getKeyBackground(Keyboard.Key key, EditText editText) {
            return null;
        }

        @Override
        public Float getKeyTextSize(Keyboard.Key key, EditText editText) {
            return null;
        }

        @Override
        public Integer getKeyTextColor(Keyboard.Key key, EditText editText) {
            return null;
        }

        @Override
        public CharSequence getKeyLabel(Keyboard.Key key, EditText editText) {
            return key.label;
        }

        public int getKeyCode(Context context, int integerResId) {
            return context.getResources().getInteger(integerResId);
        }

        public Drawable getDrawable(Context context, int drawableResId) {
            return ContextCompat.getDrawable(context, drawableResId);
        }
    }
}
