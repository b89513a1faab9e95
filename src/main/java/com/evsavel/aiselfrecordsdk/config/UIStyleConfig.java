/*
 * Holds the SDK's three UI colours (marquee text, navigation bar background, navigation bar text)
 * as static "#"-prefixed strings and applies given colours to buttons and a navigation bar.
 * configUIStyle overwrites the colours from a JSON string in BusinessData's component parameters,
 * accepting only "0x" hex values and rewriting them into the "#" form that Color.parseColor reads;
 * resetData restores the defaults. The static fields are shared process-wide and keep their last
 * values between calls. The styling methods take colour strings as arguments, and a null colour
 * skips that part of the styling.
 */
package com.evsavel.aiselfrecordsdk.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.util.DensityUtil;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.soltetra.evsavel.util.json.JSONObject;

public class UIStyleConfig {
    /**
     * Defaults in the #RRGGBB form that Color.parseColor accepts; resetData copies them back into
     * the mutable fields below.
     */
    public final static String MARQUEE_TEXT_DEFAULT_COLOR = "#FF2E2E";
    public final static String NAVBAR_BG_COLOR_DEFAULT_COLOR = "#FF2E2E";
    public final static String NAVBAR_TEXT_COLOR_DEFAULT_COLOR = "#ffffff";

    /**
     * Mutable and shared by every caller; configUIStyle and resetData only ever store a "#"
     * followed by 6 or 8 hex digits here.
     */
    public static String MARQUEE_TEXT_COLOR = MARQUEE_TEXT_DEFAULT_COLOR;
    public static String NAVBAR_BG_COLOR = NAVBAR_BG_COLOR_DEFAULT_COLOR;
    public static String NAVBAR_TEXT_COLOR = NAVBAR_TEXT_COLOR_DEFAULT_COLOR;

    /**
     * 供sdk 内部使用解析jsonUIStyle
     */
    public static void configUIStyle() {
        // 1 means user configuration of the UI style is not allowed
        if (BusinessData.getInstance().getUserConfigure() == 1) {
            // Returns before any field is touched, so the colours keep their current values, which
            // are the defaults after resetData.
            SDKLogUtils.log("UIStyleConfig 不允许用户配置");
            return;
        }

        // With no "uiConfigJsonStr" key or an empty value, nothing is parsed and all three colours
        // stay as they are.
        if (!BusinessData.getInstance().getComponentParam().has("uiConfigJsonStr")) {
           return;
        }
        String uiConfigJsonStr = BusinessData.getInstance().getComponentParam().optString("uiConfigJsonStr");
        if (uiConfigJsonStr.length() == 0) {
            return;
        }

        JSONObject jsonObjectUIStyle = new JSONObject(uiConfigJsonStr);

        // The three keys are handled independently, so an absent or invalid colour leaves only its
        // own field unchanged while the others are still applied.
        if (jsonObjectUIStyle.has("marqueeTextColor")) {
            String colorStr = jsonObjectUIStyle.optString("marqueeTextColor");
            SDKLogUtils.log("跑马灯文字颜色:" + colorStr);
            if (checkHexData(colorStr)) {
                // Drops the "0x" prefix and adds "#": "0xFF112233" becomes "#FF112233" with alpha
                // first, and "0x2E2E2E" becomes "#2E2E2E".
                MARQUEE_TEXT_COLOR = "#" + colorStr.substring(2);
                SDKLogUtils.log("设置成功");
            } else {
                SDKLogUtils.log("设置失败");
            }
        }
        if (jsonObjectUIStyle.has("navbarBgColor")) {
            String colorStr = jsonObjectUIStyle.optString("navbarBgColor");
            SDKLogUtils.log("导航栏背景颜色:" + colorStr);
            if (checkHexData(colorStr)) {
                NAVBAR_BG_COLOR = "#" +  colorStr.substring(2);
                SDKLogUtils.log("设置成功");
            } else {
                SDKLogUtils.log("设置失败");
            }
        }
        if (jsonObjectUIStyle.has("navbarTextColor")) {
            String colorStr = jsonObjectUIStyle.optString("navbarTextColor");
            SDKLogUtils.log("导航栏文字颜色:" + colorStr);
            if (checkHexData(colorStr)) {
                NAVBAR_TEXT_COLOR = "#" + colorStr.substring(2);
                SDKLogUtils.log("设置成功");
            } else {
                SDKLogUtils.log("设置失败");
            }
        }

    }


