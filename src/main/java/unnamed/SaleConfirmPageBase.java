/*
 * Base class that wires dependency injection into a SalePage. The constructor registers a
 * listener, so injectPage runs when the page becomes available. injectPage asks the lazily created
 * HXPageComponentManager for its generated component and injects this page. The ViewModel factory
 * is routed through DefaultViewModelFactories, which wraps the parent class's factory.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.BaseTransactionPage;
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.BaseTransactionViewModel;
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.sale.SalePage;
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.sale.SalePage_GeneratedInjector;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SaleConfirmPageBase<VM extends BaseTransactionViewModel> extends BaseTransactionPage<VM> implements GeneratedComponentManagerHolder {
   public HXPageComponentManager pageComponentManager;
   public final Object componentLock;
   public boolean injected;

   public SaleConfirmPageBase() {
      this.componentLock = new Object();
      this.injected = false;
      this.registerPageListener();
   }

   private void registerPageListener() {
      this.addOnPageAvailableListener(new OnPageAvailableListener() {
         @Override
         public void onPageAvailable(HXUIController controller) {
            SaleConfirmPageBase.this.injectPage();
         }
      });
   }

   public HXPageComponentManager createComponentManager() {
      return new HXPageComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final HXPageComponentManager componentManager() {
      // The second null check is made while holding componentLock. It ensures
      // createComponentManager runs at most once, even when two threads pass the first check
      // together.
      if (this.pageComponentManager == null) {
         synchronized(this.componentLock) {
            if (this.pageComponentManager == null) {
               this.pageComponentManager = this.createComponentManager();
            }
         }
      }

      return this.pageComponentManager;
   }

   // Injects the page's dependencies only once
   public void injectPage() {
      // The flag is set before the injector call, so a later page-available event does nothing and
      // an injection that throws is not retried. This object must be a SalePage, and the generated
      // component a SalePage_GeneratedInjector, or a cast throws ClassCastException.
      if (!this.injected) {
         this.injected = true;
         ((SalePage_GeneratedInjector)this.generatedComponent()).injectSalePage((SalePage)UnsafeCasts.unsafeCast(this));
      }

   }
}
