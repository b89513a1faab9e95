/*
 * Builds a vertical, top-centred placeholder from the MyEmptyView XML attributes: an image, a main
 * message, an optional secondary message and an optional outlined button. The constructors read
 * every attribute into fields, then initViews creates the child views once from those fields, in a
 * fixed order; nothing is rebuilt later. The public setters and getters change or expose those
 * same children after construction, and the setters return the view itself so calls can be
 * chained.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.obdatro.basics.uikit.R;
import com.obdatro.imaster.utils.PxDpUtils;

/**
 * <p>
 * Description:自定义可配置的空白页面
 * </p>
 */

public class MyEmptyView extends LinearLayout {
    private ImageView mIv;
    private TextView mTv;
    /**
     * Created only when the btnText attribute is non-empty, so it stays null otherwise and every
     * button setter below needs it to exist.
     */
    private TextView mBtn;
    private int drawableRes;
    private float drawableWidth;
    private float drawableHeight;
    /**
     * Pixel value, not sp; initViews applies it with the PX unit.
     */
    private int textsize;
    private int textColor;
    private float ivMargintop;
    private float tvMargintop;
    private float btnMargintop;
    private float subTextMarginTop;
    /**
     * Pixel value; 0 means the sub text keeps the TextView default size.
     */
    private int subTextSize;
    private int subTextColor;
    private String text;
    private String btnText;
    private String subText;
    private boolean showAddIcon;
    private TextView mSubTv;

    public MyEmptyView(Context context) {
        this(context, null);
    }

    /**
     * initAttr must run before initViews, which reads every field it fills. Every constructor
     * runs both.
     */
    public MyEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        initViews();
    }

    public MyEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        initViews();
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyEmptyView);
        drawableRes = ta.getResourceId(R.styleable.MyEmptyView_drawableRes, 0);
        drawableWidth = ta.getDimension(R.styleable.MyEmptyView_drawableWidth, 0);
        drawableHeight = ta.getDimension(R.styleable.MyEmptyView_drawableHeight, 0);
        // The default of 14sp is converted to px and then truncated to int; for example, 14sp at a
        // scaled density of 3 gives 42px.
        textsize = (int) ta.getDimension(R.styleable.MyEmptyView_textsize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textColor = ta.getColor(R.styleable.MyEmptyView_textcolor, context.getResources().getColor(R.color.text_color_666666));
        ivMargintop = ta.getDimension(R.styleable.MyEmptyView_ivMarginTop, 0);
        tvMargintop = ta.getDimension(R.styleable.MyEmptyView_tvMarginTop, 0);
        btnMargintop = ta.getDimension(R.styleable.MyEmptyView_btnMarginTop, 0);
        showAddIcon = ta.getBoolean(R.styleable.MyEmptyView_showAddIcon, false);
        text = ta.getString(R.styleable.MyEmptyView_text);
        btnText = ta.getString(R.styleable.MyEmptyView_btnText);
        subText = ta.getString(R.styleable.MyEmptyView_subText);
        subTextColor = ta.getColor(R.styleable.MyEmptyView_subTextColor,
                context.getResources().getColor(R.color.text_color_666666));
        // Defaults to 0, which initViews reads as leaving the size untouched rather than as a
        // zero-size font.
        subTextSize = (int) ta.getDimension(R.styleable.MyEmptyView_subTextSize,0);

        subTextMarginTop = ta.getDimension(R.styleable.MyEmptyView_subTextMarginTop, 0);

        // Recycled after the last read; no attribute may be read from ta past this point.
        ta.recycle();
    }

    private void initViews() {
        mIv = new ImageView(getContext());
        mIv.setImageResource(drawableRes);
        mTv = new TextView(getContext());
        mTv.setText(text);
        mTv.setTextColor(textColor);
        // PX is used because textsize already holds a converted pixel size.
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);

        mSubTv = new TextView(getContext());
        mSubTv.setText(subText);
        // A size of 0 is skipped so that a missing attribute keeps the platform default.
        if (subTextSize != 0)
            mSubTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);
        mSubTv.setTextColor(subTextColor);

        // A zero dimension falls back to wrap content; for example, width 0 and height 120px gives
        // a wrap-content by 120px image.
        LayoutParams ivParam = new LayoutParams(
                drawableWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) drawableWidth,
                drawableHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) drawableHeight);
        ivParam.setMargins(0, (int) ivMargintop, 0, 0);

        LinearLayout.LayoutParams tvParam = new LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvParam.setMargins(0, (int) tvMargintop, 0, 0);

        LinearLayout.LayoutParams subTvParam = new LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subTvParam.setMargins(0, (int) subTextMarginTop, 0, 0);
        // The add order fixes the vertical order: image, main text, sub text, then the button if
        // it exists.
        addView(mIv, ivParam);
        addView(mTv, tvParam);
        addView(mSubTv, subTvParam);
        // GONE rather than INVISIBLE, so an empty sub text takes no space, its top margin
        // included.
        if (TextUtils.isEmpty(subText)) {
            mSubTv.setVisibility(GONE);
        }

        // Both null and empty text mean no button is created or added at all.
        if (btnText != null && !"".equals(btnText)) {
            mBtn = new TextView(getContext());
            // The button height is fixed at 44dp, with 10dp of horizontal padding, a 16sp bold
            // centred label and a fixed outline background.
            LayoutParams btnParam = new LayoutParams
                    (LayoutParams.WRAP_CONTENT, PxDpUtils.dip2px(getContext(),44));
            btnParam.setMargins(0, (int) btnMargintop, 0, 0);
            mBtn.setPadding(PxDpUtils.dip2px(getContext(), 10), 0, PxDpUtils.dip2px(getContext(), 10), 0);
            mBtn.setText(btnText);
            mBtn.setTextSize(16);
            mBtn.setTypeface(Typeface.DEFAULT_BOLD);
            mBtn.setGravity(Gravity.CENTER);
            mBtn.setBackgroundResource(R.drawable.stroke_eb4a38_4);
            mBtn.setTextColor(getResources().getColor(R.color.color_e8ab79));
            if (showAddIcon) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.uikit_icon_add_red, getResources().newTheme());
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mBtn.setCompoundDrawablePadding(PxDpUtils.dip2px(getContext(), 4));
                mBtn.setCompoundDrawables(drawable, null, null, null);
            }
            addView(mBtn, btnParam);

        }

    }

    /**
     * Changes only the main message and returns this so calls can be chained.
     */
    public MyEmptyView setInfoText(String txt) {
        mTv.setText(txt);
        return this;
    }

    public MyEmptyView setInfoText(int res) {
        mTv.setText(getResources().getText(res));
        return this;
    }

    /**
     * Works only when the button was created from a non-empty btnText attribute.
     */
    public MyEmptyView setBtnText(String btntext) {
        mBtn.setText(btntext);
        return this;
    }

    public MyEmptyView setBtnText(int res) {
        mBtn.setText(getResources().getText(res));
        return this;
    }

    public MyEmptyView setBtnTextColor(int res) {
        mBtn.setTextColor(getResources().getColor(res));
        return this;
    }

    public MyEmptyView setBtnBackground(int res) {
        mBtn.setBackground(getResources().getDrawable(res));
        return this;
    }

    public MyEmptyView setBtnClickListener(OnClickListener listener) {
        mBtn.setOnClickListener(listener);
        return this;
    }

    /**
     * Returns null when no button was created.
     */
    public TextView getBtn() {
        return mBtn;
    }

    public ImageView getIv() {
        return mIv;
    }

    public TextView getTv() {
        return mTv;
    }

}
