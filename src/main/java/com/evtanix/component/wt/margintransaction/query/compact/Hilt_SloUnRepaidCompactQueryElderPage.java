/*
 * Adds elder-page injection on top of SloUnRepaidCompactQueryPage. The constructor registers a
 * page-available listener, and when the page becomes available, inject hands the page to the elder
 * injector exactly once, guarded by elderInjected.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SloUnRepaidCompactQueryElderPage extends SloUnRepaidCompactQueryPage {
	public boolean elderInjected = false;

	public Hilt_SloUnRepaidCompactQueryElderPage() {
		this.registerInjectListener();
	}

	private void registerInjectListener() {
		this.addOnPageAvailableListener(new OnPageAvailableListener() {
			@Override
			public void onPageAvailable(HXUIController controller) {
				Hilt_SloUnRepaidCompactQueryElderPage.this.inject();
			}
		});
	}

	@Override
	public void inject() {
		// The flag is set before the injector runs, so any repeated or reentrant call is skipped.
		// super.inject is not called, so only the elder injector fills this page. The cast assumes
		// this object is a GeneratedComponentManagerHolder.
		if (!this.elderInjected) {
			this.elderInjected = true;
			((SloUnRepaidCompactQueryElderPage_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectSloUnRepaidCompactQueryElderPage(UnsafeCasts.<SloUnRepaidCompactQueryElderPage>unsafeCast(this));
		}
	}
}
