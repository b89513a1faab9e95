/*
 * Contract for obtaining the per-Activity dialog manager and the simple-dialog factory from one
 * service.
 */
package com.evtanix.android.dialogmanager;

import android.app.Activity;

import com.evtanix.android.dialogmanager.api.IActivityDialogManager;
import com.evtanix.android.dialogmanager.api.ISimpleDialogFactory;

public interface IAppDialogManagerService {

    IActivityDialogManager getActivityDialogManager(Activity container);

    ISimpleDialogFactory getSimpleDialogFactory();
}
