/*
 * Base for the commission query page that defers dependency injection until the page reports it is
 * available. The constructor registers a listener that calls injectPage. injectPage obtains the
 * component from a lazily built HXPageComponentManager and passes the page to
 * BaseCommissionQueryPage_GeneratedInjector. The injected flag keeps this to a single pass. View
 * model access is routed to the inherited query view model, and the default factory is wrapped per
 * page.
 */
package com.evtanix.component.wt.transaction.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.wt.transaction.query.compat.HXCompatCommonTimeQueryStyle3Page;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseCommissionQueryPage extends HXCompatCommonTimeQueryStyle3Page implements GeneratedComponentManagerHolder {
   /**
    * Null until componentManager first runs, and then it holds the single manager for this page.
    */
   public HXPageComponentManager pageComponentManager;

   public final Object componentLock = new Object();

   /**
    * Guards injectPage so that repeated availability events inject only once; it is set even if
    * the injection then fails.
    */
   public boolean injected = false;

   public Hilt_BaseCommissionQueryPage() {
      this.registerPageAvailableListener();
   }

   private void registerPageAvailableListener() {
      this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
         public void onPageAvailable(HXUIController ctl) {
            Hilt_BaseCommissionQueryPage.this.injectPage();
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
      // Delegates to the page-level factory and passes in the superclass default so it can fall
      // back to it.
      return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public HXBladeViewModel getViewModel() {
      return this.getQueryViewModel();
   }

   /**
    * Same instance as getViewModel, exposed with the narrower HXBladeQueryViewModel type.
    */
   public HXBladeQueryViewModel getViewModel2() {
      return this.getQueryViewModel();
   }

   @Override
   public final HXPageComponentManager componentManager() {
      if (this.pageComponentManager == null) {
         synchronized(this.componentLock) {
            // The repeated null test inside the synchronized block stops a second manager from
            // being created when calls race.
            if (this.pageComponentManager == null) {
               this.pageComponentManager = this.createComponentManager();
            }
         }
      }

      return this.pageComponentManager;
   }

   public void injectPage() {
      if (!this.injected) {
         // Marked before injecting. The cast relies on this instance actually being a
         // BaseCommissionQueryPage.
         this.injected = true;
         ((BaseCommissionQueryPage_GeneratedInjector)this.generatedComponent()).injectBaseCommissionQueryPage(UnsafeCasts.<BaseCommissionQueryPage>unsafeCast(this));
      }

   }
}
