/*
 * Horizontal radio group holding left, middle and right buttons inflated from a layout, with their
 * texts and a shared text size taken from XML attributes. The constructor parses the attributes
 * first, because setupButtons reads the parsed fields when it inflates and fills the buttons.
 * initTheme then applies themed backgrounds and a shared text color list. The middle button is
 * made visible only when a middle text is given.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RadioButton;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.plat.android.R;

/**
 * 左右单选按钮控件（中间按钮可选），包括初始化布局以及theme的对应应用
 */
public class ButtonBarView extends HXUIRadioGroup {

    public static final int ID_LEFT_RADIOBTN = R.id.left_radio;
    public static final int ID_MIDDLE_RADIOBTN = R.id.middle_radio;
    public static final int ID_RIGHT_RADIOBTN = R.id.right_radio;

    public RadioButton leftButton;
    public RadioButton middleButton;
    public RadioButton rightButton;
    public String leftBtnText;
    public String middleBtnText;
    public String rightBtnText;
    public float textSize;  // 字体大小

    public ButtonBarView(Context context) {
        this(context, null);
    }

    public ButtonBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        setupButtons();
    }

    private void setupButtons() {
        setOrientation(HORIZONTAL);
        // Attaching to this group adds the three buttons as children, so findViewById below can
        // locate them.
        LayoutInflater.from(getContext()).inflate(R.layout.radiobutton_view, this, true);
        leftButton = findViewById(ID_LEFT_RADIOBTN);
        middleButton = findViewById(ID_MIDDLE_RADIOBTN);
        rightButton = findViewById(ID_RIGHT_RADIOBTN);
        leftButton.setText(leftBtnText);
        rightButton.setText(rightBtnText);
        if (!TextUtils.isEmpty(middleBtnText)) {
            middleButton.setText(middleBtnText);
            middleButton.setVisibility(VISIBLE);
        }
        // A zero size, the attribute default, keeps whatever size the layout sets.
        if (textSize != 0) {
            leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            middleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        initTheme();
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonBarView, -1, 0);
        leftBtnText = typedArray.getString(
                R.styleable.ButtonBarView_leftBtnText);
        middleBtnText = typedArray.getString(
                R.styleable.ButtonBarView_middleBtnText);
        rightBtnText = typedArray.getString(
                R.styleable.ButtonBarView_rightBtnText);
        // Read through the system dimension helper, with 0 as the fallback when the attribute is
        // absent.
        textSize = HXUISystemDimensHelper.getDimensionFromArray(typedArray,R.styleable.ButtonBarView_textSize, 0.0f);
        typedArray.recycle();
    }

    public void initTheme() {
        // Each button gets its own left, middle or right background, but all three share one
        // themed color state list.
        ColorStateList radioBtnTextColorSelector = ThemeManager.getColorStateList(getContext(), R.color.radio_text);
        leftButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.radio_btn_left));
        leftButton.setTextColor(radioBtnTextColorSelector);
        middleButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.radio_btn_middle));
        middleButton.setTextColor(radioBtnTextColorSelector);
        rightButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.radio_btn_right));
        rightButton.setTextColor(radioBtnTextColorSelector);
    }


    public void setRadioText(String leftButtonText, String rightButtonText) {
        // Passing null for the middle text clears it but leaves the middle button's visibility
        // unchanged.
        setRadioText(leftButtonText, null, rightButtonText);
    }

    public void setRadioText(String leftButtonText, String middleButtonText, String rightButtonText) {
        leftButton.setText(leftButtonText);
        // Visibility is not changed here, so a middle button hidden at construction stays hidden
        // even when it is given text.
        middleButton.setText(middleButtonText);
        rightButton.setText(rightButtonText);
    }
}
