/*
 * Shows a small message bubble in a PopupWindow beside an anchor view, with an arrow background,
 * an optional close icon and a timed auto-dismiss. The constructor inflates the bubble layout into
 * a linear container, applies the default style and the arrow background for the chosen side, and
 * wraps the container in the PopupWindow. Setters then adjust the message view before show() is
 * called. show() resets any current display, schedules the dismiss on a handler, ties dismissal to
 * the anchor leaving its window, and places the measured container on the chosen side of the
 * anchor. The nested Builder collects options with "unset" sentinels and applies them in a fixed
 * order.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evtanix.lib.hxui.utils.HXUIDisplayHelper;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * 说明：气泡
 */
public class HXUIBubble {


    /**
     * Side of the anchor the bubble sits on; the same value picks the arrow drawable and the
     * padding side that gets 10 extra pixels. Any other value leaves the bubble at the anchor's
     * top-left corner with the layout's own background.
     */
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_BOTTOM = 3;

    public final View anchor;
    public final int direction;
    public final PopupWindow popupWindow;
    public View contentView;
    public final Context context;
    public HXUITextView messageView;
    /**
     * Milliseconds before the popup closes itself; a value of zero or below stops show() from
     * scheduling any dismiss.
     */
    public int autoDismissDelay = 3000;
    public Handler handler;
    public HXUIImageView closeButton;
    /**
     * Read only by updateCloseButton during show(), so a change made before show() decides whether
     * the close icon is visible.
     */
    public Boolean offShow = true;
    /**
     * When false, show() installs the touch interceptor that holds the bubble open against touches
     * outside it.
     */
    public Boolean outsideTouchable = false;

