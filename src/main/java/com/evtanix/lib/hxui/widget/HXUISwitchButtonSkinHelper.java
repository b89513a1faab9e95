/*
 * Resolves a switch button's border, background and knob colors from resource ids, so that they
 * can be read again when the skin changes. loadAttributes stores the five ids from the styled
 * attributes and then calls applySkin. applySkin resolves each id that was set through
 * HXUIResHelper against the button's context, pushes the color into the button and invalidates it.
 * Any id left at UNSET leaves that color as the button already has it.
 */
package com.evtanix.lib.hxui.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.theme.skin.HXUISkinCustomViewAdapter;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

public class HXUISwitchButtonSkinHelper implements HXUISkinCustomViewAdapter {

    public HXUISwitchButton switchButton;

    /**
     * Marks an attribute that was not given. getResourceId returns it as the default, and
     * applySkin skips any id still equal to it.
     */
    public static final int UNSET = 0;
    public int openBorderColorRes = UNSET;
    public int closeBorderColorRes = UNSET;
    public int openBgColorRes = UNSET;
    public int closeBgColorRes = UNSET;
    public int buttonColorRes = UNSET;

    public HXUISwitchButtonSkinHelper(HXUISwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defAttr) {
        // The defAttr argument is the default style attribute, and no default style resource is
        // passed.
        TypedArray typedArray = switchButton.getContext().obtainStyledAttributes(attrs, R.styleable.HXUISwitchButton, defAttr, 0);
        try {
            openBorderColorRes = typedArray.getResourceId(R.styleable.HXUISwitchButton_hxui_openBoarderColor, UNSET);
            closeBorderColorRes = typedArray.getResourceId(R.styleable.HXUISwitchButton_hxui_closeBoarderColor, UNSET);
            buttonColorRes = typedArray.getResourceId(R.styleable.HXUISwitchButton_hxui_buttonColor, UNSET);
            openBgColorRes = typedArray.getResourceId(R.styleable.HXUISwitchButton_hxui_openBgColor, UNSET);
            closeBgColorRes = typedArray.getResourceId(R.styleable.HXUISwitchButton_hxui_closeBgColor, UNSET);
        } finally {
            // The TypedArray is recycled in finally so it is released even if a lookup throws.
            typedArray.recycle();
        }
        // Applying at once lets the colors from the layout take effect without waiting for a skin
        // change.
        applySkin();
    }

    @Override
    public void applySkin() {
        // If both border ids are set, the two-color overload gets open then close; if only one is
        // set, the single-color overload gets that one; if neither is set, the border is left
        // unchanged.
        if (openBorderColorRes != UNSET && closeBorderColorRes != UNSET) {
            switchButton.setBoarderColor(HXUIResHelper.getColor(switchButton.getContext(), openBorderColorRes)
                    , HXUIResHelper.getColor(switchButton.getContext(), closeBorderColorRes));
        } else if (openBorderColorRes != UNSET) {
            switchButton.setBoarderColor(HXUIResHelper.getColor(switchButton.getContext(), openBorderColorRes));
        } else if (closeBorderColorRes != UNSET) {
            switchButton.setBoarderColor(HXUIResHelper.getColor(switchButton.getContext(), closeBorderColorRes));
        }
        if (openBgColorRes != UNSET) {
            switchButton.setOpenBgColor(HXUIResHelper.getColor(switchButton.getContext(), openBgColorRes));
        }
        if (closeBgColorRes != UNSET) {
            switchButton.setCloseBgColor(HXUIResHelper.getColor(switchButton.getContext(), closeBgColorRes));
        }
        if (buttonColorRes != UNSET) {
            switchButton.setButtonColor(HXUIResHelper.getColor(switchButton.getContext(), buttonColorRes));
        }
        // Redraws so the new colors show.
        switchButton.invalidate();
    }
}
