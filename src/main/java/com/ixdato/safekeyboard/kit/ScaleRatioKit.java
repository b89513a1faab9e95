/*
 * Converts sizes from a 375 by 667 point design (750 by 1334 pixels) into screen units. Widths
 * scale by screenWidth / 375. Heights scale by smartScreenHeight / 667, and smartScreenHeight is
 * derived from the shorter screen side. Until updateScreenSize is called with a positive size,
 * smartScreenHeight stays 0, so every height method returns 0. scaleKeyboardHeight can also factor
 * in a user-defined keyboard height when a KeyboardHelper is supplied.
 */
package com.ixdato.safekeyboard.kit;

import com.ixdato.safekeyboard.interfaces.IKeyboardFieldHolder;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.KeyBoardHeaderConfig;
import com.ixdato.safekeyboard.test.ILove;

/**
 * 尺寸转换工具
 */

public class ScaleRatioKit {

    /**
     * Fixed at construction. scaleWidth always reads its width, and updateScreenSize never
     * replaces it.
     */
    private final KeyboardHelper.ScreenSize screenSize;
    private final float designWidth = 375f;
    private final float designHeight = 667f;
    private double scaleFactor;
    /**
     * Shorter screen side stretched to the design's 1334/750 aspect ratio, for example 1080 gives
     * 1080 * 1334 / 750 = 1920.96.
     */
    public float smartScreenHeight;// 适应高宽不同放大缩小后的高
    private KeyboardHelper keyboardHelper;
    private float density;//屏幕密度
    private boolean ready = true;// 默认ready=true
    private final int designPixelWidth = 750;// 设计长宽图像像素宽高
    private final int designPixelHeight = 1334;

    public ScaleRatioKit(KeyboardHelper.ScreenSize screenSize) {
        // Both two-argument constructors use a density of 1.
        this(screenSize,1);
        keyboardHelper = null;
    }

    public ScaleRatioKit(KeyboardHelper keyboardHelper, KeyboardHelper.ScreenSize screenSize) {
        this(screenSize,1);
        this.keyboardHelper = keyboardHelper;
    }

    public ScaleRatioKit(KeyboardHelper.ScreenSize screenSize, float density) {
        this.screenSize = screenSize;
        this.density = density;
        recalculate();
    }

    /**
     * 当外部需要更新ruler的尺寸和设计稿尺寸的时候
     * 调用此函数
     */
    public void updateScreenSize(KeyboardHelper.ScreenSize size, boolean ready) {
        // A zero or negative side leaves the previous smartScreenHeight in place, but the ready
        // flag is still updated.
        if (size.screenWidth > 0 && size.screenHeight > 0) {
            //以设计稿参数为标准，拉伸/缩小 屏幕高后的高/屏幕设计稿高
            smartScreenHeight = Math.min(size.screenWidth, size.screenHeight) * (designPixelHeight / (float) designPixelWidth);
            ILove.log("CALC_HEIGHT", smartScreenHeight + " width:" + size.screenWidth + " height:" + size.screenHeight);
        }
        recalculate();
        this.ready = ready;
    }

    private void recalculate() {
    }

    /**
     * 计算宽度
     *
     */
    public float scaleWidth(float px) {
        // 应该是计算屏幕相对于375的倍率
        // px/375 = dp /screensize.w
        return (px / designWidth) * screenSize.screenWidth;
    }

    /**
     * 按1334像素高的设计稿计算高度
     */
    public float scaleHeightDouble(float px) {
        // Both branches compute the same value. (px * 2) / 1334 equals px / 667, so this matches
        // scaleHeight: with smartScreenHeight 1920.96, px 100 gives 288 either way.
        if (isReady()) {
            return (px * 2) / designPixelHeight * smartScreenHeight;
        } else {
            return (px * 2) / designPixelHeight * smartScreenHeight;
        }
    }

    public float scaleHeight(float px) {
        if (isReady()) {
            return (px / designHeight) * smartScreenHeight;
        } else {
            return (px / designHeight) * smartScreenHeight;
        }
    }

    /**
     * Falls back to plain scaleHeight unless a helper, its field holder and a user-defined
     * keyboard height are all present.
     */
    public float scaleKeyboardHeight(float keyboardHeight) {
        if (keyboardHelper == null) {
            return scaleHeight(keyboardHeight);
        }
        IKeyboardFieldHolder fieldHolder = keyboardHelper.getFieldHolder();
        if (fieldHolder == null) {
            return scaleHeight(keyboardHeight);
        }
        if (!fieldHolder.isUserDefinedKbHigh()) {
            return scaleHeight(keyboardHeight);
        }
        KeyBoardHeaderConfig keyboardHeadConfig = keyboardHelper.getKeyConfig().getKeyboardHeadConfig();
        float heightPoint = 44;
        ILove.log("KeyWithViewHelper", "iosPhoneHeightPoint " + designHeight + "...smartScreenHeight " + smartScreenHeight);
        // When a header config exists and is not hidden (hidden != 1), the scaled header height is
        // subtracted from the user keyboard height. Otherwise a scaled 44-point allowance is
        // added. The result then multiplies the scaled height by that total / 667.
        if (keyboardHeadConfig != null && keyboardHeadConfig.hidden != 1) {
            if (isReady()) {
                return keyboardHeight / designHeight * smartScreenHeight * ((fieldHolder.getKeyboardHigh() - scaleHeight((float) keyboardHeadConfig.high)) / designHeight);
            } else {
                return keyboardHeight / designHeight * smartScreenHeight * ((fieldHolder.getKeyboardHigh() - scaleHeight((float) keyboardHeadConfig.high)) / designHeight);
            }
        } else {
            if (isReady()) {
                return keyboardHeight / designHeight * smartScreenHeight * ((fieldHolder.getKeyboardHigh() + scaleHeight(heightPoint)) / designHeight);
            } else {
                return keyboardHeight / designHeight * smartScreenHeight * ((fieldHolder.getKeyboardHigh() + scaleHeight(heightPoint)) / designHeight);
            }
        }
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
