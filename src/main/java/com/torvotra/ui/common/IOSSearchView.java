/*
 * Single-line search field with the search icon in the left compound slot and a clear icon in the
 * right slot, shown only while the field is focused and holds text. init takes the icons from the
 * layout's left and right drawables, or from app resources when those are unset. A text watcher
 * and onFocusChanged both call updateIcons to keep the right slot current. While the field is
 * empty, unfocused and not set left, onDraw shifts the drawing so the icon and hint sit in the
 * middle. A tap on the clear icon's area empties the text.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.obdatro.imaster.R;

/**
 * Search box in the iOS manner: the search icon and hint sit in the middle until the box is
 * focused or filled (or {@link #setIsLeft} puts them left for good); a clear icon on the right
 * empties the box.
 */
public class IOSSearchView extends AppCompatEditText {

    private Drawable searchIcon;
    private Drawable clearIcon;
    private boolean isLeft;

    public IOSSearchView(Context context) {
        super(context);
        init();
    }

    public IOSSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IOSSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] ds = getCompoundDrawables();
        // Indices 0 and 2 of getCompoundDrawables are the left and right drawables, so icons set
        // in the layout take precedence over the defaults.
        searchIcon = ds[0] != null ? ds[0] : ContextCompat.getDrawable(getContext(), R.drawable.jj_search);
        clearIcon = ds[2] != null ? ds[2] : ContextCompat.getDrawable(getContext(), R.drawable.search_clear_icon);
        if (searchIcon != null) {
            // setCompoundDrawables draws each drawable with the bounds it already has, so the
            // intrinsic size is set here or the icons would draw with no size.
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        if (getCompoundDrawablePadding() == 0) {
            // A 6 dp gap, for example 18 px at density 3, applied only when the layout set no
            // padding of its own.
            setCompoundDrawablePadding((int) (6 * getResources().getDisplayMetrics().density));
        }
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        updateIcons();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the clear icon appears with the first character and
                // goes away when the text is emptied.
                updateIcons();
            }
        });
    }

    /** Puts icon and hint at the left even while the box is empty and unfocused. */
    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
        // A redraw is enough because centred() reads isLeft on each onDraw; the compound drawables
        // do not change.
        invalidate();
    }

    private void updateIcons() {
        // When the clear icon is not shown, the right slot is null, which also turns off the
        // clear-tap check in onTouchEvent.
        boolean showClear = isFocused() && getText() != null && getText().length() > 0;
        setCompoundDrawables(searchIcon, null, showClear ? clearIcon : null, null);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcons();
    }

    private boolean centred() {
        return !isLeft && !isFocused() && TextUtils.isEmpty(getText());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (centred() && searchIcon != null) {
            CharSequence hint = getHint();
            float textWidth = hint == null ? 0 : getPaint().measureText(hint.toString());
            float body = textWidth + searchIcon.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Example: width 300, paddings 10 each, hint 100 px, icon 24 px, gap 6 gives body 130
            // and dx (280 - 130) / 2 = 75. When the hint and icon do not fit, dx is at most 0 and
            // nothing is shifted.
            float dx = (getWidth() - getPaddingLeft() - getPaddingRight() - body) / 2;
            if (dx > 0) {
                canvas.save();
                canvas.translate(dx, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null && clearIcon != null) {
            float right = getWidth() - getPaddingRight();
            // The hit area is a full-height strip as wide as the clear icon, ending at the right
            // padding edge. The event still reaches the superclass for normal cursor handling.
            if (event.getX() >= right - clearIcon.getIntrinsicWidth() && event.getX() <= right) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
