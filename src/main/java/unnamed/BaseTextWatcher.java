package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that reports the whole new text through onTextUpdated once it has changed; the
 * other callbacks do nothing unless overridden.
 */
public abstract class BaseTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextUpdated(s == null ? "" : s.toString());
    }

    public abstract void onTextUpdated(String newString);
}
