/*
 * Plain settings holder for the header bar: its height, visibility, background, the keys drawn in
 * it and the press-effect switch exposed through ISupportPressEffect. InitUtil finds fields by
 * their JSON key names, so names such as high, hidden and isSupportBackgroundEffect must keep
 * matching those keys.
 */
package com.ixdato.safekeyboard.jsonparse.keymodel.parent;

import com.ixdato.safekeyboard.jsonparse.interfaces.ISupportPressEffect;
import com.ixdato.safekeyboard.jsonparse.keymodel.BaseKeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard header ("headInfo"): a bar above the keys with its own function keys.
 */
public class KeyBoardHeaderConfig extends BaseKeyConfig implements ISupportPressEffect {

    /** Height in design points; 0 or less wraps the content. */
    public double high;
    /** Non-zero hides the header. */
    public int hidden;
    public String viewBackground;
    /**
     * Starts as true, so the press background stays on unless the node or the setter turns it off.
     */
    public boolean isSupportBackgroundEffect = true;

    /**
     * Starts as an empty list, so getComponent returns null only after setComponent(null).
     */
    List<KeyConfig> component = new ArrayList<>();

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public String getViewBackground() {
        return viewBackground;
    }

    public List<KeyConfig> getComponent() {
        return component;
    }

    public void setComponent(List<KeyConfig> component) {
        this.component = component;
    }

    @Override
    public boolean isSupportBackgroundPressEffect() {
        return isSupportBackgroundEffect;
    }

    @Override
    public void setSupportBackgroundEffect(boolean support) {
        this.isSupportBackgroundEffect = support;
    }
}
