/*
 * Holds the style settings parsed from JSON for a key-config node: icons, text colours,
 * backgrounds, border, shadow, spacing and corner radius, most with a normal and a pressed
 * variant. Derived getters turn border info into colour, alpha and width, with defaults when it is
 * absent. The has* checks decide whether the pressed background, pressed text colour or shadow
 * apply. For KeyConfig instances they consult the key type and, for press effects, the parent
 * node's ISupportPressEffect setting.
 */
package com.ixdato.safekeyboard.jsonparse.keymodel;

import android.graphics.Color;
import android.text.TextUtils;

import com.ixdato.safekeyboard.IxdaToConfig;
import com.ixdato.safekeyboard.fieldinfo.BorderInfo;
import com.ixdato.safekeyboard.fieldinfo.FontInfo;
import com.ixdato.safekeyboard.fieldinfo.ShadowInfo;
import com.ixdato.safekeyboard.jsonparse.DataParseUtil;
import com.ixdato.safekeyboard.jsonparse.interfaces.INode;
import com.ixdato.safekeyboard.jsonparse.interfaces.ISupportPressEffect;
import com.ixdato.safekeyboard.kit.KeyTypeUtil;

import java.io.Serializable;

public class BaseKeyConfig implements INode, Serializable, Cloneable {
    public String imag;//图标
    public String imag_touch;//图标(按下)

    public FontInfo font;//字体配置
    public String textColor;//字体颜色
    public String textColor_touch;//字体颜色（按下高亮颜色）
    public String backgroundImag;//按键背景图标
    public String backgroundImag_touch;//按键背景图标（按下）
    public BorderInfo borderInfo;//边框信息
    public String background;//背景颜色
    public String background_touch;//背景颜色（按下）
    public ShadowInfo shadow;//阴影
    /**
     * An int flag, not a boolean.
     */
    public int isBackground;//开启背景图标

    public double spacing;//按键间隔

    public int cornerRadius;//圆角


    /**
     * Read by the press-effect checks through getParent.
     */
    public INode parent;

    /**
     * Object.clone copies field references, so font, borderInfo and shadow stay shared between the
     * clone and the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "base{" +
                "font=" + font +
                ", imag='" + imag + '\'' +
                ", imag_touch='" + imag_touch + '\'' +
                ", textColor='" + textColor + '\'' +
                ", textColor_touch='" + textColor_touch + '\'' +
                ", background='" + background + '\'' +
                ", background_touch='" + background_touch + '\'' +
                ", shadow=" + shadow +
                ", isBackground=" + isBackground +
                ", cornerRadius=" + cornerRadius +
                '}';
    }

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot parse; with no border or
     * an empty colour the result is 0, which is fully transparent.
     */
    public int getBorderColor() {
        if (borderInfo != null && TextUtils.isEmpty(borderInfo.getColor()) == false) {
            return Color.parseColor(borderInfo.getColor());
        }
        return 0;
    }

    /**
     * Scales the border alpha to 0..255 with truncation, e.g. 0.5 gives 127; without a border
     * colour it is 255, which is opaque.
     */
    public int getBorderColorAlpha255() {
        if (borderInfo != null && TextUtils.isEmpty(borderInfo.getColor()) == false) {
            return (int) (borderInfo.getAlpla() * 255.0);
        }
        return 255;
    }

    public double getBorderWidth() {
        if (borderInfo != null) {
            return borderInfo.getSize();
        }
        return 0.0f;
    }

    /**
     * On a KeyConfig, a no-effect key type or a parent whose isSupportBackgroundPressEffect is
     * false means no effect. Other nodes skip both checks. The answer is otherwise true only when
     * DataParseUtil.lacksHashMarker returns false for background_touch.
     */
    public boolean hasTouchPressBackgroundEffect() {
        if (this instanceof KeyConfig) {
            if (KeyTypeUtil.isNoEffectType(((KeyConfig) this).getType())) {
                return false;
            } else {
                INode ISupportPressEffect_node = this.getParent();
                if ((ISupportPressEffect_node instanceof ISupportPressEffect)) {
                    if (((ISupportPressEffect) ISupportPressEffect_node).isSupportBackgroundPressEffect() == false) {

                        return false;
                    }
                }
            }
        }

        return !DataParseUtil.lacksHashMarker(this.getBackground_touch());
    }

    /**
     * Same gating as the background check, including the parent's isSupportBackgroundPressEffect
     * flag. The final test uses textColor_touch.
     */
    public boolean hasTouchPressTextColorEffect() {
        if (this instanceof KeyConfig) {
            if (KeyTypeUtil.isNoEffectType(((KeyConfig) this).getType())) {
                return false;
            } else {
                INode ISupportPressEffect_node = this.getParent();
                if ((ISupportPressEffect_node instanceof ISupportPressEffect)) {
                    if (((ISupportPressEffect) ISupportPressEffect_node).isSupportBackgroundPressEffect() == false) {

                        return false;
                    }
                }
            }
        }

        return !DataParseUtil.lacksHashMarker(this.getTextColor_touch());
    }

    /**
     * The global IxdaToConfig switch and the no-effect key type both come first. After that a
     * positive x or y offset is needed: x=0, y=2 gives true, while zero or negative offsets give
     * false.
     */
    public boolean hasShadow() {
        if (IxdaToConfig.DISABLE_SHADOW) {
            return false;
        }

        if (this instanceof KeyConfig) {
            if (KeyTypeUtil.isNoEffectType(((KeyConfig) this).getType())) {
                return false;
            }
        }

        return shadow != null && (shadow.getY() > 0 || shadow.getX() > 0);
    }

    public String getBackground() {
        return background;
    }

    public String getBackgroundImag() {
        return backgroundImag;
    }

    public String getBackgroundImag_touch() {
        return backgroundImag_touch;
    }

    public String getBackground_touch() {
        return background_touch;
    }

    public BorderInfo getBorderInfo() {
        return borderInfo;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public FontInfo getFont() {
        return font;
    }

    public String getImag() {
        return imag;
    }

    public String getImag_touch() {
        return imag_touch;
    }

    public int getIsBackground() {
        return isBackground;
    }

    @Override
    public INode getParent() {
        return parent;
    }

    public ShadowInfo getShadow() {
        return shadow;
    }

    public double getSpacing() {
        return spacing;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextColor_touch() {
        return textColor_touch;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBackgroundImag(String backgroundImag) {
        this.backgroundImag = backgroundImag;
    }

    public void setBackgroundImag_touch(String backgroundImag_touch) {
        this.backgroundImag_touch = backgroundImag_touch;
    }

    public void setBackground_touch(String background_touch) {
        this.background_touch = background_touch;
    }

    public void setBorderInfo(BorderInfo borderInfo) {
        this.borderInfo = borderInfo;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setFont(FontInfo font) {
        this.font = font;
    }

    public void setImag(String imag) {
        this.imag = imag;
    }

    public void setImag_touch(String imag_touch) {
        this.imag_touch = imag_touch;
    }

    public void setIsBackground(int isBackground) {
        this.isBackground = isBackground;
    }

    public void setShadow(ShadowInfo shadow) {
        this.shadow = shadow;
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextColor_touch(String textColor_touch) {
        this.textColor_touch = textColor_touch;
    }
}
