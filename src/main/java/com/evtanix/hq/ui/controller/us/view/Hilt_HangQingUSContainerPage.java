/*
 * Base page class that injects dependencies into the US container page once that page becomes
 * available. The constructor registers an OnPageAvailableListener whose callback calls
 * injectMembers. injectMembers gets the generated component from a lazily created
 * HXPageComponentManager, casts it to HangQingUSContainerPage_GeneratedInjector, and injects this
 * object cast to HangQingUSContainerPage. The default ViewModel factory is wrapped by
 * DefaultViewModelFactories, with this page passed in.
 */
package com.evtanix.hq.ui.controller.us.view;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HangQingUSContainerPage extends HXBladePage implements GeneratedComponentManagerHolder {
	public final Object componentManagerLock = new Object();

	public HXPageComponentManager pageComponentManager;

	public boolean injected = false;

	public Hilt_HangQingUSContainerPage() {
		super();
		registerPageListener();
	}

	private void registerPageListener() {
		addOnPageAvailableListener(new OnPageAvailableListener() {
			@Override
			public void onPageAvailable(HXUIController uiController) {
				injectMembers();
			}
		});
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * Called only from componentManager, on the first access.
	 */
	public HXPageComponentManager createComponentManager() {
		return new HXPageComponentManager(this);
	}

	@Override
	public final HXPageComponentManager componentManager() {
		// Double-checked locking: the outer null test skips the lock once a manager exists. The
		// inner test stops two threads that both saw null from each creating a manager.
		if(pageComponentManager == null) {
			synchronized(componentManagerLock) {
				if(pageComponentManager == null) {
					pageComponentManager = createComponentManager();
				}
			}
		}
		return pageComponentManager;
	}

	public void injectMembers() {
		// The flag is set before injecting, so any later page-available callback skips injection
		// rather than injecting a second time.
		if(!injected) {
			injected = true;
			((HangQingUSContainerPage_GeneratedInjector) generatedComponent()).injectHangQingUSContainerPage(UnsafeCasts.<HangQingUSContainerPage>unsafeCast(this));
		}
	}
}
