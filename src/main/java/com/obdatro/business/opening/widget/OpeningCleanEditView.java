/*
 * Provides a search text field with a clear icon at its right end, a hint and left icon drawn
 * centered until the field is used, and a search action on Enter. Focus changes decide both the
 * hint position (isLeft) and whether the clear icon shows, text changes keep the icon in step, and
 * a tap on the icon's area empties the field. A press of Enter hides the soft keyboard, calls the
 * search listener and sets pressSearch, which stops a later focus change from moving the hint.
 */
package com.obdatro.business.opening.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.obdatro.business.opening.R;

public class OpeningCleanEditView extends AppCompatEditText implements View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = "OpeningCleanEditView";
    /**
     * Set as the right compound drawable only while the field has focus and holds text.
     */
    private Drawable mClearDrawable;// 删除图片
    private FocusChangeListener focusChangeListener;
    private OnSearchClickListener listener;
    /**
     * When false, onDraw shifts the canvas so that the hint and left icon are centered.
     */
    private boolean isLeft = false;// hint字符居中还是在左边
    /**
     * True when the last key event was Enter, whether up or down.
     */
    private boolean pressSearch = false;

    public OpeningCleanEditView(Context context) {
        this(context, null);
    }

    public OpeningCleanEditView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public OpeningCleanEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A right drawable from the layout takes precedence over the default icon; its bounds must
        // be set because setCompoundDrawables uses the bounds as given.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null)
            mClearDrawable = getResources().getDrawable(R.drawable.opening_icon_clean);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
        this.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isLeft) {
            super.onDraw(canvas);
        } else {
            Drawable[] drawables = getCompoundDrawables();
            if (drawables != null) {
                Drawable leftDrawable = drawables[0];
                if (leftDrawable != null) {
                    float textWidth = getHint() == null ? 0 : getPaint().measureText(getHint().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    int drawableWidth = leftDrawable.getIntrinsicWidth();
                    float bodyWidth = textWidth + drawableWidth + drawablePadding;
                    // Shifts the drawing right by half the free width. For example, a width of
                    // 600, padding of 20 on each side, a hint of 200, an icon of 40 and drawable
                    // padding of 10 give a body of 250 and a shift of (600 - 250 - 40) / 2 = 155.
                    canvas.translate((getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight()) / 2, 0);
                }
            }
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap is tested only while the clear icon is shown, that is, while the right drawable is
        // non-null.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone is the icon's width just inside the right padding: with a width of
                // 600, padding of 20 and a 40px icon, an x between 540 and 580 clears the text.
                if (event.getX() > getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth()
                        && (event.getX() < (getWidth() - getPaddingRight()))) {
                    this.setText("");
                }
            }
        }
        // The touch still reaches the EditText, so focus and cursor handling carry on as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Log.d(TAG, "onFocusChange execute");
        // The hint moves left when an empty field gains focus and is centered again when the field
        // loses focus while still empty, unless the last key was Enter.
        if (!pressSearch && TextUtils.isEmpty(getText().toString())) {
            isLeft = hasFocus;
        }
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (focusChangeListener != null) {
            focusChangeListener.focusChange(hasFocus);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Recorded on every key event so that onFocusChange can recognize a search submission.
        pressSearch = (keyCode == KeyEvent.KEYCODE_ENTER);
        // Acting only on ACTION_DOWN stops one Enter press from running the search twice.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && listener != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            listener.onSearchClick(v);
        }
        // Returning false also leaves the key to the default handling.
        return false;
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Keeps the left, top and bottom drawables in place and swaps only the right one.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every text change, so typing or clearing text toggles the icon while the field
        // is focused.
        setClearIconVisible(isFocused() && s.length() > 0);
    }

    public interface FocusChangeListener {
        void focusChange(boolean hasFocus);
    }

    public void setFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    /**
     * onFocusChange can later overwrite this value while the field is empty.
     */
    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }
}
