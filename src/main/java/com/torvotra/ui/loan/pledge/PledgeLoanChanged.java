package com.torvotra.ui.loan.pledge;

/**
 * Callback from the pledge list to its host screen. PledgeReplenishActivity reports type 1.
 */
public interface PledgeLoanChanged{
	byte getType();
	/**
	 * Receives a signed change: plus maxamt when a pledge is selected, minus it when deselected.
	 */
	void onLoanChanged(double loan);
	/**
	 * Get the limit of loan.
	 */
	double getLimitLoan();
}
