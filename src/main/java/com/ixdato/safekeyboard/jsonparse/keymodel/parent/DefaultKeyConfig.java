package com.ixdato.safekeyboard.jsonparse.keymodel.parent;

import com.ixdato.safekeyboard.jsonparse.keymodel.BaseKeyConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The "default" node of the key layout JSON: attributes inherited by every page and key, plus
 * the keyboard-wide switches.
 */
public class DefaultKeyConfig extends BaseKeyConfig {

    /** 1: the value is handed out encrypted (EncryptDo). */
    public int isEncryption;
    /** 1: the encrypted value is wrapped in the EID mark. */
    public int isEID;
    /** Page shown first. */
    public int showKeyBoard;
    /** Keyboard body height as a share of the design height. */
    public double keyBoardHigh;
    public String viewBackground;
    public int isPreview = 1;

    /** Values of the "customParams" object, kept as given. */
    public Map<String, Object> customParams = new LinkedHashMap<>();

    public int getIsEncryption() {
        return isEncryption;
    }

    public int getIsEID() {
        return isEID;
    }

    public int getShowKeyBoard() {
        return showKeyBoard;
    }

    public double getKeyBoardHigh() {
        return keyBoardHigh;
    }

    public String getViewBackground() {
        return viewBackground;
    }

    public Map<String, Object> getCustomParams() {
        return customParams;
    }
}
