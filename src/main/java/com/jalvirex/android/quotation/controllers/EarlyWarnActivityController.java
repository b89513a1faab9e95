/*
 * Connects the early-warning screen's views to this controller and turns clicks, toggle changes
 * and swipes into actions on the activity and the warning service. The activity calls register
 * with a flag that picks which listener to attach, and the callbacks then read form state back
 * from the activity. On submit, the controller either cancels the stock's warnings or registers a
 * new one. The request always goes through setDetailParam before the service call, and the screen
 * closes only when the service reports success.
 */
package com.jalvirex.android.quotation.controllers;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.CompoundButton;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.EarlyWarnActivity;
import com.jalvirex.android.quotation.views.ToggleView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.parameter.EarlyWarnParam;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.EarlyWarnServiceImpl;
import com.jalvirex.aqf.utils.ToastUtils;

public class EarlyWarnActivityController extends ListenerControllerAdapter
		implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SwipeBackLinearLayout.OnSwipeListener {
	/**
	 * Flags accepted by register, next to the numeric flag used for plain click listeners; each
	 * flag also fixes the view type register will cast to.
	 */
	public static final int ON_TOGGLE = 1000;
	public static final int ON_SWIPE_BACK = 1001;

	private EarlyWarnActivity mEarlyWarnActivity = null;
	private EarlyWarnServiceImpl mWarnService = null;

	public EarlyWarnActivityController(EarlyWarnActivity earlyWarnActivity,
                                       EarlyWarnServiceImpl warnService) {
		mEarlyWarnActivity = earlyWarnActivity;
		mWarnService = warnService;
	}

	@Override
	public void register(int flag, View view) {
		// A view whose type does not match its flag throws ClassCastException, and unknown flags
		// are silently ignored.
		switch (flag) {
		case 7974913:
			view.setOnClickListener(this);
			break;
		case ON_TOGGLE:
			((ToggleView) view).setOnCheckedChangeListener(this);
			break;
		case ON_SWIPE_BACK:
			((SwipeBackLinearLayout) view).setOnSwipeListener(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_back) {
			mEarlyWarnActivity.finish();
		} else if (id == R.id.tv_submit) {
			// When the activity's check fails, nothing is sent and no dialog appears.
			if(mEarlyWarnActivity.ifCheckPass()){
				final ProgressDialog progressDialog = ProgressDialog.show(mEarlyWarnActivity, "","正在提交...");
				// The user can dismiss the dialog, but the request keeps running, so its callback
				// still dismisses the dialog and may finish the activity later.
				progressDialog.setCancelable(true);
				// The cancel path sends only code and market, joined as "code;market", so code ABC
				// and market XY give "ABC;XY".
				if (mEarlyWarnActivity.isCancle()) {
					EarlyWarnParam warnParam = new EarlyWarnParam();
					warnParam.setCodeMarket(mEarlyWarnActivity.getStockCodeStr()+ ";"
							+ mEarlyWarnActivity.getStockMarketStr());
					// The service call takes only a callback, so the parameter has to be stored on
					// the service first or the call would use whatever parameter was set before.
					mWarnService.setDetailParam(warnParam);
					mWarnService.cancelWarn(new ICallBack() {

						@Override
						public void successCallBack(Object obj) {
							ToastUtils.Toast(mEarlyWarnActivity, "清除成功");
							progressDialog.dismiss();
							mEarlyWarnActivity.finish();
						}

						@Override
						public void failCallBack(String errorCode, String errorInfo) {
							progressDialog.dismiss();
							ToastUtils.Toast(mEarlyWarnActivity, "提交失败，稍后再试");
						}
					});
				} else {
					// The register path sends market, code, warn value, warn type and up_type as
					// separate fields rather than the joined code;market string.
					EarlyWarnParam warnParam = new EarlyWarnParam();
					warnParam.setMarket(mEarlyWarnActivity.getStockMarketStr());
					warnParam.setStockCode(mEarlyWarnActivity.getStockCodeStr());
					warnParam.setWarnValue(mEarlyWarnActivity.getWarnValue());
					warnParam.setWarnType(mEarlyWarnActivity.getWarnType());
					warnParam.setUp_type(mEarlyWarnActivity.getmUp_type());
					mWarnService.setDetailParam(warnParam);
					mWarnService.registerWarn(new ICallBack() {

						@Override
						public void successCallBack(Object obj) {
							progressDialog.dismiss();
							ToastUtils.Toast(mEarlyWarnActivity, "提交成功");
							mEarlyWarnActivity.finish();
						}

						@Override
						public void failCallBack(String errorCode, String errorInfo) {

							// As with cancel, failure keeps the screen open and shows a fixed
							// message.
							progressDialog.dismiss();
							ToastUtils.Toast(mEarlyWarnActivity, "提交失败，稍后再试");
						}
					});
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		// The activity's array is changed in place: index 0 tracks tog_rose, 1 tog_fall and 2
		// tog_rise_fall; switching a toggle off also clears its paired price input so no old value
		// remains.
		boolean[] ifToggleOpen = mEarlyWarnActivity.getIfToggleOpen();
		if (id == R.id.tog_rose) {
			if (isChecked) {
				ifToggleOpen[0] = true;
			} else {
				ifToggleOpen[0] = false;
				mEarlyWarnActivity.getEarlyWarnRosePriceEt().getText().clear();
			}
		} else if (id == R.id.tog_fall) {
			if (isChecked) {
				ifToggleOpen[1] = true;
			} else {
				ifToggleOpen[1] = false;
				mEarlyWarnActivity.getEarlyWarnFallPriceEt().getText().clear();
			}
		} else if (id == R.id.tog_rise_fall) {
			if (isChecked) {
				ifToggleOpen[2] = true;
			} else {
				ifToggleOpen[2] = false;
				mEarlyWarnActivity.getEarlyWarnRiseFallPriceEt().getText()
						.clear();
			}
		}
	}

	@Override
	public void onSwip() {
		mEarlyWarnActivity.finish();
	}
}
