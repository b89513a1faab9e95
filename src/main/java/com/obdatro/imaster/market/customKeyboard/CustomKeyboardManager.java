/*
 * Overlays one shared keyboard panel on a page and moves it between the edit texts that were given
 * a keyboard. attachToKeyboardView must run first: it builds the root layout and the hidden panel,
 * and until then showSoftKeyboard returns at once. attachTo stores the keyboard in the field's tag
 * and adds a focus listener, so gaining focus calls showSoftKeyboard and losing it calls
 * hideSoftKeyboard. showSoftKeyboard binds the tagged keyboard to the field and the shared view,
 * records it as showingKeyboard, places the panel and shows it. Key presses then reach that
 * keyboard through ActionListener.
 */
package com.obdatro.imaster.market.customKeyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.obdatro.imaster.R;
import com.obdatro.imaster.databinding.ViewCustomeKeyboardViewBinding;

/**
 * Puts one keyboard view over a page and switches it between the edit texts that keyboards were
 * attached to: showing a field's keyboard types into that field, hiding it removes the panel.
 */
public class CustomKeyboardManager {

    private final Context context;
    /**
     * Set by attachToKeyboardView. It holds the page content first and the keyboard panel after
     * it, so the panel draws on top.
     */
    private FrameLayout rootView;
    private View keyboardPanel;
    private CustomKeyboardView keyboardView;
    /**
     * Null means the panel sits at the bottom. It is read on every show, so changing it affects
     * the next showSoftKeyboard, not a panel already visible.
     */
    private View showUnderView;
    /**
     * The keyboard last shown. It stays set after the panel hides, and hideSoftKeyboard compares
     * its current field with the field losing focus.
     */
    private CustomBaseKeyboard showingKeyboard;

    public CustomKeyboardManager(Context context) {
        this.context = context;
    }

    /** Wraps the page's view with the (hidden) keyboard panel and returns the new root. */
    public View attachToKeyboardView(View contentView) {
        rootView = new FrameLayout(context);
        // The content is added before the panel so that the panel, added later, is drawn over it.
        rootView.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewCustomeKeyboardViewBinding binding =
                ViewCustomeKeyboardViewBinding.inflate(LayoutInflater.from(context), rootView, false);
        keyboardPanel = binding.getRoot();
        keyboardView = binding.keyboardView;
        // Turns off the key-press preview popup of KeyboardView.
        keyboardView.setPreviewEnabled(false);
        rootView.addView(keyboardPanel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Hidden until a field that has a keyboard takes focus.
        keyboardPanel.setVisibility(View.GONE);
        return rootView;
    }

    /** The keyboard is shown below this view instead of at the bottom of the page. */
    public void setShowUnderView(View view) {
        this.showUnderView = view;
    }

    /** Makes the field use the keyboard; the latest keyboard attached to a field wins. */
    public void attachTo(final EditText editText, CustomBaseKeyboard keyboard) {
        if (editText == null || keyboard == null) {
            return;
        }
        // Keeps the system soft keyboard from opening when the field is focused, so only this
        // panel appears.
        editText.setShowSoftInputOnFocus(false);
        // The keyboard lives in the view tag under R.id.keyboard_view and showSoftKeyboard reads
        // it back from there; calling attachTo again on the same field overwrites it.
        editText.setTag(R.id.keyboard_view, keyboard);
        // When the panel is already typing into this field, it is shown again at once, so the new
        // keyboard replaces the old one without waiting for a focus change.
        if (showingKeyboard != null && showingKeyboard.getCurEditText() == editText && isShowing()) {
            showSoftKeyboard(editText);
        }
        // Replaces any focus listener the field had before.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftKeyboard(editText);
                } else {
                    hideSoftKeyboard(editText);
                }
            }
        });
    }

    public boolean isShowing() {
        // False before attachToKeyboardView, because the panel is still null.
        return keyboardPanel != null && keyboardPanel.getVisibility() == View.VISIBLE;
    }

    /** Shows the keyboard attached to the field and lets it type there. */
    public void showSoftKeyboard(EditText editText) {
        if (editText == null || keyboardView == null) {
            return;
        }
        Object tag = editText.getTag(R.id.keyboard_view);
        // A field that never went through attachTo has no keyboard tag, so it is ignored.
        if (!(tag instanceof CustomBaseKeyboard)) {
            return;
        }
        final CustomBaseKeyboard keyboard = (CustomBaseKeyboard) tag;
        // The keyboard learns its field and view before the view takes it, because
        // CustomKeyboardView reads the current field while drawing.
        keyboard.setCurEditText(editText);
        keyboard.setKeyboardView(keyboardView);
        keyboardView.setKeyboard(keyboard);
        // A new listener is made on each show, so keys go to the keyboard shown now and not to an
        // earlier one.
        keyboardView.setOnKeyboardActionListener(new ActionListener(keyboard));
        showingKeyboard = keyboard;
        // The position is set before the panel becomes visible, so it first appears in its final
        // place.
        placePanel();
        keyboardPanel.setVisibility(View.VISIBLE);
        // Forces every key to redraw, so the field-dependent styling matches the new field.
        keyboardView.invalidateAllKeys();
    }

    /** Hides the panel when it is typing into this field. */
    public void hideSoftKeyboard(EditText editText) {
        if (keyboardPanel == null || showingKeyboard == null) {
            return;
        }
        // A null field always hides the panel. Any other field hides it only when it is the one
        // being typed into, so a late focus loss from an old field leaves the new field's keyboard
        // visible.
        if (editText == null || showingKeyboard.getCurEditText() == editText) {
            keyboardPanel.setVisibility(View.GONE);
        }
    }

    private void placePanel() {
        // These are the FrameLayout params given in attachToKeyboardView, so the cast holds.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) keyboardPanel.getLayoutParams();
        // A height of 0 means the view has not been laid out yet, so the panel falls back to the
        // bottom.
        if (showUnderView != null && showUnderView.getHeight() > 0) {
            int[] root = new int[2];
            int[] under = new int[2];
            rootView.getLocationInWindow(root);
            showUnderView.getLocationInWindow(under);
            params.gravity = Gravity.TOP;
            // Converts to root coordinates. Example: root at window y 100, under-view at y 300
            // with height 80 gives topMargin 280, which is the view's bottom edge.
            params.topMargin = under[1] - root[1] + showUnderView.getHeight();
        } else {
            params.gravity = Gravity.BOTTOM;
            params.topMargin = 0;
        }
        keyboardPanel.setLayoutParams(params);
    }

    /**
     * Sends key codes to the keyboard and typed text into its current field. Press, release and
     * swipe events do nothing.
     */
    private static final class ActionListener implements KeyboardView.OnKeyboardActionListener {
        private final CustomBaseKeyboard keyboard;

        ActionListener(CustomBaseKeyboard keyboard) {
            this.keyboard = keyboard;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            keyboard.onKey(primaryCode);
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
            EditText editText = keyboard.getCurEditText();
            if (editText != null && text != null) {
                // getSelectionStart gives -1 when there is no cursor; it is clamped so the text
                // then goes in at position 0.
                int start = Math.max(editText.getSelectionStart(), 0);
                editText.getText().insert(start, text);
            }
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    }
}