    /**
     * Fills the button's background with the given colour and rounds it to 4dp, leaving text
     * colour untouched. The background must already be a GradientDrawable or the cast throws, and
     * that drawable is changed in place before being set back.
     */
    public static void configConfirmButtonStyle(Context context, TextView confirmBtn, String colorNavbarBG) {
        if (colorNavbarBG != null) {
            GradientDrawable background = (GradientDrawable) confirmBtn.getBackground();
            background.setColor(Color.parseColor(colorNavbarBG));
            background.setCornerRadius(DensityUtil.dip2px(context, 4.0F));
            confirmBtn.setBackgroundDrawable(background);
        }
    }

    /**
     * Sets only the text colour; a null colour leaves the button as it is.
     */
    public static void configCancelButtonStyle(Context context, TextView cancelBtn, String colorNavbarText) {
        if (colorNavbarText != null) {
            cancelBtn.setTextColor(Color.parseColor(colorNavbarText));
        }
    }

    /**
     * Applies the two colours independently, so either may be null, and rounds the background with
     * 200dp instead of the 4dp used by the three-argument overload.
     */
    public static void configConfirmButtonStyle(Context context, TextView confirmBtn, String colorNavbarText, String colorNavbarBG) {
        if (colorNavbarText != null) {
            confirmBtn.setTextColor(Color.parseColor(colorNavbarText));
        }
        if (colorNavbarBG != null) {
            GradientDrawable background = (GradientDrawable) confirmBtn.getBackground();
            background.setColor(Color.parseColor(colorNavbarBG));
            background.setCornerRadius(DensityUtil.dip2px(context, 200.0F));
            confirmBtn.setBackgroundDrawable(background);
        }
    }

    /**
     * The 1dp border in the resource colour is added only inside the background branch, so a null
     * background colour leaves both fill and border unchanged.
     */
    public static void configCancelButtonStyle(Context context, TextView cancelBtn, String colorNavbarText, String colorNavbarBG) {
        if (colorNavbarText != null) {
            cancelBtn.setTextColor(Color.parseColor(colorNavbarText));
        }
        if (colorNavbarBG != null) {
            GradientDrawable background = (GradientDrawable) cancelBtn.getBackground();
            background.setColor(Color.parseColor(colorNavbarBG));
            background.setCornerRadius(DensityUtil.dip2px(context, 200.0F));
            background.setStroke(DensityUtil.dip2px(context, 1.0F), context.getResources().getColor(R.color.aiselfrecord_cancel_button_bg_frame));
            cancelBtn.setBackgroundDrawable(background);

        }
    }

    /**
     * Recolours the label text and the bar's GradientDrawable fill without changing corners; each
     * null colour skips its part.
     */
    public static void configNavbarStyle(TextView navbarLabel, RelativeLayout navbarView, String colorNavbarText, String colorNavbarBG) {
        if (colorNavbarText != null) {
            navbarLabel.setTextColor(Color.parseColor(colorNavbarText));
        }
        if (colorNavbarBG != null) {
            GradientDrawable background = (GradientDrawable) navbarView.getBackground();
            background.setColor(Color.parseColor(colorNavbarBG));
            navbarView.setBackgroundDrawable(background);
        }
    }

    /**
     * Accepts a non-null string that starts with "0x" or "0X", is 8 or 10 characters long and has
     * only hex digits after the prefix.
     */
    static boolean  checkHexData(String colorstr) {
        // Traced: "0xFF2E2E" has length 8, the prefix and six hex digits, so it passes; "#FF2E2E"
        // fails the prefix test and "0xFFF" fails the length test.
        if (null == colorstr) {
            return false;
        }
        // Only the blank test uses the trimmed length; later tests use the untrimmed string, so "
        // 0xFF2E2E" fails the prefix check.
        int length = colorstr.trim().length();
        if (length <= 0) {
            return false;
        }
        if (!(colorstr.startsWith("0x") || colorstr.startsWith("0X"))) {
            return false;
        }
        if (!(colorstr.length() == 8 || colorstr.length() == 10)) {
            return false;
        }
        // Starts at index 2 to skip the prefix already checked.
        for (int i = 2; i < colorstr.length(); i++) {
            if ("0123456789abcdefABCDEF".indexOf(colorstr.charAt(i)) < 0) {
                return false;
            }
        }
        return  true;

    }

    /**
     * Since configUIStyle only overwrites keys that are present, calling this first keeps colours
     * from an earlier configuration from carrying over.
     */
    public static void resetData() {
        MARQUEE_TEXT_COLOR = MARQUEE_TEXT_DEFAULT_COLOR;
        NAVBAR_BG_COLOR = NAVBAR_BG_COLOR_DEFAULT_COLOR;
        NAVBAR_TEXT_COLOR = NAVBAR_TEXT_COLOR_DEFAULT_COLOR;
    }
}
