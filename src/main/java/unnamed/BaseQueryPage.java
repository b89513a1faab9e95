/*
 * Gives the convertible-bond withdrawal page its dependency injection. The constructor registers a
 * page-available listener, and that listener calls injectPage. injectPage gets the generated
 * component through componentManager and injects the page. componentManager creates one
 * HXPageComponentManager lazily under componentLock, and generatedComponent forwards to it. The
 * default ViewModel factory is wrapped so that view models come from the page's component.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.neeq.convertiblebond.base.withdrawal.BaseWithdrawalPage;
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.withdrawal.WithdrawalPage;
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.withdrawal.WithdrawalPage_GeneratedInjector;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injecting base of the convertible-bond sale/confirm-declaration withdrawal page (saleconfimdecl
 * WithdrawalPage): same as WithdrawalPageBase, with that page's injector.
 */
public abstract class BaseQueryPage extends BaseWithdrawalPage implements GeneratedComponentManagerHolder {
   public HXPageComponentManager pageComponentManager;
   /**
    * Monitor that guards the lazy creation of pageComponentManager.
    */
   public final Object componentLock;
   /**
    * Set to true before the injector runs, so a later availability callback finds it set and skips
    * injecting.
    */
   public boolean injected;

   public BaseQueryPage() {
      this.componentLock = new Object();
      this.injected = false;
      // Registering here means injection waits for the first onPageAvailable callback;
      // dependencies are not available while the page is being constructed.
      this.registerPageListener();
   }

   private void registerPageListener() {
      this.addOnPageAvailableListener(new OnPageAvailableListener() {
         @Override
         public void onPageAvailable(HXUIController controller) {
            BaseQueryPage.this.injectPage();
         }
      });
   }

   /**
    * componentManager calls this while holding componentLock, and only when no manager exists yet.
    */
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
      // The outer test skips the lock once a manager exists. The inner test stops two threads that
      // both saw null from each creating a manager.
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
      if (!this.injected) {
         // Both casts must hold at runtime: the component must implement
         // WithdrawalPage_GeneratedInjector, and this object must be a WithdrawalPage.
         this.injected = true;
         ((WithdrawalPage_GeneratedInjector)this.generatedComponent()).injectWithdrawalPage((WithdrawalPage)UnsafeCasts.unsafeCast(this));
      }

   }
}
