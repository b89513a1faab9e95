/*
 * Keeps progress within 0..max and max at least 1. onDraw paints, in order: the empty track, as a
 * drawable resource or a rounded colour; the filled part, as a rounded bar of progressColor; then
 * the rounded percentage, centred. At zero progress the zero background and zero text colour
 * replace the usual ones when they are set. The skin helper reads attributes in the constructor
 * and reapplies colours on applySkin.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;
import com.evtanix.lib.hxui.utils.HXUIResHelper;

/**
 * A horizontal progress bar with rounded ends and its percentage written in the middle. At zero
 * progress it may use its own background and text colour. Colours follow the skin through
 * HXUIProgressBarSkinHelper.
 */
public class HXUIProgressBar extends android.view.View implements HXUISkinSupportable {

    /**
     * Marks a resource or colour field as not set. Both backgroundRes and the two zero-progress
     * fields are compared against it.
     */
    public static final int INVALID_ID = 0;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final HXUIProgressBarSkinHelper skinHelper;

    private int max = 100;
    private int progress;
    private boolean showText = true;
    private int progressColor = 0xFFE93030;
    private int barBackgroundColor = 0xFFEEEEEE;
    private int textColor = Color.WHITE;
    /**
     * Holds a resolved colour, not a resource id. A resolved value of 0 reads the same as not set.
     */
    private int zeroTextColor = INVALID_ID;
    private int backgroundRes = INVALID_ID;
    private int zeroBackgroundRes = INVALID_ID;

    public HXUIProgressBar(Context context) {
        this(context, null);
    }

    public HXUIProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXUIProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Sized as 12sp, so the text follows the user's font scale.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        skinHelper = new HXUIProgressBarSkinHelper(this);
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    public void setMax(int max) {
        // A max below 1 becomes 1, so onDraw never divides by zero. Current progress is then cut
        // down to the new max.
        this.max = Math.max(1, max);
        this.progress = Math.min(progress, this.max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        // Clamped to 0..max: with max 100, -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgressColorRes(int colorRes) {
        setProgressColor(HXUIResHelper.getColor(getContext(), colorRes));
    }

    /** The colour of the bar's empty part. */
    @Override
    public void setBackgroundColor(int color) {
        barBackgroundColor = color;
        invalidate();
    }

    /** A drawable (or colour) resource for the bar's empty part. */
    public void setBackgroundRes(int resId) {
        backgroundRes = resId;
        invalidate();
    }

    public void setZeroBackgroundRes(int resId) {
        zeroBackgroundRes = resId;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setTextColorRes(int colorRes) {
        setTextColor(HXUIResHelper.getColor(getContext(), colorRes));
    }

    public void setZeroTextColorRes(int colorRes) {
        zeroTextColor = HXUIResHelper.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 16dp. Width comes from the spec, taking all the space offered under
        // AT_MOST.
        int defaultHeight = Math.round(16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float radius = h / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        // The zero background applies only at progress 0 and only when it is set; otherwise
        // backgroundRes is used. With neither, the plain rounded track of barBackgroundColor is
        // drawn.
        int bgRes = progress == 0 && zeroBackgroundRes != INVALID_ID ? zeroBackgroundRes : backgroundRes;
        Drawable bg = bgRes != INVALID_ID ? HXUIResHelper.getDrawable(getContext(), bgRes) : null;
        if (bg != null) {
            bg.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
            bg.draw(canvas);
        } else {
            barPaint.setColor(barBackgroundColor);
            canvas.drawRoundRect(rect, radius, radius, barPaint);
        }
        if (progress > 0) {
            // The filled width is at least h, so the rounded ends form a full circle even at low
            // progress, and it never passes the track. For a track 200 wide and 16 high at
            // progress 3 of 100, the width 6 is raised to 16.
            float right = rect.left + Math.max(h, w * (float) progress / max);
            barPaint.setColor(progressColor);
            canvas.drawRoundRect(rect.left, rect.top, Math.min(right, rect.right), rect.bottom, radius, radius, barPaint);
        }
        if (showText) {
            textPaint.setColor(progress == 0 && zeroTextColor != INVALID_ID ? zeroTextColor : textColor);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Centres the text vertically. ascent is negative, so subtracting half of
            // ascent+descent moves the baseline below the centre line.
            float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2f;
            // The percentage is rounded: progress 1 of 3 shows 33%, and 2 of 3 shows 67%.
            canvas.drawText(Math.round(100f * progress / max) + "%", rect.centerX(), baseline, textPaint);
        }
    }

    @Override
    public void applySkin() {
        skinHelper.applySkin();
    }
}
