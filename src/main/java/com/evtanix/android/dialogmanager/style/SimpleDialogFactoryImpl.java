/*
 * Creates dialog builders for ISimpleDialogFactory callers: custom-layout builders come from
 * CustomDialogBuilder and simple ones from SimpleDialogBuilder.
 */
package com.evtanix.android.dialogmanager.style;

import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder;
import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder;
import com.evtanix.android.dialogmanager.api.ISimpleDialogFactory;
import com.evtanix.android.dialogmanager.support.CustomDialogBuilder;
import com.evtanix.android.dialogmanager.support.SimpleDialogBuilder;

public class SimpleDialogFactoryImpl implements ISimpleDialogFactory {
    @Override
    public ICustomDialogBuilder createCustomDialogBuilder() {
        // A new builder on each call, so listeners and layout ids set on one builder never carry
        // over into another.
        return new CustomDialogBuilder();
    }

    @Override
    public ISimpleDialogBuilder createSimpleDialogBuilder() {
        return new SimpleDialogBuilder();
    }
}
