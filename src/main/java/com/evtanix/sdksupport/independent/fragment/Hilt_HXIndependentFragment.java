/*
 * Base fragment that injects its own dependencies during construction. Both constructors call
 * inject(), which takes the component from the lazily created manager, casts it to the fragment
 * injector contract and injects this instance. The injected flag limits this to once per fragment.
 */
package com.evtanix.sdksupport.independent.fragment;

import androidx.fragment.app.Fragment;

import com.evtanix.android.framework.provider.ui.IHXUiContainer;
import com.evtanix.blade.android.internal.managers.HXUiContainerComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HXIndependentFragment extends Fragment implements IHXUiContainer,
        GeneratedComponentManagerHolder {
  private HXUiContainerComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_HXIndependentFragment() {
    super();
    _initHiltInternal();
  }

  public Hilt_HXIndependentFragment(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Unlike the activity base, injection runs straight from the constructor rather than waiting for
   * a context callback.
   */
  private void _initHiltInternal() {
    inject();
  }

  public HXUiContainerComponentManager createComponentManager() {
    return new HXUiContainerComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final HXUiContainerComponentManager componentManager() {
    // Double-checked under componentManagerLock so two racing threads do not each create a manager
    // for one fragment.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((HXIndependentFragment_GeneratedInjector) generatedComponent()).injectHXIndependentFragment(UnsafeCasts.<HXIndependentFragment>unsafeCast(this));
    }
  }
}
