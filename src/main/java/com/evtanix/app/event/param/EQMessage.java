/*
 * Message parameter that keeps its payload in an Android Bundle and sets the inherited value to an
 * empty string.
 */
package com.evtanix.app.event.param;

import android.os.Bundle;

/**
 * EQParam Message
 */
public class EQMessage extends EQParam implements Cloneable {

    //有些位置可能会用到valueA和valueB
    public int valueA;

    public int valueB;

    public Bundle bundle;

    public static final String UNKNOWN_VALUE = "UNKNOWN";

    public static final String JS_PARAM_KEY = "JS_PARAM";

    public EQMessage(int valueType, Bundle value) {
        super(valueType, "");
        bundle = value;
    }

    @Override
    public EQMessage clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the Bundle is cloned separately to give the
        // copy its own Bundle.
        EQMessage eqMessage = (EQMessage) super.clone();
        if (bundle != null) {
            Bundle b = (Bundle) bundle.clone();
            eqMessage.bundle = b;
        }
        return eqMessage;
    }
}
