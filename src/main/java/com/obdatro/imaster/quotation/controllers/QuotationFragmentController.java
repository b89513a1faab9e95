/*
 * Routes taps on the quotation screen's buttons to the QuotationFragment methods fresh, showEdit,
 * deleOptinal and finishEdit. Only views registered under key 7974913 get this listener, and
 * module registration is ignored.
 */
package com.obdatro.imaster.quotation.controllers;

import android.view.View;

import com.obdatro.imaster.R;
import com.obdatro.imaster.quotation.fragments.QuotationFragment;
import com.jalvirex.android.quotation.controllers.BasicFragmentController;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;

public class QuotationFragmentController extends BasicFragmentController implements View.OnClickListener {

	private QuotationFragment quotationFragment;

	public QuotationFragmentController(QuotationFragment quotationFragment) {
		this.quotationFragment = quotationFragment;
	}

	@Override
	public void register(int i, IModule iModule) {

	}

	@Override
	public void register(int i, View view) {
		// Any other key installs no listener.
		switch (i) {
			case 7974913:	// click listener registration
				view.setOnClickListener(this);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Taps on views whose ids are not matched below leave the fragment untouched.
		int i = v.getId();
		if (i == R.id.ibtn_refresh) {
			quotationFragment.fresh();
		} else if (i == R.id.iv_search) {
		} else if (i == R.id.btn_edit_zxg) {
			quotationFragment.showEdit();
		} else if (i == R.id.ibtn_delete_zxgs) {
			quotationFragment.deleOptinal();
		} else if (i == R.id.btn_finish_edit) {
			quotationFragment.finishEdit();
		}
	}
}
