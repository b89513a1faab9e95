/*
 * A base page that injects its own dependencies once the page becomes available. The constructor
 * registers a page-available listener whose callback calls inject(). inject() casts the component
 * from componentManager() to HangQingOtherContainerPage_GeneratedInjector and injects into this
 * page, and the injected flag makes that happen at most once. The component manager is created
 * lazily under componentLock, so callers share one manager. Default view model factories are
 * routed through DefaultViewModelFactories, wrapping the superclass factory.
 */
package com.evtanix.hq.ui.controller.other.view;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Page代理
 */
public abstract class Hilt_HangQingOtherContainerPage extends HXBladePage
        implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injection starts, so any later page-available callback skips injecting again.
     */
    public boolean injected = false;

    public Hilt_HangQingOtherContainerPage(){
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener(){
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController hxuiController) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent(){
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Override point for a different manager; componentManager() calls it only while no manager
     * has been stored yet.
     */
    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final HXPageComponentManager componentManager(){
        if (pageComponentManager == null){
            synchronized (componentLock){
                if (pageComponentManager == null){
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void inject(){
        if (!injected){
            // The flag is flipped before the injector runs, so a call made again while injecting
            // does nothing.
            injected = true;
            ((HangQingOtherContainerPage_GeneratedInjector)generatedComponent()).injectHangQingOtherContainerPage(UnsafeCasts.unsafeCast(this));
        }
    }
}
