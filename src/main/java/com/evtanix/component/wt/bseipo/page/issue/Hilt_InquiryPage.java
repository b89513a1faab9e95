/*
 * Injects an issue page's dependencies once the page becomes available. The constructor registers
 * a page-available listener, and that listener calls injectIfNeeded. injectIfNeeded gets the
 * component from a lazily built HXPageComponentManager and passes the page to
 * InquiryPage_GeneratedInjector. componentManagerLock ensures the manager is created at most once,
 * and generatedComponent reuses it. The injected flag limits injection to one run per instance.
 * The default ViewModel factory is the superclass factory passed through
 * DefaultViewModelFactories.getPageFactory.
 */
package com.evtanix.component.wt.bseipo.page.issue;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InquiryPage extends AbstractIssueBasePage implements GeneratedComponentManagerHolder {

    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_InquiryPage() {
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController uiController) {
                injectIfNeeded();
            }
        });
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager, guarded by a lock.
    @Override
    public final HXPageComponentManager componentManager() {
        if (pageComponentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a repeated page-available event does not inject
            // again; if the injection call throws, the flag stays true and no retry happens.
            injected = true;
            ((InquiryPage_GeneratedInjector) generatedComponent()).injectInquiryPage(UnsafeCasts.unsafeCast(this));
        }
    }
}
