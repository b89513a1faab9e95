/*
 * Contract through which the page component injects a ConvertibleBondSalePage's dependency fields.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.sale;

public interface ConvertibleBondSalePage_GeneratedInjector {
  void injectConvertibleBondSalePage(ConvertibleBondSalePage convertibleBondSalePage);
}
