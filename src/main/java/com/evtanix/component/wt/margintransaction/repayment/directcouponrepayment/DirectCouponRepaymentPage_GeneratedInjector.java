/*
 * Declares the method that injects a DirectCouponRepaymentPage, called from
 * Hilt_DirectCouponRepaymentPage.inject().
 */
package com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment;

public interface DirectCouponRepaymentPage_GeneratedInjector {
  void injectDirectCouponRepaymentPage(DirectCouponRepaymentPage directCouponRepaymentPage);
}
