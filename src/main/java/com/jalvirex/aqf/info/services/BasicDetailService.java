/*
 * Holds the parameter object that detail services read and declares the asynchronous fetch each
 * subclass implements; callers must set the parameter before getDataList, because getDetailParam
 * throws while it is unset.
 */
package com.jalvirex.aqf.info.services;

import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.info.beans.parameter.BasicServiceParameter;
import com.jalvirex.aqf.info.utils.VerifyUtils;

public abstract class BasicDetailService extends BasicQuntationService {

	protected BasicServiceParameter _param = null;

	/**
	 * The field is assigned before the null check, so a null argument leaves it null and later
	 * getDetailParam calls throw as well.
	 */
	public void setDetailParam(BasicServiceParameter param) {
		this._param = param;

		if (VerifyUtils.isNull(param)) {
			throw new ParamterWrongException();
		}

	}

	public BasicServiceParameter getDetailParam() {
		if (this._param == null) {
			throw new ParamterWrongException();
		}

		return this._param;
	}

	/**
	 * 获取数据
	 * 
	 * @param callBack
	 *            回调方法
	 */
	public abstract void getDataList(ICallBack callBack);
}
