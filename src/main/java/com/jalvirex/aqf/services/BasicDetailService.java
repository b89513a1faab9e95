package com.jalvirex.aqf.services;

import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.utils.VerifyUtils;

/**
 * 报价类详情服务 , 注意方法调用顺序 .
 * setDetailParam() 方法要在获取数据之前调用 .
 * 
 */
public abstract class BasicDetailService extends BasicQuntationService {
	
	protected BasicServiceParameter _param = null;
	
	/**
	 * 设置服务参数 , 参数为空时抛出异常 . 
	 * @param parameter
	 */
	public void setDetailParam(BasicServiceParameter parameter){
		// The field is assigned before the check, so a null argument leaves it null and then
		// throws. This must be called before getDataList.
		this._param = parameter;
		if (VerifyUtils.isNull(this._param)){
			throw new ParamterWrongException();
		}
	}
	
	/**
	 * 注册观察类之后 , 再调用详情 . 
	 * 
	 * 具体的用户手动触发获取数据动作
	 *@param callBack
	 */
	public abstract void getDataList(ICallBack callBack);

	
	/**
	 * 注册观察类之后 , 再调用详情 . 
	 * @param parameter
	 * @param callBack
	 */
	public abstract void getDataList(BasicServiceParameter parameter , ICallBack callBack) ;
	

	/**
	 * 获取对应的服务参数 . 
	 * 可能为空
	 * @Returns:BasicServiceParameter
	 */
	public BasicServiceParameter getDetailParam(){
		return this._param;
	}
	
}
