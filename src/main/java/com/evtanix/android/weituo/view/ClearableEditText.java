/*
 * Builds a text field with a clear button on its right and an overlay text view that can play a
 * font-scale animation when text is set in code. The constructor creates the button, the edit text
 * and the overlay in that order. onFinishInflate later adds the overlay as the last child and
 * aligns it with the edit text. An internal TextWatcher on the edit text shows or hides the clear
 * button and forwards every callback to the one optional outer watcher held in textWatcher.
 * setText, setTextColor and the animation listener keep the edit text's colour and the overlay's
 * colour in step.
 */
package com.evtanix.android.weituo.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public class ClearableEditText extends HXUIRelativeLayout implements View.OnClickListener {

    public static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
    public static final String ATTR_LAYOUT_HEIGHT = "layout_height";
    public static final int DEFAULT_ANIM_DURATION = 200;
    public EditText editText;
    public ImageView clearButton;
    /**
     * The single outer watcher that receives forwarded callbacks. The internal watcher reads it on
     * every call, so setTextWatcher and removeTextWatcher take effect on the next change without
     * re-registering anything.
     */
    public TextWatcher textWatcher;
    /**
     * Stays false until setRunAnimator(true), so by default setText only sets the edit text and
     * plays no animation.
     */
    public boolean runAnimator = false;
    public TextView animTextView;
    /**
     * Loaded on the first animated setText and reused after that; each later call only resets its
     * duration and replaces its listener.
     */
    public Animation fontScaleAnim;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * These static accessors only return the fields; the anonymous watcher built in initViews
     * reads the view's state through them.
     */
    public static TextWatcher getWatcherOf(ClearableEditText view) {
        return view.textWatcher;
    }

    public static EditText getEditTextOf(ClearableEditText view) {
        return view.editText;
    }

    public static ImageView getClearButtonOf(ClearableEditText view) {
        return view.clearButton;
    }

    public static TextView getAnimTextViewOf(ClearableEditText view) {
        return view.animTextView;
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The overlay is added after the clear button and the edit text, so it is the last child
        // and draws on top of the edit text. Without a LayoutParams argument, addView gives it the
        // layout's default params, which are then set to WRAP_CONTENT width.
        addView(animTextView);
        animTextView.setText("");
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) animTextView.getLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        // Copying the edit text's padding puts the overlay's text at the same offset as the edit
        // text's own text, so the animated copy lines up over it.
        animTextView.setPadding(editText.getPaddingLeft(),
                editText.getPaddingTop(),
                editText.getPaddingRight(),
                editText.getPaddingBottom());
        animTextView.setLayoutParams(layoutParams);
    }

    public void setClearDrawable(int drawable) {
        clearButton.setImageResource(drawable);
    }

    public void setClearDrawable(android.graphics.drawable.Drawable drawable) {
        clearButton.setImageDrawable(drawable);
    }

    public void setDeleteViewVisible(int visible) {
        clearButton.setVisibility(visible);
    }

    /**
     * Passing false also disables the edit text, so it takes no input and cannot gain focus until
     * this is called with true.
     */
    public void setEditTextFocusable(boolean focusable) {
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
        editText.setEnabled(focusable);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setImeActionLabel(CharSequence label, int actionId) {
        editText.setImeActionLabel(label, actionId);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    /**
     * Puts the cursor after the last character. For text "abc" the selection becomes index 3.
     */
    public void setSelection() {
        editText.setSelection(editText.getText().toString().length());
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        // Animates only when runAnimator is set and the new text is non-empty. Clearing the field,
        // for example through the clear button, never starts the animation.
        if (text != null && !TextUtils.isEmpty(text.toString()) && runAnimator) {
            animTextView.setText(text);
            if (null == fontScaleAnim) {
                fontScaleAnim = AnimationUtils
                        .loadAnimation(getContext(), R.anim.clearable_edittext_font_scale);
            }
            animTextView
                    .setBackgroundColor(getResources().getColor(R.color.hxui_common_color_transparent));
            fontScaleAnim.setDuration(DEFAULT_ANIM_DURATION);
            // A fresh listener replaces the previous one on every animated call, so only the
            // latest setText restores colours when its run ends.
            fontScaleAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                    animTextView.setVisibility(View.VISIBLE);
                    // Making the edit text's own text transparent during the run leaves only the
                    // scaling overlay visible, so the two copies of the text do not show at once.
                    editText.setTextColor(
                            getResources().getColor(R.color.hxui_common_color_transparent));
                }

                @Override public void onAnimationEnd(Animation animation) {
                    // The edit text's colour is restored from the overlay's colours and not from a
                    // saved value. A colour set directly on the edit text, rather than through
                    // setTextColor, is therefore replaced by the overlay's colour after an
                    // animation.
                    editText.setTextColor(animTextView.getTextColors());
                    animTextView.setVisibility(View.INVISIBLE);
                }

                @Override public void onAnimationRepeat(Animation animation) {

                }
            });
            animTextView.startAnimation(fontScaleAnim);
        }
    }

    public void setTextColor(int color) {
        // Both views get the colour so the overlay matches the edit text and the animation's end
        // listener restores the right value.
        editText.setTextColor(color);
        animTextView.setTextColor(color);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // The clear button is created and given its id first, because the edit text's LEFT_OF rule
        // below refers to that id.
        clearButton = new HXUIImageView(context);
        clearButton.setId(R.id.clearable_edittext_btn_clear);
        clearButton.setVisibility(View.INVISIBLE);
        addView(clearButton);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) clearButton.getLayoutParams();
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        clearButton.setLayoutParams(layoutParams);
        clearButton.setImageResource(R.drawable.clearable_edittext_delete);
        clearButton.setOnClickListener(this);

        // The host's AttributeSet is passed to the inner edit text, so XML attributes written on
        // this layout also configure the edit text.
        editText = new HXUIEditText(context, attrs);
        addView(editText);
        LayoutParams editLp = (LayoutParams) editText.getLayoutParams();
        editLp.width = LayoutParams.MATCH_PARENT;
        // Takes the host's android:layout_height as an int and falls back to MATCH_PARENT when the
        // attribute is absent. attrs must be non-null here.
        editLp.height = attrs.getAttributeIntValue(ANDROID_NAMESPACE, ATTR_LAYOUT_HEIGHT,
                LayoutParams.MATCH_PARENT);
        // The edit text fills the width to the left of the clear button, so typed text never runs
        // under the button.
        editLp.addRule(LEFT_OF, clearButton.getId());
        editText.setLayoutParams(editLp);

        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (getWatcherOf(ClearableEditText.this) != null) {
                    getWatcherOf(ClearableEditText.this).beforeTextChanged(s, start, count, after);
                }
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getWatcherOf(ClearableEditText.this) != null) {
                    getWatcherOf(ClearableEditText.this).onTextChanged(s, start, before, count);
                }
            }

            @Override public void afterTextChanged(Editable s) {
                // The clear button shows only while the edit text has focus and holds text; in
                // every other case it becomes GONE, even though it starts INVISIBLE. The button is
                // updated before the outer watcher is called.
                if (getEditTextOf(ClearableEditText.this).isFocused() && !TextUtils.isEmpty(s)) {
                    getClearButtonOf(ClearableEditText.this).setVisibility(VISIBLE);
                } else {
                    getClearButtonOf(ClearableEditText.this).setVisibility(GONE);
                }
                if (getWatcherOf(ClearableEditText.this) != null) {
                    getWatcherOf(ClearableEditText.this).afterTextChanged(s);
                }
            }
        });

        animTextView = new HXUITextView(context);
        animTextView.setId(-1);
        animTextView.setBackgroundResource(R.color.hxui_common_color_transparent);
        animTextView.setVisibility(View.INVISIBLE);
        // The overlay copies the edit text's text size in pixels so its unscaled text matches the
        // edit text.
        animTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getTextSize());
    }

    public void clearEditTextBackground() {
        if (editText != null) {
            editText.setBackground(null);
        }
    }

    /**
     * Setting empty text fires the internal watcher, which hides the clear button and passes the
     * change on to the outer watcher.
     */
    @Override public void onClick(View v) {
        if (v == clearButton) {
            editText.setText("");
        }
    }

    public void requestEditTextFocus() {
        if (editText != null) {
            // Focus is cleared first and the view is made focusable before requestFocus is called
            // again, because requestFocus does nothing on a view that cannot take focus.
            editText.clearFocus();
            editText.setFocusable(true);
            editText.requestFocus();
        }
    }

    public void setAnimTextViewVisible(int visible) {
        if (animTextView != null) {
            animTextView.setVisibility(visible);
        }
    }

    public void setClearDrawableRightMargin(int rightMargin) {
        if (clearButton != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) clearButton.getLayoutParams();
            // The params are assigned back with setLayoutParams so the new margin triggers a new
            // layout pass.
            layoutParams.rightMargin = rightMargin;
            clearButton.setLayoutParams(layoutParams);
        }
    }

    public void setEditTextLeftMargin(int leftMargin) {
        if (editText != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) editText.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            editText.setLayoutParams(layoutParams);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void removeTextWatcher() {
        textWatcher = null;
    }

    public void setRunAnimator(boolean runAnimator) {
        this.runAnimator = runAnimator;
    }

    public void setTextWatcher(TextWatcher watcher) {
        textWatcher = watcher;
    }
}
