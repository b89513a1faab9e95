/*
 * Declares the method that injects dependencies into a DirectCouponRepaymentElderPage;
 * Hilt_DirectCouponRepaymentElderPage casts its component to this type.
 */
package com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment;

public interface DirectCouponRepaymentElderPage_GeneratedInjector {
  void injectDirectCouponRepaymentElderPage(DirectCouponRepaymentElderPage directCouponRepaymentElderPage);
}
