/*
 * Generated injector that the page component is cast to before injecting a SecondaryPageNavi.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget;

public interface SecondaryPageNavi_GeneratedInjector {
  void injectSecondaryPageNavi(SecondaryPageNavi pageNavi);
}
