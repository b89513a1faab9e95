/*
 * Hilt_SearchAddSelfstockPage casts its component to this type to inject the page.
 */
package com.evtanix.android.component.hq.selfstock.ui.search;

/** The public injector. */
public interface SearchAddSelfstockPage_GeneratedInjector {
  void injectSearchAddSelfstockPage(SearchAddSelfstockPage page);
}
