/*
 * Describes one key: text, type, icon descriptions, description, alignment and a frame array laid
 * out as x, y, width, height. The geometry getters read through getCalcFrame. It uses frameRandom
 * in place of frame only for TYPE_CHAR keys whose parentSecond is a GroupKeysConfig with isRandom
 * 1 and whose frameRandom is set. swapLocationConfig fills frameRandom by exchanging two keys'
 * effective frames. The text getters turn null or empty values into "" or " ".
 */
package com.ixdato.safekeyboard.jsonparse.keymodel;

import android.text.TextUtils;

import com.ixdato.safekeyboard.jsonparse.interfaces.INode;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.GroupKeysConfig;
import com.ixdato.safekeyboard.kit.KeyTypeUtil;

import java.util.Arrays;

/**
 * 每个按键参数
 */
public class KeyConfig extends BaseKeyConfig implements INode {
    public String textAlign = null;//文字对齐
    public String imgPosition = "left";//图标位置(置左left/居中center/居右right)默认左
    public String target0;//图标类型时默认描述
    public String target1;//图标类型时按下描述
    public String desc;//按键功能描述
    public String text;//文本内容
    public int type;//按键类型
    public double[] frame = new double[]{5d, 5d, 32d, 47.115d};//x,y,width,height
    /**
     * Stays null until swapLocationConfig or setFrameRandom fills it.
     */
    public double[] frameRandom = null;//随机交换 使用的位置
    private int groupIndex;//按键所在组的组号

    /**
     * Only its being a GroupKeysConfig, and that group's isRandom, affect layout.
     */
    public INode parentSecond;

    public String getTarget0() {

        // Returns a single space rather than "", so an icon key's content is never empty.
        if (TextUtils.isEmpty(target0)) {
            return " ";
        }
        return target0;
    }

    /**
     * Icon types give target0 (at least " "); other types give text, or "" when it is null.
     */
    public String getkeyContent() {
        if (KeyTypeUtil.isIconType(getType())) {
            return getTarget0();
        } else {
            return text == null ? "" : text;
        }
    }

    public double getX() {
        double[] temp = getCalcFrame();
        // A null array is possible only after setFrame(null), and then every coordinate reads 0.
        return temp == null ? 0 : temp[0];
    }

    public double getY() {
        double[] temp = getCalcFrame();
        return temp == null ? 0 : temp[1];
    }

    public double getWidth() {
        double[] temp = getCalcFrame();
        return temp == null ? 0 : temp[2];
    }

    public double getHeight() {
        double[] temp = getCalcFrame();
        return temp == null ? 0 : temp[3];
    }

    public double[] getCalcFrame() {
        if (type == KeyTypeUtil.TYPE_CHAR) {
            if (parentSecond != null && parentSecond instanceof GroupKeysConfig) {
                if (((GroupKeysConfig) parentSecond).isRandom == 1) {
                    if (frameRandom != null) {
                        return frameRandom;
                    }
                }
            }
        }
        return frame;
    }

    @Override
    public String toString() {
        return super.toString() + "-" +
                "{text='" + text + '\'' +
                ", type=" + type +
                ", frame=" + Arrays.toString(frame) +
                ", parent=" + parent + "}";
    }

    /**
     * Shallow, so the clone shares the frame and frameRandom arrays with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void swapLocationConfig(KeyConfig item) {
        // Both effective frames are read before either is written; swapping the order would copy
        // one key's frame onto both. The arrays are stored by reference, not copied. For keys A
        // and B with no random frames, A.frameRandom becomes B's frame and B.frameRandom becomes
        // A's. Their layout changes only where getCalcFrame's random conditions hold.
        double[] keyswap = item.getCalcFrame();
        double[] keyswap_this = this.getCalcFrame();

        item.setFrameRandom(keyswap_this);
        this.setFrameRandom(keyswap);
    }

    /**
     * Keys with the same non-empty text give the same value; only empty-text keys fall back to
     * toString.
     */
    public String getUniKey() {
        return TextUtils.isEmpty(this.getText()) ? this.toString() : this.getText();
    }

    public double[] getFrame() {
        return frame;
    }

    public double[] getFrameRandom() {
        return frameRandom;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    /**
     * 图标位置
     */
    public String getImgPosition() {
        return imgPosition;
    }

    public String getTarget1() {
        return target1;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public int getType() {
        return type;
    }


    public String getText() {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFrame(double[] frame) {
        this.frame = frame;
    }

    public void setFrameRandom(double[] frameRandom) {
        this.frameRandom = frameRandom;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setImgPosition(String imgPosition) {
        this.imgPosition = imgPosition;
    }

    public void setTarget0(String target0) {
        this.target0 = target0;
    }

    public void setTarget1(String target1) {
        this.target1 = target1;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        if (TextUtils.isEmpty(desc)) {
            return "";
        }
        return desc;
    }
}
