/*
 * Connects a common query page to dependency injection. The constructor registers a listener so
 * inject runs once the page becomes available. inject fetches the component through a lazily built
 * HXPageComponentManager and passes the page to its injector. View model lookups go through
 * DefaultViewModelFactories, and getViewModel returns the inherited query view model.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SloUnRepaidCompactQueryPage extends HXBladeCommonQueryPage implements GeneratedComponentManagerHolder {
	/**
	 * Stays null until the first componentManager call and is then reused for the life of the
	 * page.
	 */
	public HXPageComponentManager cachedComponentManager;

	public final Object componentManagerLock = new Object();

	public boolean injected = false;

	public Hilt_SloUnRepaidCompactQueryPage() {
		registerInjectListener();
	}

	private void registerInjectListener() {
		addOnPageAvailableListener(new OnPageAvailableListener() {
			@Override
			public void onPageAvailable(HXUIController controller) {
				inject();
			}
		});
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	public HXPageComponentManager createComponentManager() {
		return new HXPageComponentManager(this);
	}

	@Override
	public final HXPageComponentManager componentManager() {
		// Double-checked locking: the unlocked read avoids synchronizing once the manager exists,
		// and the second check inside the lock stops two threads from each creating a manager.
		if (cachedComponentManager == null) {
			synchronized (componentManagerLock) {
				if (cachedComponentManager == null) {
					cachedComponentManager = createComponentManager();
				}
			}
		}
		return cachedComponentManager;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The superclass's default factory is passed along to getPageFactory together with this
		// page, and the returned factory replaces it.
		return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public HXBladeViewModel getViewModel() {
		return getQueryViewModel();
	}

	public void inject() {
		// injected is set before the injector call, so repeated listener or subclass calls do
		// nothing. If the component does not implement
		// SloUnRepaidCompactQueryPage_GeneratedInjector, the cast throws ClassCastException.
		if (!injected) {
			injected = true;
			((SloUnRepaidCompactQueryPage_GeneratedInjector) generatedComponent()).injectSloUnRepaidCompactQueryPage(UnsafeCasts.<SloUnRepaidCompactQueryPage>unsafeCast(this));
		}
	}
}
