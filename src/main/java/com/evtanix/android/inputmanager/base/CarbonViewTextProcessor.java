/*
 * Default processor for IHXInputConnection.bind, returning value.toString(), which drops any
 * spans.
 */
package com.evtanix.android.inputmanager.base;

import com.evtanix.android.inputmanager.IHXInputConnection;

public class CarbonViewTextProcessor implements IHXInputConnection.IInputTextProcessor {

    @Override
    public CharSequence process(CharSequence value) {
        //只转换为String返回
        return value.toString();
    }
}
