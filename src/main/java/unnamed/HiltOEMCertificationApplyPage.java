/*
 * Lazily builds one HXPageComponentManager per apply page and uses it to inject the page the first
 * time it becomes available. The constructor registers the listener, whose callback calls
 * injectOnce, which pulls the component through generatedComponent() and componentManager(). The
 * default ViewModel factory is built from this page and the superclass factory.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.gm.certification.apply.BaseCertificationApplyPage;
import com.evtanix.component.gm.certification.apply.OEMCertificationApplyPage;
import com.evtanix.component.gm.certification.apply.OEMCertificationApplyPage_GeneratedInjector;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * OEMCertificationApplyPage 基类，实现 Hilt 注入。
 */
public abstract class HiltOEMCertificationApplyPage extends BaseCertificationApplyPage
    implements GeneratedComponentManagerHolder {

    /**
     * Set only by componentManager(), which stores the first manager it builds; null before that.
     */
    public HXPageComponentManager componentManagerInstance;

    /**
     * Used only around the first creation in componentManager(); later calls do not lock.
     */
    public final Object componentManagerLock = new Object();

    /**
     * False until injectOnce first runs; it never goes back to false.
     */
    public boolean injected = false;

    public HiltOEMCertificationApplyPage() {
        // Runs after the superclass constructor, so each page object adds exactly one listener.
        registerPageListener();
    }

    private void registerPageListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController hxUIController) {
                // Every availability callback lands here; the injected flag makes all but the
                // first a no-op.
                injectOnce();
            }
        });
    }

    public HXPageComponentManager createComponentManager() {
        // Each call builds a new manager bound to this page; componentManager() calls it only
        // while none is stored.
        return new HXPageComponentManager(this);
    }

    /**
     * 实际生成的组件对象
     */
    @Override
    public final Object generatedComponent() {
        // Always resolved through componentManager(), so repeated calls return the component of
        // the same stored manager.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // Double-checked creation: the outer test skips the lock on the common path, the inner one
        // stops a second thread that also saw null from replacing the manager.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }


    /**
     * The flag is set before injecting, so later availability callbacks skip injection. The
     * generated component must implement the OEMCertificationApplyPage injector, and this page
     * must be an OEMCertificationApplyPage, or the casts fail.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((OEMCertificationApplyPage_GeneratedInjector) generatedComponent()).injectOEMCertificationApplyPage(UnsafeCasts.unsafeCast(this));
        }
    }
}
