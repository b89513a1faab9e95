/*
 * Dagger factory that supplies ITagTextViewHelper from OEMPageModule.INSTANCE. Each get calls the
 * module method again, and checkNotNullFromProvides throws on a null result. create returns one
 * shared factory built lazily when the nested holder class first loads.
 */
package com.evtanix.selfstock;

import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OEMPageModule_ProvideTagTextViewHelperFactory implements Factory<ITagTextViewHelper> {
  @Override
  public ITagTextViewHelper get() {
    return provideTagTextViewHelper();
  }

  public static OEMPageModule_ProvideTagTextViewHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ITagTextViewHelper provideTagTextViewHelper() {
    return Preconditions.checkNotNullFromProvides(OEMPageModule.INSTANCE.provideTagTextViewHelper());
  }

  public static final class InstanceHolder {
    public static final OEMPageModule_ProvideTagTextViewHelperFactory INSTANCE = new OEMPageModule_ProvideTagTextViewHelperFactory();
  }
}
