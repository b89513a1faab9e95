/*
 * Declares the single method a component uses to inject a HomePageNavi.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home;

public interface HomePageNavi_GeneratedInjector {
  void injectHomePageNavi(HomePageNavi homePageNavi);
}
