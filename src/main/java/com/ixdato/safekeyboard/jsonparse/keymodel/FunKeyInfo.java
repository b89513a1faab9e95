/*
 * Extends a key configuration with function-key data: icons and backgrounds for a switched state
 * (the _b fields), pressed text, and two target keyboard IDs. The switched-state background
 * getters fall back to the normal background and pressed background when unset, and getText_touch
 * turns null or empty into "".
 */
package com.ixdato.safekeyboard.jsonparse.keymodel;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 每个功能键参数
 */
public class FunKeyInfo extends KeyConfig implements Serializable {
    public String imag_b;//切换状态下的图像名称
    public String imag_b_touch;//切换状态下的图像名称_按下
    public String text_touch;//文本内容_按下
    public String background_b;//切换状态下的背景颜色
    public String background_b_touch;//切换状态下的背景颜色（按下）
    /**
     * Read by callers through getTargetID; targetID_Turn is the separate target for the switched
     * state.
     */
    public int targetID;//跳转键盘ID
    public int targetID_Turn;//切换跳转键盘ID

    /**
     * Package-private; outside the package it is set and read only through setSwitching and
     * isSwitching.
     */
    boolean switching;//是否是状态切换

    public String getBackground_b() {
        // Both null and "" fall back, e.g. background_b "" with background "#FFFFFF" returns
        // "#FFFFFF".
        if (TextUtils.isEmpty(this.background_b)) {
            return this.background;
        }
        return background_b;
    }

    public String getBackground_b_touch() {
        if (TextUtils.isEmpty(this.background_b_touch)) {
            return this.background_touch;
        }
        return background_b_touch;
    }

    public String getText_touch() {
        if (TextUtils.isEmpty(text_touch)) {
            return "";
        }
        return text_touch;
    }

    public String getImag_b() {
        return imag_b;
    }

    public String getImag_b_touch() {
        return imag_b_touch;
    }

    public int getTargetID() {
        return targetID;
    }

    public int getTargetID_Turn() {
        return targetID_Turn;
    }

    public boolean isSwitching() {
        return switching;
    }

    public void setBackground_b(String background_b) {
        this.background_b = background_b;
    }

    public void setBackground_b_touch(String background_b_touch) {
        this.background_b_touch = background_b_touch;
    }

    public void setImag_b(String imag_b) {
        this.imag_b = imag_b;
    }

    public void setImag_b_touch(String imag_b_touch) {
        this.imag_b_touch = imag_b_touch;
    }

    public void setSwitching(boolean switching) {
        this.switching = switching;
    }

    public void setTargetID(int targetID) {
        this.targetID = targetID;
    }

    public void setTargetID_Turn(int targetID_Turn) {
        this.targetID_Turn = targetID_Turn;
    }

    public void setText_touch(String text_touch) {
        this.text_touch = text_touch;
    }
}
