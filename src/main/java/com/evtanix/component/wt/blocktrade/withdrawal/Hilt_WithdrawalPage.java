/*
 * Ties WithdrawalPage into Hilt dependency injection. The constructor registers a page-available
 * listener, and when the page becomes available inject() asks the lazily created component manager
 * for its component, casts it to WithdrawalPage_GeneratedInjector and lets it fill the page's
 * injected members. The component manager is created once under componentManagerLock and is shared
 * by generatedComponent() and inject(). The injected flag makes repeated availability callbacks
 * inject only once. View models come from the Hilt page factory, which wraps the base class's
 * default factory.
 */
package com.evtanix.component.wt.blocktrade.withdrawal;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalPage extends HXBladeCommonQueryPage implements GeneratedComponentManagerHolder {
   public HXPageComponentManager pageComponentManager;
   public final Object componentManagerLock;
   public boolean injected;

   public Hilt_WithdrawalPage() {
      this.componentManagerLock = new Object();
      this.injected = false;
      // Registered in the constructor so the listener is in place before the page can first become
      // available.
      this.registerPageListener();
   }

   private void registerPageListener() {
      this.addOnPageAvailableListener(new OnPageAvailableListener() {
         @Override
         public void onPageAvailable(HXUIController controller) {
            Hilt_WithdrawalPage.this.inject();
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
   public HXBladeViewModel getViewModel() {
      return getQueryViewModel();
   }

   @Override
   public final HXPageComponentManager componentManager() {
      // Double-checked locking: the unlocked test skips the lock once the manager exists, and the
      // second test inside the lock stops two threads that both saw null from creating two
      // managers.
      if (this.pageComponentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.pageComponentManager == null) {
               this.pageComponentManager = this.createComponentManager();
            }
         }
      }

      return this.pageComponentManager;
   }

   public void inject() {
      if (!this.injected) {
         // Set before injecting, so a later availability callback returns at once without
         // injecting again.
         this.injected = true;
         WithdrawalPage_GeneratedInjector injector = (WithdrawalPage_GeneratedInjector)this.generatedComponent();
         WithdrawalPage uiPage = (WithdrawalPage) UnsafeCasts.unsafeCast(this);
         injector.injectWithdrawalPage(uiPage);
      }
   }
}
