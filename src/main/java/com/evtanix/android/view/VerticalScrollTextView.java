/*
 * Turns a list of char sequences into single-line TextViews that are ellipsized at the end, and
 * flips between them vertically as a NewViewFlipper. The constructor reads the interval, animation
 * duration, text size, single-line flag and gravity from the VerticalScrollTextViewStyle
 * attributes and applies the flip interval. setWithList stores the notices, and setView loads the
 * in and out animations and adds one child per notice, tagged with its index. startNowFlipping
 * then flips only when there is more than one notice. The style fields are read when children are
 * created; setTextColor also updates existing children, but setTextSize does not.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class VerticalScrollTextView extends NewViewFlipper {

    /**
     * Default flip interval in milliseconds, used when vstInterval is absent.
     */
    public static final int INTERVAL = 3000;

    /**
     * Default animation duration in milliseconds; it is applied to the animations only when
     * vstAnimDuration is set.
     */
    public static final int ANIMDURATION = 500;

    public Context context;

    public List<? extends CharSequence> notices;

    public OnItemClickListener itemClickListener;

    /**
     * When false, the animations keep the durations from their anim resources.
     */
    public boolean animDurationSet = false;

    public int flipInterval = INTERVAL;
    public int animDuration = ANIMDURATION;
    /**
     * Applied as pixels by createItemView; 14 is used unless vstTextSize is given.
     */
    public float textSize = 14;
    public int textColor = Color.WHITE;
    public boolean singleLine = false;
    public int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    /**
     * 获取当前textview的位置
     */
    public int getPosition() {
        // Reads the index tag set by createItemView; gives 0 when there is no current view or it
        // has no tag, which is the same as the first item.
        if (getCurrentView() != null && getCurrentView().getTag() != null) {
            return (Integer) getCurrentView().getTag();
        }
        return 0;
    }

    public void setView() {
        if (notices == null || notices.size() == 0) {
            return;
        }

        applyAnimations();
        for (int i = 0; i < notices.size(); i++) {
            final TextView itemView = createItemView(notices.get(i), i);
            // The index is copied into its own variable so that each click handler keeps the
            // position of its own item.
            int index = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index, itemView);
                    }
                }
            });
            addView(itemView);
        }
    }

    public void setWithList(List<? extends CharSequence> list) {
        setNotices(list);
        setView();
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        // Starts notices as an empty list so getNotices is non-null before setNotices is called.
        if (notices == null) {
            notices = new ArrayList<>();
        }
        final TypedArray vsHolderStyleAttributes = this.getContext()
                .obtainStyledAttributes(attrs, R.styleable.VerticalScrollTextViewStyle, defStyle, 0);
        flipInterval = vsHolderStyleAttributes.getInteger(R.styleable.VerticalScrollTextViewStyle_vstInterval, flipInterval);
        // Whether the attribute is present is recorded separately, because animDuration always
        // ends up with a value, either from the attribute or the 500 default.
        animDurationSet = vsHolderStyleAttributes.hasValue(R.styleable.VerticalScrollTextViewStyle_vstAnimDuration);
        singleLine = vsHolderStyleAttributes.getBoolean(R.styleable.VerticalScrollTextViewStyle_vstSingleLine, false);
        animDuration = vsHolderStyleAttributes.getInteger(R.styleable.VerticalScrollTextViewStyle_vstAnimDuration, animDuration);
        // getDimension converts the attribute to pixels; without it the 14 default stays.
        if (vsHolderStyleAttributes.hasValue(R.styleable.VerticalScrollTextViewStyle_vstTextSize)) {
            textSize = vsHolderStyleAttributes.getDimension(R.styleable.VerticalScrollTextViewStyle_vstTextSize, textSize);
        }
        // GRAVITY_START keeps the default LEFT | CENTER_VERTICAL; e.g. vstGravity 2 gives END |
        // CENTER_VERTICAL.
        int gravityAttr = vsHolderStyleAttributes.getInt(R.styleable.VerticalScrollTextViewStyle_vstGravity, GRAVITY_START);
        switch (gravityAttr) {
            case GRAVITY_START:
                break;
            case GRAVITY_CENTER:
                gravity = Gravity.CENTER;
                break;
            case GRAVITY_END:
                gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
            default:
                break;
        }
        // Recycled only after the last attribute read, since a TypedArray must not be used once
        // recycled.
        vsHolderStyleAttributes.recycle();

        setFlipInterval(flipInterval);
    }

    public void setTextColor(int color) {
        textColor = color;
        if (notices != null) {
            for (int i = 0; i < notices.size(); i++) {
                View view = getChildAt(i);
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(textColor);
                }
            }
        }
    }

    public void startNowFlipping() {
        if (notices == null) {
            return;
        }

        // A single notice is shown without flipping; an empty list also stops flipping.
        if (notices.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    public void applyAnimations() {
        // Animations are loaded fresh on each call, so a duration override applies only to these
        // new instances.
        Animation in = AnimationUtils.loadAnimation(context, R.anim.verticalscrolltextview_in);
        if (animDurationSet) {
            in.setDuration(animDuration);
        }

        setInAnimation(in);

        Animation out = AnimationUtils.loadAnimation(context, R.anim.verticalscrolltextview_out);
        if (animDurationSet) {
            out.setDuration(animDuration);
        }

        setOutAnimation(out);
    }

    public TextView createItemView(CharSequence text, int pos) {
        TextView itemView = new TextView(context);
        itemView.setGravity(gravity);
        itemView.setText(text);
        itemView.setTextColor(textColor);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        itemView.setSingleLine(singleLine);
        // The position tag is what getPosition reads back.
        itemView.setTag(pos);
        itemView.setSingleLine();
        itemView.setEllipsize(TextUtils.TruncateAt.END);
        return itemView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Only stores the size for items created later; existing children keep their size here, while
     * the subclass also resizes them.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * These match the integer values read from vstGravity in initAttributes.
     */
    public static final int GRAVITY_START = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_END = 2;
}
