/*
 * Supplies a style resource id for a dialog theme.
 */
package com.evtanix.android.dialogmanager.api;

import androidx.annotation.StyleRes;

public interface IDialogThemeHolder {
	@StyleRes
	int getThemeRes();
}
