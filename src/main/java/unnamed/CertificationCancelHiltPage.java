/*
 * Supplies Hilt member injection for the certification cancel page. The constructor registers a
 * page-available listener, and the first time that listener fires, the page asks its lazily built
 * component manager for the generated component. It then casts that component to the page's
 * generated injector and injects itself. The component manager is created once under componentLock
 * and reused by every generatedComponent call, and getDefaultViewModelProviderFactory wraps the
 * parent's factory through Hilt's page factory.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.gm.certification.cancel.BaseCertificationCancelPage;
import com.evtanix.component.gm.certification.cancel.CertificationCancelPage;
import com.evtanix.component.gm.certification.cancel.CertificationCancelPage_GeneratedInjector;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CertificationCancelHiltPage extends BaseCertificationCancelPage
        implements GeneratedComponentManagerHolder {

    /**
     * Guards creation of componentManager so that concurrent first calls build only one instance.
     */
    public final Object componentLock = new Object();
    public HXPageComponentManager componentManager;

    /**
     * Set before the injection call, so any later availability callback skips a second injection.
     */
    public boolean injected = false;

    public CertificationCancelHiltPage() {
        registerPageListener();
    }

    private void registerPageListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController page) {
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
        return DefaultViewModelFactories.getPageFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // Checked once without the lock for the common case and again inside it, since another
        // thread may have created the manager while this one waited.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((CertificationCancelPage_GeneratedInjector)this.generatedComponent()).injectCertificationCancelPage(
                    (CertificationCancelPage) UnsafeCasts.unsafeCast(this));
        }
    }
}
