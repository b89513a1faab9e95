/*
 * Page base that injects BaseVotingPage once the page becomes available. The constructor registers
 * a listener whose callback calls injectPage. injectPage casts the page's generated component to
 * BaseVotingPage_GeneratedInjector and injects this page into it. componentManager builds one
 * HXPageComponentManager with double-checked locking on componentLock, and generatedComponent
 * delegates to that manager. The default view model factory is wrapped by
 * DefaultViewModelFactories.getPageFactory.
 */
package com.evtanix.component.wt.onlinevoting.vote;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseVotingPage extends HXBladePage implements GeneratedComponentManagerHolder  {
    /**
     * Stays null until the first componentManager() call and is then assigned once while
     * componentLock is held.
     */
    public HXPageComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;
    private void registerPageListener() {
        this.addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectPage();
            }
        });
    }
    public Hilt_BaseVotingPage(){
        super();
        registerPageListener();
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultProviderFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getPageFactory(this, defaultProviderFactory);
    }
    /**
     * Called only from componentManager, inside the lock, when no manager exists yet.
     */
    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }
    @Override
    public final HXPageComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }
    /**
     * The flag is set before injecting, so repeat calls do nothing, and a failed injection is not
     * tried again.
     */
    public void injectPage() {
        if (!injected) {
            injected = true;
            ((BaseVotingPage_GeneratedInjector) generatedComponent()).injectBaseVotingPage(UnsafeCasts.<BaseVotingPage>unsafeCast(this));
        }
    }
}
