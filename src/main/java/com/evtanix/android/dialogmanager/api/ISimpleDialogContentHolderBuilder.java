/*
 * Describes a main-content container by its kind: list, multi-choice list or grid.
 */
package com.evtanix.android.dialogmanager.api;

public interface ISimpleDialogContentHolderBuilder {
	enum TYPE{
		LIST,
		LIST_MULTI_CHOICE,
		GRID
	}

	TYPE getContentType();
}
