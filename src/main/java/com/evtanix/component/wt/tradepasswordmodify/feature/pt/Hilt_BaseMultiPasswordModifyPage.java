/*
 * Base page that injects dependencies into a BaseMultiPasswordModifyPage once the page framework
 * reports the page available. The constructor registers a listener, and the listener calls
 * injectPage. injectPage takes the component held by this object, casts it to the page's injector
 * and injects the subclass instance. The injected flag makes injection happen at most once.
 * getViewModel forwards to the parent's page view model.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyPage;
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseMultiPasswordModifyPage extends BasePasswordModifyPage {
    /**
     * Public flag that stops a second injection when availability fires again or injectPage is
     * called directly; other code can read or reset it.
     */
    public boolean injected = false;

    public Hilt_BaseMultiPasswordModifyPage() {
        // Injection waits for the availability callback, so injected fields are not yet set while
        // any constructor in the chain runs.
        registerPageListener();
    }

    private void registerPageListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController hxuiController) {
                injectPage();
            }
        });
    }

    @Override
    public BasePasswordModifyViewModel getViewModel() {
        return super.getPageViewModel();
    }

    @Override
    public void injectPage() {
        if (!injected) {
            // The flag is set before injecting, so an injection that throws is not retried later.
            // The casts require this object to implement GeneratedComponentManagerHolder and to be
            // a BaseMultiPasswordModifyPage; otherwise the call throws ClassCastException.
            injected = true;
            ( (BaseMultiPasswordModifyPage_GeneratedInjector) ( (GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this) ).generatedComponent() ).injectBaseMultiPasswordModifyPage( (BaseMultiPasswordModifyPage) UnsafeCasts.unsafeCast(this) );
        }
    }
}
