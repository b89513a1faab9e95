/*
 * Base navigation action carrying a system event type, an optional EQParam, an animation type and
 * a Bundle of extras. It reports its kind through getClassType, which subclasses override with
 * their own codes. clone is the shallow Object.clone, so a copy shares param and the extras Bundle
 * with the original.
 */
package com.evtanix.app.event.action;

import android.os.Bundle;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.util.config.ClassType;

public class EQAction implements ClassType, Cloneable {
    /**
     * ANIMATION_NONE is the default. The three types work out to 1, 2 and 3.
     */
    public static final int ANIMATION_NONE = -1;
    public static final int ANIMATION_TYPE_ONE = 1;
    public static final int ANIMATION_TYPE_TWO = ANIMATION_TYPE_ONE + 1;
    public static final int ANIMATION_TYPE_THREE = ANIMATION_TYPE_TWO + 1;

    /**
     * 系统事件类型
     */
    public int sysEventType;

    /**
     * 跳转的参数
     */
    public EQParam param;

    /**
     * 动画类型
     */
    public int animationType = ANIMATION_NONE;

    /**
     * 拓展数据
     */
    public final Bundle extras = new Bundle();

    public EQAction(int sysEventType) {
        this.sysEventType = sysEventType;
    }

    @Override
    public int getClassType() {
        return 7500;
    }

    @Override
    public EQAction clone() {
        try {
            // super.clone cannot throw here because the class implements Cloneable; the null
            // return is reached only if it did.
            return (EQAction)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("EQAction{");
        sb.append("mSysEventType=").append(sysEventType);
        sb.append(", mParam=").append(param);
        sb.append(", animationType=").append(animationType);
        sb.append('}');
        return sb.toString();
    }

    public int getSysEventType() {
        return sysEventType;
    }

    public EQParam getParam() {
        return param;
    }

    public void setParam(EQParam mParam) {
        this.param = mParam;
    }

    public void setParamValue(Object value) {
        // The call does nothing when there is no param or the value is null.
        if (param != null && value != null) {
            param.setValue(value);
        }
    }

    public void setAnimationType(int mAnimationType) {
        this.animationType = mAnimationType;
    }

    public int getAnimationType() {
        return animationType;
    }

    public void putIntExtra(final String key, final int value) {
        // Clones share this Bundle, so an extra put on one shows on both.
        extras.putInt(key, value);
    }
}
