/*
 * Adds nothing to BaseFragment; onResume just runs the inherited pending-intent delivery.
 */
package com.obdatro.imaster.ui;

public class BaseTabInnerFragment extends BaseFragment {

	@Override
	public void onResume() {
		super.onResume();
	}

}
