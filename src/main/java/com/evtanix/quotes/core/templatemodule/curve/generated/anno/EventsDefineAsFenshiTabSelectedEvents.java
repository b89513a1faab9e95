/*
 * Declares one LiveEventBus channel whose payload is a QuickSettingDialog.DialogType, so
 * subscribers learn which kind of quick-setting dialog was posted.
 */
package com.evtanix.quotes.core.templatemodule.curve.generated.anno;

import com.evtanix.android.component.fenshitab.quicksetting.QuickSettingDialog;
import com.evtanix.busanno.IEventsDefine;
import com.evtanix.liveeventbus.LiveEventBus;

public interface EventsDefineAsFenshiTabSelectedEvents extends IEventsDefine {
    public
    LiveEventBus.Observable<QuickSettingDialog.DialogType> quickSettingDialogEvent();
}
