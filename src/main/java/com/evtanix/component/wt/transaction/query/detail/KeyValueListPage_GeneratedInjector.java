package com.evtanix.component.wt.transaction.query.detail;

/**
 * Implemented by the Dagger component that serves KeyValueListPage.
 */
public interface KeyValueListPage_GeneratedInjector {
  /**
   * Injects dependencies into {@code
   * com.evtanix.component.wt.transaction.query.detail.KeyValueListPage}
   *
   * @param keyValueListPage the component to inject into
   */
  void injectKeyValueListPage(KeyValueListPage keyValueListPage);
}
