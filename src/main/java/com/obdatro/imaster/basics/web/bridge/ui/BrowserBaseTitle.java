/*
 * A reusable title bar view that inflates a fixed layout into itself and then exposes setters to
 * restyle its title, subtitle, side buttons and divider, plus hooks for their click listeners.
 * Every constructor runs init, which caches each child view, and each setter works on those cached
 * views. Colors arrive as strings: the root background is parsed here, while text colors and the
 * divider color go through Utils. Whether a subtitle is present decides both its visibility and
 * the title's text size.
 */
package com.obdatro.imaster.basics.web.bridge.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.basics.web.bridge.R;
import com.obdatro.imaster.basics.web.bridge.utils.Utils;

public class BrowserBaseTitle extends LinearLayout {

    /**
     * Kept so init can build a LayoutInflater from the same context the view was created with.
     */
    private Context context;

    private TextView leftBtn;
    private TextView leftBtn2;
    private TextView titleTv;
    private TextView subTitleTv;
    private TextView rightBtn;
    private TextView rightBtn2;
    private View line;
    private View titleRootV;
    private View divider;

    public BrowserBaseTitle(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BrowserBaseTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BrowserBaseTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // The two-argument inflate attaches the inflated children to this view, which is why the
        // findViewById calls below, made on this view, can find them. Any id missing from the
        // layout leaves its field null, and the setter that uses it then throws.
        LayoutInflater.from(context).inflate(R.layout.browser_layout_title, this);
        leftBtn = (TextView) findViewById(R.id.title_left_btn);
        leftBtn2 = (TextView) findViewById(R.id.title_left_btn_2);
        titleTv = (TextView) findViewById(R.id.title_name);
        subTitleTv = findViewById(R.id.title_sub_name);
        rightBtn = (TextView) findViewById(R.id.title_right_btn);
        rightBtn2 = (TextView) findViewById(R.id.title_right_btn_2);
        line = findViewById(R.id.title_bottom_line);
        titleRootV = findViewById(R.id.title_root);
        divider = findViewById(R.id.title_divider);
    }

    /**
     * Only strings beginning with "#" are applied; "#FF0000" sets red, while an empty value or a
     * named color such as "red" is ignored. A malformed hex value like "#GG" makes
     * Color.parseColor throw IllegalArgumentException.
     */
    public void setTitleBackground(String color) {
        if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
            titleRootV.setBackgroundColor(Color.parseColor(color));
        }
    }

    public void setTitleContent(String title) {
        titleTv.setText(title);
    }

    /**
     * A non-empty subtitle shows it at 12sp and shrinks the title to 16sp. Null or empty restores
     * the title to 18sp and hides the subtitle without clearing its old text.
     */
    public void setSubTitleContent(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleTv.setText(subTitle);
            subTitleTv.setVisibility(View.VISIBLE);
            subTitleTv.setTextSize(12);
            titleTv.setTextSize(16);
        } else {
            titleTv.setTextSize(18);
            subTitleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title text even when the subtitle is empty, then applies the same size and
     * visibility rules as setSubTitleContent.
     */
    public void setTitleContent(String title, String subTitle) {
        titleTv.setText(title);
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleTv.setText(subTitle);
            subTitleTv.setVisibility(View.VISIBLE);
            subTitleTv.setTextSize(12);
            titleTv.setTextSize(16);
        } else {
            titleTv.setTextSize(18);
            subTitleTv.setVisibility(View.GONE);
        }
    }

    public void setTitleColor(String color) {
        Utils.setTextViewColor(titleTv, color);
    }

    public void setSubTitleColor(String color) {
        Utils.setTextViewColor(subTitleTv, color);
    }

    public void setLeftBtnBg(int imgId) {
        leftBtn.setBackgroundResource(imgId);
    }

    public void setLeftBtn2Bg(int imgId) {
        leftBtn2.setBackgroundResource(imgId);
    }

    /**
     * Places the icon as the left compound drawable instead of the background, so any button text
     * stays beside the icon. Passing 0 removes it.
     */
    public void setRightBtnBg(int imgId) {
        rightBtn.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
    }

    public void setRightBtnBg(Drawable drawable) {
        rightBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setRightBtnText(String text) {
        rightBtn.setText(text);
    }

    public void setRightBtnColor(String color) {
        Utils.setTextViewColor(rightBtn, color);
    }

    /**
     * An empty or null color leaves the divider as it is.
     */
    public void setBottomLineColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            divider.setBackgroundColor(Utils.getColor(color));
        }
    }

    public void setRightBtn2Bg(int imgId) {
        rightBtn2.setBackgroundResource(imgId);
    }

    public void setLeftClickListener(OnClickListener l) {
        leftBtn.setOnClickListener(l);
    }

    public void setLeftClickListener2(OnClickListener l) {
        leftBtn2.setOnClickListener(l);
    }

    public void setRightClickListener(OnClickListener l) {
        rightBtn.setOnClickListener(l);
    }

    public void setRightClickListener2(OnClickListener l) {
        rightBtn2.setOnClickListener(l);
    }

    /**
     * Lets callers change the button directly for anything these setters do not cover.
     */
    public TextView getLeftBtn() {
        return leftBtn;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }
}
