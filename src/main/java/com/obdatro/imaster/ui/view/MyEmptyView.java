/*
 * Vertical, centered LinearLayout showing an image above one line of text, both configured from
 * XML attributes. The two-argument constructor reads the attributes into fields and then builds
 * the two children from them; the other two constructors do neither, so views made through them
 * have no children.
 */
package com.obdatro.imaster.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.ResourceUtil;

public class MyEmptyView extends LinearLayout {

    private int drawableRes;
    private int textColor;
    private int textsize;
    private float ivMargintop;
    private float tvMargintop;
    private String text;

    public MyEmptyView(Context context) {
        super(context);
    }

    public MyEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initViews, which only copies these fields into the new children.
        initAttr(context,attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        initViews();
    }

    public MyEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initAttr(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyEmptyView);
        // indices into R.styleable.MyEmptyView
        drawableRes = ta.getResourceId(3, R.drawable.pic_empty_order);
        // Default is 14sp turned into pixels with the display's scaled density; at 2.0 that is 28
        // px. It stays in pixels, and initViews applies it with COMPLEX_UNIT_PX so it is not
        // scaled twice.
        textsize = ta.getDimensionPixelSize(13, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        textColor = ta.getColor(12, ResourceUtil.getColor(getContext(),R.color.text_color_gray_8f99a4));
        ivMargintop = ta.getDimension(5,0);
        tvMargintop = ta.getDimension(14,0);
        // Null when the attribute is absent; a TextView shows empty text for null.
        text = ta.getString(11);
        ta.recycle();
    }

    private void initViews() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(drawableRes);

        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The float margins are truncated to int here, so 10.7 px becomes 10.
        lp.setMargins(0,(int)ivMargintop,0,0);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.setMargins(0,(int)tvMargintop,0,0);

        this.addView(imageView, lp);
        this.addView(textView,lp2);
    }
}
