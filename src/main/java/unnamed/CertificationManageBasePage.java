/*
 * Gives the certification management page its dependency injection. Construction registers a
 * page-available listener, and that listener runs injectPageIfNeeded. The injection step gets the
 * generated component from a lazily created HXPageComponentManager and passes this page to it. The
 * default ViewModel factory is wrapped by DefaultViewModelFactories, so view models are resolved
 * through the page's component.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.gm.certification.manage.BaseCertificationManagePage;
import com.evtanix.component.gm.certification.manage.CertificationManagePageStyle2;
import com.evtanix.component.gm.certification.manage.CertificationManagePageStyle2_GeneratedInjector;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CertificationManageBasePage extends BaseCertificationManagePage implements GeneratedComponentManagerHolder {
    /**
     * Monitor that is held only while pageComponentManager is being created.
     */
    public final Object componentLock = new Object();
    /**
     * Stays null until the first call to componentManager or generatedComponent.
     */
    public HXPageComponentManager pageComponentManager = null;
    /**
     * Once true, injectPageIfNeeded does nothing.
     */
    public boolean injected = false;

    public CertificationManageBasePage() {
        // Injection is deferred to the page-available callback and does not happen during
        // construction.
        registerPageListener();
    }

    private void registerPageListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController hXUIController) {
                CertificationManageBasePage.this.injectPageIfNeeded();
            }
        });
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so view models are still created by it when the page's
        // component does not supply them.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Overridable factory; componentManager calls it under the lock, and only when no manager
     * exists yet.
     */
    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // Double-checked creation: after the first call no lock is taken. Two threads that both
        // see null still create only one manager, because the second test runs inside the lock.
        if (this.pageComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.pageComponentManager == null) {
                    this.pageComponentManager = createComponentManager();
                }
            }
        }
        return this.pageComponentManager;
    }

    /**
     * The flag is set before injecting, so repeated availability callbacks inject only once. This
     * instance must be a CertificationManagePageStyle2 for the cast to succeed.
     */
    public void injectPageIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((CertificationManagePageStyle2_GeneratedInjector) generatedComponent()).injectCertificationManagePageStyle2((CertificationManagePageStyle2) UnsafeCasts.unsafeCast(this));
        }
    }
}
