package com.ixdato.safekeyboard.interfaces;

import com.ixdato.safekeyboard.interfaces.encrypttype.IEncryptTypeModel;
import com.ixdato.safekeyboard.values.ArrayValues;

/**
 * Control surface for one keyboard-backed input field: encryption, randomised layout, length
 * limits, display and lifecycle.
 */
public interface IKeyBoardApi {

    /**
     * 设置是否启用按键加密
     *
     * @param booleen
     */
    public void setNKeyboardKeyEncryption(boolean booleen);

    /**
     * 设置是否随机输入法
     *
     * @param arrayValues arrayValues
     */
    public void setNKeyboardRandom(ArrayValues arrayValues);

    /**
     * 设置输入法最小输入长度
     *
     * @param min
     */
    public void setNKeyboardMinInputLength(int min);

    /**
     * 设置输入法最大输入长度
     *
     * @param max
     */
    public void setNKeyboardMaxInputLength(int max);

    /**
     * 获取当前输入框内文本的长度
     *
     * @return int len
     */
    public int getNKeyboardTextLength();

    /**
     * 获取当前输入框内文本的强度
     *
     * @return int strength
     */
    public int getNKeyboardStrength();

    /**
     * 设置输入法是否需要防截屏
     *
     * @param boo
     */
    public void setDisableCaptureScreen(boolean boo);


    public void setNKeyboardPreviewFocus(ArrayValues arrayValues);

    public void setNKeyboardShowPlaintext(boolean booleen);

    public void setNKeyboardTouchBackground(ArrayValues arrayValues);

    /**
     * 设置键盘默认输入类型
     *
     * @param type
     */
    public boolean setNkeyboardType(int type);

    /**
     * 为输入框设置默认文本
     *
     * @param text
     */
    public void setNKeyboardText(String text);

    /**
     * 设置是否加密按键ID
     *
     * @param boo
     */
    public void setNKeyboardEncryptionID(boolean boo);

    /**
     * 当前加密输入框内容<br/>
     *
     * @return String
     */
    public String getNKeyboardText();


    /**
     * 销毁键盘
     */
    void destoryNKeyboard();

    /**
     * 设置键盘回调
     */
    void setKeyBoardListener(KeyBoardListener keyBoardListener);

    public boolean keyboardIsShow();

    /**
     * 获取键盘数量
     *
     * @return
     */
    public int getKeyBoardCount();

    /**
     * 清空当前键盘对应的输入框
     */
    void clearNkeyboard();

    /**
     * 隐藏软键盘
     */
    void hideNKeyboard();

    /**
     * 展示软键盘
     */
    void showNKeyboard();

    /**
     * Varargs, so callers may pass zero strings.
     */
    public boolean isNKeyboardContain(String... str);
    /**
     * EncryptDo.appendEncrypted accepts only IrreversibleXYEncryptionType or PubKeyEncryptionType
     * and throws on null or any other model.
     */
    public void setNKeyboardEncryptTypeData(IEncryptTypeModel encryptTypeData);

}
