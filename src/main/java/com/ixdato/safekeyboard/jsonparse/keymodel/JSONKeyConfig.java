/*
 * Root of a parsed keyboard configuration: shared defaults, a header config, the list of keyboard
 * pages, and an index naming the current page. getCurrentKeyBoardConfig looks up that page in the
 * list.
 */
package com.ixdato.safekeyboard.jsonparse.keymodel;

import com.ixdato.safekeyboard.jsonparse.keymodel.parent.DefaultKeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.KeyBoardHeaderConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.KeyContainerBroadConfig;

import java.util.List;

/**
 * 键盘配置父节点
 */
public class JSONKeyConfig {
    DefaultKeyConfig defaultconfig;
    KeyBoardHeaderConfig keyboardHeadConfig;
    List<KeyContainerBroadConfig> keyboardPage;
    /**
     * Defaults to 0, the first page; setCurrentIndex stores any value without checking it.
     */
    private int currentIndex;

    @Override
    public String toString() {
        return "JSONKeyConfig{" +
                "defaultconfig=" + defaultconfig +
                ", keyboardHeadConfig=" + keyboardHeadConfig +
                ", keyboardPage=" + keyboardPage +
                ", currentIndex=" + currentIndex +
                '}';
    }

    /**
     * Needs keyboardPage to be non-null and currentIndex in 0..size-1; otherwise it throws
     * NullPointerException or IndexOutOfBoundsException.
     */
    public KeyContainerBroadConfig getCurrentKeyBoardConfig() {
        return getKeyboardPage().get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public DefaultKeyConfig getDefaultconfig() {
        return defaultconfig;
    }

    public KeyBoardHeaderConfig getKeyboardHeadConfig() {
        return keyboardHeadConfig;
    }

    public List<KeyContainerBroadConfig> getKeyboardPage() {
        return keyboardPage;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setDefaultconfig(DefaultKeyConfig defaultconfig) {
        this.defaultconfig = defaultconfig;
    }

    public void setKeyboardHeadConfig(KeyBoardHeaderConfig keyboardHeadConfig) {
        this.keyboardHeadConfig = keyboardHeadConfig;
    }

    public void setKeyboardPage(List<KeyContainerBroadConfig> keyboardPage) {
        this.keyboardPage = keyboardPage;
    }
}