    /**
     * Must run before anything that touches contentView, messageView or closeButton, which is why
     * the constructor calls it first.
     */
    public final void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.hxui_bubble, null);
        messageView = contentView.findViewById(R.id.tv_text);
        closeButton = contentView.findViewById(R.id.iv_off);
        closeButton.setOnClickListener(view -> dismiss());
        // The container, not the inflated layout, is what the PopupWindow shows, so setContentView
        // can swap the child without rebuilding the popup.
        container = new HXUILinearLayout(context);
        container.addView(contentView);
        // Bound to the calling thread's looper, so the delayed dismiss runs on the thread that
        // built the bubble.
        handler = new Handler(Looper.myLooper());
    }


    /**
     * getIndexCount walks only the attributes the style defines, so undefined ones leave the
     * current text and padding settings untouched.
     */
    public void applyStyle(int resId) {
        TypedArray typedArray = this.contentView.getContext().obtainStyledAttributes(resId, R.styleable.HXUIBubble);
        int count = typedArray.getIndexCount();
        // Padding starts from the current values so a style that sets one side keeps the other
        // three as they are.
        int paddingLeft = contentView.getPaddingLeft();
        int paddingRight = contentView.getPaddingRight();
        int paddingTop = contentView.getPaddingTop();
        int paddingBottom = contentView.getPaddingBottom();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.HXUIBubble_android_textColor) {
                // Read as a resource reference; a literal colour in the style is not a reference,
                // so it falls back to the white resource.
                int colorResId = typedArray.getResourceId(attr,R.color.hxui_white);
                messageView.setTextColorResource(colorResId);
            } else if (attr == R.styleable.HXUIBubble_android_textSize) {
                // The resolved size is applied in pixels.
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.HXUIBubble_android_paddingLeft) {
                paddingLeft = typedArray.getDimensionPixelSize(attr, paddingLeft);
            } else if (attr == R.styleable.HXUIBubble_android_paddingRight) {
                paddingRight = typedArray.getDimensionPixelSize(attr, paddingRight);
            } else if (attr == R.styleable.HXUIBubble_android_paddingTop) {
                paddingTop = typedArray.getDimensionPixelSize(attr, paddingTop);
            } else if (attr == R.styleable.HXUIBubble_android_paddingBottom) {
                paddingBottom = typedArray.getDimensionPixelSize(attr, paddingBottom);
            } else if (attr == R.styleable.HXUIBubble_android_singleLine) {
                messageView.setSingleLine(typedArray.getBoolean(attr,false));
            }else if (attr == R.styleable.HXUIBubble_android_ellipsize) {
                // Codes 1 to 4 follow the android:ellipsize enum (start, middle, end, marquee);
                // any other code leaves the ellipsize setting unchanged.
                int ellipsize = typedArray.getInt(attr,3);
                switch (ellipsize) {
                    case 3:
                        messageView.setEllipsize(TextUtils.TruncateAt.END);
                        break;
                    case 1:
                        messageView.setEllipsize(TextUtils.TruncateAt.START);
                        break;
                    case 2:
                        messageView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        break;
                    case 4:
                        messageView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        break;
                }
            }else if (attr == R.styleable.HXUIBubble_android_maxLines) {
                int max = typedArray.getInt(attr,3);
                messageView.setMaxLines(max);
                setMaxLines(max);
            }else if (attr == R.styleable.HXUIBubble_android_maxWidth) {
                int maxWidth = typedArray.getDimensionPixelSize(attr,HXUIDisplayHelper
                        .dp2px(contentView.getContext(),100));
                messageView.setMaxWidth(maxWidth);
            }else if (attr == R.styleable.HXUIBubble_android_background) {
                int background = typedArray.getResourceId(attr,0);
                messageView.setBackgroundResource(background);
            }else if (attr == R.styleable.HXUIBubble_offShow) {
                // Only stored here; updateCloseButton turns it into the close icon's visibility
                // when show() runs.
                offShow = typedArray.getBoolean(attr,offShow);
            }else if (attr == R.styleable.HXUIBubble_android_text) {
                messageView.setText(typedArray.getString(attr));
            }
        }
        // leave room for the arrow on the side it points to
        switch (direction) {
            case HXUIBubble.DIRECTION_LEFT:
                this.contentView.setPadding(paddingLeft, paddingTop, paddingRight + 10, paddingBottom);
                break;
            case HXUIBubble.DIRECTION_RIGHT:
                this.contentView.setPadding(paddingLeft + 10, paddingTop, paddingRight, paddingBottom);
                break;
            case HXUIBubble.DIRECTION_TOP:
                this.contentView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + 10);
                break;
            case HXUIBubble.DIRECTION_BOTTOM:
                this.contentView.setPadding(paddingLeft, paddingTop + 10, paddingRight, paddingBottom);
                break;
            default:
                break;
        }
        // Recycled only after every read, because the TypedArray cannot be used once returned to
        // the pool.
        typedArray.recycle();
    }

    /**
     * Measures the container, then offsets the anchor's window position by the bubble size to sit
     * beside it and centre on it. Example: anchor at (100, 200) sized 80×40, bubble 120×60,
     * DIRECTION_TOP gives x = 100 + 40 − 60 = 80 and y = 200 − 60 = 140.
     */
    public final int[] calculateLocation(View anchor, int direction) {
        // (1 << 30) − 1 is the largest size a MeasureSpec can hold, so AT_MOST with it lets the
        // content take its natural size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        container.measure(widthSpec, heightSpec);
        int bubbleWidth = container.getMeasuredWidth();
        int bubbleHeight = container.getMeasuredHeight();

        int[] location = new int[2];
        // Window coordinates match showAtLocation with NO_GRAVITY, which takes its offsets from
        // the window's top-left corner.
        anchor.getLocationInWindow(location);

        switch (direction) {
            case DIRECTION_LEFT:
                location[0] -= bubbleWidth;
                location[1] += (anchor.getHeight() / 2 - bubbleHeight / 2);
                break;
            case DIRECTION_RIGHT:
                location[0] += anchor.getWidth();
                location[1] += (anchor.getHeight() / 2 - bubbleHeight / 2);
                break;
            case DIRECTION_TOP:
                location[0] += (anchor.getWidth() / 2 - bubbleWidth / 2);
                location[1] -= bubbleHeight;
                break;
            case DIRECTION_BOTTOM:
                location[0] += (anchor.getWidth() / 2 - bubbleWidth / 2);
                location[1] += anchor.getHeight();
                break;
        }
        return location;
    }

    /**
     * Holds exactly one child, the current content view; setContentView clears it before adding
     * another.
     */
    public HXUILinearLayout container;

    public HXUIBubble(Context context, View anchor, int direction) {
        this.context = context;
        // initViews must come before applyStyle and setArrowDirection, which both read contentView
        // and messageView.
        initViews();
        // Assigned before applyStyle because applyStyle switches on direction to pick the padding
        // side.
        this.direction = direction;
        applyStyle(R.style.HXUIBubble_Number);
        setArrowDirection(direction);
        this.anchor = anchor;
        // WRAP_CONTENT in both dimensions makes the popup take the container's measured size.
        this.popupWindow = new PopupWindow(container, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only replaces the container's child; messageView and closeButton keep pointing at the views
     * from the inflated layout.
     */
    public void setContentView(View contentView) {
        container.removeAllViews();
        this.contentView = contentView;
        container.addView(this.contentView);
    }

    public void setText(CharSequence text) {
        if (messageView != null) {
            messageView.setText(text);
        }
    }

    public void setMaxWidth(int maxWidth) {
        if (messageView != null) {
            messageView.setMaxWidth(maxWidth);
        }
    }

    public void setTextColorRes(int colorResId) {
        if (messageView != null) {
            messageView.setTextColorResource(colorResId);
        }

    }
    /**
     * The value is applied as pixels.
     */
    public void setTextSizeRes(int pixelSize) {
        if (messageView != null) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,pixelSize);
        }
    }
    public void setMaxLines(int maxLines) {
        if (messageView != null) {
            messageView.setMaxLines(maxLines);
        }
    }
    /**
     * setBackgroundResource can replace the view's padding with the drawable's own padding, so the
     * four sides are saved first and restored afterwards to keep the arrow spacing.
     */
    public void setBackgroundRes(int backgroundResId) {
        int paddingLeft = contentView.getPaddingLeft();
        int paddingRight = contentView.getPaddingRight();
        int paddingTop = contentView.getPaddingTop();
        int paddingBottom = contentView.getPaddingBottom();
        contentView.setBackgroundResource(backgroundResId);
        contentView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
    /**
     * Reads the current padding, swaps in the arrow drawable for the side and adds 10 pixels
     * toward the arrow. It does not change the direction field, so calculateLocation still places
     * the bubble on the side given to the constructor.
     */
    public void setArrowDirection(int direction) {
        int paddingLeft = contentView.getPaddingLeft();
        int paddingRight = contentView.getPaddingRight();
        int paddingTop = contentView.getPaddingTop();
        int paddingBottom = contentView.getPaddingBottom();

        switch (direction) {
            case DIRECTION_LEFT:
                contentView.setBackgroundResource(R.drawable.huxi_bubble_left);
                contentView.setPadding(paddingLeft, paddingTop, paddingRight + 10, paddingBottom);
                break;
            case DIRECTION_RIGHT:
                contentView.setBackgroundResource(R.drawable.huxi_bubble_right);
                contentView.setPadding(paddingLeft + 10, paddingTop, paddingRight, paddingBottom);
                break;
            case DIRECTION_TOP:
                contentView.setBackgroundResource(R.drawable.huxi_bubble_top);
                contentView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + 10);
                break;
            case DIRECTION_BOTTOM:
                contentView.setBackgroundResource(R.drawable.huxi_bubble_bottom);
                contentView.setPadding(paddingLeft, paddingTop + 10, paddingRight, paddingBottom);
                break;
        }
    }
    // a value of -1 keeps the current padding on that side
    public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Without a content view there is no padding to merge, so the call does nothing.
        if (contentView != null) {
            int l = contentView.getPaddingLeft();
            int r = contentView.getPaddingRight();
            int t = contentView.getPaddingTop();
            int b = contentView.getPaddingBottom();
            contentView.setPadding(paddingLeft == -1 ? l : paddingLeft,
                    paddingTop == -1 ? t : paddingTop,
                    paddingRight == -1 ? r : paddingRight,
                    paddingBottom == -1 ? b : paddingBottom);
        }
    }
    // swallow touches that fall outside the bubble content
    public final void installTouchInterceptor() {
        // Returning true consumes the event, so the popup's own outside-touch handling never sees
        // it and the bubble stays up. Other events return false and go on to the content.
        popupWindow.setTouchInterceptor((v, event) -> {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // measure(0, 0) uses UNSPECIFIED in both dimensions, giving the natural size that the
            // local touch coordinates are checked against.
            popupWindow.getContentView().measure(0, 0);
            int width = popupWindow.getContentView().getMeasuredWidth();
            int height = popupWindow.getContentView().getMeasuredHeight();
            if (event.getAction() == MotionEvent.ACTION_DOWN &&
                    (x < 0 || x >= width || y < 0 || y >= height)) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                return true;
            }
            return false;
        });
    }

    /**
     * Clears any pending message before posting, so repeated show() calls leave one dismiss
     * pending. The posted task calls the PopupWindow directly rather than this.dismiss().
     */
    public final void scheduleAutoDismiss() {
        if (autoDismissDelay > 0) {
            handler.removeMessages(0);
            handler.postDelayed(popupWindow::dismiss, autoDismissDelay);
        }
    }
    public void updateCloseButton() {
        closeButton.setVisibility(offShow?View.VISIBLE:View.GONE);
    }
    /**
     * The isShowing check makes this a no-op on a bubble that is not visible, such as the call at
     * the start of show().
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            handler.removeMessages(0);
            popupWindow.dismiss();
        }
    }
    /**
     * Closes the bubble when the anchor leaves its window, so the popup does not outlive the view
     * it points at.
     */
    private final View.OnAttachStateChangeListener anchorDetachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {}

        @Override
        public void onViewDetachedFromWindow(View v) {
            dismiss();
        }
    };
    /**
     * Order matters: touch settings and close-icon visibility are set first, any showing instance
     * is dismissed so a repeat call restarts cleanly, then the timer and anchor listener are set
     * before the popup is placed.
     */
    public void show() {
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(outsideTouchable);
        if (!outsideTouchable) {
            installTouchInterceptor();
        }
        updateCloseButton();
        dismiss();
        scheduleAutoDismiss();
        // Removing first keeps the listener registered once however many times show() is called.
        anchor.removeOnAttachStateChangeListener(anchorDetachListener);
        anchor.addOnAttachStateChangeListener(anchorDetachListener);

        int[] location = calculateLocation(anchor, direction);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    public void setOutsideTouchable(Boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    public void setOffShow(Boolean offShow) {
        this.offShow = offShow;
    }

    /**
     * Fields use sentinels for "not set": 0 for resource ids and sizes, -1 for padding and delay,
     * null for offShow. build() skips any option still at its sentinel.
     */
    public static class Builder {
        public final Context context;
        public int direction;
        public View anchor;
        public int backgroundRes;
        public View contentView;
        public String text;
        /**
         * -1 keeps the bubble's 3000 ms default; 0 passes through and turns auto-dismiss off.
         */
        public int autoDismissDelay = -1;
        public int paddingLeft = -1;
        public int paddingTop = -1;
        public int paddingRight = -1;
        public int paddingBottom = -1;
        public int styleRes;
        public int textColorRes;
        public int maxLines;
        /**
         * Passed to setMaxWidth as a pixel width; 0 means no limit is applied.
         */
        public int maxWidthFlag;
        /**
         * Passed to setTextSizeRes, which treats it as pixels rather than as a resource id.
         */
        public int textSizeRes;
        /**
         * null keeps the bubble's own default, which shows the close icon.
         */
        public Boolean offShow;
        public Boolean outsideTouchable = false;
        public Builder(Context context, int direction, View anchor) {
            this.context = context;
            this.direction = direction;
            this.anchor = anchor;
        }

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setStyleRes(int styleRes) {
            this.styleRes = styleRes;
            return this;
        }

        public Builder setTextColorRes(int textColorRes) {
            this.textColorRes = textColorRes;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }



        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setAutoDismissDelay(int delay) {
            this.autoDismissDelay = delay;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setOffShow(Boolean offShow) {
            this.offShow = offShow;
            return this;
        }

        public Builder setOutsideTouchable(Boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setMaxWidthFlag(int maxWidthFlag) {
            this.maxWidthFlag = maxWidthFlag;
            return this;
        }

        public Builder setTextSizeRes(int textSizeRes) {
            this.textSizeRes = textSizeRes;
            return this;
        }
        /**
         * Later setters override earlier ones: background, then style, then text and its metrics,
         * padding, delay and touch mode. Text options therefore win over values from styleRes.
         */
        public HXUIBubble build() {
            HXUIBubble bubble = new HXUIBubble(context, anchor, direction);
            // With a custom content view, build() returns at once, so no other builder option is
            // applied, including delay, close icon and outsideTouchable.
            if (contentView != null) {
                bubble.setContentView(contentView);
                return bubble;
            }
            if (backgroundRes != 0) {
                bubble.setBackgroundRes(backgroundRes);
            }
            if (styleRes != 0) {
                bubble.applyStyle(styleRes);
            }

            if (text != null) {
                bubble.setText(text);
            }
            if (maxWidthFlag != 0) {
                bubble.setMaxWidth(maxWidthFlag);
            }
            if (maxLines != 0) {
                bubble.setMaxLines(maxLines);
            }
            if (textColorRes != 0) {
                bubble.setTextColorRes(textColorRes);
            }
            if (textSizeRes != 0) {
                bubble.setTextSizeRes(textSizeRes);
            }
            // Runs when any one side is set; the sides still at -1 are passed through and keep
            // their current padding.
            if (paddingBottom != -1 || paddingLeft != -1 || paddingRight != -1 || paddingTop != -1) {
                bubble.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            if (autoDismissDelay != -1) {
                bubble.setAutoDismissDelay(autoDismissDelay);
            }
            if (offShow != null) {
                bubble.setOffShow(offShow);
            }
            bubble.setOutsideTouchable(outsideTouchable);
            return bubble;
        }

        public HXUIBubble show() {
            HXUIBubble bubble = build();
            bubble.show();
            return bubble;
        }

        /**
         * The text is set after build(), so it replaces any text given to the builder.
         */
        public HXUIBubble showWithText(String text) {
            HXUIBubble bubble = build();
            bubble.setText(text);
            bubble.show();
            return bubble;
        }
    }

    public void setAutoDismissDelay(int autoDismissDelay) {
        this.autoDismissDelay = autoDismissDelay;
    }
}
