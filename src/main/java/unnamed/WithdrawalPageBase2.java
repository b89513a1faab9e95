/*
 * Wires a withdrawal query page into Hilt-style injection: a component manager is created lazily,
 * and the page injects itself into the generated component the first time it becomes available.
 * The instance initializer registers the availability listener, so every instance gets it without
 * subclasses calling anything. View models come from a page factory wrapping the superclass
 * default, and getViewModel returns the query view model.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage;
import com.evtanix.component.wt.neeq.tenderoffer.withdrawal.WithdrawalPage;
import com.evtanix.component.wt.neeq.tenderoffer.withdrawal.WithdrawalPage_GeneratedInjector;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WithdrawalPageBase2 extends HXBladeCommonQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager componentManager;
    public final Object componentManagerLock = new Object(); // used to ensure thread safety for componentManager.
    public boolean injected = false;

    {
        // Registered in the initializer so injection runs when the page becomes available rather
        // than during construction.
        registerPageListener();
    }

    private void registerPageListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectPage();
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
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        return getQueryViewModel();
    }

    /**
     * Creates the manager at most once per page: the second null check runs under the lock, so the
     * first caller builds it and later callers reuse it.
     */
    @Override
    public final HXPageComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectPage() {
        if (!injected) {
            // The flag is set before injecting, so a repeated availability callback does nothing;
            // the cast relies on the concrete page being a WithdrawalPage.
            injected = true;
            ((WithdrawalPage_GeneratedInjector) generatedComponent())
                    .injectWithdrawalPage((WithdrawalPage) UnsafeCasts.unsafeCast(this));
        }
    }
}
