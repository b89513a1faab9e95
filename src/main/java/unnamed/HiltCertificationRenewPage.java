/*
 * Gives the certification renew page its dependency injection through one lazily created page
 * component manager. The constructor registers a page-available listener, and when that callback
 * fires, injectPage takes the component from componentManager(), casts it to the renew page
 * injector and injects this page. The injected flag limits injection to the first callback. The
 * same manager also backs generatedComponent(), so every caller sees one component per page.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.gm.certification.renew.BaseCertificationRenewPage;
import com.evtanix.component.gm.certification.renew.CertificationRenewPage;
import com.evtanix.component.gm.certification.renew.CertificationRenewPage_GeneratedInjector;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCertificationRenewPage extends
        BaseCertificationRenewPage implements GeneratedComponentManagerHolder {
    /**
     * Guards only the first creation of pageComponentManager in componentManager(); once the
     * manager exists, reads skip the lock.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Null until componentManager() first runs; after that it holds the page's single manager.
     */
    public HXPageComponentManager pageComponentManager;
    public boolean injected = false;

    public HiltCertificationRenewPage() {
        super();
        // Injection is deferred to the page-available callback rather than done here in the
        // constructor.
        registerAvailableListener();
    }

    private void registerAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectPage();
            }
        });
    }

    /** This should only be called once in {@link #componentManager()}. */
    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Always goes through componentManager(), so the component comes from the stored manager,
        // not a fresh one.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // The outer check avoids locking once the manager exists; the inner check stops two
        // threads that both saw null from each building a manager.
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectPage() {
        if (!injected) {
            // The flag is set before the injector runs, so later availability callbacks return at
            // once and the page is injected only once.
            injected = true;
            CertificationRenewPage_GeneratedInjector injector = ((CertificationRenewPage_GeneratedInjector) generatedComponent());
            // Valid only when this object is in fact a CertificationRenewPage, the type the
            // injector accepts.
            CertificationRenewPage certificationPage = UnsafeCasts.unsafeCast(this);
            injector.injectCertificationRenewPage(certificationPage);
        }
    }
}
