/*
 * Settings holder for one keyboard page: background, body height, preview and digits flags, the
 * keys in flat order and by group, function-key info, upper-case state and a map of run-time tags.
 * currentPageHasSetRandom scans the groups for one that shuffles, and the press-effect switch is
 * exposed through ISupportPressEffect. InitUtil.initPageConfig fills keyBoardHigh, isPreview,
 * isNumber, isSupportBackgroundEffect and viewBackground by looking up fields of those exact
 * names, so renaming one stops it being set from the layout.
 */
package com.ixdato.safekeyboard.jsonparse.keymodel.parent;

import com.ixdato.safekeyboard.fix.CloneableArrayList;
import com.ixdato.safekeyboard.jsonparse.interfaces.ISupportPressEffect;
import com.ixdato.safekeyboard.jsonparse.keymodel.BaseKeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.FunKeyInfo;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One keyboard page: its keys in flat order and by group, page switches and run-time tags.
 */
public class KeyContainerBroadConfig extends BaseKeyConfig implements ISupportPressEffect {

    public String viewBackground;
    /** Body height as a share of the design height (inherited from "default"). */
    public double keyBoardHigh;
    /**
     * Holds 1 until InitUtil reads the page; a value from the page node, or one inherited from the
     * "default" node, replaces it.
     */
    public int isPreview = 1;
    /** 1: a digits page (no key preview). */
    public int isNumber;
    public boolean isSupportBackgroundEffect = true;

    private CharSequence remark;
    private CloneableArrayList<KeyConfig> keys;
    private CloneableArrayList<GroupKeysConfig> keygroups;
    private List<FunKeyInfo> funKeyInfos;
    /** Upper case switched on. */
    private boolean swithing;
    /**
     * Final and created once, and getTags hands out this map itself rather than a copy, so tags
     * put through the getter stay on the page.
     */
    private final Map<String, Object> tags = new HashMap<>();

    public String getViewBackground() {
        return viewBackground;
    }

    public double getKeyBoardHigh() {
        return keyBoardHigh;
    }

    public int getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(int isPreview) {
        this.isPreview = isPreview;
    }

    public int getIsNumber() {
        return isNumber;
    }

    public CharSequence getRemark() {
        return remark;
    }

    public void setRemark(CharSequence remark) {
        this.remark = remark;
    }

    public CloneableArrayList<KeyConfig> getKeys() {
        return keys;
    }

    public void setKeys(CloneableArrayList<KeyConfig> keys) {
        this.keys = keys;
    }

    public CloneableArrayList<GroupKeysConfig> getKeygroups() {
        return keygroups;
    }

    public void setKeygroups(CloneableArrayList<GroupKeysConfig> keygroups) {
        this.keygroups = keygroups;
    }

    public List<FunKeyInfo> getFunKeyInfos() {
        return funKeyInfos;
    }

    public void setFunKeyInfos(List<FunKeyInfo> funKeyInfos) {
        this.funKeyInfos = funKeyInfos;
    }

    public boolean isSwithing() {
        return swithing;
    }

    public void setSwithing(boolean swithing) {
        this.swithing = swithing;
    }

    public Map<String, Object> getTags() {
        return tags;
    }

    /** True when some group of this page shuffles its keys. */
    public boolean currentPageHasSetRandom() {
        // A page without any groups has nothing to shuffle.
        if (keygroups == null) {
            return false;
        }
        for (GroupKeysConfig group : keygroups) {
            // Only the value 1 counts; any other non-zero isRandom is treated as not shuffling.
            if (group.getIsRandom() == 1) {
                return true;
            }
        }
        return false;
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
